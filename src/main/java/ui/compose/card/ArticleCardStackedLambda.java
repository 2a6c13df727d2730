/*
 * Captures one ArticleCardStacked call so Compose can replay it on recomposition, forwarding
 * article, three click callbacks, modifier, sizing, style, visibility switches and line limit in
 * the same order they were captured.
 */
package ui.compose.card;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.bugs2.AdSlotSize;
import app.model.article.Article;
import rm.t;

public final class ArticleCardStackedLambda implements Function2 {
    public final Article article;
    public final Function0 onItemClick;
    public final Function0 onPlayClick;
    public final Function0 onDownloadClick;
    public final t modifier;
    public final AdSlotSize adSlotSize;
    public final CardStyle2 style;
    public final boolean showImage;
    public final boolean showRubric;
    public final boolean showPlay;
    public final boolean showDownload;
    /**
     * Handed to the card as captured; nothing here bounds it, so zero or negative values reach
     * ArticleCard unchanged.
     */
    public final int maxLines;
    public final int changed;
    /**
     * Second change word; refreshed at replay but, unlike changed, not forced.
     */
    public final int changed1;
    /**
     * Passed through without refresh or masking.
     */
    public final int flags;

    public ArticleCardStackedLambda(Article article, Function0 onItemClick, Function0 onPlayClick, Function0 onDownloadClick, t modifier, AdSlotSize adSlotSize, CardStyle2 style, boolean showImage, boolean showRubric, boolean showPlay, boolean showDownload, int maxLines, int changed, int changed1, int flags) {
        this.article = article;
        this.onItemClick = onItemClick;
        this.onPlayClick = onPlayClick;
        this.onDownloadClick = onDownloadClick;
        this.modifier = modifier;
        this.adSlotSize = adSlotSize;
        this.style = style;
        this.showImage = showImage;
        this.showRubric = showRubric;
        this.showPlay = showPlay;
        this.showDownload = showDownload;
        this.maxLines = maxLines;
        this.changed = changed;
        this.changed1 = changed1;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Setting bit 0 of changed, as in 2 | 1 = 3, forces the replayed card to recompose even
        // when its inputs match; both words then pass through updateChangedFlags before the call.
        ArticleCard.ArticleCardStacked_QQoCqRI(article, onItemClick, onPlayClick, onDownloadClick, modifier, adSlotSize, style, showImage, showRubric, showPlay, showDownload, maxLines, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(changed1), flags);
        return Unit.INSTANCE;
    }
}
