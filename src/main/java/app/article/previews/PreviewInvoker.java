/*
 * Routes a two-argument Compose call to one of five headline-section functions, chosen by a fixed
 * variant. It passes the stored article, TextScale, Modifier and two stored ints rather than
 * values from the call. The fields are final, so each instance keeps the same target and arguments
 * for its whole life.
 */
package app.article.previews;

import androidx.compose.runtime.Composer;

import app.renderable.RenderableArticle;
import app.theme.TextScale;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class PreviewInvoker implements Function2 {
    public final int variant;
    public final int $default;
    public final RenderableArticle $featuredArticle;
    public final int $skipCount;
    public final Modifier $this_frame;
    public final TextScale $theme;

    public PreviewInvoker(RenderableArticle renderableArticle, TextScale theme, Modifier frame, int skipCount, int defaults, int variant) {
        this.variant = variant;
        this.$featuredArticle = renderableArticle;
        this.$theme = theme;
        this.$this_frame = frame;
        this.$skipCount = skipCount;
        this.$default = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // Variants 0 to 3 pick a specific function. Variant 4, or any other value, falls to
        // FeatureHeaderTWAKt.headlineSectionRecompose.
        switch (this.variant) {
            case 0:
                return FeatureHeaderKt.headlineSectionRecompose(this.$featuredArticle, this.$theme, this.$this_frame, composer, this.$skipCount, this.$default);
            case 1:
                return FeatureHeaderKt2.HeadlineSectionWithFlags(this.$featuredArticle, this.$theme, this.$this_frame, composer, this.$skipCount, this.$default);
            case 2:
                return FeatureHeaderInBriefKt.updateHeadlineSection(this.$featuredArticle, this.$theme, this.$this_frame, composer, this.$skipCount, this.$default);
            case 3:
                return FeatureHeaderKt3.renderHeadlineSection(this.$featuredArticle, this.$theme, this.$this_frame, composer, this.$skipCount, this.$default);
            default:
                return FeatureHeaderTWAKt.headlineSectionRecompose(this.$featuredArticle, this.$theme, this.$this_frame, composer, this.$skipCount, this.$default);
        }
    }
}
