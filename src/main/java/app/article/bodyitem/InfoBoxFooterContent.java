/*
 * Captures the arguments of either an info box body item or a text footer item, so either one can
 * be called again with a new Composer. The two constructors take the same types but swap the
 * positions of the List and the TextScale. That swap is what tells them apart and sets kind to 0
 * or 1. invoke then calls the matching composable with bit 0 set on the changed flags.
 */
package app.article.bodyitem;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.article.footer.TextFooters;
import article.ArticleType;
import modifier.ModifierChain;
import typography.TextScale;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class InfoBoxFooterContent implements Function2 {

    public final List items;

    public final Function1 onAction;

    public final float width;

    /**
     * The constructor that takes TextScale before List sets 0, and the one that takes List before
     * TextScale sets 1. invoke sends every value other than 0 to the text footer.
     */
    public final int kind;
    public final ModifierChain modifier;
    public final ArticleType contentHeader;
    public final TextScale itemStyle;
    public final int changedFlags;
    public final int defaultFlags;

    public InfoBoxFooterContent(ModifierChain modifier,
        ArticleType articleType,
        TextScale textScale,
        List list,
        float width,
        Function1 onAction,
        int changed,
        int defaultFlags) {

        super();
        this.kind = 0;
        this.modifier = modifier;
        this.contentHeader = articleType;
        this.itemStyle = textScale;
        this.items = list;
        this.width = width;
        this.onAction = onAction;
        this.changedFlags = changed;
        this.defaultFlags = defaultFlags;
    }

    public InfoBoxFooterContent(ModifierChain modifier,
        ArticleType articleType,
        List list,
        TextScale textScale,
        float width,
        Function1 onAction,
        int changed,
        int defaultFlags) {

        super();
        this.kind = 1;
        this.modifier = modifier;
        this.contentHeader = articleType;
        this.items = list;
        this.itemStyle = textScale;
        this.width = width;
        this.onAction = onAction;
        this.changedFlags = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (this.kind) {
            case 0:
                Composer composer2 = (Composer) composer;
                ((Integer) flags).intValue();
                // updateChangedFlags recomputes the flags after bit 0 is set. defaultFlags passes
                // through unchanged.
                int newFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);

                // The arguments follow the kind 0 constructor's order, with the style ahead of the
                // items.
                InfoBoxBodyItemKt.InfoBoxBodyItem_WH_ejsw(this.modifier,
                contentHeader,
                itemStyle,
                items, width,
                onAction, composer2, newFlags, defaultFlags);
                return Unit.INSTANCE;
        }

        Composer composer3 = (Composer) composer;
        ((Integer) flags).intValue();
        int newFlags2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // Here the items come before the style, which matches both the kind 1 constructor and
        // TextFooterItem_WH_ejsw.
        TextFooters.TextFooterItem_WH_ejsw(this.modifier,
        this.contentHeader,
        this.items, this.itemStyle,
        this.width, this.onAction,
        composer3, newFlags2, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
