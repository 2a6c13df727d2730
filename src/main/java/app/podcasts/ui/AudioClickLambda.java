/*
 * Dispatches a two-argument composable callback to one of two PodcastDetailScreenKt content
 * functions, chosen by the mode fixed at construction. Mode 0 goes to primaryPagedContent; any
 * other value goes to secondaryPagedContent. Both receive the captured pair and callbacks with the
 * composer and the unboxed integer.
 */
package app.podcasts.ui;

import androidx.compose.runtime.Composer;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;

public final class AudioClickLambda implements Function2 {
    public final int mode;
    public final Pair pair;
    public final wu.a_2 callbacks;

    public AudioClickLambda(Pair pair, wu.a_2 callbacks, int mode) {
        this.mode = mode;
        this.pair = pair;
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int currentMode = this.mode;
        Composer composer = (Composer) obj;
        // A non-Integer second argument throws ClassCastException.
        int intValue = (Integer) obj2;
        switch (currentMode) {
            case 0:
                return PodcastDetailScreenKt.primaryPagedContent(this.pair, this.callbacks, composer, intValue);
            default:
                return PodcastDetailScreenKt.secondaryPagedContent(this.pair, this.callbacks, composer, intValue);
        }
    }
}
