/*
 * Listener interface reporting whether an image save succeeded or failed.
 */
package com.quavera.application.callback;

public interface SaveImageCallBack {

    void onSaveSuccess();

    void onSaveFailed();
}
