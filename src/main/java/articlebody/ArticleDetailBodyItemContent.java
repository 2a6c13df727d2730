/*
 * Captures every argument of ArticleDetailBody.ArticleDetailBodyItem_xnO6l4k so that Compose can
 * restart that composable for one article body item. The constructor copies each value into a
 * final field. invoke(Composer, int) reads them back and passes them in the order the callee
 * declares, with the Composer placed before the three trailing ints. The generic invoke(Object,
 * Object) is the Function2 entry point: it casts its arguments, delegates and returns Unit. No
 * field changes after construction, so every restart reuses the values captured when this instance
 * was made.
 */
package articlebody;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import article.ArticleType;

import callatia.webview.CallaTiaUiState;
import app.playerui.ArticleImageStyle;
import app.playerui.YoutubeEventListener;
import textscale.TextScale;
import app.typed.Typed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ArticleDetailBodyItemContent implements Function2 {
    public final int $itemIndex;
    public final ArticleType $articleType;
    public final Typed $part;
    public final TextScale $textScale;
    public final float $spacing;
    public final ArticleImageStyle $articleImageStyle;
    public final boolean $showHeadline;
    public final YoutubeEventListener $youtubeEventListener;
    public final Function1 $onVideoFullscreen;
    public final Function1 $onVideoFollowPlay;
    public final Function1 $onStartDragVideo;
    public final String $subheadline;
    public final boolean $isPremium;
    public final boolean $isLandingPage;
    public final boolean $sectionVisible;
    public final CallaTiaUiState $callaTiaState;
    public final Function0 $onEpisodeQuestionAnswered;
    public final Function0 $onAIEnter;
    /**
     * These two masks carry the change state of each parameter from the original call, and invoke
     * updates both before reuse.
     */
    public final int $$changed;
    public final int $$changed1;
    /**
     * Passed on unchanged as the final int argument, without the flag update that the two masks
     * get.
     */
    public final int $paywalled;

    public ArticleDetailBodyItemContent(int itemIndex, ArticleType articleType, Typed part, TextScale textScale, float spacing, ArticleImageStyle articleImageStyle, boolean showHeadline, YoutubeEventListener youtubeEventListener, Function1 onVideoFullscreen, Function1 onVideoFollowPlay, Function1 onStartDragVideo, String subheadline, boolean isPremium, boolean isLandingPage, boolean sectionVisible, CallaTiaUiState callaTiaState, Function0 onEpisodeQuestionAnswered, Function0 onAIEnter, int changed, int changed1, int paywalled) {
        this.$itemIndex = itemIndex;
        this.$articleType = articleType;
        this.$part = part;
        this.$textScale = textScale;
        this.$spacing = spacing;
        this.$articleImageStyle = articleImageStyle;
        this.$showHeadline = showHeadline;
        this.$youtubeEventListener = youtubeEventListener;
        this.$onVideoFullscreen = onVideoFullscreen;
        this.$onVideoFollowPlay = onVideoFollowPlay;
        this.$onStartDragVideo = onStartDragVideo;
        this.$subheadline = subheadline;
        this.$isPremium = isPremium;
        this.$isLandingPage = isLandingPage;
        this.$sectionVisible = sectionVisible;
        this.$callaTiaState = callaTiaState;
        this.$onEpisodeQuestionAnswered = onEpisodeQuestionAnswered;
        this.$onAIEnter = onAIEnter;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$paywalled = paywalled;
    }

    public final void invoke(Composer composer, int changed) {
        int itemIndex = this.$itemIndex;
        ArticleType articleType = this.$articleType;
        Typed part = this.$part;
        TextScale textScale = this.$textScale;
        float spacing = this.$spacing;
        ArticleImageStyle articleImageStyle = this.$articleImageStyle;
        boolean showHeadline = this.$showHeadline;
        YoutubeEventListener youtubeEventListener = this.$youtubeEventListener;
        Function1 onVideoFullscreen = this.$onVideoFullscreen;
        Function1 onVideoFollowPlay = this.$onVideoFollowPlay;
        Function1 onStartDragVideo = this.$onStartDragVideo;
        String subheadline = this.$subheadline;
        boolean isPremium = this.$isPremium;
        boolean isLandingPage = this.$isLandingPage;
        boolean sectionVisible = this.$sectionVisible;
        CallaTiaUiState callaTiaState = this.$callaTiaState;
        Function0 onEpisodeQuestionAnswered = this.$onEpisodeQuestionAnswered;
        Function0 onAIEnter = this.$onAIEnter;
        // Bit 0 is set on the first mask so the restarted call runs as forced, and
        // updateChangedFlags then rewrites the mask for the restart. The second mask gets the same
        // update without ORing in that bit.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        int paywalled = this.$paywalled;
        // The argument order must match the callee exactly. Swapping two values of the same type,
        // such as the three Function1 callbacks or the boolean flags, would still compile but
        // would send them to the wrong parameters.
        ArticleDetailBody.ArticleDetailBodyItem_xnO6l4k(itemIndex, articleType, part, textScale, spacing, articleImageStyle, showHeadline, youtubeEventListener, onVideoFullscreen, onVideoFollowPlay, onStartDragVideo, subheadline, isPremium, isLandingPage, sectionVisible, callaTiaState, onEpisodeQuestionAnswered, onAIEnter, composer, updateChangedFlags, updateChangedFlags1, paywalled);
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The casts expect Compose to pass a Composer and a boxed Integer; any other types throw
        // ClassCastException.
        this.invoke((Composer) composer, ((Integer) changed).intValue());
        return Unit.a;
    }
}
