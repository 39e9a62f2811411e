/*
 * Serializable holder passed in an Intent from the interview list, pairing a tapped row position
 * with the row list that position indexes into.
 */
package com.quavera.application.interview;

import com.quavera.application.base.BaseTestEntity;

import java.io.Serializable;
import java.util.List;

public class TestEntity extends BaseTestEntity implements Serializable {

    public int position;
    public List<String> items;

    /**
     * Keeps the list reference it is given rather than a copy.
     */
    public TestEntity(int position, List<String> items){
        this.position = position;
        this.items = items;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public List<String> getItems() {
        return items;
    }

    public int getPosition() {
        return position;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }
}
