/*
 * Holds every argument of one card call, plus the changed and default masks, so that the card can
 * be called again with the same inputs when Compose re-runs it. Both branches cast the Composer,
 * ignore the incoming flags and pass the stored arguments through in the same order. They differ
 * only in the function they call: kind 0 gives the continue playing card and every other value
 * gives the continue listening card.
 */
package app.ui.compose5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.podcast.detail.ContinueListeningItemCardKt;
import app.podcast.ui.EpisodeUiModel;
import app.task2.DownloadState2;

import androidx.compose.ui.Modifier;

// Recomposition lambda for the continue playing and continue listening cards; kind selects the card.
public final class ContinueItemCardLambda implements Function2 {
    public final int kind;
    public final String title;
    public final int position;
    public final EpisodeUiModel episode;
    public final Function2 onEvent;
    public final Function0 onClick;
    public final Modifier modifier;
    public final DownloadState2 downloadState;
    public final float progress;
    public final Function1 onItemClick;
    /**
     * changed holds the caller's per-parameter change flags. defaults marks which optional
     * parameters took their default values and is passed through untouched.
     */
    public final int changed;
    public final int defaults;

    public ContinueItemCardLambda(String title, int position, EpisodeUiModel episode, Function2 onEvent, Function0 onClick, Modifier modifier, DownloadState2 downloadState, float progress, Function1 onItemClick, int changed, int defaults, int kind) {
        this.kind = kind;
        this.title = title;
        this.position = position;
        this.episode = episode;
        this.onEvent = onEvent;
        this.onClick = onClick;
        this.modifier = modifier;
        this.downloadState = downloadState;
        this.progress = progress;
        this.onItemClick = onItemClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerValue;
                ((Integer) changedValue).intValue();
                // Bit 0 is set before updateChangedFlags, so a stored value of 0 becomes 1. The
                // result is what the card receives as its changed argument.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ContinuePlayingItemCardKt.ContinuePlayingItemCard(this.title, this.position, this.episode, this.onEvent, this.onClick, this.modifier, this.downloadState, this.progress, this.onItemClick, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerValue;
                ((Integer) changedValue).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ContinueListeningItemCardKt.ContinueListeningItemCard(this.title, this.position, this.episode, this.onEvent, this.onClick, this.modifier, this.downloadState, this.progress, this.onItemClick, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
