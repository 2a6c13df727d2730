/*
 * Queue contract that is also iterable and adds a membership test, removal of a given element, and
 * peek.
 */
package app.datastructures;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface ObjectDeque extends SimpleQueue, Iterable, KMappedMarker {
    boolean contains(Object element);

    boolean remove(Object element);

    Object peek();
}
