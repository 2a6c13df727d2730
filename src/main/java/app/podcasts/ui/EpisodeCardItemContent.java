/*
 * Renders one lazy item per episode: it looks up the AudioMetadata at the given position in the
 * captured list and draws a PodcastCard from its heading, subheading and caption. The click
 * handler is a CallbackThunk over the captured onEpisodeClick and that episode. It is remembered
 * in the composition, so it is rebuilt only when either of them changes. The untyped invoke
 * unboxes its arguments and forwards to the typed one.
 */
package app.podcasts.ui;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import app.collection.ui.CallbackThunk;

import app.podcast.AudioMetadata;

import ui.compose.card.PodcastCardKt;

public final class EpisodeCardItemContent implements Function4 {
    /**
     * Indexed directly by the item position, so it must hold at least as many entries as the
     * caller reports items.
     */
    public final List $episodes;
    public final Function1 $onEpisodeClick;

    public EpisodeCardItemContent(List list, Function1 function1) {
        this.$episodes = list;
        this.$onEpisodeClick = function1;
    }

    @Override
    public final Object invoke(Object items, Object index, Object composer, Object changed) {
        invoke((il.v_2) items, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
        return Unit.a;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 24016, key = -1117249557, startOffset = 23978)
    public final void invoke(il.v_2 items, int index, Composer composer, int changed) {
        int dirty;
        // The composer is consulted only when the caller left the items bits unset. 4 marks the
        // items as different and 2 as the same.
        if ((changed & 6) == 0) {
            dirty = changed | (composer.changed(items) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // 146 is 2 + 16 + 128, every tracked slot marked the same with the force bit clear. So
        // dirty 146 skips, while 147 runs.
        if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1117249557, dirty, -1, "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:539)");
            }
            // An index outside the list throws IndexOutOfBoundsException here.
            AudioMetadata audioMetadata = (AudioMetadata) this.$episodes.get(index);
            composer.startReplaceGroup(-472224181);
            String heading = audioMetadata.heading;
            String subheading = audioMetadata.subheading;
            String str = audioMetadata.caption;
            Function1 function1 = this.$onEpisodeClick;
            // Both checks are always evaluated because the operator is the non-short-circuit |. A
            // new callback or a different episode instance invalidates the stored thunk.
            boolean zChanged = composer.changed(function1) | composer.changedInstance(audioMetadata);
            Object objRememberedValue = composer.rememberedValue();
            // An empty slot means first composition. Otherwise the stored thunk is reused, so
            // PodcastCard receives the same instance across recompositions.
            if (zChanged || objRememberedValue == Composer.Companion_2.getEmpty()) {
                objRememberedValue = new CallbackThunk(14, function1, audioMetadata);
                composer.updateRememberedValue(objRememberedValue);
            }
            // Null in the fourth position with defaults mask 8 (bit 3) leaves that parameter to
            // PodcastCard's default.
            PodcastCardKt.PodcastCard(heading, subheading, str, null, (Function0) objRememberedValue, composer, 0, 8);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
