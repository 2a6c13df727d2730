/*
 * Holds every argument of SearchBar_3GLzNTs so it can be called again on recomposition with a
 * fresh composer. The incoming Integer is unboxed but unused; instead the stored changed flags get
 * their lowest bit set and pass through updateChangedFlags, while defaults is passed unchanged.
 */
package search.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.search2.SearchStateHandler;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import shape.ComposeShape;

public final class SearchBarLambda implements Function2 {
    public final ComposeShape shape;
    /**
     * changed and defaults are the flag words from the original call; defaults keeps telling the
     * callee which arguments to replace with their defaults.
     */
    public final int changed;
    public final int defaults;
    public final String text;
    public final Modifier modifier;
    public final SearchStateHandler searchState;
    public final boolean enabled;
    public final float elevation;
    public final float cornerRadius;

    public SearchBarLambda(String str, Modifier modifier2, SearchStateHandler searchStateHandler, boolean z, float f, float f2, ComposeShape composeShape, int i, int i2) {
        this.text = str;
        this.modifier = modifier2;
        this.searchState = searchStateHandler;
        this.enabled = z;
        this.elevation = f;
        this.cornerRadius = f2;
        this.shape = composeShape;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        SearchBarKt.SearchBar_3GLzNTs(this.text, this.modifier, this.searchState, this.enabled, this.elevation, this.cornerRadius, this.shape, composer, iUpdateChangedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
