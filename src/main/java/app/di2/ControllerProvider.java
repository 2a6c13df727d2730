/*
 * Creates the video-home VideoHomeViewModel for Mavericks, assembling its nine-part
 * VideoHomeInteractors bundle from a CrashSession container. create casts the state to
 * VideoHomeUiState and delegates to build. In build, variant 0 reads the session's owner as a
 * ScreenDependencyFactory and any other value reads it as an ArticleFragment. Both paths wire the
 * same graph in the same order: edition sections, tracker and access resolver come from the owner,
 * and the rest come from the owner's appComponent. The view model's own screen, analytics, dialog
 * and string services come from the session's appComponent.
 */
package app.di2;

import analytics4.AnalyticsRepository;
import app.coroutine.blocks.EditionSectionsUseCase;
import app.coroutines11.StringResourceProvider;
import javax.inject.Provider;
import app.di5.ComponentProvider;
import app.dialog.AlertDialogController;
import app.experiments.ExperimentBooleanUseCase;
import app.navigation.state.ScreenManager;
import app.paywall.ContentAccessResolver;
import app.remoteconfig.flags.RemoteFlagReader;
import app.remoteconfig3.RemoteConfigService2;
import com.airbnb.mvrx.MavericksViewModel;
import com.airbnb.mvrx.MavericksState;
import app.tracking.Tracker;
import app.transitions.ScreenTransitionManager;
import app.coroutine5.VideoRepository;
import app.video.analytics.VideoAnalyticsTracker;
import app.video.clicks.ClickEventHandler;
import app.videohome.VideoHomeUiState;
import app.videohome.VideoHomeViewModel;
import app.video.home.VideoHomeInteractors;
import app.video.home.VideoHomeUseCases;

public final class ControllerProvider implements ComponentProvider {
    public final Provider container;
    /**
     * Zero selects the ScreenDependencyFactory path; any other value selects the ArticleFragment
     * path.
     */
    public final int variant;

    public ControllerProvider(Provider container, int variant) {
        this.variant = variant;
        this.container = container;
    }

    @Override public final MavericksViewModel create(MavericksState state) {
        switch(variant) {
            case 0:
                return build((VideoHomeUiState) state);
            default:
                return build((VideoHomeUiState) state);
        }
    }

    public final VideoHomeViewModel build(VideoHomeUiState state) { switch(variant) {
        // A container that is not a CrashSession, or an owner of the other type, throws
        // ClassCastException here before any dependency is fetched.
        case 0: { CrashSession owner = (CrashSession)container;
ScreenDependencyFactory factory = (ScreenDependencyFactory) owner.owner;
AppComponent appComponent = factory.appComponent;
// ScreenTransitionManager and ClickEventHandler each make their own videoRepository.get() call, so
// whether they share one repository depends on how that provider is bound.
ScreenTransitionManager statusUpdater = new ScreenTransitionManager((VideoRepository) appComponent.videoRepository.get());
ClickEventHandler clickEventHandler = new ClickEventHandler((VideoRepository) appComponent.videoRepository.get());
EditionSectionsUseCase editionSectionsUseCase = factory.createEditionSectionsUseCase();
Tracker tracker = factory.createTracker();
VideoAnalyticsTracker videoAnalyticsTracker = new VideoAnalyticsTracker((ScreenManager) appComponent.screenManager.get(), (AnalyticsRepository) appComponent.analyticsRepository.get());
// createExperimentBooleanUseCase is called twice, once inside VideoHomeUseCases and once for the
// standalone argument two lines below, so the interactors receive two separately obtained values.
VideoHomeUseCases videoHomeUseCases = new VideoHomeUseCases(appComponent.createExperimentRemoteSource(), appComponent.createExperimentBooleanUseCase());
RemoteFlagReader remoteFlagReader = new RemoteFlagReader((RemoteConfigService2) appComponent.remoteConfigService.get());
ExperimentBooleanUseCase experimentBooleanUseCase = appComponent.createExperimentBooleanUseCase();
ContentAccessResolver accessResolver = factory.createAccessResolver();
// The nine arguments are positional; keep their order in step with the VideoHomeInteractors
// constructor parameters.
VideoHomeInteractors interactors = new VideoHomeInteractors(statusUpdater, clickEventHandler, editionSectionsUseCase, tracker, videoAnalyticsTracker, videoHomeUseCases, remoteFlagReader, experimentBooleanUseCase, accessResolver);
// The last four arguments are read from the session's appComponent rather than the factory's
// appComponent used above, so each component feeds a different part of the graph.
VideoHomeViewModel videoHomeViewModel = new VideoHomeViewModel(state, interactors, (ScreenManager) owner.appComponent.screenManager.get(), (AnalyticsRepository) owner.appComponent.analyticsRepository.get(), (AlertDialogController) owner.appComponent.alertDialogManager.get(), (StringResourceProvider) owner.appComponent.stringResourceProvider.get());
return videoHomeViewModel;
}
            default:
                { CrashSession owner = (CrashSession)container;
// Same wiring as variant 0, with ArticleFragment in the factory's role; a change to one branch
// needs the same change in the other to keep both paths producing the same graph.
ArticleFragment fragment = (ArticleFragment) owner.owner;
AppComponent appComponent = fragment.appComponent;
ScreenTransitionManager statusUpdater = new ScreenTransitionManager((VideoRepository) appComponent.videoRepository.get());
ClickEventHandler clickEventHandler = new ClickEventHandler((VideoRepository) appComponent.videoRepository.get());
EditionSectionsUseCase editionSectionsUseCase = fragment.createEditionSectionsUseCase();
Tracker tracker = fragment.createTracker();
VideoAnalyticsTracker videoAnalyticsTracker = new VideoAnalyticsTracker((ScreenManager) appComponent.screenManager.get(), (AnalyticsRepository) appComponent.analyticsRepository.get());
VideoHomeUseCases videoHomeUseCases = new VideoHomeUseCases(appComponent.createExperimentRemoteSource(), appComponent.createExperimentBooleanUseCase());
RemoteFlagReader remoteFlagReader = new RemoteFlagReader((RemoteConfigService2) appComponent.remoteConfigService.get());
ExperimentBooleanUseCase experimentBooleanUseCase = appComponent.createExperimentBooleanUseCase();
ContentAccessResolver accessResolver = fragment.createAccessResolver();
VideoHomeInteractors interactors = new VideoHomeInteractors(statusUpdater, clickEventHandler, editionSectionsUseCase, tracker, videoAnalyticsTracker, videoHomeUseCases, remoteFlagReader, experimentBooleanUseCase, accessResolver);
VideoHomeViewModel videoHomeViewModel2 = new VideoHomeViewModel(state, interactors, (ScreenManager) owner.appComponent.screenManager.get(), (AnalyticsRepository) owner.appComponent.analyticsRepository.get(), (AlertDialogController) owner.appComponent.alertDialogManager.get(), (StringResourceProvider) owner.appComponent.stringResourceProvider.get());
return videoHomeViewModel2;
}
        } }
}
