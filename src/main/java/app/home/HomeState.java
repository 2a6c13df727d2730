/*
 * Abstract CollectionsState subtype for home screen states; NetworkState extends it.
 */
package app.home;

import app.collections.CollectionsState;

public abstract class HomeState extends CollectionsState {}
