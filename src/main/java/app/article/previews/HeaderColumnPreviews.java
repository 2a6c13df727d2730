/*
 * Provides a one-article preview list and a composable that draws an article with
 * FeatureHeaderKt2.FeatureHeaderColumnPreview. The static list is built once, when the class
 * loads. One RenderableArticle is wrapped in an ArticleItem, passed through ItemFactory.of, mapped
 * by SequenceUtils.map with FoldFunction(28) and collected with SequenceUtils.toList. The public
 * lambda method is the outside entry point and delegates to the private composable.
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

public abstract class HeaderColumnPreviews {

    /**
     * The sample article is the same as in the other preview classes here; only the FoldFunction
     * argument differs. Changing the sample content in this class leaves the other classes
     * unchanged.
     */
    public static final List previewColumnArticles = SequenceUtils.toList(SequenceUtils.map(ItemFactory.of(new ArticleItem(new RenderableArticle("article-id-a1", ArticleType.HOME, false, new RenderableArticleHeadline("The Overstretched\nsuperpower", "America lorem ipsum dolor loro lorem ipsum dolor lorem dolor ipsum dolor loro lorem ipsum dolor lorem dolor", "Briefing", "Biden's bandwidth", "John Doe", "WASHINGTON DC"), new RenderableArticleHeadline("The Overstretched\nsuperpower", "America lorem ipsum dolor loro lorem ipsum dolor lorem dolor ipsum dolor loro lorem ipsum dolor lorem dolor", "Briefing", "Biden's bandwidth", "John Doe", "WASHINGTON DC"), new RenderableArticleLeadImage("https://media.example/content-assets/images/20231202_LDD002.jpg", 2.5F, "Sam Taylor", null, ImageCreditType.UNKNOWN), new RenderableAudioMetadata(null, 60000L, "00:00", "https://", null), new RenderableArticleMetadata("2023-10-25T00:00:00Z", new PublicationPeriod("Oct 25th 2023", 2), "2023-10-25T00:00:00Z", new PublicationPeriod("Oct 26th 2023", 2), "2023-10-25T00:00:00Z", 4), CollectionsKt.emptyList(), null, null, null, null, null, ContentPlatform.CP2, null, null, null, null, false, null, null, null, null, false, false, false, false, false, false, false, -16896), 0)), new FoldFunction(28)));

    /**
     * Exposes the private composable through a public static method with the same arguments,
     * returning Unit.
     */
    public static final Unit previewHeaderColumn$lambda$0(RenderableArticle renderableArticle, Composer composer, int i) {
        previewHeaderColumn(renderableArticle, composer, i);
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1213, key = -815118537, startOffset = 1159)
    private static final Unit previewHeaderColumn(final RenderableArticle renderableArticle, Composer composer, int i) {
        // i = 2 gives (false, 0), the case where the composer may skip. i = 3 gives (true, 1) and
        // i = 0 gives (true, 0); both ask for the body to run.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // This trace start is matched by traceEventEnd below. Both are guarded by
                // isTraceInProgress so they pair up.
                ComposerKt.traceEventStart(-815118537, i, -1, "com.priraro.liskov.feature.article_detail.compose.components.header.header_renders.featured.FeatureHeaderColumnPreviewArticleHeaderFeatureColumn.<anonymous>.<anonymous> (FeatureHeaderColumnPreviewArticleHeaderFeatureColumn.kt:21)");
            }
            FeatureHeaderKt2.FeatureHeaderColumnPreview(renderableArticle, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Keeps the output composed earlier for this group when the body is not run.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
