/*
 * Defers BannerAdUiItemKt.loadAdUi for one ad banner part, text scale and ratio until a Composer
 * is supplied, and returns whatever loadAdUi returns rather than Unit.
 */
package app.article.bodyitem;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.theme.TextScale;

import com.priraro.liskov.core.model.articlebody.part.AdBannerBodyPart;

import kotlin.jvm.functions.Function2;

public final class BannerAdSlotLambda implements Function2 {
    public final AdBannerBodyPart part;
    public final TextScale style;
    public final float ratio;
    public final int flags;

    public BannerAdSlotLambda(AdBannerBodyPart part, TextScale style, float ratio, int flags) {
        this.part = part;
        this.style = style;
        this.ratio = ratio;
        // flags is kept as captured and the forced bit is added to a copy on each invoke, so every
        // invocation passes the same mask; for example, a captured 4 is sent as
        // updateChangedFlags(5) every time.
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).getClass();
        // The captured flags go through updateChangedFlags with the forced bit, as a restart
        // needs. The changed argument is only type-checked.
        return BannerAdUiItemKt.loadAdUi(this.part, this.style, this.ratio, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
    }
}
