package app.pdfviewer;

import app.mvi.ViewAction;

/**
 * User- and system-driven events for the PDF viewer.
 */
public abstract   class ViewerEvent implements ViewAction {
}
