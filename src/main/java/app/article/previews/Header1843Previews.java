/*
 * Supplies a one-article preview list and a composable that draws an article with
 * FeatureHeaderKt.FeatureHeader1843Preview. The list is built once, at class load, by wrapping one
 * RenderableArticle in an ArticleItem, passing it through ItemFactory.of and SequenceUtils.map
 * with FoldFunction(27), and collecting the result with SequenceUtils.toList. The public lambda
 * method forwards to the private composable.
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

public abstract class Header1843Previews {

    /**
     * Both headline arguments carry identical text. After ContentPlatform.CP2 the remaining
     * arguments are nulls and falses up to the final int.
     */
    public static final List previewArticles = SequenceUtils.toList(SequenceUtils.map(ItemFactory.of(new ArticleItem(new RenderableArticle("article-id-a1", ArticleType.HOME, false, new RenderableArticleHeadline("The Overstretched\nsuperpower", "America lorem ipsum dolor loro lorem ipsum dolor lorem dolor ipsum dolor loro lorem ipsum dolor lorem dolor", "Briefing", "Biden's bandwidth", "John Doe", "WASHINGTON DC"), new RenderableArticleHeadline("The Overstretched\nsuperpower", "America lorem ipsum dolor loro lorem ipsum dolor lorem dolor ipsum dolor loro lorem ipsum dolor lorem dolor", "Briefing", "Biden's bandwidth", "John Doe", "WASHINGTON DC"), new RenderableArticleLeadImage("https://media.example/content-assets/images/20231202_LDD002.jpg", 2.5F, "Sam Taylor", null, ImageCreditType.UNKNOWN), new RenderableAudioMetadata(null, 60000L, "00:00", "https://", null), new RenderableArticleMetadata("2023-10-25T00:00:00Z", new PublicationPeriod("Oct 25th 2023", 2), "2023-10-25T00:00:00Z", new PublicationPeriod("Oct 26th 2023", 2), "2023-10-25T00:00:00Z", 4), CollectionsKt.emptyList(), null, null, null, null, null, ContentPlatform.CP2, null, null, null, null, false, null, null, null, null, false, false, false, false, false, false, false, -16896), 0)), new FoldFunction(27)));

    /**
     * Public static wrapper around the private composable. It passes the Composer and flags
     * through untouched and returns Unit.
     */
    public static final Unit previewHeader1843$lambda$0(RenderableArticle renderableArticle, Composer composer, int i) {
        previewHeader1843(renderableArticle, composer, i);
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1201, key = 1717347255, startOffset = 1149)
    private static final Unit previewHeader1843(final RenderableArticle renderableArticle, Composer composer, int i) {
        // For i = 2 the first argument is false and bit 0 is clear, so the composer may skip. For
        // i = 0, 1 or 3 the first argument is true and the body is requested.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            // The start and end trace calls sit behind the same check so they stay paired. The key
            // matches the FunctionKeyMeta key.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1717347255, i, -1, "com.priraro.liskov.feature.article_detail.compose.components.header.header_renders.featured.FeatureHeader1843PreviewArticleHeaderFeature1843.<anonymous>.<anonymous> (FeatureHeader1843PreviewArticleHeaderFeature1843.kt:21)");
            }
            // Changed flags of 0 give the callee no hints, so it decides skipping from its own
            // parameter checks.
            FeatureHeaderKt.FeatureHeader1843Preview(renderableArticle, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
