/*
 * The Compose content callback for the CalveRa debug screen. invoke casts its arguments to a
 * Composer and a change-flags int and passes both, with the fragment, to the body chosen by
 * variant.
 */
package bridatra;

import androidx.compose.runtime.Composer;

import com.priraro.liskov.feature.settings.debug.bridatra.CalveRaDebugFragment;

import kotlin.jvm.functions.Function2;

/**
 * Compose content lambda for CalveRaDebugFragment. One class serves two bodies, and the
 * variant picks between them.
 */
public final class CalveRaContent implements Function2 {
    /**
     * 0 selects screenContent, and every other value selects themedContent.
     */
    public final int variant;
    public final CalveRaDebugFragment fragment;

    public CalveRaContent(CalveRaDebugFragment calveRaDebugFragment, int i) {
        this.variant = i;
        this.fragment = calveRaDebugFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        // Unboxing throws NullPointerException if the second argument is null, and a non-Integer
        // throws ClassCastException.
        int intValue = ((Integer) obj2).intValue();
        CalveRaDebugFragment calveRaDebugFragment = this.fragment;
        switch (i) {
            case 0:
                return CalveRaDebugFragment.screenContent(calveRaDebugFragment, composer, intValue);
            default:
                return CalveRaDebugFragment.themedContent(calveRaDebugFragment, composer, intValue);
        }
    }
}
