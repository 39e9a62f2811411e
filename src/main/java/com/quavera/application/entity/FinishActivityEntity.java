/*
 * Wraps a single isFinishAct flag supplied at construction; the public field and the setter both
 * overwrite it, and @Keep exempts it from shrinking.
 */
package com.quavera.application.entity;

import androidx.annotation.Keep;

@Keep
public class FinishActivityEntity {
    public boolean isFinishAct;

    public FinishActivityEntity(boolean isFinishAct) {
        this.isFinishAct = isFinishAct;
    }

    public boolean isFinishAct() {
        return isFinishAct;
    }

    public void setFinishAct(boolean finishAct) {
        isFinishAct = finishAct;
    }
}
