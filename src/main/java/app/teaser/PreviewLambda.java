/*
 * Stores a kind index and a changed-flags int, and on each invoke calls one of thirty preview
 * composables with the composer it is given. The targets span episode card, teaser, toolbar,
 * metadata and newsletter-screen previews. The first invoke argument supplies the composer; the
 * second is unboxed and ignored. Some branches pass changed to a helper and return that helper's
 * result. The rest pass updateChangedFlags(changed | 1) to the preview and return Unit themselves.
 */
package app.teaser;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.dispatch16.ForYouNewslettersScreenKt;

/** Restarts one of several previews; {@code kind} selects which one. */
public final class PreviewLambda implements Function2 {
    /**
     * The parameter order is reversed relative to the fields: the first int becomes changed and
     * the second becomes kind. For example, new PreviewLambda(c, 15) replays
     * EpisodeToolbarInversePreview with flags derived from c.
     */
    public PreviewLambda(int i, int i2) {
        this.kind = i2;
        this.changed = i;
    }

    /**
     * Chooses the branch. Values 0 through 28 hit explicit cases, and every other value, including
     * 29 or any negative number, falls to the default branch.
     */
    public final int kind;
    /**
     * Captured once at construction and reused on every invoke. It is never updated, so repeated
     * invokes all start from the same flags.
     */
    public final int changed;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every branch casts obj to Composer and unboxes obj2 before calling anything. A
        // non-Composer first argument, or a null or non-Integer second argument, throws before any
        // preview runs.
        switch (kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Cases 0 to 5, 19 and 20 hand changed over unmodified to helpers that return the
                // result directly. Any flag adjustment for those previews happens inside the
                // helper, not here.
                return EpisodeCardFlyTitleKt.CardFlyTitleAudioWithTopicPreview(composer, changed);
            }

            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                return EpisodeCardMedia.previewVideo(composer, changed);
            }

            case 2: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                return EpisodeCardMedia.previewLandscape(composer, changed);
            }

            case 3: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                return EpisodeCardMedia.previewSquare(composer, changed);
            }

            case 4: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                return EpisodeCardTitle.previewPodcast(composer, changed);
            }

            case 5: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                return EpisodeCardTitle.previewInsider(composer, changed);
            }

            case 6: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // changed | 1 sets bit 0, so the re-invoked preview runs instead of skipping, and
                // the result then goes through updateChangedFlags. With changed = 0, the preview
                // receives updateChangedFlags(1).
                EpisodeTeaserFlyTitleKt.EpisodeTeaserFlyTitleFontScalesPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }

            case 7: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                EpisodeTeaserFlyTitleKt.EpisodeTeaserFlyTitlePreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }

            case 8: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                EpisodeTeaserHeadlineKt.EpisodeTeaserHeadlinePreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }

            case 9: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                EpisodeTeaserImageKt.EpisodeTeaserImagePreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }

            case 10: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                EpisodeTeaserRubrics.EpisodeTeaserRubricPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }

            case 11: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Cases 11 to 18 all target EpisodeToolbarKt previews. Reordering cases changes
                // which preview an existing kind value shows.
                EpisodeToolbarKt.EpisodeToolbarSizesPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }

            case 12: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                EpisodeToolbarKt.EpisodeToolbarNoPlayPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }

            case 13: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                EpisodeToolbarKt.EpisodeToolbarDownloadedBookmarkedPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }

            case 14: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                EpisodeToolbarKt.EpisodeToolbarPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }

            case 15: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                EpisodeToolbarKt.EpisodeToolbarInversePreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }

            case 16: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                EpisodeToolbarKt.EpisodeToolbarPartialPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }

            case 17: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                EpisodeToolbarKt.EpisodeToolbarBookmarkHiddenPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }

            case 18: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                EpisodeToolbarKt.EpisodeToolbarReadPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }

            case 19: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                return TeaserImageComponents.previewTeaserImageSquare(composer, changed);
            }

            case 20: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                return TeaserImageComponents.previewTeaserImageLandscape(composer, changed);
            }

            case 21: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Cases 21 to 26 reach the TeaserMetadataOrStatusKt previews. These kind numbers
                // are unrelated to the IndexedFunction22 indices 21 to 26 in
                // TeaserMetadataOrStatusSingletons.
                TeaserMetadataOrStatusKt.TeaserMetadataOrStatusReadPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }

            case 22: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                TeaserMetadataOrStatusKt.TeaserMetadataOrStatusAudioPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }

            case 23: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                TeaserMetadataOrStatusKt.TeaserMetadataOrStatusAudioWithRemainingDurationMultilinePreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }

            case 24: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                TeaserMetadataOrStatusKt.TeaserMetadataOrStatusAudioWithRemainingDurationPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }

            case 25: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                TeaserMetadataOrStatusKt.TeaserMetadataOrStatusAudioWithPublishedDatePreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }

            case 26: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                TeaserMetadataOrStatusKt.TeaserMetadataOrStatusArticlePreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }

            case 27: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Cases 27, 28 and the default call ForYouNewslettersScreenKt from the
                // app.dispatch16 package, the only targets outside app.teaser.
                ForYouNewslettersScreenKt.ForYouNewslettersScreenOfflineErrorPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }

            case 28: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                ForYouNewslettersScreenKt.ForYouNewslettersScreenGenericErrorPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }

            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Because this branch is the default rather than case 29, an unexpected kind
                // renders the logged-out newsletter preview instead of throwing.
                ForYouNewslettersScreenKt.ForYouNewslettersScreenLoggedOutPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
