/*
 * Function2 of (Composer, Integer) that re-runs PreferenceCollections with arguments captured at
 * construction: four boolean switches, the CollectionsSuccess data, a change callback, a modifier
 * and two flag words.
 */
package app.preference.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import bravovel.CollectionsSuccess;

public final class PreferenceCollectionsInvoker implements Function2 {
    /**
     * Arguments are stored as given with no checks, so a null preferences or callback reaches
     * PreferenceCollections as is.
     */
    public PreferenceCollectionsInvoker(boolean showTitle, boolean showSubtitle, boolean showToggle, boolean showDescription, CollectionsSuccess collectionsSuccess, Function1 function1, Modifier modifier2, int i, int i2) {
        this.showTitle = showTitle;
        this.showSubtitle = showSubtitle;
        this.showToggle = showToggle;
        this.showDescription = showDescription;
        this.preferences = collectionsSuccess;
        this.onChange = function1;
        this.modifier = modifier2;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        ((Integer) object2).intValue();
        // ORs bit 0 into the captured changed flags before updateChangedFlags, so a stored 6 goes
        // in as 7; defaultFlags go through untouched.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        PreferenceCollectionsKtKt.PreferenceCollections(this.showTitle, this.showSubtitle, this.showToggle, this.showDescription, this.preferences, this.onChange, this.modifier, composer, iUpdateChangedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }

    public final boolean showTitle;
    public final boolean showSubtitle;
    public final boolean showToggle;
    public final boolean showDescription;
    public final CollectionsSuccess preferences;
    public final Function1 onChange;
    public final Modifier modifier;
    public final int changedFlags;
    public final int defaultFlags;
}
