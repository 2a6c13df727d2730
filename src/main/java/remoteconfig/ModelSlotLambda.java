/*
 * Wraps a SearchStateHandler as a Function3, so a caller supplying a scope, a Composer and an
 * Integer mask reaches one of three search item builders, each given the same handler first.
 */
package remoteconfig;

import androidx.compose.runtime.Composer;

import app.search2.SearchStateHandler;

import bridatra.BridaTraScreenKt;

import app.feed.ui.n_2;

import search.compose.SearchStatesKt;

import kotlin.jvm.functions.Function3;

public final class ModelSlotLambda implements Function3 {
    /**
     * 0 routes to the remote config search bar, 1 to the empty results item, and any other value
     * to the BridaTra search bar.
     */
    public final int classId;
    public final SearchStateHandler model;

    public ModelSlotLambda(SearchStateHandler searchStateHandler, int classId) {
        this.classId = classId;
        this.model = searchStateHandler;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scope, Object composer, Object changed) {
        switch (this.classId) {
            case 0:
                return RemoteConfigScreenKt.searchBarItem(this.model, (n_2) scope, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return SearchStatesKt.emptyResultsItem(this.model, (n_2) scope, (Composer) composer, ((Integer) changed).intValue());
            default:
                return BridaTraScreenKt.invokeSearchBar(this.model, (n_2) scope, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
