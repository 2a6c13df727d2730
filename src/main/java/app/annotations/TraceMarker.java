/*
 * Element-free marker annotation; default retention keeps it out of runtime reflection.
 */
package app.annotations;

public @interface TraceMarker {
}
