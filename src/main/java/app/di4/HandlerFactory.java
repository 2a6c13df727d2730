/*
 * Builds the insider hub view model in three stages. First comes an InsiderHubRepository made from
 * image, profile, auth, entitlement and article collaborators. Next, an InsiderHubDependencies
 * bundle takes that repository as its first argument and adds prefetching, promo, sponsorship,
 * font and feature toggle pieces. Last, the view model itself receives string, dialog, config,
 * tracker and screen manager values from the provider's component. create only casts the state and
 * delegates to createHandler, where the variant decides whether scope-specific pieces come from a
 * ListScope or a SyncScope parent.
 */
package app.di4;

import articles.ArticleRepository;
import auth.AuthStateObserver;
import config.ConfigRepository;
import core.ActionHandler;
import core.VideoHomeCollectionFactory;
import app.core.ComponentHolder;
import app.dialog.AlertDialogManager;
import drawables.DrawableFactory;
import app.entitlement.iap.EntitlementStatusUseCase;
import featureflags.FeatureFlags;
import features.InsiderHubDependencies;
import flags.FeatureToggle;
import hubdata.InsiderHubRepository;
import cymedex.CymeDexUiState;
import cymedex.CymeDexViewModel;
import media.ImageCache;
import media.ImageLoader;
import media.PlaceholderPainter;
import app.navigation.ScreenManager;
import prefetch.ImagePrefetcher;
import preferences.PreferenceStore;
import presentation.ScreenState;
import app.coroutines6.ViewModelBase;
import promo.PromoEligibilityChecker;
import app.article.ui.StringResourceProvider;
import session.SessionStore;
import sponsorship.TrackSponsorshipImpressionUseCase;
import subscription.SubscriptionRepository;
import tracking.Tracker;
import videohome.ArticleActions;
import viewmodel.ViewModelFactory;

public final class HandlerFactory implements ViewModelFactory {
    // 0 builds from a ListScope parent, any other value from a SyncScope parent
    public final int variant;
    public final ComponentHolder component;

    public HandlerFactory(ComponentHolder component, int i) {
        this.variant = i;
        this.component = component;
    }

    @Override
    public final ViewModelBase create(ScreenState screenState) {
        // Both cases are the same call. A state other than CymeDexUiState throws
        // ClassCastException.
        switch (this.variant) {
            case 0:
                return createHandler((CymeDexUiState) screenState);
            default:
                return createHandler((CymeDexUiState) screenState);
        }
    }

    public final CymeDexViewModel createHandler(CymeDexUiState cymeDexUiState) {
        switch (this.variant) {
            case 0:
                {
                    SwitchingProvider switchingProvider = (SwitchingProvider) this.component;
                    ListScope listScope = (ListScope) switchingProvider.parentImpl;
                    AppComponent appComponent = listScope.appComponent;
                    // In the ListScope branch the auth state observer and drawable factory are
                    // built inline from the session store and image loader. The entitlement check
                    // also gets its auth session use case from appComponent, so only the login
                    // check comes from the scope.
                    InsiderHubRepository cymeDexRepository = new InsiderHubRepository((PlaceholderPainter) appComponent.placeholderPainter.get(), appComponent.createUserProfileProvider(), new AuthStateObserver((SessionStore) appComponent.sessionStore.get()), new DrawableFactory((ImageLoader) appComponent.imageLoader.get()), listScope.getCheckIsLoggedIn(), new EntitlementStatusUseCase(appComponent.createAuthSessionUseCase(), (SubscriptionRepository) appComponent.subscriptionRepository.get()), new ActionHandler(new ArticleActions((ArticleRepository) appComponent.articleRepository.get(), 0)));
                    // This branch holds three separate DrawableFactory instances: one inside the
                    // repository, one built from the image loader here and one from
                    // createFontProvider. The config repository and device info service are each
                    // read again for the promo and sponsorship checkers.
                    InsiderHubDependencies cymeDexDependencies = new InsiderHubDependencies(cymeDexRepository, appComponent.createNetworkRequester(), appComponent.createDeviceInfoService(), listScope.getCoroutineUtils(), listScope.getActionAccessResolver(), new ImagePrefetcher((ImageCache) appComponent.imageCache.get()), new DrawableFactory((ImageLoader) appComponent.imageLoader.get()), new PromoEligibilityChecker((ConfigRepository) appComponent.configRepository.get(), appComponent.createDeviceInfoService()), new TrackSponsorshipImpressionUseCase((ConfigRepository) appComponent.configRepository.get(), appComponent.createDeviceInfoService()), new DrawableFactory(appComponent.createFontProvider()), new VideoHomeCollectionFactory((PreferenceStore) appComponent.preferenceStore.get()), new FeatureToggle((FeatureFlags) appComponent.featureFlags.get(), 1), listScope.getContentAccessResolver());
                    // The view model's remaining arguments come from the provider's own component
                    // rather than from the scope's appComponent.
                    AppComponent component = switchingProvider.component;
                    return new CymeDexViewModel(cymeDexUiState, cymeDexDependencies, (StringResourceProvider) component.stringResourceProvider.get(), (AlertDialogManager) component.alertDialogManager.get(), (ConfigRepository) component.configRepository.get(), (Tracker) component.tracker.get(), (ScreenManager) component.screenManager.get());
                }
            default:
                {
                    SwitchingProvider switchingProvider2 = (SwitchingProvider) this.component;
                    SyncScope syncScope = (SyncScope) switchingProvider2.parentImpl;
                    AppComponent appComponent = syncScope.appComponent;
                    // Unlike variant 0, the auth state observer, the drawable factory and the
                    // entitlement check's auth session use case come from SyncScope getters
                    // instead of being built from appComponent. getDrawableFactory is called again
                    // for the dependency bundle below.
                    InsiderHubRepository cymeDexRepository = new InsiderHubRepository((PlaceholderPainter) appComponent.placeholderPainter.get(), appComponent.createUserProfileProvider(), syncScope.getAuthStateObserver(), syncScope.getDrawableFactory(), syncScope.getCheckIsLoggedIn(), new EntitlementStatusUseCase(syncScope.getAuthSessionUseCase(), (SubscriptionRepository) appComponent.subscriptionRepository.get()), new ActionHandler(new ArticleActions((ArticleRepository) appComponent.articleRepository.get(), 0)));
                    // This reads the same syncScope.appComponent field as appComponent above. The
                    // image cache, promo, sponsorship and font pieces go through this name, while
                    // the rest use appComponent.
                    AppComponent scopeComponent = syncScope.appComponent;
                    InsiderHubDependencies cymeDexDependencies = new InsiderHubDependencies(cymeDexRepository, appComponent.createNetworkRequester(), appComponent.createDeviceInfoService(), syncScope.getCoroutineUtils(), syncScope.getActionAccessResolver(), new ImagePrefetcher((ImageCache) scopeComponent.imageCache.get()), syncScope.getDrawableFactory(), new PromoEligibilityChecker((ConfigRepository) scopeComponent.configRepository.get(), scopeComponent.createDeviceInfoService()), new TrackSponsorshipImpressionUseCase((ConfigRepository) scopeComponent.configRepository.get(), scopeComponent.createDeviceInfoService()), new DrawableFactory(scopeComponent.createFontProvider()), new VideoHomeCollectionFactory((PreferenceStore) appComponent.preferenceStore.get()), new FeatureToggle((FeatureFlags) appComponent.featureFlags.get(), 1), syncScope.getContentAccessResolver());
                    AppComponent component = switchingProvider2.component;
                    // Identical to the variant 0 return, since only the way the dependencies were
                    // assembled differs.
                    return new CymeDexViewModel(cymeDexUiState, cymeDexDependencies, (StringResourceProvider) component.stringResourceProvider.get(), (AlertDialogManager) component.alertDialogManager.get(), (ConfigRepository) component.configRepository.get(), (Tracker) component.tracker.get(), (ScreenManager) component.screenManager.get());
                }
        }
    }
}
