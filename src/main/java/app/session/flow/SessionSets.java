/*
 * Each instance starts an empty pending list and a new mutable set holding the union of BASE_KEYS
 * and EXTRA_KEYS, with duplicates merged.
 */
package app.session.flow;

import java.util.ArrayList;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

public final class SessionSets {
    public final ArrayList pending = new ArrayList();
    public final Set allowedKeys = CollectionsKt.toMutableSet(SetsKt.plus(AudioModeButtons.BASE_KEYS, CardImageStyle.EXTRA_KEYS));
}
