/*
 * A value between [start] and [stop] at [fraction] (0 gives start, 1 gives stop), with the
 * fraction eased by [exponent] (1 is linear; above 1 the value leaves start slowly).
 */
package app.util

import kotlin.math.pow

fun interpolate(start: Float, stop: Float, fraction: Float, exponent: Float): Float =
    start + (stop - start) * fraction.pow(exponent)
