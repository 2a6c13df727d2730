/*
 * Captures a long, a Modifier and two flag ints, then on invocation forwards them with the
 * supplied Composer to EpisodeToolbarKt.callReadStatus and returns its result.
 */
package app.audio.teaser;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;

public final class LongArgComposeLambda implements Function2 {

    public final int changedFlags;
    public final int defaultFlags;
    public final Modifier options;
    public final long timeMillis;

    public LongArgComposeLambda(long timeMillis, Modifier options, int changedFlags, int defaultFlags) {
        this.timeMillis = timeMillis;
        this.options = options;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // No bit is set on either flag int here; both reach callReadStatus exactly as stored.
        return EpisodeToolbarKt.callReadStatus(this.timeMillis, this.options, (Composer) obj, this.changedFlags, this.defaultFlags);
    }
}
