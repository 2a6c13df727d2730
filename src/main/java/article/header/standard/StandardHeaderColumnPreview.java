/*
 * Creates a single fixed Article at class load, converts it into a preview list, and renders
 * StandardHeaderColumnPreview for each Article the preview host later supplies. The conversion
 * chains SingleBodyPartProvider, BodyPartSequence and BodyPartMapper with a LambdaDispatcher given
 * this class's own integer. Rendering enters through previewContent and reaches a private
 * composable that either skips or draws with optional tracing.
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

public abstract class StandardHeaderColumnPreview {
    /**
     * Assigned only in the static block, so it is ready as soon as the class is loaded.
     */
    public static final List previews;

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1219, key = 1024716636, startOffset = 1164)
    private static final Unit renderStandardHeaderColumnPreview(final Article article, final Composer composer, final int i) {
        // A value of 2 in the low two bits means the inputs are known to be unchanged, which is
        // the only case where skipping is allowed; bit 0 still lets a forced recomposition
        // through.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            // Tracing happens only while a trace is recording, and it uses the same key as
            // FunctionKeyMeta.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1024716636, i, -1,
                        "com.priraro.liskov.feature.article_detail.compose.components.header.header_renders.standard.StandardHeaderColumnPreviewArticleHeaderStandardColumn.<anonymous>.<anonymous> (StandardHeaderColumnPreviewArticleHeaderStandardColumn.kt:21)");
            }
            // The 0 change mask leaves the child to decide for itself whether the article changed.
            StandardHeaderColumnKt.StandardHeaderColumnPreview(article, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping reuses what this group emitted before instead of drawing it again.
            composer.skipToGroupEnd();
        }
        // Unit is returned so this can serve as the body of a Kotlin lambda.
        return Unit.INSTANCE;
    }

    static {
        List mutableListPlus;

        ArticleType articleType = ArticleType.HOME;
        // The second headline set repeats these six strings exactly, so both sets render alike.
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

        // An immutable empty list from the Kotlin standard library, so this slot of the article
        // holds nothing.
        mutableListPlus = CollectionsKt.emptyList();
        // Only id, type, headlines, image, audio, date, list and ContentPlatform.CP2 carry data;
        // the remaining optional slots are null or false.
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
        // Because this runs once during class initialization, a failure in any step stops the
        // class from loading, and later uses then throw NoClassDefFoundError.
        previews = BodyPartMapper.toList(BodyPartMapper.map(BodyPartSequence.of(new SingleBodyPartProvider(article, 1)), new LambdaDispatcher(22)));
    }

    // Entry point for the preview lambda body.
    public static Unit previewContent(Article article, Composer composer, int i) {
        // Public pass-through to the private composable with the same article, composer and change
        // bits.
        return renderStandardHeaderColumnPreview(article, composer, i);
    }
}
