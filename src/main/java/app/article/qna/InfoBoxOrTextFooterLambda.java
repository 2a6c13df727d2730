/*
 * Stores the arguments for either the info box body item or the text footer item, and calls that
 * composable when invoked with a Composer. The two constructors take the same types with TextScale
 * and List swapped, so Java picks between them by argument order, and that choice fixes kind.
 * invoke returns after the info box call for kind 0 and otherwise falls through to the text footer
 * call. Both calls pass the stored flags with bit 0 set and the defaults unchanged.
 */
package app.article.qna;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.articledetail.footer.TextFooterItemKt;
import articles.ArticleType;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import typography.TextScale;

public final class InfoBoxOrTextFooterLambda implements Function2 {
    // 0 renders an info box body item, 1 renders a text footer item
    public final int kind;
    public final Modifier modifier;
    public final ArticleType articleType;
    public final List items;
    public final TextScale textScale;
    public final float padding;
    public final Function1 callback;
    public final int changed;
    public final int defaults;

    /**
     * TextScale before List selects kind 0. Swapping those two arguments at a call site quietly
     * produces a text footer instead.
     */
    public InfoBoxOrTextFooterLambda(Modifier modifier2, ArticleType articleType, TextScale textScale, List list, float f, Function1 function1, int i, int i2) {
        this.kind = 0;
        this.modifier = modifier2;
        this.articleType = articleType;
        this.textScale = textScale;
        this.items = list;
        this.padding = f;
        this.callback = function1;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * List before TextScale selects kind 1.
     */
    public InfoBoxOrTextFooterLambda(Modifier modifier2, ArticleType articleType, List list, TextScale textScale, float f, Function1 function1, int i, int i2) {
        this.kind = 1;
        this.modifier = modifier2;
        this.articleType = articleType;
        this.items = list;
        this.textScale = textScale;
        this.padding = f;
        this.callback = function1;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer)obj;
                ((Integer)obj2).intValue();
                // The info box target takes TextScale before the list, matching this kind's
                // constructor order.
                InfoBoxBodyItemKt.InfoBoxBodyItem_WH_ejsw(this.modifier, this.articleType, this.textScale, this.items, this.padding, this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.a;
            // Any kind other than 0 leaves the switch here and reaches the text footer call.
            default:
        }
        Composer composer= (Composer)obj;
        ((Integer)obj2).intValue();
        // The text footer target takes the list before TextScale.
        TextFooterItemKt.TextFooterItem_WH_ejsw(this.modifier, this.articleType, this.items, this.textScale, this.padding, this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.a;
    }
}
