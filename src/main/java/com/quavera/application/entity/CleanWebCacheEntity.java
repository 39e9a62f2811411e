/*
 * Single-flag event object; the constructor sets isClean and nothing in this class changes it
 * afterwards.
 */
package com.quavera.application.entity;

import androidx.annotation.Keep;

/**
 * EventBus event: the web pages clear their caches when isClean is true (on logout).
 */
@Keep
public class CleanWebCacheEntity {
    public boolean isClean;

    public CleanWebCacheEntity(boolean isClean) {
        this.isClean = isClean;
    }

    public boolean isClean() {
        return isClean;
    }
}
