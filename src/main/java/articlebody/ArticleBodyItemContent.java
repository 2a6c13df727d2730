/*
 * Holds the arguments of one of two composable calls so that Compose can run that call again
 * through the Function2 invoke with a Composer and an int. The constructor used fixes the variant
 * field, which picks the target. Variant 0 calls ArticleDetailBody.VideoArticleBodyItem for a
 * video body part. Variant 1 calls CollectionItemKt.CollectionItem_Y1_gO_k for a collection item.
 * Both variants share the same Object-typed slots, so a slot's meaning depends on the variant, and
 * the casts in invoke must match what the matching constructor stored.
 */
package articlebody;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.priraro.liskov.core.model.articlebody.part.VideoBodyPart;

import app.ui.collection.CollectionItemKt;
import app.density.Dp;
import app.entitlement.ui.CollectionType;
import app.content.feed.CollectionItemState;
import androidx.compose.ui.Modifier;
import app.playerui.ArticleImageStyle;
import app.playerui.YoutubeEventListener;
import textscale.TextScale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ArticleBodyItemContent implements Function2 {
    // Selects which composable call this instance restarts
    public final int variant;
    /**
     * These slots are typed Object (and Enum for $state) so one set can serve both variants. In
     * variant 0, $content holds the video part, $modifier the listener, $collectionType the image
     * style, $state the text scale, $itemSpacing the callback and $$changed the item index.
     */
    public final Object $content;
    public final Object $modifier;
    public final Object $collectionType;
    public final Enum $state;
    public final float $spacing;
    public final boolean $paywalled;
    public final Object $itemSpacing;
    public final int $$changed;
    public final int $$changed1;

    public ArticleBodyItemContent(float spacing, Function2 content, Modifier modifier, CollectionType collectionType, CollectionItemState state, boolean paywalled, Dp itemSpacing, int changed, int changed1) {
        this.variant = 1;
        this.$spacing = spacing;
        this.$content = content;
        this.$modifier = modifier;
        this.$collectionType = collectionType;
        this.$state = state;
        this.$paywalled = paywalled;
        this.$itemSpacing = itemSpacing;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    public final Object invoke(Composer composer, int intValue) {
        switch (this.variant) {
            case 0:
                // Variant 0 passes the stored item index and $$changed1 on exactly as they were
                // captured, with no flag update.
                return ArticleDetailBody.VideoArticleBodyItem(this.$$changed, (VideoBodyPart) this.$content, this.$spacing, this.$paywalled, (YoutubeEventListener) this.$modifier, (ArticleImageStyle) this.$collectionType, (TextScale) this.$state, (Function1) this.$itemSpacing, composer, this.$$changed1);
            default:
                {
                    float spacing = this.$spacing;
                    Function2 content = (Function2) this.$content;
                    Modifier modifier = (Modifier) this.$modifier;
                    CollectionType collectionType = (CollectionType) this.$collectionType;
                    CollectionItemState state = (CollectionItemState) this.$state;
                    boolean paywalled = this.$paywalled;
                    Dp itemSpacing = (Dp) this.$itemSpacing;
                    // ORing in 1 sets bit 0 of the changed mask, which Compose treats as a forced
                    // run, before updateChangedFlags adjusts the mask for the restart. $$changed1
                    // is passed on as stored.
                    int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    int changed1 = this.$$changed1;
                    CollectionItemKt.CollectionItem_Y1_gO_k(spacing, content, modifier, collectionType, state, paywalled, itemSpacing, composer, updatedChanged, changed1);
                    return Unit.a;
                }
        }
    }

    @Override
    public Object invoke(Object composer, Object intValue) {
        return this.invoke((Composer) composer, ((Integer) intValue).intValue());
    }

    public ArticleBodyItemContent(int itemIndex, VideoBodyPart part, float spacing, boolean paywalled, YoutubeEventListener youtubeEventListener, ArticleImageStyle articleImageStyle, TextScale textScale, Function1 callback, int changed1) {
        this.variant = 0;
        this.$$changed = itemIndex;
        this.$content = part;
        this.$spacing = spacing;
        this.$paywalled = paywalled;
        this.$modifier = youtubeEventListener;
        this.$collectionType = articleImageStyle;
        this.$state = textScale;
        this.$itemSpacing = callback;
        this.$$changed1 = changed1;
    }
}
