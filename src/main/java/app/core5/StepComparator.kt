/*
 * A comparison function that returns 1 only when the first magnitude is larger, and -1 otherwise,
 * including on ties, so it never returns 0.
 */
package app.core5

/**
 * Orders two [Vector2D] values by [Vector2D.magnitude]; a value that is not greater compares as -1.
 */
internal val STEP_COMPARATOR: (Vector2D, Vector2D) -> Int = { lhs: Vector2D, rhs: Vector2D ->
    if (lhs.magnitude() > rhs.magnitude()) {
        1
    } else {
        lhs.magnitude()
        rhs.magnitude()
        -1
    }
}
