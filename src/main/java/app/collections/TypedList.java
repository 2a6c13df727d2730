/*
 * Joins the raw java.util.List contract with Kotlin's KMappedMarker interface, adding no members
 * of its own.
 */
package app.collections;

import java.util.List;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface TypedList extends List, KMappedMarker {
}
