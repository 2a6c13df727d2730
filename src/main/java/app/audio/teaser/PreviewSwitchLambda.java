/*
 * Turns one of thirty preview composables into a Function2 taking a Composer and an Integer,
 * chosen by the kind given to the constructor along with a stored flag word. invoke reads kind,
 * casts both arguments and branches. Two calling styles appear. Branches that call a preview
 * function directly set bit 0 of changedFlags, pass it through updateChangedFlags and return Unit.
 * Branches that call a helper pass changedFlags unchanged and return the helper's result. Neither
 * style reads the value of the Integer argument.
 */
package app.audio.teaser;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PreviewSwitchLambda implements Function2 {
    // Selects which preview composable this lambda forwards to.
    public final int kind;
    /**
     * This flag word is captured at construction, and the incoming Integer never replaces it, so
     * every invoke of one instance uses the same flags.
     */
    public final int changedFlags;

    /**
     * Both parameters are int, with changedFlags first and kind second, so swapped arguments
     * compile and select a different preview.
     */
    public PreviewSwitchLambda(int changedFlags, int kind) {
        this.kind = kind;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The casts are done once into locals. A first argument that is not a Composer, or a
        // second that is not an Integer, throws ClassCastException here, before any branch runs.
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        Integer num = (Integer) changedArg;
        // Kinds 0 to 3 are the AudioTeaserToolbarKt previews, 4 to 8 EpisodeCardFlyTitle, 9 to 11
        // EpisodeCardMediaKt and 12 and 13 EpisodeCardTitleComponents. Kinds 14 to 17 are the
        // teaser parts, 18 to 25 EpisodeToolbarKt, 26 and 27 TeaserImageKt, and 28 plus default
        // TeaserMetadataOrStatusKt.
        switch (kind) {
            case 0:
                // intValue unboxes num, so a null argument throws NullPointerException. The number
                // itself is discarded.
                num.intValue();
                // changedFlags | 1 sets the force bit, so 0 becomes 1 and 6 becomes 7 before
                // updateChangedFlags.
                AudioTeaserToolbarKt.AudioTeaserToolbarPlayingPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                num.intValue();
                AudioTeaserToolbarKt.AudioTeaserToolbarPartiallyListenedPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 2:
                num.intValue();
                AudioTeaserToolbarKt.AudioTeaserToolbarPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 3:
                num.intValue();
                AudioTeaserToolbarKt.AudioTeaserToolbarPausedPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 4:
                // Here getClass only serves as a null check. The helper receives changedFlags
                // without the force bit, and its return value is passed back.
                num.getClass();
                return EpisodeCardFlyTitle.previewVideo(composer, this.changedFlags);
            case 5:
                num.getClass();
                return EpisodeCardFlyTitle.previewAudio(composer, this.changedFlags);
            case 6:
                num.getClass();
                return EpisodeCardFlyTitle.previewVideoWithShowImage(composer, this.changedFlags);
            case 7:
                num.getClass();
                return EpisodeCardFlyTitle.previewVideoWithoutShowName(composer, this.changedFlags);
            case 8:
                num.getClass();
                return EpisodeCardFlyTitle.previewAudioWithTopic(composer, this.changedFlags);
            case 9:
                num.getClass();
                // Kinds 9 to 13 keep the helper style, so they also forward raw flags and return
                // the helper's value.
                return EpisodeCardMediaKt.videoPreviewContent(composer, this.changedFlags);
            case 10:
                num.getClass();
                return EpisodeCardMediaKt.landscapePreviewContent(composer, this.changedFlags);
            case 11:
                num.getClass();
                return EpisodeCardMediaKt.squarePreviewContent(composer, this.changedFlags);
            case 12:
                num.getClass();
                return EpisodeCardTitleComponents.podcastPreview(composer, this.changedFlags);
            case 13:
                num.getClass();
                return EpisodeCardTitleComponents.insiderPreview(composer, this.changedFlags);
            case 14:
                // From kind 14 the direct style resumes, with the same force-bit update as kinds 0
                // to 3.
                num.intValue();
                EpisodeTeaserFlyTitleKt.EpisodeTeaserFlyTitlePreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 15:
                num.intValue();
                EpisodeTeaserHeadlineKt.EpisodeTeaserHeadlinePreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 16:
                num.intValue();
                EpisodeTeaserImageKt.EpisodeTeaserImagePreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 17:
                num.intValue();
                PlayerScreenComposables.EpisodeTeaserRubricPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 18:
                num.intValue();
                // Kinds 18 to 25 all call EpisodeToolbarKt previews directly, each with its flags
                // forced the same way.
                EpisodeToolbarKt.EpisodeToolbarSizesPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 19:
                num.intValue();
                EpisodeToolbarKt.EpisodeToolbarNoPlayPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 20:
                num.intValue();
                EpisodeToolbarKt.EpisodeToolbarDownloadedBookmarkedPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 21:
                num.intValue();
                EpisodeToolbarKt.EpisodeToolbarPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 22:
                num.intValue();
                EpisodeToolbarKt.EpisodeToolbarInversePreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 23:
                num.intValue();
                EpisodeToolbarKt.EpisodeToolbarPartialPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 24:
                num.intValue();
                EpisodeToolbarKt.EpisodeToolbarBookmarkHiddenPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 25:
                num.intValue();
                EpisodeToolbarKt.EpisodeToolbarReadPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 26:
                // Kinds 26 and 27 go back to the helper style and forward the flags unchanged.
                num.getClass();
                return TeaserImageKt.updateTeaserImageSquarePreview(composer, this.changedFlags);
            case 27:
                num.getClass();
                return TeaserImageKt.updateTeaserImageLandscapePreview(composer, this.changedFlags);
            case 28:
                num.intValue();
                // Kind 28 calls the read preview directly with forced flags.
                TeaserMetadataOrStatusKt.TeaserMetadataOrStatusReadPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            // default covers 29 and every other unlisted kind, negatives included, and calls
            // TeaserMetadataOrStatusAudioPreview.
            default:
                num.intValue();
                TeaserMetadataOrStatusKt.TeaserMetadataOrStatusAudioPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
