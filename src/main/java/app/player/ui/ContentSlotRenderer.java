/*
 * Routes a three-argument composable slot to one of four content functions chosen by id. It passes
 * the captured source and enabled flag along with the slot argument, the Composer and the integer
 * change flags.
 */
package app.player.ui;

import androidx.compose.runtime.Composer;

import el.o_2;

import app.compose.jf_2;

import app.player.composables.PlayerFullscreenTimeBarKt;
import app.player.composables.PlayerProgressPanels;
import app.player.ui2.PlayerScreenKt;

import kotlin.jvm.functions.Function3;

public final class ContentSlotRenderer implements Function3 {
    public final int id;
    public final o_2 source;
    public final boolean enabled;

    public ContentSlotRenderer(o_2 source, boolean enabled, int id) {
        this.id = id;
        this.source = source;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object slider, Object composer, Object changed) {
        // id 0 renders bookmarkContent, 1 renders progressPanelContent and 2 renders
        // fullscreenSliderThumb. Any other value, negatives included, falls through to
        // progressPanels. The casts throw ClassCastException if the slot passes other types.
        switch (this.id) {
            case 0:
                return PlaybackIndicatorsKt.bookmarkContent(this.source, this.enabled, (jf_2) slider, (Composer) composer, ((Number) changed).intValue());
            case 1:
                return PlayerScreenKt.progressPanelContent(this.source, this.enabled, (jf_2) slider, (Composer) composer, ((Number) changed).intValue());
            case 2:
                return PlayerFullscreenTimeBarKt.fullscreenSliderThumb(this.source, this.enabled, (jf_2) slider, (Composer) composer, ((Number) changed).intValue());
            default:
                return PlayerProgressPanels.progressPanels(this.source, this.enabled, (jf_2) slider, (Composer) composer, ((Number) changed).intValue());
        }
    }
}
