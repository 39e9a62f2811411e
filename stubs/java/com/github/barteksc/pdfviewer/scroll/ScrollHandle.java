package com.github.barteksc.pdfviewer.scroll;

/**
 * Stand-in for android-pdf-viewer (com.github.barteksc.pdfviewer.scroll.ScrollHandle): the type of
 * the scroll handle option; the code passes none.
 */
public interface ScrollHandle {
}
