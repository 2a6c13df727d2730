/*
 * Holds the arguments for BannerAdUiItemKt.BannerAd_uFdPcIQ (an ad banner part, a float, a boolean
 * and a text scale) so the call can be replayed once a Composer is supplied. invoke reads its int
 * argument without using it. The changed mask is the stored changedFlags with bit 1 forced on, run
 * through updateChangedFlags, and the callee's result is dropped in favour of Unit.
 */
package app.article.bodyitem;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.theme.TextScale;

import com.priraro.liskov.core.model.articlebody.part.AdBannerBodyPart;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BannerAdLambda implements Function2 {
    public final int mode;
    public final AdBannerBodyPart part;
    public final float maxWidth;
    public final boolean context;
    public final TextScale screenWidth;
    public final int changedFlags;

    /**
     * mode comes last in the parameter list but is stored first; only invoke reads it.
     */
    public BannerAdLambda(AdBannerBodyPart part, float maxWidth, boolean context, TextScale screenWidth, int changedFlags, int mode) {
        this.mode = mode;
        this.part = part;
        this.maxWidth = maxWidth;
        this.context = context;
        this.screenWidth = screenWidth;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Mode 0 and every other value run the identical call with identical arguments, so mode
        // does not change what is drawn.
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                BannerAdUiItemKt.BannerAd_uFdPcIQ(this.part, this.maxWidth, this.context, this.screenWidth, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                BannerAdUiItemKt.BannerAd_uFdPcIQ(this.part, this.maxWidth, this.context, this.screenWidth, composer, changed2);
                return Unit.INSTANCE;
            }
        }
    }
}
