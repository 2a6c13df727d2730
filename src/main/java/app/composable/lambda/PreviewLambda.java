/*
 * Replays one of twenty-one article preview composables for a single stored Article when Compose
 * invokes it with a Composer and an Integer. The constructor takes the variant as its last
 * argument, so callers choose the target by number. invoke casts both arguments once up front and
 * then switches on the variant. Branches that delegate to a value-returning helper pass the
 * captured mask unchanged and return that value, while the rest force recomposition and return
 * Unit.
 */
package app.composable.lambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.renderable.Article;

import article.detail.ArticleZingerScreenKt;
import article.header.standard.StandardHeader1843Kt;
import article.header.standard.StandardHeaderColumnKt;
import article.header.standard.StandardHeaderInBriefKt;
import article.header.standard.StandardHeaderKt;
import article.header.standard.StandardHeaderTWAKt;
import articledetail.header.featured.FeatureHeader1843Kt;
import articledetail.header.featured.FeatureHeaderColumnKt;
import articledetail.header.featured.FeatureHeaderInBriefKt;
import articledetail.header.featured.FeatureHeaderKt;
import articledetail.header.featured.FeatureHeaderTWAKt;
import app.articledetail.footer.FooterNoteTextKt;
import app.articledetail.footer.FooterRelatedArticleKt;
import app.articledetail.footer.FooterTocCard;
import app.article.header.ArticleMetadataKt;
import app.article.header.InsiderArticleMetadataKt;
import article.header.espresso.EspressoHeaders;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PreviewLambda implements Function2 {
    // Selects which preview this lambda forwards to
    public final int variant;
    /**
     * The only data argument; every preview receives it first.
     */
    public final Article article;
    /**
     * Change mask from the original call; it goes raw to the value-returning helpers, and the
     * other branches set bit 0 first.
     */
    public final int changed;

    /**
     * The parameter order is article, mask, variant; swapping the two ints would select a preview
     * by the mask's value.
     */
    public PreviewLambda(Article article, int i, int i2) {
        this.variant = i2;
        this.article = article;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Because these casts happen before the switch, a wrong-typed argument throws no matter
        // which variant is set.
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        // Any value outside 0 to 19, including a negative one, reaches the TWA feature header
        // preview in the default branch.
        switch (this.variant) {
            case 0:
                // Branches 0 to 2 and 8 to 14 only null-check the Integer through getClass and
                // return the helper's result with the mask as captured.
                num.getClass();
                return InsiderPodcastHeaderKt.renderUpcomingPreview(this.article, composer, this.changed);
            case 1:
                num.getClass();
                return InsiderPodcastHeaderKt.renderPublishedPreview(this.article, composer, this.changed);
            case 2:
                num.getClass();
                return StandardPodcastHeaderKt.standardPodcastHeaderPreviewWrapper(this.article, composer, this.changed);
            case 3:
                num.intValue();
                // Setting bit 0 requests a forced recomposition; a captured 0 becomes 1 before
                // updateChangedFlags adjusts it. Branches 3 to 7 and 15 to 20 follow this pattern.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                StandardHeader1843Kt.StandardHeader1843Preview(this.article, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 4:
                num.intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                StandardHeaderColumnKt.StandardHeaderColumnPreview(this.article, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            case 5:
                num.intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                StandardHeaderInBriefKt.StandardHeaderInBriefPreview(this.article, composer, updateChangedFlags3);
                return Unit.INSTANCE;
            case 6:
                num.intValue();
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                StandardHeaderKt.StandardHeaderPreview(this.article, composer, updateChangedFlags4);
                return Unit.INSTANCE;
            case 7:
                num.intValue();
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                StandardHeaderTWAKt.StandardHeaderTWAPreview(this.article, composer, updateChangedFlags5);
                return Unit.INSTANCE;
            case 8:
                num.getClass();
                return ArticleZingerScreenKt.previewArticleZingerScreen(this.article, composer, this.changed);
            case 9:
                num.getClass();
                return FooterNoteTextKt.footerNoteTextPreviewUpdate(this.article, composer, this.changed);
            case 10:
                num.getClass();
                return FooterRelatedArticleKt.invokeFooterRelatedArticlePreview(this.article, composer, this.changed);
            case 11:
                num.getClass();
                return FooterTocCard.invokeRelatedArticlePreview(this.article, composer, this.changed);
            case 12:
                num.getClass();
                return ArticleMetadataKt.articleMetadataPreviewUpdate(this.article, composer, this.changed);
            case 13:
                num.getClass();
                return InsiderArticleMetadataKt.insiderUpcomingPreview(this.article, composer, this.changed);
            case 14:
                num.getClass();
                return InsiderArticleMetadataKt.insiderPublishedPreview(this.article, composer, this.changed);
            case 15:
                num.intValue();
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                EspressoHeaders.EspressoHeaderPreview(this.article, composer, updateChangedFlags6);
                return Unit.INSTANCE;
            // Branches 16 to 19 and the default cover the featured header previews, each with the
            // forced mask.
            case 16:
                num.intValue();
                int updateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FeatureHeader1843Kt.FeatureHeader1843Preview(this.article, composer, updateChangedFlags7);
                return Unit.INSTANCE;
            case 17:
                num.intValue();
                int updateChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FeatureHeaderColumnKt.FeatureHeaderColumnPreview(this.article, composer, updateChangedFlags8);
                return Unit.INSTANCE;
            case 18:
                num.intValue();
                int updateChangedFlags9 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FeatureHeaderInBriefKt.FeatureHeaderInBriefPreview(this.article, composer, updateChangedFlags9);
                return Unit.INSTANCE;
            case 19:
                num.intValue();
                int updateChangedFlags10 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FeatureHeaderKt.FeatureHeaderPreview(this.article, composer, updateChangedFlags10);
                return Unit.INSTANCE;
            default:
                num.intValue();
                int updateChangedFlags11 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FeatureHeaderTWAKt.FeatureHeaderTWAPreview(this.article, composer, updateChangedFlags11);
                return Unit.INSTANCE;
        }
    }
}
