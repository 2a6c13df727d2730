/*
 * Captures every argument of ArticleDetailBody.ArticleDetailBodyItems_zm_eLZw so that Compose can
 * restart the composable that renders an article's body items. The constructor stores each value
 * in a final field. invoke(Composer, int) copies the fields into locals, updates the two changed
 * masks and calls the composable with the Composer and the three trailing ints. The Function2
 * override unboxes the int, delegates and returns Unit.
 */
package articlebody;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import callatia.webview.CallaTiaUiState;
import androidx.compose.ui.Modifier;
import app.playerui.ArticleImageStyle;
import app.playerui.YoutubeEventListener;
import app.renderable.RenderableArticle;
import textscale.TextScale;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ArticleDetailBodyItemsContent implements Function2 {
    public final RenderableArticle $article;
    public final TextScale $textScale;
    public final float $spacing;
    public final ArticleImageStyle $articleImageStyle;
    public final boolean $isLandingPage;
    /**
     * This is the same map instance that was passed to the constructor; this class never copies or
     * changes it.
     */
    public final Map $sectionsSeenState;
    public final Function1 $onSectionVisibilityChanged;
    public final YoutubeEventListener $youtubeEventListener;
    public final Function1 $onVideoFullscreen;
    public final Function1 $onVideoFollowPlay;
    public final Function1 $onStartDragVideo;
    public final boolean $isPremium;
    public final Modifier $modifier;
    public final boolean $isEnabled;
    public final CallaTiaUiState $callaTiaState;
    public final Function0 $onEpisodeQuestionAnswered;
    public final Function0 $onAIEnter;
    public final int $$changed;
    public final int $$changed1;
    public final int $paywalled;

    /**
     * The parameters end with isEnabled, modifier, isPremium, while the fields list isPremium
     * before modifier and isEnabled. Callers must follow the constructor's order, not the field
     * order.
     */
    public ArticleDetailBodyItemsContent(RenderableArticle article, TextScale textScale, float spacing, ArticleImageStyle articleImageStyle, boolean isLandingPage, Map sectionsSeenState, Function1 onSectionVisibilityChanged, YoutubeEventListener youtubeEventListener, Function1 onVideoFullscreen, Function1 onVideoFollowPlay, Function1 onStartDragVideo, boolean isEnabled, Modifier modifier, boolean isPremium, CallaTiaUiState callaTiaState, Function0 onEpisodeQuestionAnswered, Function0 onAIEnter, int changed, int changed1, int paywalled) {
        this.$article = article;
        this.$textScale = textScale;
        this.$spacing = spacing;
        this.$articleImageStyle = articleImageStyle;
        this.$isLandingPage = isLandingPage;
        this.$sectionsSeenState = sectionsSeenState;
        this.$onSectionVisibilityChanged = onSectionVisibilityChanged;
        this.$youtubeEventListener = youtubeEventListener;
        this.$onVideoFullscreen = onVideoFullscreen;
        this.$onVideoFollowPlay = onVideoFollowPlay;
        this.$onStartDragVideo = onStartDragVideo;
        this.$isEnabled = isEnabled;
        this.$modifier = modifier;
        this.$isPremium = isPremium;
        this.$callaTiaState = callaTiaState;
        this.$onEpisodeQuestionAnswered = onEpisodeQuestionAnswered;
        this.$onAIEnter = onAIEnter;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$paywalled = paywalled;
    }

    public final void invoke(Composer composer, int changed) {
        RenderableArticle article = this.$article;
        TextScale textScale = this.$textScale;
        float spacing = this.$spacing;
        ArticleImageStyle articleImageStyle = this.$articleImageStyle;
        boolean isLandingPage = this.$isLandingPage;
        Map sectionsSeenState = this.$sectionsSeenState;
        Function1 onSectionVisibilityChanged = this.$onSectionVisibilityChanged;
        YoutubeEventListener youtubeEventListener = this.$youtubeEventListener;
        Function1 onVideoFullscreen = this.$onVideoFullscreen;
        Function1 onVideoFollowPlay = this.$onVideoFollowPlay;
        Function1 onStartDragVideo = this.$onStartDragVideo;
        boolean isEnabled = this.$isEnabled;
        Modifier modifier = this.$modifier;
        boolean isPremium = this.$isPremium;
        CallaTiaUiState callaTiaState = this.$callaTiaState;
        Function0 onEpisodeQuestionAnswered = this.$onEpisodeQuestionAnswered;
        Function0 onAIEnter = this.$onAIEnter;
        // Setting bit 0 before updateChangedFlags marks the restart as forced, so the composable
        // does not skip over unchanged arguments. The second mask is updated without that bit.
        int updated = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int updated1 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        // isEnabled, modifier and isPremium are passed in the constructor's order. $paywalled goes
        // through as stored, not through updateChangedFlags.
        ArticleDetailBody.ArticleDetailBodyItems_zm_eLZw(article, textScale, spacing, articleImageStyle, isLandingPage, sectionsSeenState, onSectionVisibilityChanged, youtubeEventListener, onVideoFullscreen, onVideoFollowPlay, onStartDragVideo, isEnabled, modifier, isPremium, callaTiaState, onEpisodeQuestionAnswered, onAIEnter, composer, updated, updated1, this.$paywalled);
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The boxed int is unboxed here, so a null would throw NullPointerException before the
        // composable runs.
        this.invoke((Composer) composer, ((Integer) changed).intValue());
        return Unit.a;
    }
}
