/*
 * Creates a single fixed RenderableArticle during class initialization and keeps a list derived
 * from it in previewContent. render draws the column header preview inside Compose for a
 * caller-supplied article. Both members depend on the static block having run, which the JVM
 * guarantees before first use. render simply delegates to renderPreview, which either composes the
 * preview or skips it.
 */
package app.articleheader.preview;

import app.queries.ArticleItem;
import app.queries.ItemFactory;
import app.queries.SequenceUtils;
import app.renderable.RenderableArticle;
import app.renderable.RenderableArticleHeadline;
import app.renderable.RenderableArticleLeadImage;
import app.renderable.RenderableArticleMetadata;
import app.renderable.RenderableAudioMetadata;
import articletypes.ArticleType;
import paywall.compose.LambdaDispatcher;
import publication.PublicationPeriod;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.priraro.liskov.core.model.ContentPlatform;
import com.priraro.liskov.core.model.articlebody.cp2.ImageCreditType;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public abstract class StandardHeaderColumnPreviews{
    /**
     * Set exactly once by the static initializer and shared by every reader, since it is static
     * and final.
     */
    public static final List previewContent;

    static {
        // Java has no default parameters, so all trailing constructor values appear explicitly;
        // both headline objects carry the same text.
        final RenderableArticle article = new RenderableArticle(
                "article-id-a1",
                ArticleType.HOME,
                false,
                new RenderableArticleHeadline(
                        "The Overstretched\nsuperpower",
                        "America lorem ipsum dolor loro lorem ipsum dolor lorem dolor ipsum dolor loro lorem ipsum dolor lorem dolor",
                        "Briefing",
                        "Biden's bandwidth",
                        "John Doe",
                        "WASHINGTON DC"

                ),
                new RenderableArticleHeadline(
                        "The Overstretched\nsuperpower",
                        "America lorem ipsum dolor loro lorem ipsum dolor lorem dolor ipsum dolor loro lorem ipsum dolor lorem dolor",
                        "Briefing",
                        "Biden's bandwidth",
                        "John Doe",
                        "WASHINGTON DC"

                ),
                new RenderableArticleLeadImage(
                        "https://images.example/content-assets/images/20231202_LDD002.jpg",
                        2.5f,
                        "Jane Roe",
                        null,
                        ImageCreditType.UNKNOWN
                ),
                new RenderableAudioMetadata(
                        null,
                        (long) 60000,
                        "00:00",
                        "https://",
                        null
                ),

                new RenderableArticleMetadata(
                        "2023-10-25T00:00:00Z",
                        new PublicationPeriod(
                                "Oct 25th 2023",
                                2
                        ),
                        "2023-10-25T00:00:00Z",
                        new PublicationPeriod(
                                "Oct 26th 2023",
                                2
                        ),
                        "2023-10-25T00:00:00Z",
                        4
                ),
                CollectionsKt.emptyList(),
                null,
                null,
                null,
                null,
                null,
                ContentPlatform.CP2,

                // Default values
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

        // The article becomes an ArticleItem at index 0, and the ItemFactory result is mapped with
        // a LambdaDispatcher built from 24. toList then gathers the mapped values into the stored
        // list.
        previewContent = SequenceUtils.toList(
                SequenceUtils.map(ItemFactory.create(new ArticleItem(article, 0)), new LambdaDispatcher(24)
                ));
    }

    @Composable
    private static Unit renderPreview(RenderableArticle article, Composer composer, int changed) {
        // (changed & 3) != 2 is false only when the two lowest bits equal 2. For example, changed
        // 6 gives 6 & 3 = 2, so the composer may skip, while changed 4 gives 0 and the column
        // header is composed.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // Tracing is checked separately before the start and the end, so no trace calls are
            // made unless a trace is being recorded.
            if (ComposerKt.isTraceInProgress())
                ComposerKt.traceEventStart(1024716636, changed, -1, "com.priraro.liskov.feature.article_detail.compose.components.header.header_renders.standard.StandardHeaderColumnPreviewArticleHeaderStandardColumn.<anonymous>.<anonymous> (StandardHeaderColumnPreviewArticleHeaderStandardColumn.kt:21)");

            // A changed value of 0 supplies no change bits, leaving the callee to compare the
            // article itself.
            StandardHeaderColumnKt.StandardHeaderColumnPreview(article, composer, 0);

            if (ComposerKt.isTraceInProgress())
                ComposerKt.traceEventEnd();

        } else {
            // Even when skipping, the composer has to advance past this group so later groups keep
            // matching their slots.
            composer.skipToGroupEnd();
        }
        // Unit.INSTANCE is returned on both paths, so a skipped preview looks the same to the
        // caller as a drawn one.
        return Unit.INSTANCE;
    }

    /**
     * Public entry point through which outside code reaches the private composable, forwarding
     * every argument as received.
     */
    public static Unit render(RenderableArticle article, Composer composer, int changed) {
        return renderPreview(article, composer, changed);
    }
}
