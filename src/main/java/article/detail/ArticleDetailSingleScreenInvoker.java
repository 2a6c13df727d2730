/*
 * A Function2 that captures every argument of one ArticleDataLoadedWithUpdatedFlags call and
 * replays that call with a Composer supplied at invoke time. The changed, default and key flags
 * are stored once and passed on as captured, so every replay uses the same flags.
 */
package article.detail;

import androidx.compose.runtime.Composer;

import app.article.ui3.ArticleDetailItemUIState;
import app.article.ui3.ArticleDetailItemViewModel;
import app.article.ui3.ArticleDetailViewModel;
import app.dispatch8.ArticleYoutubeEventListener;
import app.player.ui2.AudioPlayerViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class ArticleDetailSingleScreenInvoker implements Function2 {
    /**
     * Field names do not follow the types: state holds an ArticleDetailItemViewModel, actions
     * holds an AudioPlayerViewModel and contentState holds an ArticleYoutubeEventListener. The
     * constructor and invoke use the same positional order, which has to stay matched to the
     * target's parameter list.
     */
    public final ArticleDetailItemViewModel state;
    public final AudioPlayerViewModel actions;
    public final ArticleDetailViewModel actionBar;
    public final ArticleDetailItemUIState teaserState;
    public final String articleId;
    public final int index;
    public final Function0 onBack;
    public final ArticleYoutubeEventListener contentState;
    public final Function1 onLinkClick;
    public final Function1 onShare;
    public final Function1 onSave;
    public final Function0 onRetry;
    public final Modifier modifier;
    public final int changedFlags;
    public final int defaultFlags;
    public final int keyFlags;

    public ArticleDetailSingleScreenInvoker(ArticleDetailItemViewModel state, AudioPlayerViewModel actions, ArticleDetailViewModel actionBar,
                                            ArticleDetailItemUIState teaserState, String articleId, int index, Function0 onBack,
                                            ArticleYoutubeEventListener contentState, Function1 onLinkClick, Function1 onShare,
                                            Function1 onSave, Function0 onRetry, Modifier modifier, int changedFlags, int defaultFlags,
                                            int keyFlags) {
        this.state = state;
        this.actions = actions;
        this.actionBar = actionBar;
        this.teaserState = teaserState;
        this.articleId = articleId;
        this.index = index;
        this.onBack = onBack;
        this.contentState = contentState;
        this.onLinkClick = onLinkClick;
        this.onShare = onShare;
        this.onSave = onSave;
        this.onRetry = onRetry;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
        this.keyFlags = keyFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        return ArticleDetailScreenRouteKt.ArticleDataLoadedWithUpdatedFlags(
                state, actions, actionBar, teaserState, articleId, index,
                onBack, contentState, onLinkClick, onShare, onSave, onRetry,
                modifier, composer, changedFlags, defaultFlags, keyFlags);
    }
}
