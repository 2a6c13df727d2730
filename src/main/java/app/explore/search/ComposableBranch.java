/*
 * Builds a lazy-list item content lambda from a ComposerHost, a modifier and a spacing value, with
 * kind picking the error state. Kind 0 renders the generic error item and any other value renders
 * the network error item. Both branches cast the same way and pass the same stored values, so only
 * the target function differs.
 */
package app.explore.search;

import androidx.compose.runtime.Composer;

import app.searchbar.ComposerHost;

import kotlin.jvm.functions.Function3;

import app.ui.lazy.ListItemScope;

import androidx.compose.ui.Modifier;

public final class ComposableBranch implements Function3 {
    public final int kind;
    public final ComposerHost config;
    public final Modifier modifier;
    /**
     * Spacing is forwarded unchanged to whichever error item kind selects.
     */
    public final float spacing;

    public ComposableBranch(ComposerHost config, Modifier modifier, float spacing, int kind) {
        this.kind = kind;
        this.config = config;
        this.modifier = modifier;
        this.spacing = spacing;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                {
                    ListItemScope itemScope = (ListItemScope) obj;
                    Composer composer = (Composer) obj2;
                    int intValue = (Integer) obj3;
                    return SearchStatesKt.genericErrorItem(this.config, this.modifier, this.spacing, itemScope, composer, intValue);
                }
            default:
                {
                    ListItemScope itemScope = (ListItemScope) obj;
                    Composer composer = (Composer) obj2;
                    int intValue = (Integer) obj3;
                    return SearchStatesKt.networkErrorItem(this.config, this.modifier, this.spacing, itemScope, composer, intValue);
                }
        }
    }
}
