/*
 * Captures every argument of one renderArticleDataLoaded call so that it can be replayed later as
 * a Function2 taking a Composer and an Integer. invoke ignores the Integer's value and forwards
 * the stored fields in constructor order, adjusting only the two changed-flag words.
 */
package app.article;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.priraro.liskov.feature.article_detail.ArticleDetailItemViewModel;
import app.articledetail.ArticleTopicFollowViewModel;
import app.articledetail.ScreenDependencies;
import app.playerui.YoutubeEventListener;
import app.player.ui.AudioPlayerViewModel;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ArticleDetailScreenLambda implements Function2 {
    /**
     * Each field holds the constructor parameter in the same position, whatever its name suggests;
     * this one holds the ArticleDetailItemViewModel.
     */
    public final ArticleDetailItemViewModel state;
    public final AudioPlayerViewModel viewModel;
    public final ArticleTopicFollowViewModel content;
    public final ScreenDependencies options;
    public final String title;
    public final int id;
    public final Function0 onBack;
    public final YoutubeEventListener header;
    public final Function1 onLinkClick;
    public final Function1 onShare;
    public final Function1 onSave;
    public final Function0 onRetry;
    public final Modifier modifier;
    public final int changedFlags;
    /**
     * Second changed-flag word; unlike the first, it is passed through updateChangedFlags without
     * the low bit being set.
     */
    public final int changedFlags2;
    public final int defaultFlags;

    public ArticleDetailScreenLambda(ArticleDetailItemViewModel articleDetailItemViewModel, AudioPlayerViewModel audioPlayerViewModel, ArticleTopicFollowViewModel articleTopicFollowViewModel, ScreenDependencies artDetailPrimary, String str, int i, Function0 function0, YoutubeEventListener articleDetailScreenIntents, Function1 function1, Function1 function12, Function1 function13, Function0 function02, Modifier modifier2, int i2, int i3, int i4) {
        this.state = articleDetailItemViewModel;
        this.viewModel = audioPlayerViewModel;
        this.content = articleTopicFollowViewModel;
        this.options = artDetailPrimary;
        this.title = str;
        this.id = i;
        this.onBack = function0;
        this.header = articleDetailScreenIntents;
        this.onLinkClick = function1;
        this.onShare = function12;
        this.onSave = function13;
        this.onRetry = function02;
        this.modifier = modifier2;
        this.changedFlags = i2;
        this.changedFlags2 = i3;
        this.defaultFlags = i4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only the first word gets the low bit, so a stored changedFlags of 4 goes in as 5 before
        // updating. defaultFlags passes unchanged, and the callee's return value is returned as
        // is.
        return ArticleDetailScreenRouteKt.renderArticleDataLoaded(this.state, this.viewModel, this.content, this.options, this.title, this.id, this.onBack, this.header, this.onLinkClick, this.onShare, this.onSave, this.onRetry, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2), this.defaultFlags);
    }
}
