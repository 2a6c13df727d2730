package app.pdfviewer;

import app.mvi.UiAction;

/**
 * UI actions of the PDF viewer.
 */
public abstract   class ViewerEffect implements UiAction {
}
