package app.pdfviewer;

import app.mvi.UiState;

/**
 * Top-level UI state for the PDF viewer.
 */
public abstract   class ViewState implements UiState {
}
