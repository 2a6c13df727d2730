/*
 * Adds nothing to UpdateSyncFlagsContinuation and inherits all of its behavior unchanged.
 */
package app.layout2;

public final class ShapeDefaults extends UpdateSyncFlagsContinuation {
}
