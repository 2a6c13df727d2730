/*
 * Assembles one fixed Article when the class loads, maps it into the preview list, and renders
 * StandardHeaderInBriefPreview for whichever Article the preview host supplies back. The article
 * flows through SingleBodyPartProvider, BodyPartSequence and BodyPartMapper, with a
 * LambdaDispatcher created from this class's own integer. Drawing starts at previewContent and
 * goes through a private composable that honours Compose's skip rules and optional tracing.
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

public abstract class StandardHeaderInBriefPreview {
    /**
     * Filled a single time by the static initializer and final afterwards, so all callers share
     * it.
     */
    public static final List previews;

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1230, key = 1735949972, startOffset = 1174)
    private static final Unit renderStandardHeaderInBriefPreview(final Article article, final Composer composer, final int i) {
        // The body can be skipped only when (i & 3) is 2, meaning Compose knows the article is
        // unchanged; passing i & 1 keeps forced recomposition working.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            // The trace start and end below are guarded alike, so a section opened here is closed
            // after the child draws.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1735949972, i, -1,
                        "com.priraro.liskov.feature.article_detail.compose.components.header.header_renders.standard.StandardHeaderInBriefPreviewArticleHeaderStandardInBrief.<anonymous>.<anonymous> (StandardHeaderInBriefPreviewArticleHeaderStandardInBrief.kt:22)");
            }
            // A change mask of 0 gives the child no hints, so it checks the article on its own.
            StandardHeaderInBriefKt.StandardHeaderInBriefPreview(article, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // The group's earlier output stays on screen instead of being redrawn.
            composer.skipToGroupEnd();
        }
        // Returning Unit lets this method act as a Kotlin lambda body that yields nothing.
        return Unit.INSTANCE;
    }

    static {
        List mutableListPlus;

        ArticleType articleType = ArticleType.HOME;
        // The two headline sets are identical, so the header text does not depend on which set is
        // read.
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

        // Kotlin's emptyList returns an immutable empty list, leaving this article slot without
        // entries.
        mutableListPlus = CollectionsKt.emptyList();
        // Beyond id, type, headlines, image, audio, date, list and ContentPlatform.CP2, every
        // optional slot is null or false.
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
        // Any exception thrown while building this list escapes the static initializer, so the
        // class fails to load and later access throws NoClassDefFoundError.
        previews = BodyPartMapper.toList(BodyPartMapper.map(BodyPartSequence.of(new SingleBodyPartProvider(article, 1)), new LambdaDispatcher(23)));
    }

    // Entry point for the preview lambda body.
    public static Unit previewContent(Article article, Composer composer, int i) {
        // Hands all three arguments straight to the private composable so code outside the class
        // can call it.
        return renderStandardHeaderInBriefPreview(article, composer, i);
    }
}
