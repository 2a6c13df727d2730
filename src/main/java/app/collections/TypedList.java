package app.collections;

import java.util.List;

import app.markers.ReadOnlyMapMixin;

/**
 * Combines the raw List contract with ReadOnlyMapMixin and declares nothing of its own.
 */
public interface TypedList extends List, ReadOnlyMapMixin {
}
