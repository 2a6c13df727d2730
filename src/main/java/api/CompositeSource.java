/*
 * Joins ReproEvents and ConnectivityState into one interface and adds no members of its own.
 */
package api;

import repro.ConnectivityState;
import repro.ReproEvents;

public interface CompositeSource extends ReproEvents, ConnectivityState {}
