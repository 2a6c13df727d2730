/*
 * Three-argument slider track renderer that picks one of three time bar implementations by
 * variant. It passes along the float state, the selection flag, the item list and the position.
 * Variants 0 and 1 expect the list to be an EpisodeList, while the default accepts any List.
 */
package app.player.queue;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableFloatState;

import app.collections2.EpisodeList;
import app.player2.VideoPlayerTimeBarKt;

import java.util.List;

import app.lambdas2.lf_2;

import kotlin.jvm.functions.Function3;

public final class QueueContentLambda implements Function3 {
    public final int variant;
    public final MutableFloatState state;
    public final boolean selected;
    public final List items;
    public final long position;

    public QueueContentLambda(MutableFloatState mutableFloatState, boolean selected, List list, long position, int variant) {
        this.variant = variant;
        this.state = mutableFloatState;
        this.selected = selected;
        this.items = list;
        this.position = position;
    }

    @Override
    public final Object invoke(Object sliderArg, Object composerArg, Object changedArg) {
        int kind = this.variant;
        Object list = this.items;
        switch (kind) {
            case 0:
                // If variant 0 or 1 was given a list that is not an EpisodeList, this cast throws
                // ClassCastException.
                EpisodeList episodeList = (EpisodeList) list;
                lf_2 sliderState = (lf_2) sliderArg;
                Composer composer = (Composer) composerArg;
                // The third argument carries the Compose change flags and must be a Number.
                int changed = ((Number) changedArg).intValue();
                // Variant 0 draws the fullscreen player track, and variant 1 draws the progress
                // panel track.
                return PlayerFullscreenTimeBarKt.renderSliderTrack(this.state, this.selected, episodeList, this.position, sliderState, composer, changed);
            case 1:
                EpisodeList episodeList2 = (EpisodeList) list;
                lf_2 sliderState2 = (lf_2) sliderArg;
                Composer composer2 = (Composer) composerArg;
                int changed2 = ((Number) changedArg).intValue();
                return PlayerProgressPanelKt2.sliderTrack(this.state, this.selected, episodeList2, this.position, sliderState2, composer2, changed2);
            // Every variant other than 0 and 1 goes to the video player time bar.
            default:
                lf_2 sliderState3 = (lf_2) sliderArg;
                Composer composer3 = (Composer) composerArg;
                int changed3 = ((Number) changedArg).intValue();
                return VideoPlayerTimeBarKt.sliderTrack(this.state, this.selected, this.items, this.position, sliderState3, composer3, changed3);
        }
    }
}
