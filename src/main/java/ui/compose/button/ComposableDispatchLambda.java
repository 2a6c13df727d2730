/*
 * Gives many singleton composable lambdas one shared Function2 class, choosing the target by the
 * integer fixed at construction. invoke casts its arguments to a Composer and an Integer and
 * passes them straight to the static content function for that id, returning whatever that
 * function returns. GiftIconButtonSingletons.giftIconButtonLambda, for example, is built with id 0
 * and so reaches GiftIconButtonSingletons.content. The instance holds only its immutable id, so
 * one object can be invoked any number of times.
 */
package ui.compose.button;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ComposableDispatchLambda implements Function2 {
    // Selects which composable this lambda invokes
    public final int classId;

    /**
     * The id is not validated here. Any int is accepted, and an id outside 0–28 lands on the
     * default branch in invoke.
     */
    public ComposableDispatchLambda(int i) {
        this.classId = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each branch casts obj to Composer and obj2 to Integer, so wrong argument types throw
        // ClassCastException. For case 0 the target takes an int, so a null obj2 fails while
        // unboxing.
        switch (this.classId) {
            case 0:
                // GiftIconButtonSingletons wraps this class with id 0, so renumbering these cases
                // would send its lambda to a different composable.
                return GiftIconButtonSingletons.content((Composer) obj, (Integer) obj2);
            case 1:
                return PlayheadTimeUpdaterKt.content((Composer) obj, (Integer) obj2);
            case 2:
                return HandleIconButtonSingletons.HandleIconButtonContent((Composer) obj, (Integer) obj2);
            case 3:
                return CastFilledIconPreviewContentKt.content((Composer) obj, (Integer) obj2);
            case 4:
                return ArrowIconContentKt.content((Composer) obj, (Integer) obj2);
            case 5:
                return AddIconContentKt.content((Composer) obj, (Integer) obj2);
            case 6:
                return DurationContentKt.content((Composer) obj, (Integer) obj2);
            case 7:
                return EditIconContentKt.content((Composer) obj, (Integer) obj2);
            case 8:
                return JumpToLiveButtonSingletons.jumpToLiveButtonContent((Composer) obj, (Integer) obj2);
            case 9:
                return DownloadPreviewContentKt.content((Composer) obj, (Integer) obj2);
            case 10:
                return MenuButtonLambdas.menuButtonRowContent((Composer) obj, (Integer) obj2);
            case 11:
                return MenuButtonLambdas.menuIconContent((Composer) obj, (Integer) obj2);
            case 12:
                return MenuButtonLambdas.menuButtonContent((Composer) obj, (Integer) obj2);
            case 13:
                return MenuButtonLambdas.menuButtonCompactContent((Composer) obj, (Integer) obj2);
            case 14:
                return DragLambdaKt.content((Composer) obj, (Integer) obj2);
            case 15:
                return MenuIconButtonComposables.menuIconContent((Composer) obj, (Integer) obj2);
            case 16:
                return MenuIconButtonComposables.menuIconButtonPreviewContent((Composer) obj, (Integer) obj2);
            case 17:
                return TextFieldSelectionHandles.content((Composer) obj, (Integer) obj2);
            case 18:
                return PlayerScreenComposables.content((Composer) obj, (Integer) obj2);
            case 19:
                return MoreIconButtonSingletons.renderMorePrimaryIconButton((Composer) obj, (Integer) obj2);
            case 20:
                return MoreIconButtonSingletons.renderMoreSecondaryIconButton((Composer) obj, (Integer) obj2);
            case 21:
                return MoreIconButtonSingletons.renderMoreBaseIconButton((Composer) obj, (Integer) obj2);
            case 22:
                return SubcomposeScope.content((Composer) obj, (Integer) obj2);
            case 23:
                return ToolbarVariant.content((Composer) obj, (Integer) obj2);
            case 24:
                return DownloadManager2.content((Composer) obj, (Integer) obj2);
            case 25:
                return DownloadManager2.contentBody((Composer) obj, (Integer) obj2);
            case 26:
                return PlaybackSpeedOption.content((Composer) obj, (Integer) obj2);
            case 27:
                return PlayPauseBannerButtonAiPreviewKt.content((Composer) obj, (Integer) obj2);
            case 28:
                return PlayPauseBannerButtonSingletons.pausedBannerPreview((Composer) obj, (Integer) obj2);
            // Reached by 29 and by every id below 0 or above 28, so a mistyped id renders the
            // playing banner preview instead of failing.
            default:
                return PlayPauseBannerButtonSingletons.playingBannerPreview((Composer) obj, (Integer) obj2);
        }
    }
}
