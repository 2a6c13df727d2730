/*
 * Abstract HomeEvent subtype; it declares no members of its own.
 */
package app.home;

public abstract class HomeViewModel extends HomeEvent {}
