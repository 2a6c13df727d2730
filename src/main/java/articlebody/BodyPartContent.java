/*
 * Holds the arguments of one of two body-part composables so that Compose can run it again through
 * Function2. The constructor used fixes the variant. The first constructor sets 0 and targets
 * ArticleDetailBody.EpisodeArticleBodyItem; the second sets 1 and targets
 * VideoBodyComponents.VideoBodyItem. Both share one set of Object-typed slots, so the casts in
 * invoke must stay in step with what each constructor stores.
 */
package articlebody;

import androidx.compose.runtime.Composer;

import com.priraro.liskov.core.model.articlebody.part.VideoBodyPart;

import app.article.bodyitem.VideoBodyComponents;
import callatia.webview.CallaTiaUiState;
import app.playerui.ArticleImageStyle;
import app.playerui.YoutubeEventListener;
import textscale.TextScale;
import app.typed.Typed;
import video.VideoContext;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BodyPartContent implements Function2 {
    // Selects which composable call this instance restarts
    public final int variant;
    public final Object $body;
    public final Object $textScale;
    public final float $spacing;
    public final boolean $paywalled;
    public final Object $callaTiaState;
    public final Object $onEpisodeQuestionAnswered;
    public final Object $onAIEnter;
    public final int $$changed;

    /**
     * The first constructor fills every slot with the type its name suggests, for the episode
     * call.
     */
    public BodyPartContent(Typed body, TextScale textScale, float spacing, boolean paywalled, CallaTiaUiState callaTiaState, Function0 onEpisodeQuestionAnswered, Function0 onAIEnter, int changed) {
        this.variant = 0;
        this.$body = body;
        this.$textScale = textScale;
        this.$spacing = spacing;
        this.$paywalled = paywalled;
        this.$callaTiaState = callaTiaState;
        this.$onEpisodeQuestionAnswered = onEpisodeQuestionAnswered;
        this.$onAIEnter = onAIEnter;
        this.$$changed = changed;
    }

    public final Object invoke(Composer composer, int intValue) {
        switch (this.variant) {
            case 0:
                // Variant 0 passes the stored $$changed as the changed argument exactly as it was
                // captured, with no flag update.
                return ArticleDetailBody.EpisodeArticleBodyItem((Typed) this.$body, (TextScale) this.$textScale, this.$spacing, this.$paywalled, (CallaTiaUiState) this.$callaTiaState, (Function0) this.$onEpisodeQuestionAnswered, (Function0) this.$onAIEnter, composer, this.$$changed);
            default:
                {
                    // Variant 1 reuses the slots: $body holds the video context, $textScale the
                    // callback, $callaTiaState the part, $onEpisodeQuestionAnswered the image
                    // style, $onAIEnter the listener and $$changed the item index.
                    VideoContext videoContext = (VideoContext) this.$body;
                    Function1 callback = (Function1) this.$textScale;
                    VideoBodyPart part = (VideoBodyPart) this.$callaTiaState;
                    ArticleImageStyle articleImageStyle = (ArticleImageStyle) this.$onEpisodeQuestionAnswered;
                    YoutubeEventListener youtubeEventListener = (YoutubeEventListener) this.$onAIEnter;
                    // Unlike variant 0, the changed argument here is the int that Compose passes
                    // to invoke, while $$changed supplies the item index as the fifth argument.
                    return VideoBodyComponents.VideoBodyItem(videoContext, this.$spacing, callback, part, this.$$changed, this.$paywalled, articleImageStyle, youtubeEventListener, composer, intValue);
                }
        }
    }

    @Override
    public Object invoke(Object composer, Object intValue) {
        // Unboxes the Integer and returns whatever the chosen composable call returns.
        return this.invoke((Composer) composer, ((Integer) intValue).intValue());
    }

    /**
     * This constructor stores no mask of its own, because $$changed takes the item index. Only the
     * int passed to invoke carries change state into VideoBodyItem.
     */
    public BodyPartContent(VideoContext videoContext, float spacing, Function1 callback, VideoBodyPart part, int itemIndex, boolean paywalled, ArticleImageStyle articleImageStyle, YoutubeEventListener youtubeEventListener) {
        this.variant = 1;
        this.$body = videoContext;
        this.$spacing = spacing;
        this.$textScale = callback;
        this.$callaTiaState = part;
        this.$$changed = itemIndex;
        this.$paywalled = paywalled;
        this.$onEpisodeQuestionAnswered = articleImageStyle;
        this.$onAIEnter = youtubeEventListener;
    }
}
