/*
 * Function2 of (Composer, Integer) that renders one preference item later: it captures the enabled
 * flag, change callback, entry, highlight flag and changed flags, and forwards them with the
 * supplied Composer to invokePreferenceItem.
 */
package app.preference.compose;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import preferences.PreferenceEntry;

public final class BooleanSectionInvoker implements Function2 {
    public BooleanSectionInvoker(boolean enabled, Function1 function1, PreferenceEntry preferenceEntry, boolean highlighted, int i) {
        this.enabled = enabled;
        this.onChange = function1;
        this.model = preferenceEntry;
        this.highlighted = highlighted;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        ((Integer) object2).intValue();
        return PreferenceCollectionsKt.invokePreferenceItem(this.enabled, this.onChange, this.model, this.highlighted, composer, this.changedFlags);
    }

    public final boolean enabled;
    public final Function1 onChange;
    public final PreferenceEntry model;
    public final boolean highlighted;
    public final int changedFlags;
}
