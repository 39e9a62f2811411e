package com.github.barteksc.pdfviewer.listener;

/**
 * Stand-in for android-pdf-viewer (com.github.barteksc.pdfviewer.listener.OnErrorListener): told on
 * the main thread when a document can't be loaded.
 */
public interface OnErrorListener {
    void onError(Throwable t);
}
