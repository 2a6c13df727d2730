/*
 * A Function2 used as the body of stored composable lambdas, such as
 * ShowChaptersButtonComposable's. It routes each call to a static content method chosen by
 * variant. The variant is fixed at construction, so one instance always calls the same target. For
 * example, variant 1 is sent to ShowChaptersButtonComposable.content, which runs that class's
 * render body, and ShowChaptersButtonComposable builds its own lambda with this variant.
 */
package ui.compose.button;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class PreviewComposableDispatcher implements Function2 {
    /**
     * Any value from 0 to 28 selects a named case; every other value, including negatives, reaches
     * the default branch.
     */
    public final int variant;

    public PreviewComposableDispatcher(int variant) {
        this.variant = variant;
    }

    // Each variant renders one of the button preview composables.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        // obj must be a Composer and obj2 an Integer, or these casts throw ClassCastException. For
        // targets taking an int, such as ShowChaptersButtonComposable.content, the Integer is
        // auto-unboxed, so a null obj2 throws NullPointerException.
        Composer composer = (Composer) obj;
        Integer integer = (Integer) obj2;
        switch (variant) {
            case 0:
                return FeaturedEventCardKt.content(composer, integer);
            case 1:
                return ShowChaptersButtonComposable.content(composer, integer);
            case 2:
                // Cases 2 to 11 all go to SkipIconButtonSingletonsKt, each to a different content
                // method of that class.
                return SkipIconButtonSingletonsKt.backward10sPlaybackButtonContent(composer, integer);
            case 3:
                return SkipIconButtonSingletonsKt.skipPreviousIconButtonContent(composer, integer);
            case 4:
                return SkipIconButtonSingletonsKt.skipNextIconButtonContent(composer, integer);
            case 5:
                return SkipIconButtonSingletonsKt.backward10sIconButtonContent(composer, integer);
            case 6:
                return SkipIconButtonSingletonsKt.forward10sIconButtonContent(composer, integer);
            case 7:
                return SkipIconButtonSingletonsKt.skipPreviousIconButtonSizedContent(composer, integer);
            case 8:
                return SkipIconButtonSingletonsKt.skipNextIconButtonSizedContent(composer, integer);
            case 9:
                return SkipIconButtonSingletonsKt.backward10sIconButtonSizedContent(composer, integer);
            case 10:
                return SkipIconButtonSingletonsKt.forward10sIconButtonSizedContent(composer, integer);
            case 11:
                return SkipIconButtonSingletonsKt.forward10sPlaybackButtonContent(composer, integer);
            case 12:
                return PlaybackIconButtonPreviews.content(composer, integer);
            case 13:
                // Case 13 reaches RequestModel.content; SkipNextIconButtonPreview registers
                // RequestModel.composableLambda under the SkipNextIconButton name.
                return RequestModel.content(composer, integer);
            case 14:
                return SkipPreviousIconButtonLargeComposables.content(composer, integer);
            case 15:
                return SkipPreviousIconButtonComposables.content(composer, integer);
            case 16:
                return TextSettingsIconButtonSingletons.content(composer, integer);
            case 17:
                return ForwardIconButtonComposables.content(composer, integer);
            case 18:
                return ThumbDownIconButtonLambdas.invoke(composer, integer);
            case 19:
                return ButtonPreviewComposables.content(composer, integer);
            case 20:
                return ThumbUpIconButtonSingletons.thumbUpIconContent(composer, integer);
            case 21:
                return IconButtonPreviewComposables.content(composer, integer);
            case 22:
                return UpgradeButtonPreviews.content(composer, integer);
            case 23:
                return UpgradeButtonSingletons.content(composer, integer);
            case 24:
                return ShareButtonSingletons.content(composer, integer);
            case 25:
                return VolumeIconButtonSingletons.inverseIconButtonContent(composer, integer);
            case 26:
                return VolumeIconButtonSingletons.standaloneIconButtonContent(composer, integer);
            case 27:
                return VolumeIconButtonSingletons.iconButtonContent(composer, integer);
            case 28:
                return ContinuationStateMachine.content(composer, integer);
            // Reached for any variant outside 0 to 28, so such a value renders
            // WatchCtaButtonLambdas content.
            default:
                return WatchCtaButtonLambdas.content(composer, integer);
        }
    }
}
