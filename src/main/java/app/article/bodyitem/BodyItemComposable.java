/*
 * Stores the arguments of one of three composables so that the same call can be run again with a
 * Composer: a video body item, an event collection list, or a split episode card. Each constructor
 * sets kind to 0, 1 or 2 and places its arguments in shared Object fields. invoke then casts those
 * fields back according to kind. The casts only hold when the matching constructor filled the
 * fields, so kind and field contents must stay paired.
 */
package app.article.bodyitem;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.content.feed.ArticleTeaser;
import app.feed.ui.FeedListState;
import app.playerui.ArticleImageStyle;
import app.playerui.YoutubeEventListener;
import com.priraro.liskov.core.model.articlebody.part.VideoBodyPart;
import insider.event.EventCollectionItemsKt;
import modifier.ModifierChain;
import typography.TextScale;
import ui.compose.card.EpisodeCardSplitKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class BodyItemComposable implements Function2 {
    /**
     * The video constructor sets 0, the list constructor sets 1 and the teaser constructor sets 2.
     * invoke treats every value other than 0 and 1 as the teaser case.
     */
    public final int kind;
    /**
     * Holds a VideoBodyPart for kind 0, a List for kind 1 and an ArticleTeaser for kind 2.
     */
    public final Object part;
    /**
     * Holds the item index for kind 0 and the mode argument for kinds 1 and 2. It is passed
     * through unchanged.
     */
    public final int itemIndex;
    public final float width;
    /**
     * Holds a YoutubeEventListener for kind 0, the item-content Function3 for kind 1 and the first
     * Function0 for kind 2.
     */
    public final Object callbackOne;
    public final boolean enabled;

    /**
     * Holds an ArticleImageStyle for kind 0, the header Function2 for kind 1 and the second
     * Function0 for kind 2.
     */
    public final Object callbackTwo;
    /**
     * Holds a TextScale for kind 0 and a ModifierChain for kinds 1 and 2.
     */
    public final Object modifier;
    public final int changedFlags;
    public final int defaultFlags;
    /**
     * Holds a Function1 for kinds 0 and 2 and a FeedListState for kind 1.
     */
    public final Object callbackThree;

    public BodyItemComposable(int itemIndex,
        float width,
        boolean enabled,
        VideoBodyPart videoBodyPart,
        YoutubeEventListener youTubeEventListener,
        ArticleImageStyle imageStyle,
        TextScale style,
        Function1 function1,
        int changed,
        int defaultFlags) {
        super();
        this.kind = 0;
        this.part = videoBodyPart;
        this.itemIndex = itemIndex;
        this.width = width;
        this.enabled = enabled;
        this.callbackOne = youTubeEventListener;
        this.callbackTwo = imageStyle;
        this.modifier = style;
        this.callbackThree = function1;
        this.changedFlags = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (this.kind) {
            case 0:
                VideoBodyPart videoPart = (VideoBodyPart) this.part;
                YoutubeEventListener eventListener = (YoutubeEventListener) this.callbackOne;
                ArticleImageStyle imageStyle = (ArticleImageStyle) this.callbackTwo;
                TextScale style = (TextScale) this.modifier;
                Function1 onEvent = (Function1) this.callbackThree;
                Composer composer2 = (Composer) composer;
                ((Integer) flags).intValue();
                // The arguments go out in the order the kind 0 constructor takes them. Bit 0 is
                // set on the changed flags and the result goes through updateChangedFlags.
                VideoBodyComponents.VideoBodyItem_Uww_Ezs(itemIndex, width,
                enabled, videoPart,
                eventListener, imageStyle, style, onEvent,
                composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;

            case 1:
                List items = (List) this.part;
                Function3 itemContent = (Function3) this.callbackOne;
                Function2 headerContent = (Function2) this.callbackTwo;
                ModifierChain itemModifier = (ModifierChain) this.modifier;
                FeedListState listState = (FeedListState) this.callbackThree;
                Composer composer3 = (Composer) composer;
                ((Integer) flags).intValue();

                // The list constructor's parameter named part is the Function3 item content, and
                // its parameter named callbackOne is the Function2 header. That is why they are
                // read from callbackOne and callbackTwo here. itemIndex carries the mode argument.
                EventCollectionItemsKt.EventCollectionItems_Uww_Ezs(items, width, enabled, itemIndex, itemContent, headerContent, itemModifier,
                listState, composer3,
                RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
        }

        // This code runs for kind 2. The teaser fields are cast back and passed to
        // EpisodeCardSplit in the teaser constructor's parameter order.
        ArticleTeaser teaser = (ArticleTeaser) this.part;
        Function0 lambda1 = (Function0) this.callbackOne;
        Function0 lambda2 = (Function0) this.callbackTwo;
        Function1 lambda3 = (Function1) this.callbackThree;
        ModifierChain mod = (ModifierChain) this.modifier;
        Composer composer4 = (Composer) composer;
        ((Integer) flags).intValue();
        EpisodeCardSplitKt.EpisodeCardSplit(teaser, lambda1, lambda2, lambda3, mod, width,
                enabled, itemIndex, composer4, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
        return Unit.INSTANCE;
    }

    public BodyItemComposable(List list, float width, boolean enabled, int mode,
    Function3 part,
    Function2 callbackOne,
    ModifierChain modifier,
    FeedListState listener,
    int changed, int defaultFlags) {
        super();
        this.kind = 1;
        this.part = list;
        this.width = width;
        this.enabled = enabled;
        this.itemIndex = mode;
        this.callbackOne = part;
        this.callbackTwo = callbackOne;
        this.modifier = modifier;
        this.callbackThree = listener;
        this.changedFlags = changed;
        this.defaultFlags = defaultFlags;
    }

    public BodyItemComposable(ArticleTeaser teaser, Function0 lambda1,
    Function0 lambda2,
    Function1 listener, ModifierChain modifier,
    float width, boolean enabled, int mode, int changed, int defaultFlags) {
        super();
        this.kind = 2;
        this.part = teaser;
        this.callbackOne = lambda1;
        this.callbackTwo = lambda2;
        this.callbackThree = listener;
        this.modifier = modifier;
        this.width = width;
        this.enabled = enabled;
        this.itemIndex = mode;
        this.changedFlags = changed;
        this.defaultFlags = defaultFlags;
    }
}
