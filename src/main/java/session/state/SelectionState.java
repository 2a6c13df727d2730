/*
 * Keeps a mutable copy of the union of SelectionDefaults.ids and ElementSerializer.extraIds,
 * alongside a pending list that starts empty.
 */
package session.state;

import java.util.ArrayList;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

public final class SelectionState {
    public final Set selectedIds = CollectionsKt.toMutableSet((Iterable) SetsKt.plus(SelectionDefaults.ids, (Iterable) ElementSerializer.extraIds));
    public final ArrayList pending = new ArrayList<>();
}
