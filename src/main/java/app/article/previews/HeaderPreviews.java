/*
 * Holds a one-article preview list and a composable that draws an article with
 * FeatureHeaderKt3.FeatureHeaderPreview. The FoldFunction-based sibling classes use FoldFunction
 * in the mapping step; this list uses PreviewDispatcher2(0). Otherwise it is built the same way,
 * once at class load: one RenderableArticle is wrapped in an ArticleItem and passed through
 * ItemFactory.of, SequenceUtils.map and SequenceUtils.toList. The public lambda method delegates
 * to the private composable.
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

public abstract class HeaderPreviews {

    /**
     * Every field of the sample sits in this one expression. Editing the text or image here
     * changes what this preview list holds and nothing else.
     */
    public static final List previewFeatureArticles = SequenceUtils.toList(SequenceUtils.map(ItemFactory.of(new ArticleItem(new RenderableArticle("article-id-a1", ArticleType.HOME, false, new RenderableArticleHeadline("The Overstretched\nsuperpower", "America lorem ipsum dolor loro lorem ipsum dolor lorem dolor ipsum dolor loro lorem ipsum dolor lorem dolor", "Briefing", "Biden's bandwidth", "John Doe", "WASHINGTON DC"), new RenderableArticleHeadline("The Overstretched\nsuperpower", "America lorem ipsum dolor loro lorem ipsum dolor lorem dolor ipsum dolor loro lorem ipsum dolor lorem dolor", "Briefing", "Biden's bandwidth", "John Doe", "WASHINGTON DC"), new RenderableArticleLeadImage("https://media.example/content-assets/images/20231202_LDD002.jpg", 2.5F, "Sam Taylor", null, ImageCreditType.UNKNOWN), new RenderableAudioMetadata(null, 60000L, "00:00", "https://", null), new RenderableArticleMetadata("2023-10-25T00:00:00Z", new PublicationPeriod("Oct 25th 2023", 2), "2023-10-25T00:00:00Z", new PublicationPeriod("Oct 26th 2023", 2), "2023-10-25T00:00:00Z", 4), CollectionsKt.emptyList(), null, null, null, null, null, ContentPlatform.CP2, null, null, null, null, false, null, null, null, null, false, false, false, false, false, false, false, -16896), 0)), new PreviewDispatcher2(0)));

    /**
     * Public static bridge to the private composable with identical parameters.
     */
    public static final Unit previewHeader$lambda$0(RenderableArticle renderableArticle, Composer composer, int i) {
        previewHeader(renderableArticle, composer, i);
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1173, key = -1132231369, startOffset = 1125)
    private static final Unit previewHeader(final RenderableArticle renderableArticle, Composer composer, int i) {
        // When i & 3 equals 2, the first argument is false. If bit 0 is also clear, as for i = 2,
        // the composer may skip. Any other low-two-bit pattern asks for the body to run.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // The trace is opened here and closed by traceEventEnd below. Both calls sit
                // behind isTraceInProgress, so neither runs alone.
                ComposerKt.traceEventStart(-1132231369, i, -1, "com.priraro.liskov.feature.article_detail.compose.components.header.header_renders.featured.FeatureHeaderPreviewArticleHeaderFeature.<anonymous>.<anonymous> (FeatureHeaderPreviewArticleHeaderFeature.kt:21)");
            }
            // 0 is passed as the callee's changed flags, giving it no skip hints.
            FeatureHeaderKt3.FeatureHeaderPreview(renderableArticle, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
