/*
 * Holds the arguments for BannerAdComponents.bannerAdContent and runs that call when invoked with
 * a Composer, returning whatever it returns.
 */
package app.article.qna;

import androidx.compose.runtime.Composer;

import com.priraro.liskov.core.model.articlebody.part.AdBannerBodyPart;

import kotlin.jvm.functions.Function2;
import typography.TextScale;

public final class BannerAdContentLambda implements Function2 {
    public final AdBannerBodyPart part;
    public final TextScale textScale;
    public final float scale;
    public final int changed;

    public BannerAdContentLambda(AdBannerBodyPart adBannerBodyPart, TextScale textScale, float f, int i) {
        this.part = adBannerBodyPart;
        this.textScale = textScale;
        this.scale = f;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer)obj;
        ((Integer)obj2).getClass();
        return BannerAdComponents.bannerAdContent(this.part, this.textScale, this.scale, composer, this.changed);
    }
}
