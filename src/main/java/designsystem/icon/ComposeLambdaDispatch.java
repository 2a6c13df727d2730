/*
 * Forwards a Compose call to one of thirty static content methods, picking the target by an index
 * fixed at construction. Each instance is a Function2 that takes a Composer and a boxed Integer of
 * change flags. invoke casts both arguments, unboxes the flags and returns whatever the chosen
 * method returns. Indices 0 to 28 each name one target, and every other value, negatives included,
 * falls to the default branch.
 */
package designsystem.icon;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ComposeLambdaDispatch implements Function2 {
    /**
     * Set once by the constructor and never reassigned, so an instance dispatches to the same
     * target on every call.
     */
    public final int index;

    /**
     * Accepts any int; nothing here checks the range.
     */
    public ComposeLambdaDispatch(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Integer num = (Integer) obj2;
        // Example: new ComposeLambdaDispatch(14) runs QueueSingletons.endOfQueueContent, and index
        // 15 runs nextInQueueContent.
        switch (this.index) {
            case 0:
                return ImageDataAdapter.content((Composer) obj, num.intValue());
            case 1:
                return PlayerIconComposables.content((Composer) obj, num.intValue());
            case 2:
                return PlayIconSingletons.playRoundedIconContent((Composer) obj, num.intValue());
            case 3:
                return PlayIconSingletons.playFilledIconContent((Composer) obj, num.intValue());
            case 4:
                return PlayLargeIconComposables.content((Composer) obj, num.intValue());
            case 5:
                return ComposableWrappersExtra.content((Composer) obj, num.intValue());
            case 6:
                return PlayLargeIconSingletons.playLargeFilledPreview((Composer) obj, num.intValue());
            case 7:
                return PlayLargeIconSingletons.primaryPlayLargePreview((Composer) obj, num.intValue());
            case 8:
                return PlayPauseCircleSizeSingletons.playCircleContent((Composer) obj, num.intValue());
            case 9:
                return PlayPauseCircleSizeSingletons.playButtonContent((Composer) obj, num.intValue());
            case 10:
                return PlayPauseCircleSizeSingletons.pauseCircleContent((Composer) obj, num.intValue());
            case 11:
                return PlayPauseCircleSizeSingletons.pauseButtonContent((Composer) obj, num.intValue());
            case 12:
                return PlayIconsExtra.content((Composer) obj, num.intValue());
            case 13:
                return PlayRoundedIconContent.content((Composer) obj, num.intValue());
            case 14:
                return QueueSingletons.endOfQueueContent((Composer) obj, num.intValue());
            case 15:
                return QueueSingletons.nextInQueueContent((Composer) obj, num.intValue());
            case 16:
                return Replay10IconPreview.content((Composer) obj, num.intValue());
            case 17:
                return DividerComposables.content((Composer) obj, num.intValue());
            case 18:
                return PlayerStateComposables.content((Composer) obj, num.intValue());
            case 19:
                return CollectionItem.content((Composer) obj, num.intValue());
            case 20:
                return PlayPauseState.content((Composer) obj, num.intValue());
            case 21:
                return CtaData.content((Composer) obj, num.intValue());
            case 22:
                return SavedBadgePreviewContent.content((Composer) obj, num.intValue());
            case 23:
                return PlayerSlideComposables.content((Composer) obj, num.intValue());
            case 24:
                return CtaWrapper.content((Composer) obj, num.intValue());
            case 25:
                return SearchIconSingletons.invokeSearch((Composer) obj, num.intValue());
            case 26:
                return CtaOne.content((Composer) obj, num.intValue());
            case 27:
                return CtaNode.content((Composer) obj, num.intValue());
            case 28:
                return SettingsIconSingletons.settingsIconContent((Composer) obj, num.intValue());
            // Reached for index 29 and for any index outside 0 to 28, such as -1 or 40, so those
            // values draw PlayerButtonComposables content rather than throwing.
            default:
                return PlayerButtonComposables.content((Composer) obj, num.intValue());
        }
    }
}
