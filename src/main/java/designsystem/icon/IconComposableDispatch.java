/*
 * Routes a Composer and an Integer flag value to one of thirty static content functions, chosen by
 * the index fixed at construction, so one Function2 class stands in for many composable lambdas.
 * Indices 0 to 28 each map to one target; every other value, negative ones included, falls through
 * to PodcastShowData.content.
 */
package designsystem.icon;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class IconComposableDispatch implements Function2 {
    /**
     * Selects the target for invoke; it is final, so an instance always calls the same target.
     */
    public final int index;

    /**
     * There is no range check, so an index outside 0 to 28 is accepted and later takes the default
     * branch.
     */
    public IconComposableDispatch(int i) {
        index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int index = this.index;
        Composer composer = (Composer) obj;
        Integer integer = (Integer) obj2;
        // Each case passes the same composer and flag value straight through and returns whatever
        // its target returns.
        switch (index) {
            case 0:
                return ButtonContentComposables.content(composer, integer);
            case 1:
                return ArticleComposables.content(composer, integer);
            case 2:
                return ChapterComposables.content(composer, integer);
            case 3:
                return DownloadComposables.content(composer, integer);
            case 4:
                return SubscriptionComposables.content(composer, integer);
            case 5:
                return MenuComposableSingletonsKt.menuContent(composer, integer);
            case 6:
                return ReadingComposables.content(composer, integer);
            case 7:
                return SwipeDirection.content(composer, integer);
            case 8:
                return MinusIconSingletons.minusIconPreview(composer, integer);
            case 9:
                return CoverComposables.content(composer, integer);
            case 10:
                return ToolbarComposables.content(composer, integer);
            case 11:
                return MoreIconSingletons.content(composer, integer);
            case 12:
                return InfoIconButtonKt.content(composer, integer);
            case 13:
                return NavigationComposables.content(composer, integer);
            case 14:
                return InsiderButtons.content(composer, integer);
            case 15:
                return MoveCallbackHolder.content(composer, integer);
            case 16:
                return ComposableWrappers.content(composer, integer);
            case 17:
                return NoneState.content(composer, integer);
            case 18:
                return PauseIconSingletons.content(composer, integer);
            case 19:
                return ButtonState.content(composer, integer);
            case 20:
                return ContentItem.content(composer, integer);
            case 21:
                return PauseLargeSingletonsKt.pauseLargeIconContent(composer, integer);
            case 22:
                return PauseLargeSingletonsKt.pauseLargePrimaryContent(composer, integer);
            case 23:
                return PdfViewerMenuSingletons.content(composer, integer);
            case 24:
                return PdfViewerMenuSingletons.secondaryContent(composer, integer);
            case 25:
                return PipIconSingletons.pipIconContent(composer, integer);
            case 26:
                return MenuIconButtons.content(composer, integer);
            case 27:
                return BannerComposables.content(composer, integer);
            case 28:
                return TeaserImage.content(composer, integer);
            // Reached for index 29 and for any value outside 0 to 28.
            default:
                return PodcastShowData.content(composer, integer);
        }
    }
}
