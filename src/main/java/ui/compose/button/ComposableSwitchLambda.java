/*
 * Dispatches another set of singleton composable lambdas through one Function2, using an integer
 * chosen at construction. The ids are counted separately from ComposableDispatchLambda, so id 0
 * here renders the late banner preview, not the gift button. invoke casts its two arguments to
 * Composer and Integer and returns the chosen function's result unchanged. The class holds only
 * the immutable id.
 */
package ui.compose.button;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ComposableSwitchLambda implements Function2 {
    // Selects which composable this lambda invokes
    public final int classId;

    /**
     * No bounds check is made, so ids outside 0–28 are stored as given and handled by the default
     * branch.
     */
    public ComposableSwitchLambda(int i) {
        this.classId = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Explicit cases 0–28 plus the default give thirty targets. Adding a target means adding a
        // case before default, because default already claims every unlisted id.
        switch (this.classId) {
            case 0:
                // Cases 0 to 12 cover play-pause banner, icon-button and player-button variants,
                // among others. Cases 3 to 6 and 8 to 12 each call a different method on one
                // holder class.
                return PlayPauseBannerButtonSingletons.lateBannerPreview((Composer) obj, (Integer) obj2);
            case 1:
                return ArticleComposables.content((Composer) obj, (Integer) obj2);
            case 2:
                return LoadResult.content((Composer) obj, (Integer) obj2);
            case 3:
                return PlayPauseIconButtonSingletonsKt.invokePrimaryIconButtonLambda((Composer) obj, (Integer) obj2);
            case 4:
                return PlayPauseIconButtonSingletonsKt.invokeSecondaryIconButtonLambda((Composer) obj, (Integer) obj2);
            case 5:
                return PlayPauseIconButtonSingletonsKt.invokeBaseIconButtonLambda((Composer) obj, (Integer) obj2);
            case 6:
                return PlayPauseIconButtonSingletonsKt.invokeInverseIconButtonLambda((Composer) obj, (Integer) obj2);
            case 7:
                return ImageInfo.content((Composer) obj, (Integer) obj2);
            case 8:
                return PlayPausePlayerIconButtonSingletons.renderPrimaryPlayPauseIconButton((Composer) obj, (Integer) obj2);
            case 9:
                return PlayPausePlayerIconButtonSingletons.renderStandaloneIconTextPreview((Composer) obj, (Integer) obj2);
            case 10:
                return PlayPausePlayerIconButtonSingletons.renderIconButtonNoSize((Composer) obj, (Integer) obj2);
            case 11:
                return PlayPausePlayerIconButtonSingletons.renderIconButtonDimen((Composer) obj, (Integer) obj2);
            case 12:
                return PlayPausePlayerIconButtonSingletons.renderIconButtonOffsetSize((Composer) obj, (Integer) obj2);
            case 13:
                return ButtonSize.content((Composer) obj, (Integer) obj2);
            case 14:
                return PlayerState.content((Composer) obj, (Integer) obj2);
            case 15:
                return EpisodeToolbarState.content((Composer) obj, (Integer) obj2);
            case 16:
                return ToolbarContentPreviews.content((Composer) obj, (Integer) obj2);
            case 17:
                return ArticleViewModel.content((Composer) obj, (Integer) obj2);
            case 18:
                return DrawerPreviewKt.content((Composer) obj, (Integer) obj2);
            case 19:
                return SelectionButtonSingletons.selectedArtificialIntelligenceContent((Composer) obj, (Integer) obj2);
            case 20:
                return SelectionButtonSingletons.artificialIntelligenceContent((Composer) obj, (Integer) obj2);
            case 21:
                return SelectionButtonSingletons.pressedArtificialIntelligenceContent((Composer) obj, (Integer) obj2);
            case 22:
                return ContentRendererA.content((Composer) obj, (Integer) obj2);
            case 23:
                return CtaFragment.content((Composer) obj, (Integer) obj2);
            case 24:
                return SettingsIconButtonComposables.settingsIconContent((Composer) obj, (Integer) obj2);
            case 25:
                return SettingsIconButtonComposables.settingsIconButtonContent((Composer) obj, (Integer) obj2);
            case 26:
                return PlayerViewModel.content((Composer) obj, (Integer) obj2);
            case 27:
                return ShareIconButtonCircleComposables.shareIconButtonCircleLambda((Composer) obj, (Integer) obj2);
            case 28:
                return ActionBarState.content((Composer) obj, (Integer) obj2);
            // Every id from 29 upward and every negative id end here, so a wrong id silently
            // renders the share icon button.
            default:
                return ShareIconButtonSingletons.renderShareIconButton((Composer) obj, (Integer) obj2);
        }
    }
}
