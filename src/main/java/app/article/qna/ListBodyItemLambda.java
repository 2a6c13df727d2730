/*
 * Captures every argument of a list body item so that ListBodyItem_x4TUPrE can be re-run with the
 * same inputs. The constructor stores twelve values. invoke() ignores its int argument and passes
 * the stored values back in the same positions, followed by the composer and two flag ints. Each
 * field is tied to its parameter by position rather than by name.
 */
package app.article.qna;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import app.bugs2.AdSlotSize;
import articletheme.ArticleType;
import bodycolors.BodyColors;
import androidx.compose.ui.Modifier;
import textstyles.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import textscale.TextScale;

public final class ListBodyItemLambda implements Function2 {
    public final BodyColors colors;
    /**
     * Stored as received and passed as the fourth argument of ListBodyItem_x4TUPrE.
     */
    public final AdSlotSize itemCallbacks;
    public final List items;
    public final Modifier modifier;
    public final Function1 onCheckBoxClick;
    /**
     * The float goes out as the fifth argument and the long below as the sixth, in the same order
     * the constructor takes them.
     */
    public final float paddingType1;
    public final long paddingType2;
    public final TextStyle textStyle;
    public final ArticleType theme;
    public final TextScale windowType;
    public final int changed;
    /**
     * Passed through unchanged, whereas changed gets bit 0 set on every invocation.
     */
    public final int changed1;

    public ListBodyItemLambda(Modifier modifier2, ArticleType articleType, List list, AdSlotSize adSlotSize, float f, long j, TextStyle textStyle, TextScale textScale, BodyColors bodyColors, Function1 function1, int i, int i6) {
        this.modifier = modifier2;
        this.theme = articleType;
        this.items = list;
        this.itemCallbacks = adSlotSize;
        this.paddingType1 = f;
        this.paddingType2 = j;
        this.textStyle = textStyle;
        this.windowType = textScale;
        this.colors = bodyColors;
        this.onCheckBoxClick = function1;
        this.changed = i;
        this.changed1 = i6;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // OR-ing 1 into changed forces execution, and updateChangedFlags prepares those flags for
        // a restart, so the list recomposes with the captured arguments.
        ListBodyItemKt.ListBodyItem_x4TUPrE(this.modifier, this.theme, this.items, this.itemCallbacks, this.paddingType1, this.paddingType2, this.textStyle, this.windowType, this.colors, this.onCheckBoxClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changed1);
        return Unit.INSTANCE;
    }
}
