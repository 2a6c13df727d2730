/*
 * Collects two kinds of flow values into FeedViewModel, chosen by kind. With kind 0, each emitted
 * list is folded into the view model's state through ListReducerLambda. With any other kind, each
 * emitted AccountInfo resets the work held in the view model's moveHelper and then either restarts
 * it for the account or clears the feed. emit returns Unit at once; work it launches runs
 * separately.
 */
package app.feed.events;

import java.util.List;

import androidx.lifecycle.a1;
import app.account.AccountInfo;
import app.apm.network.AppHelper;
import app.coroutine.SwitchingSuspendTask;
import app.debug.iaps.ListReducerLambda;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

public final class FeedStateCollector implements si1.j_2 {
    public final int kind;
    public final FeedViewModel viewModel;

    public FeedStateCollector(FeedViewModel feedViewModel, int i) {
        this.kind = i;
        this.viewModel = feedViewModel;
    }

    @Override
    public final Object emit(Object obj, df1.a_2 continuation) {
        // Only 0 is matched explicitly, so any other kind value is treated as the account
        // collector.
        switch (this.kind) {
            case 0:
                // The emitted value must be a List, otherwise the cast throws; the list is handed
                // to updateState wrapped in ListReducerLambda.
                List bundles = (List) obj;
                FeedViewModel feedViewModel = this.viewModel;
                feedViewModel.updateState(new ListReducerLambda(bundles, 29));
                return Unit.INSTANCE;
            default:
                // A null emission is valid and means no account; it reaches the else branch below
                // after the reset.
                AccountInfo accountInfo = (AccountInfo) obj;
                AppHelper appHelper = this.viewModel.moveHelper;
                // Cancel any running job and reset the tracked state before reacting to the new account
                synchronized (appHelper) {
                    // The cancel and both field resets happen while holding moveHelper's lock, so
                    // other code locking the same object never sees a cancelled job still stored
                    // in primary.
                    pi1.h1 coroutineJob = (pi1.h1) appHelper.primary;
                    if (coroutineJob != null) {
                        coroutineJob.cancel(null);
                    }
                    appHelper.primary = null;
                    appHelper.secondary = SetsKt.emptySet();
                }
                // The reset above runs for every emission, so a new account never inherits the
                // previous account's job.
                if (accountInfo != null) {
                    AppHelper appHelper2 = this.viewModel.moveHelper;
                    FeedViewModel feedViewModel2 = this.viewModel;
                    // With an account, jobTitles are tracked through moveHelper with a
                    // FeedActionHandler, then SwitchingSuspendTask is started on ioDispatcher
                    // through pi1.d0_2.C.
                    appHelper2.track(feedViewModel2.jobTitles, new FeedActionHandler(feedViewModel2, 1));
                    FeedViewModel feedViewModel3 = this.viewModel;
                    pi1.d0_2.C(a1.k(feedViewModel3), feedViewModel3.ioDispatcher, null, new SwitchingSuspendTask(feedViewModel3, false, null, 14), 2);
                } else {
                    // Without an account, both cached lists are emptied first, then the state is
                    // updated with FeedStateLambda(1) and refresh is called, in that order.
                    this.viewModel.jobTitles = CollectionsKt.emptyList();
                    this.viewModel.feedItems = CollectionsKt.emptyList();
                    this.viewModel.updateState(new FeedStateLambda(1));
                    this.viewModel.refresh();
                }
                return Unit.INSTANCE;
        }
    }
}
