/*
 * Captures every argument of ListBodyItem_x4TUPrE, from modifier and article type through the item
 * list, maximum width, padding, color, text style, text scale, spacing tokens and callback, and
 * replays that call with the Composer given to invoke.
 */
package app.article.bodyitem;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import bh0.ArticleType;
import k40.TextScale;
import app.typography.SpacingTokenHolder;
import app.density.Dp;
import androidx.compose.ui.Modifier;
import zn.TextStyle;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListBodyItemLambda implements Function2 {
    public final Modifier modifier;
    public final ArticleType articleType;
    public final List items;
    /**
     * Maximum width is held boxed as Dp, while padding is a plain float.
     */
    public final Dp maxWidth;
    public final float padding;
    public final long color;
    public final TextStyle textStyle;
    public final TextScale textScale;
    public final SpacingTokenHolder tokenHolder;
    /**
     * Despite the plural name, a single Function1 passed through unchanged.
     */
    public final Function1 callbacks;
    public final int changedFlags;
    /**
     * Defaults bitmask of the captured call, passed through as is.
     */
    public final int defaultFlags;

    public ListBodyItemLambda(Modifier modifier, ArticleType articleType, List items, Dp maxWidth, float padding, long color, TextStyle textStyle, TextScale textScale, SpacingTokenHolder tokenHolder, Function1 callbacks, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.articleType = articleType;
        this.items = items;
        this.maxWidth = maxWidth;
        this.padding = padding;
        this.color = color;
        this.textStyle = textStyle;
        this.textScale = textScale;
        this.tokenHolder = tokenHolder;
        this.callbacks = callbacks;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // OR-ing 1 into the stored mask forces the replayed call; the Integer argument is unboxed
        // but ignored, so every invoke uses the same flags.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        BulletListBodyItemKt.ListBodyItem_x4TUPrE(this.modifier, this.articleType, this.items, this.maxWidth, this.padding, this.color, this.textStyle, this.textScale, this.tokenHolder, this.callbacks, composer, updatedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
