/*
 * Declares an empty abstract base type, with no members, for other types to extend.
 */
package base;

public abstract class AbstractMarker {}
