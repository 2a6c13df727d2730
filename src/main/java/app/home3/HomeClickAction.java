/*
 * Refresh callback. Both branches run the same two steps: they reload the home view model with
 * true, then send RefreshRequested to the tab view model, so kind does not change behaviour.
 * Always returns Unit.
 */
package app.home3;

import app.feed.list.RefreshRequested;
import app.home.tabs.HomeTabViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HomeClickAction implements Function0 {
    public final int kind;
    public final HomeViewModel viewModel;
    public final HomeTabViewModel tabViewModel;

    public HomeClickAction(HomeViewModel homeViewModel, HomeTabViewModel homeTabViewModel, int kind) {
        this.kind = kind;
        this.viewModel = homeViewModel;
        this.tabViewModel = homeTabViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The home reload is requested before the tab view model gets the refresh event.
                this.viewModel.reloadHome(true);
                this.tabViewModel.onEvent(RefreshRequested.INSTANCE);
                break;
            default:
                this.viewModel.reloadHome(true);
                this.tabViewModel.onEvent(RefreshRequested.INSTANCE);
                break;
        }
        return Unit.INSTANCE;
    }
}
