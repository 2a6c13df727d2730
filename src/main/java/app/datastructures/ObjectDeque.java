package app.datastructures;

import markers.ReadOnlyMapMixin;

/**
 * Extends SimpleQueue with membership tests, removal of a given element, and peek.
 */
public interface ObjectDeque extends SimpleQueue, Iterable, ReadOnlyMapMixin {
    boolean contains(Object element);

    boolean remove(Object element);

    Object peek();
}
