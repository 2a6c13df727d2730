/*
 * Offers a preview list holding one sample article and a composable that draws an article with
 * FeatureHeaderInBriefKt.FeatureHeaderInBriefPreview. The list is made once, at class
 * initialization, from one RenderableArticle inside an ArticleItem. It is run through
 * ItemFactory.of, SequenceUtils.map with FoldFunction(29) and SequenceUtils.toList. Callers reach
 * the private composable through the public lambda method.
 */
package app.article.previews;

import app.content.article.ArticleType;
import app.onboarding.compose3.FoldFunction;
import app.queries.ArticleItem;
import app.queries.ItemFactory;
import app.queries.SequenceUtils;
import app.renderable.RenderableArticle;
import app.renderable.RenderableArticleHeadline;
import app.renderable.RenderableArticleLeadImage;
import app.renderable.RenderableArticleMetadata;
import app.renderable.RenderableAudioMetadata;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import com.priraro.liskov.core.model.ContentPlatform;
import com.priraro.liskov.core.model.articlebody.cp2.ImageCreditType;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import publication.PublicationPeriod;

public abstract class HeaderInBriefPreviews {

    /**
     * The article id is the same string as in the sibling preview lists, so the previews of the
     * different headers share one id.
     */
    public static final List previewInBriefArticles = SequenceUtils.toList(SequenceUtils.map(ItemFactory.of(new ArticleItem(new RenderableArticle("article-id-a1", ArticleType.HOME, false, new RenderableArticleHeadline("The Overstretched\nsuperpower", "America lorem ipsum dolor loro lorem ipsum dolor lorem dolor ipsum dolor loro lorem ipsum dolor lorem dolor", "Briefing", "Biden's bandwidth", "John Doe", "WASHINGTON DC"), new RenderableArticleHeadline("The Overstretched\nsuperpower", "America lorem ipsum dolor loro lorem ipsum dolor lorem dolor ipsum dolor loro lorem ipsum dolor lorem dolor", "Briefing", "Biden's bandwidth", "John Doe", "WASHINGTON DC"), new RenderableArticleLeadImage("https://media.example/content-assets/images/20231202_LDD002.jpg", 2.5F, "Sam Taylor", null, ImageCreditType.UNKNOWN), new RenderableAudioMetadata(null, 60000L, "00:00", "https://", null), new RenderableArticleMetadata("2023-10-25T00:00:00Z", new PublicationPeriod("Oct 25th 2023", 2), "2023-10-25T00:00:00Z", new PublicationPeriod("Oct 26th 2023", 2), "2023-10-25T00:00:00Z", 4), CollectionsKt.emptyList(), null, null, null, null, null, ContentPlatform.CP2, null, null, null, null, false, null, null, null, null, false, false, false, false, false, false, false, -16896), 0)), new FoldFunction(29)));

    /**
     * Forwards its three arguments to the private composable and returns Unit.INSTANCE, giving the
     * composable a public static handle.
     */
    public static final Unit previewHeaderInBrief$lambda$0(RenderableArticle renderableArticle, Composer composer, int i) {
        previewHeaderInBrief(renderableArticle, composer, i);
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1220, key = -589323377, startOffset = 1165)
    private static final Unit previewHeaderInBrief(final RenderableArticle renderableArticle, Composer composer, int i) {
        // Worked case: i = 6 gives 6 & 3 = 2, so the first argument is false, bit 0 is 0, and the
        // composer may skip. i = 4 gives 0, which is not 2, so the body is requested.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // The key here equals the FunctionKeyMeta key, so trace events line up with this
                // function.
                ComposerKt.traceEventStart(-589323377, i, -1, "com.priraro.liskov.feature.article_detail.compose.components.header.header_renders.featured.FeatureHeaderInBriefPreviewArticleHeaderFeatureInBrief.<anonymous>.<anonymous> (FeatureHeaderInBriefPreviewArticleHeaderFeatureInBrief.kt:21)");
            }
            // Changed flags of 0 leave every skip decision to FeatureHeaderInBriefPreview itself.
            FeatureHeaderInBriefKt.FeatureHeaderInBriefPreview(renderableArticle, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping the group keeps what was composed before in place.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
