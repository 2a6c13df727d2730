/*
 * Turns one home-screen action into a no-argument function that a view can hold as a callback. The
 * kind picks the action, and every action runs against the HomeViewModel it was built with. Kinds
 * 0 to 3 send events through onEvent, and kinds 4 to 7 push state reducers built from ActionLambda
 * codes. Kinds 8 to 10 dismiss the alert dialog, and any other kind builds a tracker.
 */
package app.home3;

import app.articledetail.ActionLambda;
import app.dialog.AlertDialogManager;
import app.feed.list.CloseDeleteDownloadConfirmation;
import app.feed.list.ConfirmDeleteDownload;
import app.feed.list.OpenDownloads;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Action chosen by kind. Kinds 0 to 10 return Unit. Any other kind returns the tracker built by
 * welredorTracker.create.
 */
public final class HomeActionRunnable implements Function0 {
    /**
     * Fixed at construction. A value outside 0 to 10 selects the tracker branch, not an error.
     */
    public final int kind;
    public final HomeViewModel viewModel;

    public HomeActionRunnable(HomeViewModel homeViewModel, int kind) {
        this.kind = kind;
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                HomeViewModel homeViewModel = this.viewModel;
                // Kinds 0 and 1 differ only in the flag that CloseDeleteDownloadConfirmation
                // carries: false for 0, true for 1.
                homeViewModel.onEvent(new CloseDeleteDownloadConfirmation(false));
                break;
            case 1:
                HomeViewModel homeViewModel2 = this.viewModel;
                homeViewModel2.onEvent(new CloseDeleteDownloadConfirmation(true));
                break;
            case 2:
                this.viewModel.onEvent(ConfirmDeleteDownload.INSTANCE);
                break;
            case 3:
                this.viewModel.onEvent(OpenDownloads.INSTANCE);
                break;
            case 4:
                this.viewModel.reduceState(new ActionLambda(17));
                break;
            case 5:
                HomeViewModel homeViewModel3 = this.viewModel;
                homeViewModel3.reduceState(new ActionLambda(19));
                // reduceState is called before reloadHome(true), so the reducer is issued before
                // the reload starts.
                homeViewModel3.reloadHome(true);
                break;
            case 6:
                this.viewModel.reduceState(new ActionLambda(22));
                break;
            case 7:
                this.viewModel.reduceState(new ActionLambda(21));
                break;
            case 8:
                ((AlertDialogManager) this.viewModel.alertDialogManager).dismiss();
                break;
            case 9:
                ((AlertDialogManager) this.viewModel.alertDialogManager).dismiss();
                break;
            case 10:
                ((AlertDialogManager) this.viewModel.alertDialogManager).dismiss();
                break;
            default:
                HomeViewModel homeViewModel4 = this.viewModel;
                // The identity is read only when the config provider reports it is enabled. For
                // example, isEnabled false leads to create(collectionLoaderCache, null).
                String identity = homeViewModel4.welredorConfigProvider.isEnabled() ? homeViewModel4.welredorConfigProvider.getIdentity() : null;
                return homeViewModel4.welredorTracker.create(homeViewModel4.collectionLoaderCache, identity);
        }
        return Unit.INSTANCE;
    }
}
