/*
 * Pairs two flags, testUpdate and isForce, both required by the constructor; isTestUpdate and
 * isForce read them, setters replace them, and @Keep exempts the class from shrinking.
 */
package com.quavera.application.entity;

import androidx.annotation.Keep;

@Keep
public class LocalUpdateAppEntity {
    public boolean testUpdate;
    public boolean isForce;

    public LocalUpdateAppEntity(boolean testUpdate, boolean isForce) {
        this.testUpdate = testUpdate;
        this.isForce = isForce;
    }

    public boolean isForce() {
        return isForce;
    }

    public boolean isTestUpdate() {
        return testUpdate;
    }

    public void setForce(boolean force) {
        isForce = force;
    }

    public void setTestUpdate(boolean testUpdate) {
        this.testUpdate = testUpdate;
    }
}
