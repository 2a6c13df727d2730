/*
 * Builds the store view model directly in create, without a separate typed method. Each branch
 * casts the state to StoreUiState and takes a dispatcher from DispatcherModule. It then builds a
 * StoreDependencies bundle whose mapper, loader, reader and cache all wrap the image store from
 * the parent scope's appComponent. Finally it passes in the store tracker from the
 * SwitchingProvider's own component. The two branches differ only in whether parentImpl is cast to
 * ListScope or SyncScope.
 */
package app.di4;

import analytics.EventReporter;
import app.core.ComponentHolder;
import dispatchers.DispatcherModule;
import features.StoreDependencies;
import layout.ImageSizeResolver;
import layout.StoreItemReader;
import media.ImageLoader;
import media.ImageStore;
import preferences.PreferenceStore;
import preload.ImagePreloader;
import presentation.ScreenState;
import app.coroutines6.ViewModelBase;
import scheduling.WorkDispatcher;
import store.StoreUiState;
import store.StoreViewModel;
import storecache.StoreCache;
import storeimages.StoreImageLoader;
import storetracking.StoreTracker;
import storeui.StoreItemMapper;
import viewmodel.ViewModelFactory;

public final class ViewFactory implements ViewModelFactory {
    // 0 builds from a ListScope parent, any other value from a SyncScope parent
    public final int variant;
    public final ComponentHolder component;

    public ViewFactory(ComponentHolder component, int i) {
        this.variant = i;
        this.component = component;
    }

    @Override
    public final ViewModelBase create(ScreenState screenState) {
        switch (this.variant) {
            case 0:
                {
                    // The state cast runs before anything else, so a wrong state type throws
                    // ClassCastException before the dispatcher or any dependency is created.
                    StoreUiState storeUiState = (StoreUiState) screenState;
                    WorkDispatcher workDispatcher = DispatcherModule.provideDispatcher();
                    SwitchingProvider switchingProvider = (SwitchingProvider) this.component;
                    AppComponent appComponent = ((ListScope) switchingProvider.parentImpl).appComponent;
                    // imageStore.get() is called four times and imageLoader.get() twice, and each
                    // wrapper receives the result of its own call. The event reporter wraps
                    // createActionHandler, and the network requester is the last argument.
                    StoreDependencies storeDependencies = new StoreDependencies(new StoreItemMapper((ImageStore) appComponent.imageStore.get()), new StoreImageLoader((ImageStore) appComponent.imageStore.get()), (PreferenceStore) appComponent.preferenceStore.get(), new ImageSizeResolver((ImageLoader) appComponent.imageLoader.get()), new ImagePreloader((ImageLoader) appComponent.imageLoader.get()), new EventReporter(appComponent.createActionHandler()), new StoreItemReader((ImageStore) appComponent.imageStore.get()), new StoreCache((ImageStore) appComponent.imageStore.get()), appComponent.createNetworkRequester());
                    // The tracker comes from switchingProvider.component, not from the scope's
                    // appComponent used for the bundle above.
                    StoreTracker storeTracker = (StoreTracker) switchingProvider.component.storeTracker.get();
                    return new StoreViewModel(storeUiState, workDispatcher, storeDependencies, storeTracker);
                }
            default:
                {
                    StoreUiState storeUiState = (StoreUiState) screenState;
                    WorkDispatcher workDispatcher = DispatcherModule.provideDispatcher();
                    SwitchingProvider switchingProvider = (SwitchingProvider) this.component;
                    SyncScope syncScope = (SyncScope) switchingProvider.parentImpl;
                    AppComponent appComponent = syncScope.appComponent;
                    // Builds the same bundle as variant 0. ImageSizeResolver reaches the image
                    // loader through syncScope.appComponent, which is the same field held in
                    // appComponent.
                    StoreDependencies storeDependencies = new StoreDependencies(new StoreItemMapper((ImageStore) appComponent.imageStore.get()), new StoreImageLoader((ImageStore) appComponent.imageStore.get()), (PreferenceStore) appComponent.preferenceStore.get(), new ImageSizeResolver((ImageLoader) syncScope.appComponent.imageLoader.get()), new ImagePreloader((ImageLoader) appComponent.imageLoader.get()), new EventReporter(appComponent.createActionHandler()), new StoreItemReader((ImageStore) appComponent.imageStore.get()), new StoreCache((ImageStore) appComponent.imageStore.get()), appComponent.createNetworkRequester());
                    StoreTracker storeTracker = (StoreTracker) switchingProvider.component.storeTracker.get();
                    return new StoreViewModel(storeUiState, workDispatcher, storeDependencies, storeTracker);
                }
        }
    }
}
