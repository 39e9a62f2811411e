package com.github.barteksc.pdfviewer.listener;

/**
 * Stand-in for android-pdf-viewer (com.github.barteksc.pdfviewer.listener.OnPageScrollListener):
 * told the shown page and how far through the document (0 to 1) it is after a swipe.
 */
public interface OnPageScrollListener {
    void onPageScrolled(int page, float positionOffset);
}
