/*
 * Holds the arguments of one of two body-item composables so that it can run later, when a
 * Composer is supplied. The constructor that is called fixes kind and stores its arguments in
 * shared Object fields. invoke casts those fields back and calls either the video body item or the
 * event collection items. Every call reuses the stored changed flags with bit 0 set. The Integer
 * passed to invoke is unboxed and then ignored.
 */
package app.article.qna;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.dispatch8.ArticleYoutubeEventListener;
import app.dispatch8.PlaybackRegistry;
import app.insider.event.EventCollectionItemsKt;
import com.priraro.liskov.core.model.articlebody.part.VideoBodyPart;
import hl.w0;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.ui.Modifier;
import typography.TextScale;

public final class MediaItemLambda implements Function2 {
    // 0 renders a video body item, 1 renders event collection items
    public final int kind;
    /**
     * Shared by both kinds: it is the first argument of the video item and the fourth argument of
     * the event items.
     */
    public final int index;
    public final float padding;
    public final boolean enabled;
    /**
     * The Object fields hold different types per kind. For kind 0 they hold a VideoBodyPart,
     * ArticleYoutubeEventListener, PlaybackRegistry, TextScale and Function1; for kind 1, a List,
     * Function3, Function2, Modifier and w0. The casts in invoke hold only while these stay
     * paired with kind.
     */
    public final Object content;
    public final Object firstHandler;
    public final Object secondHandler;
    public final Object styleHolder;
    public final Object stateHolder;
    public final int changed;
    public final int defaults;

    /**
     * Video constructor. It sets kind to 0, so invoke takes the VideoBodyItem branch.
     */
    public MediaItemLambda(int index, float padding, boolean enabled, VideoBodyPart videoBodyPart, ArticleYoutubeEventListener articleYoutubeEventListener, PlaybackRegistry playbackRegistry, TextScale textScale, Function1 function1, int changed, int defaults) {
        this.kind = 0;
        this.index = index;
        this.padding = padding;
        this.enabled = enabled;
        this.content = videoBodyPart;
        this.firstHandler = articleYoutubeEventListener;
        this.secondHandler = playbackRegistry;
        this.styleHolder = textScale;
        this.stateHolder = function1;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Event collection constructor. It sets kind to 1; any kind other than 0 reaches the default
     * branch.
     */
    public MediaItemLambda(List list, float padding, boolean enabled, int index, Function3 function3, Function2 function2, Modifier modifier2, w0 listState, int changed, int defaults) {
        this.kind = 1;
        this.content = list;
        this.padding = padding;
        this.enabled = enabled;
        this.index = index;
        this.firstHandler = function3;
        this.secondHandler = function2;
        this.styleHolder = modifier2;
        this.stateHolder = listState;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                VideoBodyPart videoBodyPart = (VideoBodyPart) this.content;
                ArticleYoutubeEventListener articleYoutubeEventListener = (ArticleYoutubeEventListener) this.firstHandler;
                PlaybackRegistry playbackRegistry = (PlaybackRegistry) this.secondHandler;
                TextScale textScale = (TextScale) this.styleHolder;
                Function1 function1 = (Function1) this.stateHolder;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // changed | 1 sets bit 0, which forces the restarted call to run. For example,
                // stored flags of 6 become 7 before updateChangedFlags.
                VideoBodyItemKt.VideoBodyItem_Uww_Ezs(this.index, this.padding, this.enabled, videoBodyPart, articleYoutubeEventListener, playbackRegistry, textScale, function1, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.a;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Arguments go out in the same order the List constructor took them, with each
                // Object field cast back to its declared type.
                EventCollectionItemsKt.EventCollectionItems_Uww_Ezs((List) this.content, this.padding, this.enabled, this.index, (Function3) this.firstHandler, (Function2) this.secondHandler, (Modifier) this.styleHolder, (w0) this.stateHolder, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.a;
            }
        }
    }
}
