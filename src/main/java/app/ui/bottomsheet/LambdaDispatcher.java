/*
 * Routes a Function2 call to one of many composable bodies or small helper functions, chosen by a
 * classId fixed at construction. Most cases cast the first argument to Composer and the second to
 * Integer and forward both. The others build a one-cell grid span or turn a LazyGridState into a
 * saveable list. In this package, PlayerQueueBottomSheetSingletons builds instances with ids 0 and
 * 1, so its lambdas call back into its own content methods.
 */
package app.ui.bottomsheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.saveable.SaverScope;

import ads.compose.AdDebugKvpDialogSingletonsKt;

import bookmark.compose.BookmarkScreenLambdas;
import bookmark.ContentParams;
import bookmark.compose.LambdaHolder;

import app.buildqueue.BuildQueueComposables;

import ui.compose.button.AiButtonComposables;
import button.AiIconPreviewProvider;
import ui.compose.button.AudioModeButtonSingletons;
import ui.compose.button.BackIconButtonSingletons;
import button.FilledButtonComposables;
import button.IconButtonComposables;
import button.OutlinedButtonComposables;
import button.TextButtonComposables;

import com.uber.rxdogtag.CoreUtils;

import app.lifecycle3.ForYouComposableSingletons;

import feature.insider.ui.ShowHeaderComposables;

import lazygrid.GridItemSpan;
import lazygrid.LazyGridItemSpanScope;
import lazygrid.LazyGridState;

import app.settings.downloads.DownloadPreferencesSingletons;

import app.coroutines12.VideoHomeTabSingletons;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public final class LambdaDispatcher implements Function2 {
    /**
     * Set once in the constructor and never changed, so an instance always dispatches to the same
     * target.
     */
    public final int classId;

    public LambdaDispatcher(int classId) {
        this.classId = classId;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Cases 0 through 28 are explicit. Every other value, including negatives, falls to the
        // default branch.
        switch (this.classId) {
            case 0:
                // Calls PlayerQueueBottomSheetSingletons.nextInQueueContent, which takes an int,
                // so the Integer is unboxed and a null second argument throws
                // NullPointerException.
                return PlayerQueueBottomSheetSingletons.nextInQueueContent((Composer) obj, (Integer) obj2);
            case 1:
                return PlayerQueueBottomSheetSingletons.endOfQueueContent((Composer) obj, (Integer) obj2);
            case 2:
                // Ignores the scope and the item index and always returns a span of one cell,
                // passed through checkedSpanValue.
                LazyGridItemSpanScope scope = (LazyGridItemSpanScope) obj;
                ((Integer) obj2).intValue();
                return new GridItemSpan(CoreUtils.checkedSpanValue(1));
            case 3:
                // Reduces the grid state to two numbers: the first visible item index and its
                // scroll offset. A grid scrolled to item 4 with 120 pixels hidden yields [4, 120].
                // The SaverScope argument is not used.
                SaverScope Saver = (SaverScope) obj;
                LazyGridState state2 = (LazyGridState) obj2;
                return CollectionsKt.listOf(Integer.valueOf(state2.firstVisibleItemIndex()), Integer.valueOf(state2.firstVisibleItemScrollOffset()));
            case 4:
                // Produces the same two-element list as case 3.
                SaverScope Saver2 = (SaverScope) obj;
                LazyGridState state3 = (LazyGridState) obj2;
                return CollectionsKt.listOf(Integer.valueOf(state3.firstVisibleItemIndex()), Integer.valueOf(state3.firstVisibleItemScrollOffset()));
            case 5:
                SaverScope Saver3 = (SaverScope) obj;
                LazyGridState state4 = (LazyGridState) obj2;
                return CollectionsKt.listOf(Integer.valueOf(state4.firstVisibleItemIndex()), Integer.valueOf(state4.firstVisibleItemScrollOffset()));
            case 6:
                // From here on each case casts the pair to Composer and Integer and returns the
                // target's result unchanged. This only works when the caller passes exactly those
                // types.
                return ContentParams.content((Composer) obj, (Integer) obj2);
            case 7:
                return BookmarkScreenLambdas.invokeBookmarkScreen((Composer) obj, (Integer) obj2);
            case 8:
                return BookmarkScreenLambdas.invokeSnackbarProvider((Composer) obj, (Integer) obj2);
            case 9:
                return BookmarkScreenLambdas.invokeBookmarkScreenEmpty((Composer) obj, (Integer) obj2);
            case 10:
                return BookmarkScreenLambdas.invokeSnackbarProviderEmpty((Composer) obj, (Integer) obj2);
            case 11:
                return LambdaHolder.SyncedCardContent((Composer) obj, (Integer) obj2);
            case 12:
                return LambdaHolder.CreateAccountContent((Composer) obj, (Integer) obj2);
            case 13:
                return ForYouComposableSingletons.tabDividerContent((Composer) obj, (Integer) obj2);
            case 14:
                return ShowHeaderComposables.headerContent((Composer) obj, (Integer) obj2);
            case 15:
                return BuildQueueComposables.weeklyAudioQueueTextContent((Composer) obj, (Integer) obj2);
            case 16:
                return BuildQueueComposables.backIconContent((Composer) obj, (Integer) obj2);
            case 17:
                return BuildQueueComposables.appBarContent((Composer) obj, (Integer) obj2);
            case 18:
                return DownloadPreferencesSingletons.renderTopBarContent((Composer) obj, (Integer) obj2);
            case 19:
                return DownloadPreferencesSingletons.renderSettingsContent((Composer) obj, (Integer) obj2);
            case 20:
                return VideoHomeTabSingletons.renderSpacer((Composer) obj, (Integer) obj2);
            case 21:
                return AdDebugKvpDialogSingletonsKt.titleContent((Composer) obj, (Integer) obj2);
            case 22:
                return AiButtonComposables.content((Composer) obj, (Integer) obj2);
            case 23:
                return AiIconPreviewProvider.content((Composer) obj, (Integer) obj2);
            case 24:
                return AudioModeButtonSingletons.content((Composer) obj, (Integer) obj2);
            case 25:
                return BackIconButtonSingletons.content((Composer) obj, (Integer) obj2);
            case 26:
                return TextButtonComposables.content((Composer) obj, (Integer) obj2);
            case 27:
                return IconButtonComposables.content((Composer) obj, (Integer) obj2);
            case 28:
                return OutlinedButtonComposables.content((Composer) obj, (Integer) obj2);
            // Reached for 29 and for any unmatched classId, so an out-of-range id still renders
            // the FilledButtonComposables content instead of failing.
            default:
                return FilledButtonComposables.content((Composer) obj, (Integer) obj2);
        }
    }
}
