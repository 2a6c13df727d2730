/*
 * Builds one fixed Article when the class loads, turns it into the preview list, then draws
 * StandardHeader1843Preview for whatever Article the preview host passes back. The static block
 * sends the article through SingleBodyPartProvider, BodyPartSequence and BodyPartMapper, using a
 * LambdaDispatcher built from this class's own integer. Drawing runs from previewContent into a
 * private composable that follows the usual Compose skip-and-trace protocol.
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

public abstract class StandardHeader1843Preview {
    /**
     * Written once by the static block below and never changed afterwards, so every reader sees
     * the same list.
     */
    public static final List previews;

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1207, key = 366087708, startOffset = 1154)
    private static final Unit renderStandardHeader1843Preview(final Article article, final Composer composer, final int i) {
        // When (i & 3) equals 2, Compose reports the article unchanged and the body may be
        // skipped; bit 0 is forwarded so a forced recomposition still runs it.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            // The trace key matches the FunctionKeyMeta key, which ties trace output to this
            // group.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(366087708, i, -1,
                        "com.priraro.liskov.feature.article_detail.compose.components.header.header_renders.standard.StandardHeader1843PreviewArticleHeaderStandard1843.<anonymous>.<anonymous> (StandardHeader1843PreviewArticleHeaderStandard1843.kt:21)");
            }
            // Passing 0 gives the child no change hints, so it compares the article itself.
            StandardHeader1843Kt.StandardHeader1843Preview(article, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Keeps the UI already emitted for this group rather than drawing it again.
            composer.skipToGroupEnd();
        }
        // Returning Unit matches a Kotlin lambda that returns nothing.
        return Unit.INSTANCE;
    }

    static {
        List mutableListPlus;

        ArticleType articleType = ArticleType.HOME;
        // Both headline sets hold the same six strings, so the header shows the same text
        // whichever set it reads.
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

        // Kotlin's emptyList gives an immutable empty list, so the article carries no entries in
        // that slot.
        mutableListPlus = CollectionsKt.emptyList();
        // Apart from id, type, headlines, image, audio, date, list and ContentPlatform.CP2, the
        // optional slots are left null or false.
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
        // This runs in the static initializer, so an exception in the provider, mapping or list
        // step fails class loading, and every later use of the class then throws
        // NoClassDefFoundError.
        previews = BodyPartMapper.toList(BodyPartMapper.map(BodyPartSequence.of(new SingleBodyPartProvider(article, 1)), new LambdaDispatcher(21)));
    }

    // Entry point for the preview lambda body.
    public static Unit previewContent(Article article, Composer composer, int i) {
        // Forwards all three arguments unchanged so callers outside the class can reach the
        // private composable.
        return renderStandardHeader1843Preview(article, composer, i);
    }
}
