/*
 * Declares no members, so it works purely as a marker type.
 */
package app.buildqueue;

public interface Renderable {
}
