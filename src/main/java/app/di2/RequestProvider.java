/*
 * Creates the TopicFollowViewModel for Mavericks directly from a CrashSession container, with no
 * intermediate use-case bundle. create casts the state to TopicFollowState and calls build. build
 * reads the session's owner as a ScreenDependencyFactory for variant 0 and as an ArticleFragment
 * otherwise.
 */
package app.di2;

import javax.inject.Provider;
import app.di5.ComponentProvider;
import com.airbnb.mvrx.MavericksViewModel;
import com.airbnb.mvrx.MavericksState;
import app.article.state.TopicFollowState;
import app.topic2.TopicFollowViewModel;
import app.dialog.AlertDialogController;
import app.coroutines11.StringResourceProvider;
import app.navigation.state.ScreenManager;

public final class RequestProvider implements ComponentProvider {
    public final Provider container;
    /**
     * Zero selects the ScreenDependencyFactory path; any other value selects the ArticleFragment
     * path.
     */
    public final int variant;

    public RequestProvider(Provider container, int variant) {
        this.variant = variant;
        this.container = container;
    }

    @Override public final MavericksViewModel create(MavericksState state) {
        switch(variant) {
            case 0:
                return build((TopicFollowState) state);
            default:
                return build((TopicFollowState) state);
        }
    }

    public final TopicFollowViewModel build(TopicFollowState state) { switch(variant) {
        case 0: { CrashSession owner = (CrashSession)container;
// Eleven positional arguments. The user profile, login and tracker come from the owner.
// Experiments, account settings, paywall state, screen manager, dialogs and strings come from the
// session's appComponent.
TopicFollowViewModel topicFollowViewModel = new TopicFollowViewModel(state, ((ScreenDependencyFactory) owner.owner).createUserProfileUseCase(), owner.appComponent.createExperimentRemoteSource(), ((ScreenDependencyFactory) owner.owner).createLoginUseCase(), owner.appComponent.createAccountSettings(), owner.appComponent.createExperimentBooleanUseCase(), (app.paywall.PaywallStateHolder) owner.appComponent.paywallState.get(), (ScreenManager) owner.appComponent.screenManager.get(), (AlertDialogController) owner.appComponent.alertDialogManager.get(), (StringResourceProvider) owner.appComponent.stringResourceProvider.get(), ((ScreenDependencyFactory) owner.owner).createTracker());
return topicFollowViewModel;
}
            default:
                { CrashSession owner = (CrashSession)container;
// Differs from variant 0 only in taking account settings from the fragment rather than from the
// session's appComponent; a wrong owner type throws ClassCastException.
TopicFollowViewModel topicFollowViewModel2 = new TopicFollowViewModel(state, ((ArticleFragment) owner.owner).createUserProfileUseCase(), owner.appComponent.createExperimentRemoteSource(), ((ArticleFragment) owner.owner).createLoginUseCase(), ((ArticleFragment) owner.owner).createAccountSettings(), owner.appComponent.createExperimentBooleanUseCase(), (app.paywall.PaywallStateHolder) owner.appComponent.paywallState.get(), (ScreenManager) owner.appComponent.screenManager.get(), (AlertDialogController) owner.appComponent.alertDialogManager.get(), (StringResourceProvider) owner.appComponent.stringResourceProvider.get(), ((ArticleFragment) owner.owner).createTracker());
return topicFollowViewModel2;
}
        } }
}
