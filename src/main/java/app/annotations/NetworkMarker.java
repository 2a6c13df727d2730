/*
 * Element-free marker annotation, kept in class files but not visible at runtime.
 */
package app.annotations;

public @interface NetworkMarker {
}
