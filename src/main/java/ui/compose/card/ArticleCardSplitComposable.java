/*
 * Captures every argument of ArticleCardSplitKt.ArticleCardSplit_493Q_Ek and repeats that call
 * when invoked with a Composer and a boxed int, always returning Unit. The int argument is not
 * used. Both stored flag words go through RecomposeScopeImplKt.updateChangedFlags, the first with
 * bit 0 forced on, while defaults passes unchanged.
 */
package ui.compose.card;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.content.feed.ArticleTeaser;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ArticleCardSplitComposable implements Function2 {
    public final ArticleTeaser teaser;
    public final Function0 onClick;
    public final Function0 onSecondaryClick;
    public final Function1 onToggle;
    public final Modifier modifier;
    public final oo.h_2 spacing;
    public final CardDensity density;
    public final boolean showImage;
    public final boolean showFlyTitle;
    public final boolean showRubric;
    public final boolean showDate;
    public final oo.h_2 imageSize;
    public final boolean isLead;
    public final int maxLines;
    public final String label;
    /**
     * changed and changed1 are only used after updateChangedFlags; defaults is handed on as
     * stored.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public ArticleCardSplitComposable(ArticleTeaser teaser, Function0 onClick, Function0 onSecondaryClick, Function1 onToggle, Modifier modifier, oo.h_2 spacing, CardDensity density, boolean showImage, boolean showFlyTitle, boolean showRubric, boolean showDate, oo.h_2 imageSize, boolean isLead, int maxLines, String label, int changed, int changed1, int defaults) {
        this.teaser = teaser;
        this.onClick = onClick;
        this.onSecondaryClick = onSecondaryClick;
        this.onToggle = onToggle;
        this.modifier = modifier;
        this.spacing = spacing;
        this.density = density;
        this.showImage = showImage;
        this.showFlyTitle = showFlyTitle;
        this.showRubric = showRubric;
        this.showDate = showDate;
        this.imageSize = imageSize;
        this.isLead = isLead;
        this.maxLines = maxLines;
        this.label = label;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Unboxing the second argument below is its only use: a non-Integer throws
        // ClassCastException and null throws NullPointerException, both before the card is drawn.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is ORed in first, so a stored changed of 4 is passed to updateChangedFlags as 5;
        // changed1 gets no such bit.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        // Arguments keep the constructor's order, with the composer inserted before the three flag
        // words.
        ArticleCardSplitKt.ArticleCardSplit_493Q_Ek(this.teaser, this.onClick, this.onSecondaryClick, this.onToggle, this.modifier, this.spacing, this.density, this.showImage, this.showFlyTitle, this.showRubric, this.showDate, this.imageSize, this.isLead, this.maxLines, this.label, composer, updateChangedFlags, updateChangedFlags1, this.defaults);
        return Unit.INSTANCE;
    }
}
