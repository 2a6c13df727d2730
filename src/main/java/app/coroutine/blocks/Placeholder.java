/*
 * Empty final class with no members; it can be instantiated but holds no state.
 */
package app.coroutine.blocks;

public final class Placeholder {}
