/*
 * Holds one enabled flag, false until set, with a getter and setter.
 */
package com.quavera.application.base;

public class BaseTestEntity {

    public boolean enabled = false;

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
