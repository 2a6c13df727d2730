/*
 * Adapts one DebugSettingsViewModel to a no-argument callback. The id fixed at construction picks
 * which singleton event invoke sends through sendEvent, so one class can back many screen
 * callbacks. Each call sends exactly one event and returns Unit. Instances share nothing beyond
 * the view model they were given.
 */
package settings.debug;

import app.mvi.BaseMviViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DebugEventFunction implements Function0 {
    public final int classId;
    public final DebugSettingsViewModel viewModel;

    /**
     * The id is never checked; any value outside 0 to 11 goes to the default branch.
     */
    public DebugEventFunction(DebugSettingsViewModel debugSettingsViewModel, int i) {
        this.classId = i;
        this.viewModel = debugSettingsViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Ids 0 to 4 are environment requests in the order refresh, reset, clear cache, sign out,
        // copy id. Ids 5 to 7 open the design, AmplitudeExperiment and remote config screens. Ids
        // 8 to 11 dismiss the environment, AmplitudeExperiment, remote config and design screens,
        // so the dismiss order is not the open order.
        switch (this.classId) {
            case 0:
                // The view model is used through its BaseMviViewModel type, since only sendEvent
                // is needed; for example new DebugEventFunction(vm, 3).invoke() sends
                // EnvironmentSignOutRequested.INSTANCE once.
                final BaseMviViewModel debugSettingsViewModel = this.viewModel;
                debugSettingsViewModel.sendEvent(EnvironmentRefreshRequested.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                final BaseMviViewModel debugSettingsViewModel2 = this.viewModel;
                debugSettingsViewModel2.sendEvent(EnvironmentResetRequested.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                final BaseMviViewModel debugSettingsViewModel3 = this.viewModel;
                debugSettingsViewModel3.sendEvent(EnvironmentClearCacheRequested.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                final BaseMviViewModel debugSettingsViewModel4 = this.viewModel;
                debugSettingsViewModel4.sendEvent(EnvironmentSignOutRequested.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                final BaseMviViewModel debugSettingsViewModel5 = this.viewModel;
                debugSettingsViewModel5.sendEvent(EnvironmentCopyIdRequested.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                final BaseMviViewModel debugSettingsViewModel6 = this.viewModel;
                debugSettingsViewModel6.sendEvent(DesignScreenRequested.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                final BaseMviViewModel debugSettingsViewModel7 = this.viewModel;
                debugSettingsViewModel7.sendEvent(AmplitudeExperimentScreenRequested.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                final BaseMviViewModel debugSettingsViewModel8 = this.viewModel;
                debugSettingsViewModel8.sendEvent(RemoteConfigScreenRequested.INSTANCE);
                return Unit.INSTANCE;
            case 8:
                final BaseMviViewModel debugSettingsViewModel9 = this.viewModel;
                debugSettingsViewModel9.sendEvent(EnvironmentDismissRequested.INSTANCE);
                return Unit.INSTANCE;
            case 9:
                final BaseMviViewModel debugSettingsViewModel10 = this.viewModel;
                debugSettingsViewModel10.sendEvent(AmplitudeExperimentScreenDismissRequested.INSTANCE);
                return Unit.INSTANCE;
            case 10:
                final BaseMviViewModel debugSettingsViewModel11 = this.viewModel;
                debugSettingsViewModel11.sendEvent(RemoteConfigScreenDismissRequested.INSTANCE);
                return Unit.INSTANCE;
            case 11:
                final BaseMviViewModel debugSettingsViewModel12 = this.viewModel;
                debugSettingsViewModel12.sendEvent(DesignScreenDismissRequested.INSTANCE);
                return Unit.INSTANCE;
            // Id 12 and every other unmatched value, negative ones included, send
            // DebugShortcutStateToggleRequested.
            default:
                final BaseMviViewModel debugSettingsViewModel13 = this.viewModel;
                debugSettingsViewModel13.sendEvent(DebugShortcutStateToggleRequested.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
