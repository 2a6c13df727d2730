/*
 * Routes a Composer and an Integer to one of thirty preview bodies, picked by the kind fixed at
 * construction, and returns whatever that body returns. kind is the only state, so one instance
 * always reaches the same target, and different kind values give distinct functions from a single
 * class. The arguments are cast but not otherwise inspected.
 */
package app.audio.teaser;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class PreviewDispatchLambda implements Function2 {
    // Selects which preview body this lambda forwards to.
    public final int kind;

    /**
     * There is no range check: any int is accepted, and every value outside 0 to 28 ends in the
     * default branch.
     */
    public PreviewDispatchLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The Composer cast throws if composerArg has another type. The Integer cast lets null
        // through, so what a null flag does depends on the target.
        switch (this.kind) {
            case 0:
                // Kinds 0 and 1 reach title bodies in the card-title and fly-title singleton
                // classes.
                return EpisodeCardTitleSingletons.insiderTitle((Composer) composerArg, (Integer) changedArg);
            case 1:
                return EpisodeTeaserFlyTitleSingletons.renderIntelligenceFlyTitles((Composer) composerArg, (Integer) changedArg);
            case 2:
                return PreviewStateProvider.render((Composer) composerArg, (Integer) changedArg);
            case 3:
                return GraphicsLayerWriter.render((Composer) composerArg, (Integer) changedArg);
            case 4:
                return ApiSession.render((Composer) composerArg, (Integer) changedArg);
            case 5:
                return MediaControlState.render((Composer) composerArg, (Integer) changedArg);
            case 6:
                return BackIconPreviewContent.render((Composer) composerArg, (Integer) changedArg);
            case 7:
                return EpisodeTeaserRubricSingletons.renderRubricTeaser((Composer) composerArg, (Integer) changedArg);
            case 8:
                return PreviewLambdaBody.render((Composer) composerArg, (Integer) changedArg);
            case 9:
                return ChannelState.render((Composer) composerArg, (Integer) changedArg);
            case 10:
                return PlayerStatus.render((Composer) composerArg, (Integer) changedArg);
            case 11:
                return ChevronDownIconPrimaryContent.render((Composer) composerArg, (Integer) changedArg);
            case 12:
                // Kinds 12 to 19 are the eight EpisodeToolbarLambdas contents. Renumbering any
                // case changes what every existing new PreviewDispatchLambda(n) with that number
                // shows.
                return EpisodeToolbarLambdas.defaultContent((Composer) composerArg, (Integer) changedArg);
            case 13:
                return EpisodeToolbarLambdas.withDurationContent((Composer) composerArg, (Integer) changedArg);
            case 14:
                return EpisodeToolbarLambdas.iconContent((Composer) composerArg, (Integer) changedArg);
            case 15:
                return EpisodeToolbarLambdas.listContent((Composer) composerArg, (Integer) changedArg);
            case 16:
                return EpisodeToolbarLambdas.notDownloadedContent((Composer) composerArg, (Integer) changedArg);
            case 17:
                return EpisodeToolbarLambdas.noDurationContent((Composer) composerArg, (Integer) changedArg);
            case 18:
                return EpisodeToolbarLambdas.withMenuContent((Composer) composerArg, (Integer) changedArg);
            case 19:
                return EpisodeToolbarLambdas.inverseContent((Composer) composerArg, (Integer) changedArg);
            case 20:
                // Kinds 20 to 23 reach the same four classes whose content fields feed the
                // EpisodeToolbar BrowserComponent previews.
                return RoundedIconContentB.render((Composer) composerArg, (Integer) changedArg);
            case 21:
                return ContactRecord.render((Composer) composerArg, (Integer) changedArg);
            case 22:
                return FilledIconContentB.render((Composer) composerArg, (Integer) changedArg);
            case 23:
                return ArticleDataEvent.render((Composer) composerArg, (Integer) changedArg);
            case 24:
                return AccountInfo.render((Composer) composerArg, (Integer) changedArg);
            case 25:
                // Kinds 25 and 26 pick the landscape and square teaser image contents from
                // TeaserImageComposables.
                return TeaserImageComposables.landscapeTeaserImageContent((Composer) composerArg, (Integer) changedArg);
            case 26:
                return TeaserImageComposables.squareTeaserImageContent((Composer) composerArg, (Integer) changedArg);
            case 27:
                // Kinds 27 and 28 and the default all go to TeaserMetadataPreviews.
                return TeaserMetadataPreviews.MinutesReadPreview((Composer) composerArg, (Integer) changedArg);
            case 28:
                return TeaserMetadataPreviews.DefaultStatusPreview((Composer) composerArg, (Integer) changedArg);
            // default also catches every unlisted kind, such as 29 or -1.
            default:
                return TeaserMetadataPreviews.DatedStatusPreview((Composer) composerArg, (Integer) changedArg);
        }
    }
}
