/*
 * Builds the video home screen's view model. create casts the state to VideoHomeUiState and passes
 * it to createController, which reaches the parent scope through the held SwitchingProvider. It
 * assembles a VideoHomeDependencies bundle from that scope and its appComponent, then adds screen
 * manager, config, dialog and string values taken from the provider's own component. Every call
 * wraps the values it reads in new objects.
 */
package app.di4;

import analytics.EventReporter;
import config.ConfigRepository;
import core.VideoHomeCollectionFactory;
import app.core.ComponentHolder;
import app.dialog.AlertDialogManager;
import handlers.VideoHomeActions;
import app.navigation.ScreenManager;
import presentation.ScreenState;
import app.coroutines6.ViewModelBase;
import app.article.ui.StringResourceProvider;
import tabs.TabNavigator;
import tracking.Tracker;
import app.video.VideoRepository;
import video.VideoHomeDependencies;
import video.VideoHomeTabConfig;
import videohome.VideoHomeUiState;
import videohomescreen.VideoHomeViewModel;
import viewmodel.ViewModelFactory;

public final class ControllerFactory implements ViewModelFactory {
    // 0 builds from a ListScope parent, any other value from a SyncScope parent
    public final int variant;
    public final ComponentHolder component;

    public ControllerFactory(ComponentHolder component, int i) {
        this.variant = i;
        this.component = component;
    }

    @Override
    public final ViewModelBase create(ScreenState screenState) {
        // Both cases call createController in the same way, and the variant takes effect there.
        // Passing any other state type throws ClassCastException.
        switch (this.variant) {
            case 0:
                return createController((VideoHomeUiState) screenState);
            default:
                return createController((VideoHomeUiState) screenState);
        }
    }

    public final VideoHomeViewModel createController(VideoHomeUiState videoHomeUiState) {
        switch (this.variant) {
            case 0:
                {
                    // The parentImpl cast must match the variant. A variant 0 factory whose
                    // provider holds a SyncScope parent fails with ClassCastException on the next
                    // line.
                    SwitchingProvider switchingProvider = (SwitchingProvider) this.component;
                    ListScope listScope = (ListScope) switchingProvider.parentImpl;
                    AppComponent appComponent = listScope.appComponent;
                    // Two component references feed this constructor. The dependency bundle uses
                    // the scope's appComponent, while the last four arguments read
                    // switchingProvider.component, so the screen manager and config repository are
                    // fetched through both. videoRepository.get() is called twice, and
                    // createDeviceInfoService is called once for VideoHomeTabConfig and once more
                    // directly.
                    return new VideoHomeViewModel(videoHomeUiState, new VideoHomeDependencies(new VideoHomeActions((VideoRepository) appComponent.videoRepository.get()), new VideoHomeCollectionFactory((VideoRepository) appComponent.videoRepository.get()), listScope.getCoroutineUtils(), listScope.getActionAccessResolver(), new TabNavigator((ScreenManager) appComponent.screenManager.get(), (ConfigRepository) appComponent.configRepository.get()), new VideoHomeTabConfig(appComponent.createNetworkRequester(), appComponent.createDeviceInfoService()), new EventReporter((Tracker) appComponent.tracker.get()), appComponent.createDeviceInfoService(), listScope.getContentAccessResolver()), (ScreenManager) switchingProvider.component.screenManager.get(), (ConfigRepository) switchingProvider.component.configRepository.get(), (AlertDialogManager) switchingProvider.component.alertDialogManager.get(), (StringResourceProvider) switchingProvider.component.stringResourceProvider.get());
                }
            default:
                {
                    SwitchingProvider switchingProvider2 = (SwitchingProvider) this.component;
                    SyncScope syncScope = (SyncScope) switchingProvider2.parentImpl;
                    AppComponent appComponent = syncScope.appComponent;
                    // Mirrors the variant 0 branch argument for argument. Only the coroutine utils
                    // and both access resolvers now come from the SyncScope parent, and the tab
                    // config reaches the app component through syncScope.appComponent.
                    return new VideoHomeViewModel(videoHomeUiState, new VideoHomeDependencies(new VideoHomeActions((VideoRepository) appComponent.videoRepository.get()), new VideoHomeCollectionFactory((VideoRepository) appComponent.videoRepository.get()), syncScope.getCoroutineUtils(), syncScope.getActionAccessResolver(), new TabNavigator((ScreenManager) appComponent.screenManager.get(), (ConfigRepository) appComponent.configRepository.get()), new VideoHomeTabConfig(syncScope.appComponent.createNetworkRequester(), syncScope.appComponent.createDeviceInfoService()), new EventReporter((Tracker) appComponent.tracker.get()), appComponent.createDeviceInfoService(), syncScope.getContentAccessResolver()), (ScreenManager) switchingProvider2.component.screenManager.get(), (ConfigRepository) switchingProvider2.component.configRepository.get(), (AlertDialogManager) switchingProvider2.component.alertDialogManager.get(), (StringResourceProvider) switchingProvider2.component.stringResourceProvider.get());
                }
        }
    }
}
