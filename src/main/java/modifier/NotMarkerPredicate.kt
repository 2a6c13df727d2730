/*
 * Predicate that accepts any element that is not a ModifierMarker; MARKER_FILTER holds one shared
 * instance.
 */
package modifier

public class NotMarkerPredicate :
    Function1<ModifierElement, Boolean> {
    override fun invoke(it: ModifierElement): Boolean = it !is ModifierMarker
    public companion object {
        internal val MARKER_FILTER: NotMarkerPredicate = NotMarkerPredicate()
    }
}
