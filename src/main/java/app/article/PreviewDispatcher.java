/*
 * Runs one of 21 article preview composables, picked by a previewIndex fixed at construction,
 * against a stored RenderableArticle. invoke casts its arguments to a Composer and an Integer,
 * switches on the index, and calls exactly one target. Ten cases pass the raw changedFlags and
 * return whatever the target returns; the other eleven set bit 0, pass the result of
 * updateChangedFlags, and return Unit. Any index outside 0 to 19 lands on the default, the
 * StandardHeaderTWA preview.
 */
package app.article;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.renderable.RenderableArticle;
import app.article.espresso.EspressoHeaderKt;
import app.article.footer.FooterNoteTextComponents;
import app.article.footer.FooterRelatedArticleKt;
import app.article.footer.FooterTocCardKt;
import app.article.previews.FeatureHeaderKt;
import app.article.previews.FeatureHeaderKt2;
import app.article.previews.FeatureHeaderInBriefKt;
import app.article.previews.FeatureHeaderKt3;
import app.article.previews.FeatureHeaderTWAKt;
import app.ui.titles.ArticleMetadataKt;
import app.ui.titles.InsiderArticleMetadataKt;
import articledetail.header.podcast.InsiderPodcastHeaderKt;
import articledetail.header.podcast.StandardPodcastHeaderKt;
import app.articleheader.preview.HeaderComponents;
import app.articleheader.preview.StandardHeaderColumnKt;
import app.articleheader.preview.StandardHeaderInBriefKt;
import app.articleheader.preview.StandardHeaderKt;
import app.articleheader.preview.StandardHeaderTWAKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * One class covers every preview, and a different index selects a different target. All three
 * fields are final, so a given instance always renders the same preview.
 */
public final class PreviewDispatcher implements Function2 {
    /**
     * Read once at the top of invoke; for example 8 routes to FeatureHeader1843Preview and 25 to
     * StandardHeaderTWAPreview.
     */
    public final int previewIndex;
    public final RenderableArticle model;
    /**
     * Change bits for the single model argument, forwarded either as they are or with bit 0 set,
     * depending on the case.
     */
    public final int changedFlags;

    /**
     * Parameter order (model, changedFlags, previewIndex) differs from field order, so callers
     * pass the index last. Swapping the two ints still compiles but selects the wrong preview.
     */
    public PreviewDispatcher(RenderableArticle model, int changedFlags, int previewIndex) {
        this.previewIndex = previewIndex;
        this.model = model;
        this.changedFlags = changedFlags;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int index = this.previewIndex;
        Composer $composer = (Composer)composerArg;
        Integer changed = (Integer)changedArg;
        // Every branch unboxes the Integer and discards its value, so a null second argument
        // throws NullPointerException there before any preview runs.
        switch(index) {
            case 0: {
                changed.intValue();
                // Cases 0 to 6 and 13 to 15 hand changedFlags over untouched and return the
                // target's own result as the function's value.
                return ArticleZingerScreenKt.ArticleZingerPreviewWithChanges(this.model, $composer, this.changedFlags);
            }
            case 1: {
                changed.intValue();
                return FooterNoteTextComponents.FooterNoteTextPreviewRestart(this.model, $composer, this.changedFlags);
            }
            case 2: {
                changed.intValue();
                return FooterRelatedArticleKt.invokeFooterRelatedArticlePreview(this.model, $composer, this.changedFlags);
            }
            case 3: {
                changed.intValue();
                return FooterTocCardKt.previewFooterRelatedArticle(this.model, $composer, this.changedFlags);
            }
            case 4: {
                changed.intValue();
                return ArticleMetadataKt.ArticleMetadataPreview(this.model, $composer, this.changedFlags);
            }
            case 5: {
                changed.intValue();
                return InsiderArticleMetadataKt.upcomingPreview(this.model, $composer, this.changedFlags);
            }
            case 6: {
                changed.intValue();
                return InsiderArticleMetadataKt.publishedPreview(this.model, $composer, this.changedFlags);
            }
            case 7: {
                changed.intValue();
                // Cases 7 to 12, 16 to 19 and the default OR in bit 0 first: changedFlags 0
                // becomes updateChangedFlags(1), and changedFlags 6 becomes updateChangedFlags(7).
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                EspressoHeaderKt.EspressoHeaderPreview(this.model, $composer, updatedFlags);
                // The target's result is not used; Unit is returned instead.
                return Unit.INSTANCE;
            }
            case 8: {
                changed.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                FeatureHeaderKt.FeatureHeader1843Preview(this.model, $composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 9: {
                changed.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                FeatureHeaderKt2.FeatureHeaderColumnPreview(this.model, $composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 10: {
                changed.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                FeatureHeaderInBriefKt.FeatureHeaderInBriefPreview(this.model, $composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 11: {
                changed.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                FeatureHeaderKt3.FeatureHeaderPreview(this.model, $composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 12: {
                changed.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                FeatureHeaderTWAKt.FeatureHeaderTWAPreview(this.model, $composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 13: {
                changed.intValue();
                return InsiderPodcastHeaderKt.InsiderPodcastHeaderUpcomingPreview2(this.model, $composer, this.changedFlags);
            }
            case 14: {
                changed.intValue();
                return InsiderPodcastHeaderKt.InsiderPodcastHeaderPublishedPreview2(this.model, $composer, this.changedFlags);
            }
            case 15: {
                changed.intValue();
                return StandardPodcastHeaderKt.StandardPodcastHeaderPreviewWithFlags(this.model, $composer, this.changedFlags);
            }
            case 16: {
                changed.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                HeaderComponents.StandardHeader1843Preview(this.model, $composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 17: {
                changed.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                StandardHeaderColumnKt.StandardHeaderColumnPreview(this.model, $composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 18: {
                changed.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                StandardHeaderInBriefKt.StandardHeaderInBriefPreview(this.model, $composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 19: {
                changed.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                StandardHeaderKt.StandardHeaderPreview(this.model, $composer, updatedFlags);
                return Unit.INSTANCE;
            }
            // Catches every index not listed above, so an unexpected value still renders a preview
            // instead of throwing.
            default: {
                changed.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                StandardHeaderTWAKt.StandardHeaderTWAPreview(this.model, $composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
