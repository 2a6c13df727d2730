/*
 * Builds the default DebugUiState: a filter list keyed by FilterKind in which only ALL is on,
 * paired with an empty list.
 */
package app.privacy;

import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;

public final class ConsentDefaults implements ConsentSettings {
    public static final ConsentDefaults INSTANCE = new ConsentDefaults();

    public static DebugUiState defaultSettings() {
        // The order is ALL, EVENTS, IDENTITY, TARGETING, COHORTS; ALL maps to TRUE and the other
        // four to FALSE.
        List filters = CollectionsKt.listOf(
                TuplesKt.to(FilterKind.ALL, Boolean.TRUE),
                TuplesKt.to(FilterKind.EVENTS, Boolean.FALSE),
                TuplesKt.to(FilterKind.IDENTITY, Boolean.FALSE),
                TuplesKt.to(FilterKind.TARGETING, Boolean.FALSE),
                TuplesKt.to(FilterKind.COHORTS, Boolean.FALSE));
        // Each call builds a new DebugUiState with new lists, and the shared INSTANCE is not used.
        return new DebugUiState(filters, CollectionsKt.emptyList());
    }
}
