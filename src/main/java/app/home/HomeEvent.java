/*
 * Abstract UiAction base for home events; HomeViewModel and BookmarkAction extend it.
 */
package app.home;

import app.mvi.UiAction;

public abstract class HomeEvent implements UiAction {}
