/*
 * Adapts one stored article and a numeric selector to the two-argument function shape used for
 * composable content. invoke receives a Composer and an Integer, then forwards both, with the
 * stored article, to one of fourteen preview-content functions. The object holds no other state,
 * so the same instance renders the same preview each time it is invoked, and the callee's return
 * value is handed back unchanged.
 */
package app.article.footer;

import androidx.compose.runtime.Composer;

import app.renderable.RenderableArticle;

import app.articleheader.preview.StandardHeader1843Previews;
import app.articleheader.preview.StandardHeaderColumnPreviews;
import app.articleheader.preview.StandardHeaderInBriefPreviews;
import app.articleheader.preview.StandardHeaderPreviews;
import app.articleheader.preview.StandardHeaderTwaPreviews;

import app.ui.titles.ArticleMetadataKt;

import articledetail.header.podcast.StandardPodcastHeaderKt;

import kotlin.jvm.functions.Function2;

import preview.ArticlePreview;

public final class ComposableSwitch implements Function2 {
    /**
     * Selector fixed at construction. Values 0 to 12 pick a named case, and every other value,
     * negative ones included, reaches the default branch.
     */
    public final int kind;
    public final RenderableArticle state;

    public ComposableSwitch(RenderableArticle state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        // The casts assume the caller passes a Composer and a non-null Integer. Anything else
        // fails here with a ClassCastException or NullPointerException before any preview is
        // drawn.
        Composer composer = (Composer) obj;
        int arg = ((Integer) obj2).intValue();
        RenderableArticle state = this.state;
        // Example: kind 4 calls HeaderColumnPreviews.previewHeaderColumn, while kind 13 and kind
        // 99 both fall to default and call StandardHeaderTwaPreviews.previewContent.
        switch (kind) {
            case 0:
                return FooterNoteTextComponents.FooterNoteTextPreviewContent(state, composer, arg);
            case 1:
                return ArticleMetadataKt.ArticleMetadataPreviewBody(state, composer, arg);
            case 2:
                return ArticlePreview.previewContent(state, composer, arg);
            case 3:
                return app.article.previews.Header1843Previews.previewHeader1843(state, composer, arg);
            case 4:
                return app.article.previews.HeaderColumnPreviews.previewHeaderColumn(state, composer, arg);
            case 5:
                return app.article.previews.HeaderInBriefPreviews.previewHeaderInBrief(state, composer, arg);
            case 6:
                return app.article.previews.HeaderPreviews.previewHeader(state, composer, arg);
            case 7:
                return app.article.previews.HeaderTwaPreviews.previewHeaderTwa(state, composer, arg);
            case 8:
                return StandardPodcastHeaderKt.StandardPodcastHeaderPreviewContent(state, composer, arg);
            case 9:
                return StandardHeader1843Previews.previewContent(state, composer, arg);
            case 10:
                return StandardHeaderColumnPreviews.previewContent(state, composer, arg);
            case 11:
                return StandardHeaderInBriefPreviews.previewContent(state, composer, arg);
            case 12:
                return StandardHeaderPreviews.previewContent(state, composer, arg);
            default:
                return StandardHeaderTwaPreviews.previewContent(state, composer, arg);
        }
    }
}
