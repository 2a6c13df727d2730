/*
 * Provides a one-article preview list and a composable that draws an article with
 * FeatureHeaderTWAKt.FeatureHeaderTWAPreview. The list is built once, when the class loads. One
 * RenderableArticle is wrapped in an ArticleItem and passed through ItemFactory.of,
 * SequenceUtils.map with PreviewDispatcher2(1) and SequenceUtils.toList. The public lambda method
 * is the entry point and forwards to the private composable.
 */
package app.article.previews;

import app.content.article.ArticleType;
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

public abstract class HeaderTwaPreviews {

    /**
     * This list matches the HeaderPreviews list except for the PreviewDispatcher2 argument, which
     * is 1 here and 0 there.
     */
    public static final List previewTwaArticles = SequenceUtils.toList(SequenceUtils.map(ItemFactory.of(new ArticleItem(new RenderableArticle("article-id-a1", ArticleType.HOME, false, new RenderableArticleHeadline("The Overstretched\nsuperpower", "America lorem ipsum dolor loro lorem ipsum dolor lorem dolor ipsum dolor loro lorem ipsum dolor lorem dolor", "Briefing", "Biden's bandwidth", "John Doe", "WASHINGTON DC"), new RenderableArticleHeadline("The Overstretched\nsuperpower", "America lorem ipsum dolor loro lorem ipsum dolor lorem dolor ipsum dolor loro lorem ipsum dolor lorem dolor", "Briefing", "Biden's bandwidth", "John Doe", "WASHINGTON DC"), new RenderableArticleLeadImage("https://media.example/content-assets/images/20231202_LDD002.jpg", 2.5F, "Sam Taylor", null, ImageCreditType.UNKNOWN), new RenderableAudioMetadata(null, 60000L, "00:00", "https://", null), new RenderableArticleMetadata("2023-10-25T00:00:00Z", new PublicationPeriod("Oct 25th 2023", 2), "2023-10-25T00:00:00Z", new PublicationPeriod("Oct 26th 2023", 2), "2023-10-25T00:00:00Z", 4), CollectionsKt.emptyList(), null, null, null, null, null, ContentPlatform.CP2, null, null, null, null, false, null, null, null, null, false, false, false, false, false, false, false, -16896), 0)), new PreviewDispatcher2(1)));

    /**
     * Passes its arguments straight to the private composable and returns Unit.INSTANCE.
     */
    public static final Unit previewHeaderTwa$lambda$0(RenderableArticle renderableArticle, Composer composer, int i) {
        previewHeaderTwa(renderableArticle, composer, i);
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1195, key = -370983317, startOffset = 1144)
    private static final Unit previewHeaderTwa(final RenderableArticle renderableArticle, Composer composer, int i) {
        // With i = 2 the call is shouldExecute(false, 0) and the composer may skip. With i = 1 it
        // is shouldExecute(true, 1) and the body is requested.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // Uses the FunctionKeyMeta key so the trace event is tied to this function.
                // traceEventEnd below closes it.
                ComposerKt.traceEventStart(-370983317, i, -1, "com.priraro.liskov.feature.article_detail.compose.components.header.header_renders.featured.FeatureHeaderTWAPreviewArticleHeaderFeatureTWA.<anonymous>.<anonymous> (FeatureHeaderTWAPreviewArticleHeaderFeatureTWA.kt:21)");
            }
            // Changed flags of 0 give FeatureHeaderTWAPreview no hints, so it runs its own
            // parameter checks.
            FeatureHeaderTWAKt.FeatureHeaderTWAPreview(renderableArticle, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Leaves this group's earlier output in place when the body is skipped.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
