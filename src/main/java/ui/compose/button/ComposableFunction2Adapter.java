/*
 * Routes thirty composable bodies through one Function2 class. Each instance holds a selector
 * fixed at construction, and invoke forwards its Composer and int arguments to the body that
 * selector names. For example, new ComposableFunction2Adapter(7) always calls PlayAction.content,
 * however often it is invoked.
 */
package ui.compose.button;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ComposableFunction2Adapter implements Function2 {
    /**
     * Values 0 to 28 pick specific bodies. Every other value, negatives included, goes to the
     * default branch.
     */
    public final int selector;

    public ComposableFunction2Adapter(int i) {
        this.selector = i;
    }

    /**
     * Casts obj to Composer and unboxes obj2 as an Integer before every call. A wrong type throws
     * ClassCastException, and a null obj2 throws NullPointerException. The chosen body's return
     * value is passed back unchanged.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Some types expose several bodies, so neighbouring selectors can reach the same class: 9,
        // 10 and 11 all call ConnectionListener.
        switch (this.selector) {
            case 0:
                return CollectionItemKeyLambda.content((Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return CollectionItemKeyLambda.tertiaryContent((Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return EpisodeTeaserRubricData.content((Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return CollectionLeadUpdater.content((Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return AudioClickHandler.secondaryContent((Composer) obj, ((Integer) obj2).intValue());
            case 5:
                return AudioClickHandler.content((Composer) obj, ((Integer) obj2).intValue());
            case 6:
                return BookmarkToggleLambda.content((Composer) obj, ((Integer) obj2).intValue());
            case 7:
                return PlayAction.content((Composer) obj, ((Integer) obj2).intValue());
            case 8:
                return CloseIconButtonInversePreviewParams.content((Composer) obj, ((Integer) obj2).intValue());
            case 9:
                return ConnectionListener.secondaryContent((Composer) obj, ((Integer) obj2).intValue());
            case 10:
                return ConnectionListener.tertiaryContent((Composer) obj, ((Integer) obj2).intValue());
            case 11:
                return ConnectionListener.content((Composer) obj, ((Integer) obj2).intValue());
            case 12:
                return HomeViewModel.content((Composer) obj, ((Integer) obj2).intValue());
            case 13:
                return PlayerAction.content((Composer) obj, ((Integer) obj2).intValue());
            case 14:
                return PlayerAction.secondaryContent((Composer) obj, ((Integer) obj2).intValue());
            case 15:
                return DatabaseHolder.content((Composer) obj, ((Integer) obj2).intValue());
            case 16:
                return PlayerViewModel.content((Composer) obj, ((Integer) obj2).intValue());
            case 17:
                return NexdInterscrollerComposables.secondaryContent((Composer) obj, ((Integer) obj2).intValue());
            case 18:
                return NexdInterscrollerComposables.content((Composer) obj, ((Integer) obj2).intValue());
            case 19:
                return BookmarkAction.content((Composer) obj, ((Integer) obj2).intValue());
            case 20:
                return PodcastsUiState.content((Composer) obj, ((Integer) obj2).intValue());
            case 21:
                return EpisodeCardFlyTitleComposables.content((Composer) obj, ((Integer) obj2).intValue());
            case 22:
                return AnchorState.content((Composer) obj, ((Integer) obj2).intValue());
            case 23:
                return AccountState.content((Composer) obj, ((Integer) obj2).intValue());
            case 24:
                return ArticleTeaserComposables.content((Composer) obj, ((Integer) obj2).intValue());
            case 25:
                return CacheValueHandle.content((Composer) obj, ((Integer) obj2).intValue());
            case 26:
                return EpisodeTeaserComposables.content((Composer) obj, ((Integer) obj2).intValue());
            case 27:
                return ArticleEntityDao.content((Composer) obj, ((Integer) obj2).intValue());
            case 28:
                return ArticleTagDao.content((Composer) obj, ((Integer) obj2).intValue());
            // Selector 29, or any value outside 0 to 28 such as -1, lands here.
            default:
                return ContinueListeningSection.content((Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
