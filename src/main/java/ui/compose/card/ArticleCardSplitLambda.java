/*
 * Captures every argument of one ArticleCardSplit call so Compose can run that call again when its
 * scope restarts. The constructor only stores values; invoke casts the composer, ignores the
 * second argument's value and forwards everything in the same order, adjusting only the two change
 * words.
 */
package ui.compose.card;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.bugs2.AdSlotSize;
import app.model.article.Article;
import rm.t;

public final class ArticleCardSplitLambda implements Function2 {
    public final Article article;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function1 onSelect;
    public final t modifier;
    public final AdSlotSize adSlotSize;
    public final ImageStyle imageStyle;
    public final boolean showImage;
    public final boolean showRubric;
    public final boolean showPlay;
    public final boolean showDownload;
    public final AdSlotSize secondarySize;
    public final boolean visible;
    public final int maxLines;
    public final String label;
    /**
     * Change bits of the first argument group as the caller received them; bit 0 is forced on at
     * restart.
     */
    public final int changed;
    public final int changedFlags;
    /**
     * Passed on untouched at restart, unlike changed and changedFlags, which are rewritten.
     */
    public final int flags;

    public ArticleCardSplitLambda(Article article, Function0 onClick, Function0 onLongClick, Function1 onSelect, t modifier, AdSlotSize adSlotSize, ImageStyle imageStyle, boolean showImage, boolean showRubric, boolean showPlay, boolean showDownload, AdSlotSize secondarySize, boolean visible, int maxLines, String label, int changed, int changedFlags, int flags) {
        this.article = article;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.adSlotSize = adSlotSize;
        this.imageStyle = imageStyle;
        this.showImage = showImage;
        this.showRubric = showRubric;
        this.showPlay = showPlay;
        this.showDownload = showDownload;
        this.secondarySize = secondarySize;
        this.visible = visible;
        this.maxLines = maxLines;
        this.label = label;
        this.changed = changed;
        this.changedFlags = changedFlags;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Setting bit 0 of changed makes the restarted call run its body even if no argument
        // differs, while updateChangedFlags turns the stored bits into a form valid for a call
        // from the restart scope; for changed = 4 the value passed in is built from 5.
        ArticleCardSplitKt.ArticleCardSplit_493Q_Ek(article, onClick, onLongClick, onSelect, modifier, adSlotSize, imageStyle, showImage, showRubric, showPlay, showDownload, secondarySize, visible, maxLines, label, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(changedFlags), flags);
        return Unit.INSTANCE;
    }
}
