/*
 * Abstract ViewAction base; CloseDeleteDownloadConfirmation is one concrete subclass of it.
 */
package app.home;

import app.mvi.ViewAction;

public abstract class BookmarkToggleLambda implements ViewAction {}
