/*
 * One Function2 class stands in for four composable lambdas, chosen by kind. They are menu groups
 * (0), compact video player controls (1), an article card (2) and podcast episode card actions
 * (3). Each constructor stores three objects in first, second and third plus one boolean. invoke
 * casts the objects back, forwards the composer and changed value as they are, and returns
 * whatever the target returns.
 */
package app.player.ui;

import androidx.compose.runtime.Composer;

import app.compose.ActionCallback;
import app.model.article.Article;
import app.model.article.PodcastEpisodeCardUiModel;
import app.playerui.PlayerUiAction;
import app.playerui.PlayerUiState;
import app.playerui.CompactVideoPlayerControlsKt;
import app.teaser.TeaserAudioState;
import app.teaser.TeaserBookmarkState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import ui.compose.card.ArticleCardKt;
import ui.compose.card.PodcastEpisodeCardKt;

public final class DispatchLambda implements Function2 {
    // selects which composable body invoke runs
    public final int kind;
    public final Object first;
    public final boolean flag;
    public final Object second;
    public final Object third;

    /**
     * Kind 0 stores the scope, callback and action for DefaultMenuGroupsState.MenuGroups.
     */
    public DispatchLambda(boolean flag, CoroutineScope scope, ActionCallback callback, Function0 action) {
        this.kind = 0;
        this.flag = flag;
        this.first = scope;
        this.second = callback;
        this.third = action;
    }

    public DispatchLambda(PlayerUiState state, PlayerUiAction action, rm.t modifier, boolean flag) {
        this.kind = 1;
        this.first = state;
        this.second = action;
        this.third = modifier;
        this.flag = flag;
    }

    /**
     * Kind 3 stores primary in third and secondary in second. The default branch of invoke reads
     * them back in the same crossed order, so the two must be changed together.
     */
    public DispatchLambda(PodcastEpisodeCardUiModel model, Function0 primary, Function0 secondary, boolean flag) {
        this.kind = 3;
        this.first = model;
        this.third = primary;
        this.second = secondary;
        this.flag = flag;
    }

    /**
     * Kind 2 stores the article with its audio and bookmark states for ArticleCardKt.ArticleCard.
     */
    public DispatchLambda(Article article, boolean flag, TeaserAudioState audioState, TeaserBookmarkState bookmarkState) {
        this.kind = 2;
        this.first = article;
        this.flag = flag;
        this.second = audioState;
        this.third = bookmarkState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {

        // No flag word is rewritten in any branch, unlike the restart lambdas in this package.
        // Kind 3 is the only value that reaches the default branch.
        switch (this.kind) {
            case 0: {
                CoroutineScope scope = (CoroutineScope)this.first;
                ActionCallback callback = (ActionCallback)this.second;
                Function0 action = (Function0)this.third;
                Composer composer = (Composer)composerArg;
                // Unboxing throws NullPointerException on a null changedArg and ClassCastException
                // on a non-Integer.
                int changed = (Integer)changedArg;
                return DefaultMenuGroupsState.MenuGroups(this.flag, scope, callback, action, composer, changed);
            }
            case 1: {
                PlayerUiState state = (PlayerUiState)this.first;
                PlayerUiAction action = (PlayerUiAction)this.second;
                rm.t modifier = (rm.t)this.third;
                Composer composer = (Composer)composerArg;
                int changed = (Integer)changedArg;
                return CompactVideoPlayerControlsKt.compactVideoPlayerControlsLambda(state, action, modifier, this.flag, composer, changed);
            }
            case 2: {
                Article article = (Article)this.first;
                TeaserAudioState audioState = (TeaserAudioState)this.second;
                TeaserBookmarkState bookmarkState = (TeaserBookmarkState)this.third;
                Composer composer = (Composer)composerArg;
                int changed = (Integer)changedArg;
                return ArticleCardKt.ArticleCard(article, this.flag, audioState, bookmarkState, composer, changed);
            }
            default: {
                PodcastEpisodeCardUiModel model = (PodcastEpisodeCardUiModel)this.first;
                Function0 primary = (Function0)this.third;
                Function0 secondary = (Function0)this.second;
                Composer composer = (Composer)composerArg;
                int changed = (Integer)changedArg;
                return PodcastEpisodeCardKt.episodeCardActions(model, primary, secondary, this.flag, composer, changed);
            }
        }
    }
}
