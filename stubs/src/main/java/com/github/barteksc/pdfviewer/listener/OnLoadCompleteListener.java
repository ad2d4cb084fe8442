// Stand-in for android-pdf-viewer's OnLoadCompleteListener (not served here): told when a document has been opened.
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {

    /**
     * @param nbPages number of pages of the opened document
     */
    void loadComplete(int nbPages);
}
