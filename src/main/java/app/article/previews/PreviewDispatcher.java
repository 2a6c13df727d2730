/*
 * Routes a two-argument call to one of ten header-rendering functions, chosen by a fixed variant
 * number. Each target receives the stored article and TextScale along with the Composer and int
 * the call supplies. The article, scale and variant are set once in the constructor and are final,
 * so one instance always reaches the same function.
 */
package app.article.previews;

import androidx.compose.runtime.Composer;

import app.renderable.RenderableArticle;
import app.theme.TextScale;

import kotlin.jvm.functions.Function2;

public final class PreviewDispatcher implements Function2 {
    /**
     * Fixed at construction; selects which function invoke calls.
     */
    public final int variant;
    public final RenderableArticle article;
    public final TextScale theme;

    public PreviewDispatcher(RenderableArticle article, TextScale theme, int variant) {
        this.variant = variant;
        this.article = article;
        this.theme = theme;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // If p2 is null, unboxing throws NullPointerException. If p2 is not an Integer, the cast
        // throws ClassCastException.
        int intValue = ((Integer) p2).intValue();
        // Any value outside 0 to 8, including negatives, takes the default branch. For example,
        // variant 4 calls headlineSectionInColumn.
        switch (this.variant) {
            case 0:
                return FeatureHeaderKt.featuredHeaderContent(this.article, this.theme, composer, intValue);
            case 1:
                return FeatureHeaderKt.featuredHeaderContentDefault(this.article, this.theme, composer, intValue);
            case 2:
                return FeatureHeaderKt2.HeadlineSectionInset(this.article, this.theme, composer, intValue);
            case 3:
                return FeatureHeaderKt2.HeadlineSectionSlot(this.article, this.theme, composer, intValue);
            case 4:
                return FeatureHeaderInBriefKt.headlineSectionInColumn(this.article, this.theme, composer, intValue);
            case 5:
                return FeatureHeaderInBriefKt.headlineSectionContent(this.article, this.theme, composer, intValue);
            case 6:
                return FeatureHeaderKt3.renderHeadlineSlot(this.article, this.theme, composer, intValue);
            case 7:
                return FeatureHeaderKt3.renderHeadlineSlotNoImage(this.article, this.theme, composer, intValue);
            case 8:
                return FeatureHeaderTWAKt.headlineContentDefault(this.article, this.theme, composer, intValue);
            default:
                return FeatureHeaderTWAKt.headlineContentNoModifier(this.article, this.theme, composer, intValue);
        }
    }
}
