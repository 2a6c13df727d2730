/*
 * Captures every argument of one PodcastsFeedContinueListening_oPXEpRo call, including the changed
 * and defaults masks, and re-runs that call whenever invoke is given a Composer. Both classId
 * branches make the same call with the same captured values. Each call returns Unit.
 */
package app.podcasts.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.podcasts.feed.ContinueListening;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;

public final class PodcastsFeedContinueListeningLambda implements Function2 {
    /**
     * Stored mask that is sent back into the call; the mask given to invoke is not used in its
     * place.
     */
    public final int changed;
    public final int defaults;
    /**
     * Chooses the branch in invoke; any value other than 0 takes the default one.
     */
    public final int classId;
    public final ContinueListening continueListening;
    public final int index;
    public final String title;
    public final int itemCount;
    public final int maxItems;
    public final Function3 itemContent;
    public final Function1 onEpisodeClick;
    public final Function1 onPlayClick;
    public final Function1 onDownloadClick;
    public final Modifier modifier;

    /**
     * The constructor takes changed, defaults and classId last, after every argument of the
     * composable.
     */
    public PodcastsFeedContinueListeningLambda(ContinueListening continueListening, int index, String title, int itemCount, int maxItems, Function3 itemContent, Function1 onEpisodeClick, Function1 onPlayClick, Function1 onDownloadClick, Modifier modifier, int changed, int defaults, int classId) {
        this.classId = classId;
        this.continueListening = continueListening;
        this.index = index;
        this.title = title;
        this.itemCount = itemCount;
        this.maxItems = maxItems;
        this.itemContent = itemContent;
        this.onEpisodeClick = onEpisodeClick;
        this.onPlayClick = onPlayClick;
        this.onDownloadClick = onDownloadClick;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // The stored mask gets bit 0 set and then passes through updateChangedFlags. The
                // defaults mask goes through as stored, so parameters marked there are defaulted
                // again on each re-run.
                PodcastsFeedContinueListeningKt.PodcastsFeedContinueListening_oPXEpRo(this.continueListening, this.index, this.title, this.itemCount, this.maxItems, this.itemContent, this.onEpisodeClick, this.onPlayClick, this.onDownloadClick, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // Same call as the first branch, with the same values and masks.
                PodcastsFeedContinueListeningKt.PodcastsFeedContinueListening_oPXEpRo(this.continueListening, this.index, this.title, this.itemCount, this.maxItems, this.itemContent, this.onEpisodeClick, this.onPlayClick, this.onDownloadClick, this.modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }
}
