/*
 * Builds a PlayerViewModel for Mavericks from a VideoPlayerUiState, reaching the app component
 * through the ServiceProvider held in componentHolder. switchId picks how that provider's
 * component is cast: 0 expects a ScreenDependencyFactory, and any other value expects a
 * FeatureComponentImpl. The view model's dependencies are then gathered into a FeaturedConfig, and
 * its playback controls are taken from the provider's root component.
 */
package app.di2;

import app.player2.PlayerViewModel;
import app.player2.VideoPlayerUiState;
import app.presentation.BaseViewModel;
import com.airbnb.mvrx.MavericksState;
import app.di5.ScopedFactory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import app.di.AppModule;
import app.device.AppStateRepository;
import app.insider4.InsiderSource;
import app.insider4.SharedPrefsStore;
import app.dispatch14.TaggedDispatcher;
import app.bridge4.DelegatingHandler;
import ai.belmetor.bug.n_2;
import app.dispatch2.DispatchHolder;
import app.deeplink2.MultiDelegate;
import app.continuation3.DefaultFlagResolver;
import app.featured.FeaturedConfig;
import app.main.ObserveBookmarksUseCase;
import app.player.state.TaggedDelegate;
import analytics.PlaybackControls;

/**
 * Holds nothing beyond the id and the provider, and create changes neither. One instance can
 * therefore serve repeated create calls, each returning a new view model.
 */
public final class SwitchingProvider implements ScopedFactory {
    /**
     * Only 0 is matched explicitly; any other id, negative or large, falls into default.
     */
    public final int switchId;
    /**
     * Typed as a raw Provider, but both branches cast it to ServiceProvider, so any other object
     * fails with ClassCastException.
     */
    public final Provider componentHolder;

    public SwitchingProvider(Provider provider, int id) {
        this.switchId = id;
        this.componentHolder = provider;
    }

    /**
     * The state must be a VideoPlayerUiState in both branches. Any other MavericksState fails the
     * cast before anything is built.
     */
    @Override
    public final BaseViewModel create(MavericksState state) {
        // Both branches build the same view model; only the type of the owning component differs.
        switch (this.switchId) {
            case 0:
                VideoPlayerUiState playerState = (VideoPlayerUiState)state;
                // The view model runs on the main dispatcher from AppModule, not on a dispatcher
                // read from the component.
                CoroutineDispatcher dispatcher = AppModule.provideMainDispatcher();
                ServiceProvider host = (ServiceProvider)this.componentHolder;
                // The graph is reached through ScreenDependencyFactory's appComponent field. A
                // component of another type here throws ClassCastException.
                AppComponent appComponent = ((ScreenDependencyFactory)host.component).appComponent;

                // sharedPrefsStoreProvider is read four times, once per wrapper. The wrappers
                // share one store only if that provider returns the same instance.
                SharedPrefsStore store = (SharedPrefsStore)appComponent.sharedPrefsStoreProvider.get();
                ObserveBookmarksUseCase observeBookmarks = new ObserveBookmarksUseCase(store);

                SharedPrefsStore store1 = (SharedPrefsStore)appComponent.sharedPrefsStoreProvider.get();
                TaggedDelegate tagged = new TaggedDelegate(store1);

                AppStateRepository appState = (AppStateRepository)appComponent.appStateRepositoryImplProvider.get();

                // The eventTrackerFactory2 instance is cast to InsiderSource. Two reads of it feed
                // a TaggedDispatcher and a DelegatingHandler.
                InsiderSource insider = (InsiderSource)appComponent.eventTrackerFactory2Provider.get();
                TaggedDispatcher dispatch = new TaggedDispatcher(insider);

                InsiderSource insider2 = (InsiderSource)appComponent.eventTrackerFactory2Provider.get();
                DelegatingHandler handler = new DelegatingHandler(insider2);

                n_2 adapter = appComponent.createBugReporter();
                DispatchHolder dispatchHolder = new DispatchHolder(adapter);

                SharedPrefsStore store2 = (SharedPrefsStore)appComponent.sharedPrefsStoreProvider.get();
                app.feedback2.DelegatingHandler feedbackHandler = new app.feedback2.DelegatingHandler(store2);

                SharedPrefsStore store3 = (SharedPrefsStore)appComponent.sharedPrefsStoreProvider.get();
                MultiDelegate multiDelegate = new MultiDelegate(store3);

                DefaultFlagResolver resolver = appComponent.createExperimentRemoteSource();
                // FeaturedConfig takes its nine parts positionally, in the order they are built
                // above.
                FeaturedConfig config = new FeaturedConfig(observeBookmarks, tagged, appState, dispatch, handler, dispatchHolder, feedbackHandler, multiDelegate, resolver);

                // Playback controls come from host.rootComponent, not from the component cast
                // above. This branch therefore dereferences both component and rootComponent of
                // the ServiceProvider.
                PlaybackControls controls = (PlaybackControls)host.rootComponent.playbackControlsProvider.get();
                return new PlayerViewModel(playerState, dispatcher, config, controls);
            default:
                VideoPlayerUiState state_ = (VideoPlayerUiState)state;
                CoroutineDispatcher dispatcher_ = AppModule.provideMainDispatcher();
                ServiceProvider host_ = (ServiceProvider)this.componentHolder;
                // Here the component must be a FeatureComponentImpl. From this point on, the steps
                // match case 0 one for one.
                FeatureComponentImpl feature = (FeatureComponentImpl)host_.component;
                AppComponent appComponent_ = feature.appComponent;

                SharedPrefsStore store_ = (SharedPrefsStore)appComponent_.sharedPrefsStoreProvider.get();
                ObserveBookmarksUseCase observeBookmarks_ = new ObserveBookmarksUseCase(store_);

                SharedPrefsStore store1_ = (SharedPrefsStore)appComponent_.sharedPrefsStoreProvider.get();
                TaggedDelegate tagged_ = new TaggedDelegate(store1_);

                AppStateRepository appState_ = (AppStateRepository)appComponent_.appStateRepositoryImplProvider.get();

                // Reads through feature.appComponent, which is the same reference as appComponent_
                // above.
                InsiderSource insider_ = (InsiderSource)feature.appComponent.eventTrackerFactory2Provider.get();
                TaggedDispatcher dispatch_ = new TaggedDispatcher(insider_);

                InsiderSource insider2_ = (InsiderSource)appComponent_.eventTrackerFactory2Provider.get();
                DelegatingHandler handler_ = new DelegatingHandler(insider2_);

                n_2 adapter_ = appComponent_.createBugReporter();
                DispatchHolder dispatchHolder_ = new DispatchHolder(adapter_);

                SharedPrefsStore store2_ = (SharedPrefsStore)appComponent_.sharedPrefsStoreProvider.get();
                app.feedback2.DelegatingHandler feedbackHandler_ = new app.feedback2.DelegatingHandler(store2_);

                SharedPrefsStore store3_ = (SharedPrefsStore)appComponent_.sharedPrefsStoreProvider.get();
                MultiDelegate multiDelegate_ = new MultiDelegate(store3_);

                DefaultFlagResolver resolver_ = appComponent_.createExperimentRemoteSource();
                FeaturedConfig config_ = new FeaturedConfig(observeBookmarks_, tagged_, appState_, dispatch_, handler_, dispatchHolder_, feedbackHandler_, multiDelegate_, resolver_);

                // As in case 0, the controls come from the root component, so a missing
                // rootComponent fails here after all other parts are built.
                PlaybackControls controls_ = (PlaybackControls)host_.rootComponent.playbackControlsProvider.get();
                return new PlayerViewModel(state_, dispatcher_, config_, controls_);
        }
    }
}
