/*
 * Captures the arguments of one EspressoCard call so Compose can repeat that call when its
 * recompose scope restarts. invoke casts the composer, discards the second argument's value and
 * forwards the stored fields in order.
 */
package ui.compose.card;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.model.article.Article;
import rm.t;

public final class EspressoCardLambda implements Function2 {
    public final Article article;
    public final int position;
    public final Function1 onItemClick;
    public final int style;
    public final boolean showImage;
    public final boolean showRubric;
    public final boolean showPlay;
    public final boolean showDownload;
    public final Function0 onPlay;
    public final Function0 onDownload;
    public final t modifier;
    public final boolean enabled;
    public final boolean selected;
    public final int changed;
    /**
     * Change bits for the second argument group, refreshed with updateChangedFlags but never given
     * the forced bit.
     */
    public final int changed1;
    /**
     * Forwarded exactly as captured.
     */
    public final int flags;

    /**
     * Stores values only; the constructor's parameter order matches the order invoke passes them
     * on.
     */
    public EspressoCardLambda(Article article, int position, Function1 onItemClick, int style, boolean showImage, boolean showRubric, boolean showPlay, boolean showDownload, Function0 onPlay, Function0 onDownload, t modifier, boolean enabled, boolean selected, int changed, int changed1, int flags) {
        this.article = article;
        this.position = position;
        this.onItemClick = onItemClick;
        this.style = style;
        this.showImage = showImage;
        this.showRubric = showRubric;
        this.showPlay = showPlay;
        this.showDownload = showDownload;
        this.onPlay = onPlay;
        this.onDownload = onDownload;
        this.modifier = modifier;
        this.enabled = enabled;
        this.selected = selected;
        this.changed = changed;
        this.changed1 = changed1;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Only changed gains bit 0, forcing the restarted card to run its body; for changed = 6
        // the forced word is built from 7.
        EspressoCardKt.EspressoCard(article, position, onItemClick, style, showImage, showRubric, showPlay, showDownload, onPlay, onDownload, modifier, enabled, selected, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(changed1), flags);
        return Unit.INSTANCE;
    }
}
