/*
 * Replays one EpisodeCardMedia.EpisodeCardMedia_3csKH6Y call from stored values. The constructor
 * keeps the eight UI arguments, the change and defaults masks and a variant. invoke forwards them
 * together with the Composer it is given and returns Unit.
 */
package app.teaser;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EpisodeCardMediaLambda implements Function2 {
    // Selects which restart path is taken; both re-invoke the same composable.
    public final int variant;
    public final String imageUrl;
    public final String videoUrl;
    public final String contentDescription;
    public final boolean autoPlay;
    public final rm.t modifier;
    /**
     * A boxed Float, so it can hold null; it is forwarded exactly as stored.
     */
    public final Float aspectRatio;
    public final long backgroundColor;
    public final boolean showPlayIcon;
    public final int changed;
    public final int defaults;

    public EpisodeCardMediaLambda(String imageUrl, String videoUrl, String contentDescription, boolean autoPlay,
            rm.t modifier, Float aspectRatio, long backgroundColor, boolean showPlayIcon, int changed, int defaults,
            int variant) {
        this.variant = variant;
        this.imageUrl = imageUrl;
        this.videoUrl = videoUrl;
        this.contentDescription = contentDescription;
        this.autoPlay = autoPlay;
        this.modifier = modifier;
        this.aspectRatio = aspectRatio;
        this.backgroundColor = backgroundColor;
        this.showPlayIcon = showPlayIcon;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Any variant other than 0 falls through to default. Both branches cast the first argument
        // to Composer and unbox the second without using it.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // changed | 1 forces bit 0, so a stored mask of 4 becomes 5 before
                // updateChangedFlags runs; (5 & 3) is then 1, not 2.
                EpisodeCardMedia.EpisodeCardMedia_3csKH6Y(this.imageUrl, this.videoUrl, this.contentDescription, this.autoPlay, this.modifier, this.aspectRatio, this.backgroundColor, this.showPlayIcon, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) p1;
                ((Integer) p2).intValue();
                EpisodeCardMedia.EpisodeCardMedia_3csKH6Y(this.imageUrl, this.videoUrl, this.contentDescription, this.autoPlay, this.modifier, this.aspectRatio, this.backgroundColor, this.showPlayIcon, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }
}
