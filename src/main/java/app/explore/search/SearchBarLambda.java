/*
 * Captures every argument of one SearchBar call so the composer can rerun that call on
 * recomposition. invoke casts its first argument to Composer and ignores the incoming int. It sets
 * the low bit of the stored changed flags through updateChangedFlags and passes the stored default
 * flags unchanged.
 */
package app.explore.search;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.searchbar.ComposerHost;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import app.ui.button.ButtonContent;

public final class SearchBarLambda implements Function2 {
    public final String query;
    public final Modifier modifier;
    public final ComposerHost config;
    public final boolean enabled;
    public final float startPadding;
    public final float endPadding;
    public final ButtonContent shape;
    public final int changedFlags;
    public final int defaultFlags;

    public SearchBarLambda(String query, Modifier modifier, ComposerHost config, boolean enabled, float startPadding, float endPadding, ButtonContent shape, int changedFlags, int defaultFlags) {
        this.query = query;
        this.modifier = modifier;
        this.config = config;
        this.enabled = enabled;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.shape = shape;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // ORing in 1 sets the low bit, which the shown bodies pass to shouldExecute as the force
        // argument, so the rerun is asked to execute rather than skip.
        SearchBarKt.SearchBar_3GLzNTs(this.query, this.modifier, this.config, this.enabled, this.startPadding, this.endPadding, this.shape, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.a;
    }
}
