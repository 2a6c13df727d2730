/*
 * Routes a Compose call to one of thirty static content methods, chosen by an index set at
 * construction. invoke expects a Composer and a boxed Integer of change flags, unboxes the flags
 * and hands both to the selected method, returning its result as an Object. Indices 0 to 28 map
 * one to one onto targets; the default branch handles every other index.
 */
package designsystem.icon;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class IconPreviewDispatch implements Function2 {
    /**
     * Final and set only in the constructor, so one instance always calls the same method.
     */
    public final int index;

    /**
     * No range check happens here; any int is stored.
     */
    public IconPreviewDispatch(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Integer num = (Integer) obj2;
        // Example: index 7 runs SkipIconLambdas.replay10 and index 11 runs replay10Large; indices
        // 5 to 12 all go to SkipIconLambdas.
        switch (this.index) {
            case 0:
                return ContentRendererB.content((Composer) obj, num.intValue());
            case 1:
                return ShareIconComposables.shareRoundedContent((Composer) obj, num.intValue());
            case 2:
                return ShareIconComposables.shareFilledContent((Composer) obj, num.intValue());
            case 3:
                return CtaTypedFragment.content((Composer) obj, num.intValue());
            case 4:
                return PlaybackButtonKt.content((Composer) obj, num.intValue());
            case 5:
                return SkipIconLambdas.skipPrevious((Composer) obj, num.intValue());
            case 6:
                return SkipIconLambdas.skipNext((Composer) obj, num.intValue());
            case 7:
                return SkipIconLambdas.replay10((Composer) obj, num.intValue());
            case 8:
                return SkipIconLambdas.forward10((Composer) obj, num.intValue());
            case 9:
                return SkipIconLambdas.skipPreviousLarge((Composer) obj, num.intValue());
            case 10:
                return SkipIconLambdas.skipNextLarge((Composer) obj, num.intValue());
            case 11:
                return SkipIconLambdas.replay10Large((Composer) obj, num.intValue());
            case 12:
                return SkipIconLambdas.forward10Large((Composer) obj, num.intValue());
            case 13:
                return PlayerComposableDelegateTwo.content((Composer) obj, num.intValue());
            case 14:
                return ChapterComposables.content((Composer) obj, num.intValue());
            case 15:
                return ChapterComposablesExtra.content((Composer) obj, num.intValue());
            case 16:
                return SkipNextLargeIconContent.content((Composer) obj, num.intValue());
            case 17:
                return PlayerComposables.content((Composer) obj, num.intValue());
            case 18:
                return SkipPreviousIconPreview.contentWithChanged((Composer) obj, num.intValue());
            case 19:
                return SkipPreviousLargeIconPreview.content((Composer) obj, num.intValue());
            case 20:
                return SettingsIconButtons.content((Composer) obj, num.intValue());
            case 21:
                return TeaserComposables.content((Composer) obj, num.intValue());
            case 22:
                return TextComposables.content((Composer) obj, num.intValue());
            case 23:
                return SleepTimerSingletons.sleepTimerOutlinedContent((Composer) obj, num.intValue());
            case 24:
                return SleepTimerSingletons.sleepTimerFilledContent((Composer) obj, num.intValue());
            case 25:
                return SlideshowComposables.content((Composer) obj, num.intValue());
            case 26:
                return SlideshowComposablesExtra.content((Composer) obj, num.intValue());
            case 27:
                return SlideshowFilledPreviewContent.content((Composer) obj, num.intValue());
            case 28:
                return PlaybackButtonContentLambda.content((Composer) obj, num.intValue());
            // Covers index 29 and any out-of-range value, such as -1 or 100, so those values
            // render SlideshowIconSingletons.slideshowRoundedIconContent instead of failing.
            default:
                return SlideshowIconSingletons.slideshowRoundedIconContent((Composer) obj, num.intValue());
        }
    }
}
