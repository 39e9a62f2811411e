/*
 * Holds a name and a checked flag for one list entry; the fields are public and also have getters
 * and setters, so either route changes the same state.
 */
package com.quavera.application.dialog.entity;

public class ListCompanyEntity {
    public String name;
    public boolean checked;

    public ListCompanyEntity(String name, boolean checked) {
        this.name = name;
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
