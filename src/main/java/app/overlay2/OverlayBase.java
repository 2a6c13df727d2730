/*
 * Empty abstract base type with no members or behaviour of its own.
 */
package app.overlay2;

public abstract class OverlayBase {
}
