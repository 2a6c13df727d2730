/*
 * Routes one Function2 type to about thirty preview renderers, chosen by a fixed index. Each
 * instance keeps its index for life. invoke casts the first argument to Composer and unboxes the
 * second to an int, hands both to the chosen renderer, and returns whatever that renderer returns.
 * Neighbouring indexes group variants of one component: 0 to 4 cover the PlayerTrackState states,
 * 10 to 13 the selection button, and 24 upward the skip icon buttons.
 */
package ui.compose.button;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class PreviewLambdaDispatcher implements Function2 {
    /**
     * Set at construction and never changed, so one instance always renders the same entry.
     */
    public final int index;

    public PreviewLambdaDispatcher(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // For example, index 12 calls SelectionButtonSingletons.renderSelected and index 5 calls
        // ArticleItemAdapter.renderContent. A null second argument fails on unboxing in whichever
        // case runs.
        switch (this.index) {
            case 0: {
                return PlayerTrackState.renderExpanded((Composer)obj, ((Integer)obj2).intValue());
            }
            case 1: {
                return PlayerTrackState.renderLoading((Composer)obj, ((Integer)obj2).intValue());
            }
            case 2: {
                return PlayerTrackState.renderDefault((Composer)obj, ((Integer)obj2).intValue());
            }
            case 3: {
                return PlayerTrackState.renderDisabled((Composer)obj, ((Integer)obj2).intValue());
            }
            case 4: {
                return PlayerTrackState.renderCompact((Composer)obj, ((Integer)obj2).intValue());
            }
            case 5: {
                return ArticleItemAdapter.renderContent((Composer)obj, ((Integer)obj2).intValue());
            }
            case 6: {
                return EpisodeTeaserItem.renderContent((Composer)obj, ((Integer)obj2).intValue());
            }
            case 7: {
                return GameItemAdapter.renderContent((Composer)obj, ((Integer)obj2).intValue());
            }
            case 8: {
                return EpisodeToolbarState.renderContent((Composer)obj, ((Integer)obj2).intValue());
            }
            case 9: {
                return AudioQueueController.renderContent((Composer)obj, ((Integer)obj2).intValue());
            }
            case 10: {
                // Index 10 uses its own holder for the disabled selection preview, while 11 to 13
                // share SelectionButtonSingletons.
                return SelectionButtonDisabledSingletons.renderContent((Composer)obj, ((Integer)obj2).intValue());
            }
            case 11: {
                return SelectionButtonSingletons.renderUnselected((Composer)obj, ((Integer)obj2).intValue());
            }
            case 12: {
                return SelectionButtonSingletons.renderSelected((Composer)obj, ((Integer)obj2).intValue());
            }
            case 13: {
                return SelectionButtonSingletons.renderDisabled((Composer)obj, ((Integer)obj2).intValue());
            }
            case 14: {
                return PlayerViewModel.renderContent((Composer)obj, ((Integer)obj2).intValue());
            }
            case 15: {
                return ArticleViewModel.renderContent((Composer)obj, ((Integer)obj2).intValue());
            }
            case 16: {
                return IconButtonSingletons.renderContent((Composer)obj, ((Integer)obj2).intValue());
            }
            // Indexes 16 and 17 reach the same holder and differ only in the plain or dark
            // renderer.
            case 17: {
                return IconButtonSingletons.renderDarkContent((Composer)obj, ((Integer)obj2).intValue());
            }
            case 18: {
                return ConnectionFactory.renderContent((Composer)obj, ((Integer)obj2).intValue());
            }
            case 19: {
                return ShareIconButtonCircleSingletons.renderContent((Composer)obj, ((Integer)obj2).intValue());
            }
            case 20: {
                return TeaserMetadataOrStatusComposables.renderContent((Composer)obj, ((Integer)obj2).intValue());
            }
            case 21: {
                return ShareIconButtonComposableSingletons.renderContent((Composer)obj, ((Integer)obj2).intValue());
            }
            case 22: {
                return ButtonPreviewSingletons.renderContent((Composer)obj, ((Integer)obj2).intValue());
            }
            case 23: {
                return ShowChaptersButtonSingletons.renderContent((Composer)obj, ((Integer)obj2).intValue());
            }
            // Indexes 24 through 28 pick five skip icon variants; the sixth, renderBackward, sits
            // in default.
            case 24: {
                return SkipIconButtonSingletons.renderBackwardDisabled((Composer)obj, ((Integer)obj2).intValue());
            }
            case 25: {
                return SkipIconButtonSingletons.renderBackwardDark((Composer)obj, ((Integer)obj2).intValue());
            }
            case 26: {
                return SkipIconButtonSingletons.renderForwardDark((Composer)obj, ((Integer)obj2).intValue());
            }
            case 27: {
                return SkipIconButtonSingletons.renderForwardDisabled((Composer)obj, ((Integer)obj2).intValue());
            }
            case 28: {
                return SkipIconButtonSingletons.renderForward((Composer)obj, ((Integer)obj2).intValue());
            }
            // Any index not listed, such as 29, 40 or -1, lands here, so an out-of-range index
            // renders the backward skip button rather than failing.
            default: {
                return SkipIconButtonSingletons.renderBackward((Composer)obj, ((Integer)obj2).intValue());
            }
        }
    }
}
