/*
 * Wraps two different composable calls behind one two-argument function. Each constructor captures
 * a call's arguments and fixes mode, and invoke later forwards them together with the supplied
 * Composer. Because the two calls take their arguments in different orders and types, the fields
 * are shared slots whose meaning depends on mode.
 */
package ui.compose.button;

import androidx.compose.foundation.j3;
import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import ui.collection.containers.DefaultCarouselCollectionItems;

public final class IconButtonContentLambda implements Function2 {
    /**
     * Set to 0 or 1 by the constructor that was used, and it decides which target invoke calls.
     */
    public final int mode;
    /**
     * A Function0 in mode 0 and a j3 in mode 1; second and third also change type per mode, so
     * invoke must cast them according to mode.
     */
    public final Object first;
    public final int count;
    public final float weight;
    public final Object second;
    public final boolean enabled;
    public final Object third;
    public final int flags;

    // Mode 0 constructor: SkipIconButtonKt.primaryPlaybackIconButtonUpdate(...)
    public IconButtonContentLambda(Function0 first, float weight, boolean enabled, Function2 second,
            Modifier third, int count, int flags) {
        this.mode = 0;
        this.first = first;
        this.weight = weight;
        this.enabled = enabled;
        this.second = second;
        this.third = third;
        this.count = count;
        this.flags = flags;
    }

    // Mode 1 constructor: DefaultCarouselCollectionItems.updateCarouselImpressionTracker(...)
    public IconButtonContentLambda(j3 first, int count, float weight, List second,
            boolean enabled, Function1 third, int flags) {
        this.mode = 1;
        this.first = first;
        this.count = count;
        this.weight = weight;
        this.second = second;
        this.enabled = enabled;
        this.third = third;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        Composer composer = (Composer) param1;

        switch (mode) {
            case 0 -> {
                Function0 function0 = (Function0) this.first;
                Function2 function2 = (Function2) this.second;
                Modifier modifier2 = (Modifier) this.third;
                return SkipIconButtonKt.primaryPlaybackIconButtonUpdate(
                    function0, this.weight, this.enabled, function2, modifier2, composer, this.count, this.flags);
            }
            // Reached for any mode other than 0, which the constructors only ever set to 1.
            default -> {
                j3 state = (j3) this.first;
                List list = (List) this.second;
                Function1 function1 = (Function1) this.third;
                return DefaultCarouselCollectionItems.updateCarouselImpressionTracker(
                    state, this.count, this.weight, list, this.enabled, function1, composer, this.flags);
            }
        }
    }
}
