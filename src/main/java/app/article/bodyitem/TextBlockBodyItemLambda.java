/*
 * Captures the arguments of one of four text-like body item composables and replays the call later
 * with a Composer. All four share the same nine values: article type, item list, Modifier, font
 * size, spacing, text scale, click callback and two flag words. Which composable runs depends on
 * mode, which is fixed by the constructor used. The constructors differ only in parameter order,
 * and that order is how a caller selects the target. invoke ignores its int argument, forces the
 * low bit of changedFlags before updateChangedFlags, and forwards extraFlags unchanged.
 */
package app.article.bodyitem;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.article.model.ArticleType;
import app.theme.TextScale;

import java.util.List;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextBlockBodyItemLambda implements Function2 {
    /**
     * mode 0 runs BlockQuoteBodyItem_DDuSU3M, 1 runs BookInfoBodyItem_DDuSU3M and 2 runs
     * PullQuoteBodyItem_DDuSU3M. Any other value runs TextBodyItem_gXMAzVA, and the constructors
     * produce only 3 as such a value.
     */
    public final int mode;
    public final ArticleType part;
    public final List items;
    public final Modifier source;
    public final float fontSize;
    public final long spacing;
    public final TextScale style;
    public final Function1 onClick;
    public final int changedFlags;
    public final int extraFlags;

    /**
     * The order ArticleType, List, Modifier, float, long, TextScale selects mode 0.
     */
    public TextBlockBodyItemLambda(ArticleType part, List items, Modifier source, float fontSize, long spacing, TextScale style, Function1 onClick, int changedFlags, int extraFlags) {
        this.mode = 0;
        this.part = part;
        this.items = items;
        this.source = source;
        this.fontSize = fontSize;
        this.spacing = spacing;
        this.style = style;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Each branch reorders the same fields to match its target's parameter list; for example,
        // the pull-quote call puts items first, and the text call puts style before fontSize.
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // Every branch builds the mask the same way: a captured 6 becomes
                // updateChangedFlags(7), and a captured 7 stays 7.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                BlockQuoteBodyItemKt.BlockQuoteBodyItem_DDuSU3M(this.part, this.items, this.source, this.fontSize, this.spacing, this.style, this.onClick, composer, changed, this.extraFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                BookInfoBodyItemKt.BookInfoBodyItem_DDuSU3M(this.source, this.part, this.items, this.fontSize, this.spacing, this.style, this.onClick, composer, changed2, this.extraFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changed3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PullQuoteBodyItemKt.PullQuoteBodyItem_DDuSU3M(this.items, this.part, this.source, this.fontSize, this.spacing, this.style, this.onClick, composer, changed3, this.extraFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changed4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                TextBodyItemKt.TextBodyItem_gXMAzVA(this.source, this.part, this.items, this.style, this.fontSize, this.spacing, this.onClick, composer, changed4, this.extraFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Leading with the List instead of the ArticleType selects mode 2.
     */
    public TextBlockBodyItemLambda(List items, ArticleType part, Modifier source, float fontSize, long spacing, TextScale style, Function1 onClick, int changedFlags, int extraFlags) {
        this.mode = 2;
        this.items = items;
        this.part = part;
        this.source = source;
        this.fontSize = fontSize;
        this.spacing = spacing;
        this.style = style;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    /**
     * Leading with the Modifier, then ArticleType, List, float and long, selects mode 1.
     */
    public TextBlockBodyItemLambda(Modifier source, ArticleType part, List items, float fontSize, long spacing, TextScale style, Function1 onClick, int changedFlags, int extraFlags) {
        this.mode = 1;
        this.source = source;
        this.part = part;
        this.items = items;
        this.fontSize = fontSize;
        this.spacing = spacing;
        this.style = style;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    /**
     * Leading with the Modifier as in mode 1, but with the TextScale placed before the float and
     * long, selects mode 3. Swapping those parameters is the only difference from the mode 1
     * constructor, so reordering them changes which composable is drawn.
     */
    public TextBlockBodyItemLambda(Modifier source, ArticleType part, List items, TextScale style, float fontSize, long spacing, Function1 onClick, int changedFlags, int extraFlags) {
        this.mode = 3;
        this.source = source;
        this.part = part;
        this.items = items;
        this.style = style;
        this.fontSize = fontSize;
        this.spacing = spacing;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }
}
