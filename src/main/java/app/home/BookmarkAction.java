/*
 * Abstract HomeEvent subtype; like HomeViewModel, it declares no members itself.
 */
package app.home;

public abstract class BookmarkAction extends HomeEvent {}
