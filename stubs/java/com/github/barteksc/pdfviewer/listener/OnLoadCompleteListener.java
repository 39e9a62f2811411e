package com.github.barteksc.pdfviewer.listener;

/**
 * Stand-in for android-pdf-viewer (com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener):
 * told on the main thread when a document has loaded.
 */
public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
