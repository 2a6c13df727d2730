/*
 * Captures the arguments of a banner ad call so that the composable can run again later with a
 * Composer supplied through invoke. The caller chooses kind, but both branches make the same
 * BannerAd_uFdPcIQ call, so the result does not depend on kind. Each call forwards the stored
 * changed flags with bit 0 set.
 */
package app.article.qna;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.priraro.liskov.core.model.articlebody.part.AdBannerBodyPart;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import typography.TextScale;

public final class BannerAdLambda implements Function2 {
    // Both branches render the same banner ad
    public final int kind;
    public final AdBannerBodyPart part;
    public final float scale;
    public final boolean expanded;
    public final TextScale textScale;
    public final int changed;

    /**
     * Parameter names differ from the field names: body fills part and theme fills textScale, and
     * kind comes last.
     */
    public BannerAdLambda(AdBannerBodyPart body, float scale, boolean expanded, TextScale theme, int changed, int kind) {
        this.kind = kind;
        this.part = body;
        this.scale = scale;
        this.expanded = expanded;
        this.textScale = theme;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer)obj;
                ((Integer)obj2).intValue();
                // The Integer argument is unboxed and dropped; the stored changed value, with bit
                // 0 forced on, is used instead.
                BannerAdComponents.BannerAd_uFdPcIQ(this.part, this.scale, this.expanded, this.textScale, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.a;
            }
            default: {
                Composer composer = (Composer)obj;
                ((Integer)obj2).intValue();
                BannerAdComponents.BannerAd_uFdPcIQ(this.part, this.scale, this.expanded, this.textScale, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.a;
            }
        }
    }
}
