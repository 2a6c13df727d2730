/*
 * Makes one fixed Article during class loading, turns it into the preview list, and draws
 * StandardHeaderPreview for any Article the preview host hands back. SingleBodyPartProvider,
 * BodyPartSequence and BodyPartMapper carry the article into that list, using a LambdaDispatcher
 * made with this class's own integer. Rendering goes through previewContent into a private
 * composable that applies Compose's skip check and optional tracing.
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

public abstract class StandardHeaderPreview {
    /**
     * Set once by the static block when the class loads and read-only from then on.
     */
    public static final List previews;

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1179, key = -1157081932, startOffset = 1130)
    private static final Unit renderStandardHeaderPreview(final Article article, final Composer composer, final int i) {
        // Only a low-two-bit value of 2 marks the article as known unchanged and allows a skip;
        // bit 0 is passed so a forced recomposition still executes.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            // Trace events use the same key as FunctionKeyMeta and are emitted only while tracing
            // is active.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1157081932, i, -1,
                        "com.priraro.liskov.feature.article_detail.compose.components.header.header_renders.standard.StandardHeaderPreviewArticleHeaderStandard.<anonymous>.<anonymous> (StandardHeaderPreviewArticleHeaderStandard.kt:21)");
            }
            // With 0 as the change mask, the child gets no hints and compares the article itself.
            StandardHeaderKt.StandardHeaderPreview(article, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Reuses the group's previous output rather than drawing it again.
            composer.skipToGroupEnd();
        }
        // Unit is the return value a Kotlin lambda with no result expects.
        return Unit.INSTANCE;
    }

    static {
        List mutableListPlus;

        ArticleType articleType = ArticleType.HOME;
        // Identical to the second headline set, so the header reads the same from either one.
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

        // An immutable empty list from Kotlin, so this slot of the article is empty.
        mutableListPlus = CollectionsKt.emptyList();
        // Data is supplied only for id, type, headlines, image, audio, date, list and
        // ContentPlatform.CP2; the other optional slots are null or false.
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
        // This runs in static initialization, so a failure here prevents the class from loading,
        // and every later reference throws NoClassDefFoundError.
        previews = BodyPartMapper.toList(BodyPartMapper.map(BodyPartSequence.of(new SingleBodyPartProvider(article, 1)), new LambdaDispatcher(24)));
    }

    // Entry point for the preview lambda body.
    public static Unit previewContent(Article article, Composer composer, int i) {
        // Passes the arguments through unchanged, exposing the private composable to callers
        // outside the class.
        return renderStandardHeaderPreview(article, composer, i);
    }
}
