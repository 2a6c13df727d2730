package util.value

/**
 * Marks a holder of one value.
 */
interface ValueMarker
