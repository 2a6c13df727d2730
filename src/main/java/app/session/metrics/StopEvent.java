/*
 * SessionEvent with no fields of its own; its toString gives Stop.
 */
package app.session.metrics;

public final class StopEvent extends SessionEvent {
}
