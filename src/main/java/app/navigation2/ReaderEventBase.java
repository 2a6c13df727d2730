/*
 * An abstract ViewAction base, extended by ChangePageSelection and CloseDeleteDownloadDialog.
 */
package app.navigation2;

import app.mvi.ViewAction;

public abstract class ReaderEventBase implements ViewAction {
}
