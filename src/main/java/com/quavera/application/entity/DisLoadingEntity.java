/*
 * Carries one isDisLoading flag fixed at construction and changeable through its setter; @Keep
 * exempts the class from shrinker removal or renaming.
 */
package com.quavera.application.entity;

import androidx.annotation.Keep;

@Keep
public class DisLoadingEntity {
    public boolean isDisLoading;

    public DisLoadingEntity(boolean isDisLoading) {
        this.isDisLoading = isDisLoading;
    }

    public boolean isDisLoading() {
        return isDisLoading;
    }

    public void setDisLoading(boolean disLoading) {
        isDisLoading = disLoading;
    }
}
