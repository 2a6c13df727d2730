/*
 * Marker annotation with no members, so it carries no data when applied.
 */
package annotations;

public @interface InternalUse {}
