/*
 * Adds nothing to ConnectivityState; it only gives that interface another name.
 */
package app.events4;

import repro.ConnectivityState;

public interface BaseEventListener extends ConnectivityState {}
