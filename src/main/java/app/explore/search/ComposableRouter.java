/*
 * Turns a ComposerHost into a lazy-list item content lambda whose target depends on kind. Kind 0
 * renders the empty-results item, 1 the remote-config search bar item, and any other value the
 * renderSearchBar item. All casts happen before the switch, so every kind needs a ListItemScope, a
 * Composer and an Integer.
 */
package app.explore.search;

import androidx.compose.runtime.Composer;

import calvera.BridaTraScreenRouteKt;

import app.settings.remoteconfig.RemoteConfigScreenKt;

import app.searchbar.ComposerHost;

import kotlin.jvm.functions.Function3;

import app.ui.lazy.ListItemScope;

public final class ComposableRouter
implements Function3 {
    public final int kind;
    public final ComposerHost config;

    public ComposableRouter(ComposerHost config, int kind) {
        this.kind = kind;
        this.config = config;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        int kind = this.kind;
        ListItemScope itemScope = (ListItemScope)object;
        Composer composer = (Composer)object2;
        int intValue = (Integer)object3;
        ComposerHost config = this.config;
        switch (kind) {
            case 0:
                return SearchStatesKt.emptyResultsItem(config, itemScope, composer, intValue);
            case 1:
                return RemoteConfigScreenKt.searchBarItem(config, itemScope, composer, intValue);
            default:
                return BridaTraScreenRouteKt.renderSearchBar(config, itemScope, composer, intValue);
        }
    }
}
