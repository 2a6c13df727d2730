/*
 * Empty abstract base type with no members of its own.
 */
package app.podcast;

public abstract class StateBase {
}
