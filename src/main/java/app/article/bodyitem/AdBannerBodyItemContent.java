/*
 * Captures every argument of an ad banner body item so that
 * ArticleAdComponents.ArticleAdBodyItem_RfXq3Jk can be called again with a new Composer. The kind
 * 0 branch and the fallback pass the same fields in the same order, so the stored kind does not
 * change the result.
 */
package app.article.bodyitem;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.priraro.liskov.core.model.articlebody.part.AdBannerBodyPart;
import modifier.ModifierChain;
import typography.TextScale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AdBannerBodyItemContent implements Function2 {
    public final AdBannerBodyPart part;
    public final TextScale itemStyle;
    public final float width;
    public final boolean isLast;
    public final boolean flag23;
    /**
     * Changed flags of the first call. Before each new call, invoke sets bit 0 and passes the
     * result through RecomposeScopeImplKt.updateChangedFlags.
     */
    public final int changedFlags;
    public final ModifierChain modifier;
    public final int defaultFlags;
    public final int kind;

    public AdBannerBodyItemContent(AdBannerBodyPart adBannerBodyPart,
        float width,
        boolean isLast,
        TextScale textScale,
        ModifierChain modifier,
        boolean flag23, int changed, int defaultFlags, int n) {

        super();
        this.kind = n;
        this.part = adBannerBodyPart;
        this.width = width;
        this.isLast = isLast;
        this.itemStyle = textScale;
        this.modifier = modifier;
        this.flag23 = flag23;
        this.changedFlags = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (this.kind) {
            case 0:
                Composer composer2 = (Composer) composer;
                ((Integer) flags).intValue();
                // The second argument is only cast and unboxed, so a non-Integer fails with a
                // ClassCastException. Its value is ignored, and the flags are rebuilt from
                // changedFlags instead.
                int newFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ArticleAdComponents.ArticleAdBodyItem_RfXq3Jk(part, width, isLast, itemStyle, modifier, flag23, composer2, newFlags, defaultFlags);
                return Unit.INSTANCE;
        }

        Composer composer3 = (Composer) composer;
        ((Integer) flags).intValue();
        ArticleAdComponents.ArticleAdBodyItem_RfXq3Jk(part, width, isLast, itemStyle, modifier, flag23, composer3, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
        return Unit.INSTANCE;
    }
}
