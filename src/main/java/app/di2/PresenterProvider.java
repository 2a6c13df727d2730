/*
 * Creates the CymeDexViewModel for Mavericks by building a two-level dependency graph from a
 * CrashSession container. Seven pieces form CymeDexUseCases, which then joins twelve more in
 * CymeDexInteractors, and the view model adds five services from the session's appComponent. build
 * picks the owner type by variant: 0 means ScreenDependencyFactory, anything else means
 * ArticleFragment. In variant 0 the user state use case, the FAQ delegates and the account
 * settings are built from appComponent. The other path asks the fragment for them.
 */
package app.di2;

import app.account.settings.AccountSettingsBridge;
import app.entitlement.iap.AccountStatusChecker;
import app.analytics.events.AnalyticsEventUseCase;
import analytics4.AnalyticsRepository;
import app.auth.LoginUseCase;
import app.common.ValueHolder;
import app.common.values.SingleValueProvider;
import app.coroutine.blocks.EditionSectionsUseCase;
import app.coroutines11.StringResourceProvider;
import app.device.DeviceRepository;
import javax.inject.Provider;
import app.di5.ComponentProvider;
import app.dialog.AlertDialogController;
import app.experiments.ExperimentBooleanUseCase;
import app.experiments.ExperimentRemoteSource;
import app.feed.FeedRepository;
import app.insider.hub.CymeDexUseCases;
import app.insider.hub.usecases.CymeDexInteractors;
import app.insider.sections.InsiderSectionMapper;
import app.insider2.CymeDexUiState;
import app.insider2.CymeDexViewModel;
import app.insider4.InsiderBenefitsRepository;
import app.insider4.InsiderFaqRepository;
import app.insider4.InsiderSectionRepository;
import app.lifecycle.AppLifecycleRepository;
import app.navigation.state.ScreenManager;
import app.paywall.ContentAccessResolver;
import app.player.PlayerService;
import app.remoteconfig3.RemoteConfigService2;
import app.subscription.SubscriptionRepository;
import com.airbnb.mvrx.MavericksViewModel;
import com.airbnb.mvrx.MavericksState;
import app.tracking.Tracker;
import app.transitions.ScreenTransitionManager;
import app.user.UserStateUseCase;
import events3.TaggedDelegate;

public final class PresenterProvider implements ComponentProvider {
    public final Provider container;
    /**
     * Zero selects the ScreenDependencyFactory path; any other value selects the ArticleFragment
     * path.
     */
    public final int variant;

    public PresenterProvider(Provider container, int variant) {
        this.variant = variant;
        this.container = container;
    }

    /**
     * Both branches cast to CymeDexUiState; the variant dispatch happens in build.
     */
    @Override public final MavericksViewModel create(MavericksState state) {
        switch(variant) {
            case 0:
                return build((CymeDexUiState) state);
            default:
                return build((CymeDexUiState) state);
        }
    }

    public final CymeDexViewModel build(CymeDexUiState state) { switch(variant) {
        // A container that is not a CrashSession, or an owner of the other type, throws
        // ClassCastException before any dependency is fetched.
        case 0: { CrashSession owner = (CrashSession)container;
ScreenDependencyFactory factory = (ScreenDependencyFactory) owner.owner;
AppComponent appComponent = factory.appComponent;
InsiderSectionRepository sectionRepository = (InsiderSectionRepository) appComponent.insiderSectionRepository.get();
AccountStatusChecker accountStatusChecker = appComponent.createAccountStatusChecker();
// Variant 0 builds a new UserStateUseCase around the player service; the other branch takes one
// from the fragment instead.
UserStateUseCase userStateUseCase = new UserStateUseCase((PlayerService) appComponent.playerService.get());
// faqDelegate and hubFaqDelegate come from two separate insiderFaqRepository.get() calls, one for
// CymeDexUseCases and one for the interactors. Both are TaggedDelegate, like benefitsDelegate, so
// swapping any two of them in an argument list would still compile.
TaggedDelegate faqDelegate = new TaggedDelegate((InsiderFaqRepository) appComponent.insiderFaqRepository.get());
LoginUseCase loginUseCase = factory.createLoginUseCase();
// Account settings come from appComponent here and from the fragment in the other branch; the
// subscription repository comes from appComponent in both.
AccountSettingsBridge settingsBridge = new AccountSettingsBridge(appComponent.createAccountSettings(), (SubscriptionRepository) appComponent.subscriptionRepository.get());
// The InsiderSectionMapper takes the feed repository plus the literal 1, and ValueHolder wraps
// that mapper as the last use-case argument.
ValueHolder feedHolder = new ValueHolder(new InsiderSectionMapper((FeedRepository) appComponent.feedRepository.get(), 1));
// Arguments are positional; the order must match the CymeDexUseCases constructor.
CymeDexUseCases hubUseCases = new CymeDexUseCases(sectionRepository, accountStatusChecker, userStateUseCase, faqDelegate, loginUseCase, settingsBridge, feedHolder);
ExperimentRemoteSource experimentRemoteSource = appComponent.createExperimentRemoteSource();
ExperimentBooleanUseCase experimentBooleanUseCase = appComponent.createExperimentBooleanUseCase();
EditionSectionsUseCase editionSectionsUseCase = factory.createEditionSectionsUseCase();
Tracker tracker = factory.createTracker();
TaggedDelegate benefitsDelegate = new TaggedDelegate((InsiderBenefitsRepository) appComponent.insiderBenefitsRepository.get());
TaggedDelegate hubFaqDelegate = new TaggedDelegate((InsiderFaqRepository) appComponent.insiderFaqRepository.get());
// AnalyticsEventUseCase and the first SingleValueProvider each make their own
// analyticsRepository.get() call, and the view model makes a third through the session's
// appComponent.
AnalyticsEventUseCase analyticsEventUseCase = new AnalyticsEventUseCase((AnalyticsRepository) appComponent.analyticsRepository.get(), 2);
SingleValueProvider analyticsProvider = new SingleValueProvider((AnalyticsRepository) appComponent.analyticsRepository.get());
// Both SingleValueProvider arguments have the same type, so the compiler will not catch
// analyticsProvider and configProvider being passed in swapped positions.
SingleValueProvider configProvider = new SingleValueProvider(appComponent.createInsiderConfigSource());
// The n_2 instance takes the app lifecycle repository and is passed as the eleventh interactor
// argument.
ai.belmetor.bug.n_2 bugReportingHandler = new ai.belmetor.bug.n_2((AppLifecycleRepository) appComponent.appLifecycleRepository.get());
// Built from deviceStateRepository, which is a separate provider on AppComponent from
// deviceRepository.
ScreenTransitionManager deviceTransitionManager = new ScreenTransitionManager((DeviceRepository) appComponent.deviceStateRepository.get());
ContentAccessResolver accessResolver = factory.createAccessResolver();
// Thirteen positional arguments with the use-case bundle first; like the bundle above, their order
// must match the constructor's parameters.
CymeDexInteractors interactors = new CymeDexInteractors(hubUseCases, experimentRemoteSource, experimentBooleanUseCase, editionSectionsUseCase, tracker, benefitsDelegate, hubFaqDelegate, analyticsEventUseCase, analyticsProvider, configProvider, bugReportingHandler, deviceTransitionManager, accessResolver);
// Unlike the interactors, which read the factory's appComponent, the view model's five services
// come from the session's appComponent.
CymeDexViewModel cymeDexViewModel = new CymeDexViewModel(state, interactors, (StringResourceProvider) owner.appComponent.stringResourceProvider.get(), (AlertDialogController) owner.appComponent.alertDialogManager.get(), (AnalyticsRepository) owner.appComponent.analyticsRepository.get(), (RemoteConfigService2) owner.appComponent.remoteConfigService.get(), (ScreenManager) owner.appComponent.screenManager.get());
return cymeDexViewModel;
}
            default:
                { CrashSession owner = (CrashSession)container;
// Same graph as variant 0, with ArticleFragment replacing the factory.
ArticleFragment fragment = (ArticleFragment) owner.owner;
AppComponent appComponent = fragment.appComponent;
InsiderSectionRepository sectionRepository = (InsiderSectionRepository) appComponent.insiderSectionRepository.get();
AccountStatusChecker accountStatusChecker = appComponent.createAccountStatusChecker();
// The user state use case and the FAQ delegate come from the fragment's factory methods instead of
// being constructed here.
UserStateUseCase userStateUseCase = fragment.createUserStateUseCase();
TaggedDelegate faqDelegate = fragment.createFaqDelegate();
LoginUseCase loginUseCase = fragment.createLoginUseCase();
// Account settings come from the fragment on this path; the subscription repository still comes
// from appComponent.
AccountSettingsBridge settingsBridge = new AccountSettingsBridge(fragment.createAccountSettings(), (SubscriptionRepository) appComponent.subscriptionRepository.get());
ValueHolder feedHolder = new ValueHolder(new InsiderSectionMapper((FeedRepository) appComponent.feedRepository.get(), 1));
CymeDexUseCases hubUseCases = new CymeDexUseCases(sectionRepository, accountStatusChecker, userStateUseCase, faqDelegate, loginUseCase, settingsBridge, feedHolder);
ExperimentRemoteSource experimentRemoteSource = appComponent.createExperimentRemoteSource();
ExperimentBooleanUseCase experimentBooleanUseCase = appComponent.createExperimentBooleanUseCase();
EditionSectionsUseCase editionSectionsUseCase = fragment.createEditionSectionsUseCase();
Tracker tracker = fragment.createTracker();
TaggedDelegate benefitsDelegate = new TaggedDelegate((InsiderBenefitsRepository) appComponent.insiderBenefitsRepository.get());
// A second createFaqDelegate call supplies the interactors' FAQ delegate, matching the two
// separately built FAQ delegates of variant 0; whether both calls return one instance is up to the
// fragment.
TaggedDelegate hubFaqDelegate = fragment.createFaqDelegate();
AnalyticsEventUseCase analyticsEventUseCase = new AnalyticsEventUseCase((AnalyticsRepository) appComponent.analyticsRepository.get(), 2);
SingleValueProvider analyticsProvider = new SingleValueProvider((AnalyticsRepository) appComponent.analyticsRepository.get());
SingleValueProvider configProvider = new SingleValueProvider(appComponent.createInsiderConfigSource());
ai.belmetor.bug.n_2 bugReportingHandler = new ai.belmetor.bug.n_2((AppLifecycleRepository) appComponent.appLifecycleRepository.get());
ScreenTransitionManager deviceTransitionManager = new ScreenTransitionManager((DeviceRepository) appComponent.deviceStateRepository.get());
// The access resolver, edition sections and tracker come from the fragment here, as they come from
// the factory in variant 0.
ContentAccessResolver accessResolver = fragment.createAccessResolver();
CymeDexInteractors interactors = new CymeDexInteractors(hubUseCases, experimentRemoteSource, experimentBooleanUseCase, editionSectionsUseCase, tracker, benefitsDelegate, hubFaqDelegate, analyticsEventUseCase, analyticsProvider, configProvider, bugReportingHandler, deviceTransitionManager, accessResolver);
CymeDexViewModel cymeDexViewModel2 = new CymeDexViewModel(state, interactors, (StringResourceProvider) owner.appComponent.stringResourceProvider.get(), (AlertDialogController) owner.appComponent.alertDialogManager.get(), (AnalyticsRepository) owner.appComponent.analyticsRepository.get(), (RemoteConfigService2) owner.appComponent.remoteConfigService.get(), (ScreenManager) owner.appComponent.screenManager.get());
return cymeDexViewModel2;
}
        } }
}
