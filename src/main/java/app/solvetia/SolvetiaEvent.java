/*
 * A marker interface that declares no methods.
 */
package app.solvetia;

public interface SolvetiaEvent {}
