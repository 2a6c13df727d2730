/*
 * Captures the arguments of a compact podcast episode card call so that the call can be repeated
 * on recomposition. invoke casts its first argument to a Composer, ignores the int second
 * argument, and forces the captured changed flags. It then calls the compact episode card when
 * kind is 0, or the mixed compact card for any other kind. Both targets take the same nine
 * arguments in the same order, so the branches differ only in the function called.
 */
package ui.compose.card;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.content.feed.PodcastEpisodeCardUiModel;
import modifier.UiModifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Recomposes the compact podcast episode card (kind 0) or the mixed compact card with the captured arguments.
public final class PodcastCardCompactInvoker implements Function2 {
    public final int kind;
    public final PodcastEpisodeCardUiModel episode;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final UiModifier modifier;
    public final Function0 onAction;
    public final String subtitle;
    public final int changedFlags;
    public final int extraFlags;

    /**
     * Kind is the last parameter but is assigned first. The other fields are stored as given, with
     * no null checks on the callbacks, modifier or subtitle.
     */
    public PodcastCardCompactInvoker(PodcastEpisodeCardUiModel episode, Function0 onClick, Function0 onLongClick, UiModifier modifier, Function0 onAction, String subtitle, int changedFlags, int extraFlags, int kind) {
        this.kind = kind;
        this.episode = episode;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.modifier = modifier;
        this.onAction = onAction;
        this.subtitle = subtitle;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p, Object p2) {
        // Any kind other than 0 falls to the mixed compact card.
        switch (this.kind) {
            case 0:
                Composer $composer = (Composer) p;
                ((Integer) p2).intValue();
                // The lowest bit is set before normalization, so captured flags 4 become 5 and the
                // card runs instead of skipping.
                int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PodcastEpisodeCardCompactKt.PodcastEpisodeCardCompact(this.episode, this.onClick, this.onLongClick, this.modifier, this.onAction, this.subtitle, $composer, $changed, this.extraFlags);
                return Unit.INSTANCE;
            default:
                Composer $composer2 = (Composer) p;
                ((Integer) p2).intValue();
                int $changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PodcastMixedEpisodeCardKt.PodcastMixedEpisodeCardCompact(this.episode, this.onClick, this.onLongClick, this.modifier, this.onAction, this.subtitle, $composer2, $changed2, this.extraFlags);
                return Unit.INSTANCE;
        }
    }
}
