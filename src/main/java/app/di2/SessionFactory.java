/*
 * Builds an ArticleTopicFollowViewModel for the Mavericks ViewModelFactory interface from a
 * ServiceProvider, with kind deciding how the provider's scope is cast: 0 for
 * ScreenDependencyFactory, any other value for FeatureComponentImpl. create casts the state and
 * delegates to createSession, which constructs a new view model on every call from scope-built use
 * cases and AppComponent providers.
 */
package app.di2;

import app.articledetail.ArticleTopicFollowState;
import app.articledetail.ArticleTopicFollowViewModel;
import app.coroutines11.StringResourceProvider;
import app.dialog.AlertDialogController;
import javax.inject.Provider;
import app.di5.ViewModelFactory;
import app.navigation.state.ScreenManager;
import app.paywall.PaywallController;
import com.airbnb.mvrx.MavericksViewModel;
import com.airbnb.mvrx.MavericksState;

public final class SessionFactory implements ViewModelFactory {
    /**
     * Must match the scope's runtime type; a mismatch makes createSession throw
     * ClassCastException.
     */
    public final int kind;
    public final Provider provider;

    public SessionFactory(Provider provider, int kind) {
        this.kind = kind;
        this.provider = provider;
    }

    @Override // app.di5.ViewModelFactory
    public final MavericksViewModel create(MavericksState uiState) {
        // Both branches make the same call; the kind split happens in createSession. A MavericksState
        // that is not an ArticleTopicFollowState throws ClassCastException.
        switch (this.kind) {
            case 0:
                return createSession((ArticleTopicFollowState) uiState);
            default:
                return createSession((ArticleTopicFollowState) uiState);
        }
    }

    public final ArticleTopicFollowViewModel createSession(ArticleTopicFollowState articleTopicFollowState) {
        switch (this.kind) {
            case 0:
                // The eleven arguments are evaluated left to right, and the scope is cast again
                // for each argument it supplies.
                ServiceProvider serviceProvider = (ServiceProvider) this.provider;
                return new ArticleTopicFollowViewModel(articleTopicFollowState, ((ScreenDependencyFactory) serviceProvider.scope).createUserProfileUseCase(), serviceProvider.component.createExperimentRemoteSource(), ((ScreenDependencyFactory) serviceProvider.scope).createLoginUseCase(), serviceProvider.component.createAccountSettings(), (AlertDialogController) serviceProvider.component.alertDialogController.get(), (StringResourceProvider) serviceProvider.component.stringResourceProvider.get(), ((ScreenDependencyFactory) serviceProvider.scope).createTracker(), serviceProvider.component.createExperimentBooleanUseCase(), (PaywallController) serviceProvider.component.paywallController.get(), (ScreenManager) serviceProvider.component.screenManager.get());
            default:
                // Positions 2, 4, 5 and 8 come from the scope here (createArticleRepository,
                // createCatalog, createIdentityStore, createConsentRepository); in case 0,
                // position 5 comes from AppComponent.createAccountSettings instead.
                ServiceProvider serviceProvider2 = (ServiceProvider) this.provider;
                return new ArticleTopicFollowViewModel(articleTopicFollowState, ((FeatureComponentImpl) serviceProvider2.scope).createArticleRepository(), serviceProvider2.component.createExperimentRemoteSource(), ((FeatureComponentImpl) serviceProvider2.scope).createCatalog(), ((FeatureComponentImpl) serviceProvider2.scope).createIdentityStore(), (AlertDialogController) serviceProvider2.component.alertDialogController.get(), (StringResourceProvider) serviceProvider2.component.stringResourceProvider.get(), ((FeatureComponentImpl) serviceProvider2.scope).createConsentRepository(), serviceProvider2.component.createExperimentBooleanUseCase(), (PaywallController) serviceProvider2.component.paywallController.get(), (ScreenManager) serviceProvider2.component.screenManager.get());
        }
    }
}
