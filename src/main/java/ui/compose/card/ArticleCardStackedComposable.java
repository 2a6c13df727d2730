/*
 * Captures every argument of ArticleCardStackedKt.ArticleCardStacked_QQoCqRI and replays that call
 * with the Composer it is invoked with, returning Unit. The boxed int argument is unboxed but not
 * used. Both stored flag words go through RecomposeScopeImplKt.updateChangedFlags, the first with
 * bit 0 forced on; defaults is passed as stored.
 */
package ui.compose.card;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.content.feed.ArticleTeaser;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ArticleCardStackedComposable implements Function2 {
    public final ArticleTeaser teaser;
    public final Function0 onClick;
    public final Function0 onSecondaryClick;
    public final Function0 onTertiaryClick;
    public final Modifier modifier;
    public final oo.h_2 spacing;
    public final CarouselVariant carouselVariant;
    public final boolean showImage;
    public final boolean showFlyTitle;
    public final boolean showRubric;
    public final boolean showDate;
    public final int maxLines;
    public final int changed;
    public final int changed1;
    public final int defaults;

    public ArticleCardStackedComposable(ArticleTeaser articleTeaser, Function0 function0, Function0 function02, Function0 function03, Modifier modifier2, oo.h_2 spacing, CarouselVariant carouselVariant, boolean z, boolean z2, boolean z3, boolean z4, int i, int i2, int i3, int i4) {
        this.teaser = articleTeaser;
        this.onClick = function0;
        this.onSecondaryClick = function02;
        this.onTertiaryClick = function03;
        this.modifier = modifier2;
        this.spacing = spacing;
        this.carouselVariant = carouselVariant;
        this.showImage = z;
        this.showFlyTitle = z2;
        this.showRubric = z3;
        this.showDate = z4;
        this.maxLines = i;
        this.changed = i2;
        this.changed1 = i3;
        this.defaults = i4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is unboxed next, so null or a non-Integer fails before the card is
        // composed.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // For example, a stored changed of 0 becomes 1 before updateChangedFlags; changed1 is
        // updated without the extra bit.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        // The three click callbacks keep their constructor order, so swapping arguments at the
        // construction site changes which callback the card receives.
        ArticleCardStackedKt.ArticleCardStacked_QQoCqRI(this.teaser, this.onClick, this.onSecondaryClick, this.onTertiaryClick, this.modifier, this.spacing, this.carouselVariant, this.showImage, this.showFlyTitle, this.showRubric, this.showDate, this.maxLines, composer, updateChangedFlags, updateChangedFlags1, this.defaults);
        return Unit.INSTANCE;
    }
}
