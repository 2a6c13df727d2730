/*
 * Holds the shared arguments of one of four body item composables (block quote, book info, pull
 * quote or text body) until invoke gets a Composer. Four constructors take the same nine types in
 * different orders, so overload resolution by argument order alone decides which kind is stored.
 * invoke switches on kind and calls the matching composable with the fields in the order that
 * composable expects. Each call forwards the stored flags with bit 0 set and the defaults
 * unchanged.
 */
package app.article.qna;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import articles.ArticleType;
import typography.TextScale;
import androidx.compose.ui.Modifier;

public final class BodyItemLambda implements Function2 {
    // 0 block quote, 1 book info, 2 pull quote, 3 text body item
    public final int kind;
    public final ArticleType articleType;
    public final List items;
    public final Modifier modifier;
    public final float padding;
    /**
     * Passed through unchanged as a long to every target.
     */
    public final long color;
    public final TextScale textScale;
    public final Function1 callback;
    public final int changed;
    public final int defaults;

    /**
     * ArticleType first selects kind 0, the block quote.
     */
    public BodyItemLambda(ArticleType articleType, List list, Modifier modifier2, float padding, long color, TextScale textScale, Function1 function1, int i, int i2) {
        this.kind = 0;
        this.articleType = articleType;
        this.items = list;
        this.modifier = modifier2;
        this.padding = padding;
        this.color = color;
        this.textScale = textScale;
        this.callback = function1;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * Modifier, ArticleType, List, then float before TextScale selects kind 1, the book info
     * item.
     */
    public BodyItemLambda(Modifier modifier2, ArticleType articleType, List list, float padding, long color, TextScale textScale, Function1 function1, int i, int i2) {
        this.kind = 1;
        this.modifier = modifier2;
        this.articleType = articleType;
        this.items = list;
        this.padding = padding;
        this.color = color;
        this.textScale = textScale;
        this.callback = function1;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * Same leading order as the kind 1 constructor, but TextScale before float selects kind 3.
     * Putting padding first at a call site silently switches the result to book info.
     */
    public BodyItemLambda(Modifier modifier2, ArticleType articleType, List list, TextScale textScale, float padding, long color, Function1 function1, int i, int i2) {
        this.kind = 3;
        this.modifier = modifier2;
        this.articleType = articleType;
        this.items = list;
        this.textScale = textScale;
        this.padding = padding;
        this.color = color;
        this.callback = function1;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * List first selects kind 2, the pull quote.
     */
    public BodyItemLambda(List list, ArticleType articleType, Modifier modifier2, float padding, long color, TextScale textScale, Function1 function1, int i, int i2) {
        this.kind = 2;
        this.items = list;
        this.articleType = articleType;
        this.modifier = modifier2;
        this.padding = padding;
        this.color = color;
        this.textScale = textScale;
        this.callback = function1;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every branch unboxes the Integer given to invoke and ignores it, then passes changed | 1
        // so the restarted call always runs; for example, stored flags of 0 become 1.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer)obj;
                ((Integer)obj2).intValue();
                // The block quote target takes articleType, items and modifier in that order.
                BlockQuoteBodyItems.BlockQuoteBodyItem_DDuSU3M(this.articleType, this.items, this.modifier, this.padding, this.color, this.textScale, this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.a;
            case 1:
                Composer composer2 = (Composer)obj;
                ((Integer)obj2).intValue();
                BookInfoBodyItemKt.BookInfoBodyItem_DDuSU3M(this.modifier, this.articleType, this.items, this.padding, this.color, this.textScale, this.callback, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.a;
            case 2:
                Composer composer3 = (Composer)obj;
                ((Integer)obj2).intValue();
                // The pull quote target takes items first, matching the kind 2 constructor.
                PullQuoteBodyItemKt.PullQuoteBodyItem_DDuSU3M(this.items, this.articleType, this.modifier, this.padding, this.color, this.textScale, this.callback, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.a;
            // Kind 3, and any value not matched above, renders the text body item.
            default:
                Composer composer4 = (Composer)obj;
                ((Integer)obj2).intValue();
                // This target takes textScale before padding, matching the kind 3 constructor.
                EpisodeTeaserFlyTitleComposables.TextBodyItem_gXMAzVA(this.modifier, this.articleType, this.items, this.textScale, this.padding, this.color, this.callback, composer4, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.a;
        }
    }
}
