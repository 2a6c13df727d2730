/*
 * A comparison function that orders by magnitude: 1 when the first magnitude is larger, -1 when
 * it is smaller, and 0 on ties.
 */
package app.core5

/**
 * Orders two [Vector2D] values by [Vector2D.magnitude]; equal magnitudes compare as 0.
 */
internal val STEP_COMPARATOR: (Vector2D, Vector2D) -> Int = { lhs: Vector2D, rhs: Vector2D ->
    lhs.magnitude().compareTo(rhs.magnitude())
}
