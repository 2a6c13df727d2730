/*
 * Empty base for DeleteDownloadDialogClosed and ArticleScrollPercent under app.mvi.ViewAction.
 */
package app.articledetail;

import app.mvi.ViewAction;

public abstract class ViewEffect implements ViewAction {
}
