/*
 * Prepares one fixed Article when the class loads, maps it into the preview list, and renders
 * StandardHeaderTWAPreview for each Article the preview host passes back. The mapping runs
 * SingleBodyPartProvider through BodyPartSequence and BodyPartMapper with a LambdaDispatcher given
 * this class's own integer. Rendering begins at previewContent and continues in a private
 * composable that follows Compose's skip-and-trace protocol.
 */
package article.header.standard;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.createaccount.callbacks.LambdaDispatcher;
import app.renderable.Article;
import app.renderable.ArticleDate;
import app.renderable.ArticleHeadlines;
import app.renderable.ArticleImage2;
import app.renderable.RenderableAudioMetadata;

import com.priraro.liskov.core.model.ContentPlatform;
import com.priraro.liskov.core.model.articlebody.cp2.ImageCreditType;

import providers.SingleBodyPartProvider;

import articles.ArticleType;

import dates.LocalizedDate;

import sequences.BodyPartMapper;
import sequences.BodyPartSequence;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public abstract class StandardHeaderTWAPreview {
    /**
     * Built once in the static block and final, so the same list is returned to every caller.
     */
    public static final List previews;

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1201, key = 249381076, startOffset = 1149)
    private static final Unit renderStandardHeaderTWAPreview(final Article article, final Composer composer, final int i) {
        // Skipping is allowed only when (i & 3) equals 2, meaning the article is known unchanged;
        // bit 0 is passed on so a forced recomposition still runs the body.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            // Uses the FunctionKeyMeta key, so trace output is tied to this group; it runs only
            // while tracing is on.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(249381076, i, -1,
                        "com.priraro.liskov.feature.article_detail.compose.components.header.header_renders.standard.StandardHeaderTWAPreviewArticleHeaderStandardTWA.<anonymous>.<anonymous> (StandardHeaderTWAPreviewArticleHeaderStandardTWA.kt:21)");
            }
            // The 0 change mask leaves the child to compare the article itself.
            StandardHeaderTWAKt.StandardHeaderTWAPreview(article, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Leaves the group's earlier output in place instead of redrawing it.
            composer.skipToGroupEnd();
        }
        // Returning Unit fits the shape of a Kotlin lambda that returns nothing.
        return Unit.INSTANCE;
    }

    static {
        List mutableListPlus;

        ArticleType articleType = ArticleType.HOME;
        // Matches the second headline set string for string, so either set gives the same header
        // text.
        ArticleHeadlines articleHeadlines = new ArticleHeadlines(
                "The Overstretched\nsuperpower",
                "America lorem ipsum dolor loro lorem ipsum dolor lorem dolor ipsum dolor loro lorem ipsum dolor lorem dolor",
                "Briefing",
                "Biden's bandwidth",
                "John Doe",
                "WASHINGTON DC"
        );
        ArticleHeadlines articleHeadlines2 = new ArticleHeadlines(
                "The Overstretched\nsuperpower",
                "America lorem ipsum dolor loro lorem ipsum dolor lorem dolor ipsum dolor loro lorem ipsum dolor lorem dolor",
                "Briefing",
                "Biden's bandwidth",
                "John Doe",
                "WASHINGTON DC"
        );

        ArticleImage2 creditType = new ArticleImage2(
                "https://cdn.example/content-assets/images/20231202_LDD002.jpg",
                2.5f,
                "Mara Quill",
                null,
                ImageCreditType.UNKNOWN
        );

        Long valueOf = 60000L;
        RenderableAudioMetadata renderableAudioMetadata = new RenderableAudioMetadata(
                null,
                valueOf,
                "00:00",
                "https://",
                null
        );

        ArticleDate articleDate = new ArticleDate(
                "2023-10-25T00:00:00Z",
                new LocalizedDate("Oct 25th 2023", 2),
                "2023-10-25T00:00:00Z",
                new LocalizedDate("Oct 26th 2023", 2),
                "2023-10-25T00:00:00Z", 4);

        // Kotlin's emptyList is immutable and empty, so the article carries nothing in this slot.
        mutableListPlus = CollectionsKt.emptyList();
        // Only id, type, headlines, image, audio, date, list and ContentPlatform.CP2 are filled;
        // every remaining optional slot is null or false.
        Article article = new Article(
                "article-id-a1",
                articleType,
                false,
                articleHeadlines,
                articleHeadlines2,
                creditType,
                renderableAudioMetadata,
                articleDate,
                mutableListPlus,
                null,
                null,
                null,
                null,
                null,
                ContentPlatform.CP2,
                null,
                null,
                null,
                null,
                false,
                null,
                null,
                null,
                null,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                -16896
        );
        // An exception in any of these calls escapes the static initializer, so the class fails to
        // load and later uses throw NoClassDefFoundError.
        previews = BodyPartMapper.toList(BodyPartMapper.map(BodyPartSequence.of(new SingleBodyPartProvider(article, 1)), new LambdaDispatcher(25)));
    }

    // Entry point for the preview lambda body.
    public static Unit previewContent(Article article, Composer composer, int i) {
        // Forwards all three arguments unchanged so code outside the class can reach the private
        // composable.
        return renderStandardHeaderTWAPreview(article, composer, i);
    }
}
