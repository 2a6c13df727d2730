/*
 * Maps a fixed integer, chosen when the object is built, to one of thirty static content methods,
 * so a single Function2 class can stand in for many different preview lambdas. A caller creates an
 * instance with an index and then invokes it with a composer and a changed-flags value. invoke
 * passes both values straight to the selected target and returns that target's result. The index
 * cannot change after construction, so every call on one instance reaches the same target.
 */
package designsystem.icon;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/** Routes a composable lambda call to the preview content selected by index. */
public final class ComposableDispatcher implements Function2 {
    /**
     * Chooses the branch taken in invoke; it is final and set only by the constructor.
     */
    public final int index;


    /**
     * Casts the first argument to Composer and the second to Integer before forwarding, so
     * arguments of any other type raise ClassCastException. For example, new
     * ComposableDispatcher(25).invoke(composer, 0) returns
     * DownloadPreviewContent.content(composer, 0).
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.index) {
            case 0:
                return ChevronDownIconPrimaryContent.content((Composer) composer, (Integer) changed);
            case 1:
                return BookmarkComposables.roundedBookmark((Composer) composer, (Integer) changed);
            case 2:
                return BookmarkComposables.filledBookmark((Composer) composer, (Integer) changed);
            case 3:
                return RoundedIconContentB.content((Composer) composer, (Integer) changed);
            case 4:
                return ContactRecord.content((Composer) composer, (Integer) changed);
            case 5:
                return FilledIconContentB.content((Composer) composer, (Integer) changed);
            case 6:
                return ArticleDataEvent.content((Composer) composer, (Integer) changed);
            case 7:
                return AccountInfo.previewContent((Composer) composer, (Integer) changed);
            case 8:
                return AccountInfo.alternatePreviewContent((Composer) composer, (Integer) changed);
            case 9:
                return CalendarMonthPreviewContent.content((Composer) composer, (Integer) changed);
            case 10:
                return PreviewLambdaSupplier.content((Composer) composer, (Integer) changed);
            case 11:
                return HeartIconContent.content((Composer) composer, (Integer) changed);
            case 12:
                return BookmarkIconContent.content((Composer) composer, (Integer) changed);
            case 13:
                return CaptionIconComposables.captionRoundedContent((Composer) composer, (Integer) changed);
            case 14:
                return CaptionIconComposables.captionFilledContent((Composer) composer, (Integer) changed);
            case 15:
                return SearchIconContent.content((Composer) composer, (Integer) changed);
            case 16:
                return PlayheadTimeUpdater.content((Composer) composer, (Integer) changed);
            case 17:
                return MenuIconContent.content((Composer) composer, (Integer) changed);
            case 18:
                return CastFilledIconPreviewContent.content((Composer) composer, (Integer) changed);
            case 19:
                return CastIconSingletons.castRoundedIconContent((Composer) composer, (Integer) changed);
            case 20:
                return CastIconSingletons.castFilledIconContent((Composer) composer, (Integer) changed);
            case 21:
                return AddIconContent.content((Composer) composer, (Integer) changed);
            case 22:
                return DurationContent.content((Composer) composer, (Integer) changed);
            case 23:
                return EditIconContent.content((Composer) composer, (Integer) changed);
            case 24:
                return DeleteIconContent.content((Composer) composer, (Integer) changed);
            case 25:
                return DownloadPreviewContent.content((Composer) composer, (Integer) changed);
            case 26:
                return ChevronDownIconStaticContent.content((Composer) composer, (Integer) changed);
            case 27:
                return ChevronComposables.chevronDown((Composer) composer, (Integer) changed);
            case 28:
                return ChevronComposables.chevronDownAlt((Composer) composer, (Integer) changed);
            // Catches every index outside 0 to 28, including negative values, so both index 29 and
            // index 500 render ChevronComposables.chevronUp instead of failing.
            default:
                return ChevronComposables.chevronUp((Composer) composer, (Integer) changed);
        }
    }

    /**
     * Accepts any int without a range check; values outside the listed cases end up in the default
     * branch of invoke.
     */
    public ComposableDispatcher(int i) {
        this.index = i;
    }
}
