/*
 * The four corner positions, each pairing top or bottom with right or left.
 */
package app.layout6;

/**
 * Corner position.
 */
public enum Corner {
    TOP_RIGHT,
    TOP_LEFT,
    BOTTOM_RIGHT,
    BOTTOM_LEFT
}
