/*
 * Wraps one input string given at construction; @Keep makes shrinking leave the class name and
 * members intact.
 */
package com.quavera.application.entity;

import androidx.annotation.Keep;

@Keep
public class InputEntity {
    public String inputStr;

    public InputEntity(String inputStr) {
        this.inputStr = inputStr;
    }

    public String getInputStr() {
        return inputStr;
    }

    public void setInputStr(String inputStr) {
        this.inputStr = inputStr;
    }
}
