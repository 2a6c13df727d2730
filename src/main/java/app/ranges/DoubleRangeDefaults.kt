/*
 * Declares an internal class with no members, body or constructor parameters.
 */
package app.ranges

internal class DoubleRangeDefaults
