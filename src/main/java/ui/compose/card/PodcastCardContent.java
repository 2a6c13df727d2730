/*
 * Replays a podcast episode card call with the arguments captured at construction whenever Compose
 * invokes it with a composer. A variant of 0 calls PodcastEpisodeCardCompact and any other value
 * calls PodcastMixedEpisodeCardCompact, and both get the same arguments.
 */
package ui.compose.card;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.model.article.PodcastEpisodeCardUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class PodcastCardContent implements Function2 {
    /**
     * Chooses the callee in invoke. It is the last constructor argument even though it is stored
     * first.
     */
    public final int variant;
    public final PodcastEpisodeCardUiModel episode;
    public final Function0 onPlayClick;
    public final Function0 onMoreClick;
    public final Modifier modifier;
    public final Function0 onClick;
    public final String label;
    public final int changed;
    public final int defaults;

    /**
     * The constructor's argument order differs from the field order: the first two ints are
     * changed and defaults, and the third int is the variant.
     */
    public PodcastCardContent(PodcastEpisodeCardUiModel podcastEpisodeCardUiModel, Function0 function0, Function0 function02, Modifier modifier2, Function0 function03, String str, int i, int i2, int i3) {
        this.variant = i3;
        this.episode = podcastEpisodeCardUiModel;
        this.onPlayClick = function0;
        this.onMoreClick = function02;
        this.modifier = modifier2;
        this.onClick = function03;
        this.label = str;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // ORing in 1 sets bit 0 of the changed word, and updateChangedFlags then builds
                // the word passed to the card. For example, a captured changed of 6 goes in as 7,
                // so the replayed call has its force bit set.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PodcastEpisodeCardCompactKt.PodcastEpisodeCardCompact(this.episode, this.onPlayClick, this.onMoreClick, this.modifier, this.onClick, this.label, composer, iUpdateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Any variant other than 0 lands here, so an unexpected value still renders the
                // mixed card rather than failing.
                CollectionItemKeyLambda.PodcastMixedEpisodeCardCompact(this.episode, this.onPlayClick, this.onMoreClick, this.modifier, this.onClick, this.label, composer2, iUpdateChangedFlags2, this.defaults);
                return Unit.INSTANCE;
        }
    }
}
