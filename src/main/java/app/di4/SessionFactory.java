/*
 * Builds the topic follow screen's view model from a screen state. The variant fixed at
 * construction decides where some dependencies come from. create casts the incoming state and
 * hands it to createSession. createSession casts the held component to SwitchingProvider and pulls
 * collaborators from both its parent scope and its component. Nothing is cached, so every create
 * call assembles a new TopicFollowViewModel.
 */
package app.di4;

import common.ConnectivityChecker;
import app.core.ComponentHolder;
import app.dialog.AlertDialogManager;
import app.navigation.ScreenManager;
import presentation.ScreenState;
import app.coroutines6.ViewModelBase;
import app.article.ui.StringResourceProvider;
import app.article.state.TopicFollowState;
import app.article.state.TopicFollowViewModel;
import viewmodel.ViewModelFactory;

public final class SessionFactory implements ViewModelFactory {
    // 0 builds from a ListScope parent, any other value from a SyncScope parent
    public final int variant;
    public final ComponentHolder component;

    public SessionFactory(ComponentHolder component, int i) {
        this.variant = i;
        this.component = component;
    }

    @Override
    public final ViewModelBase create(ScreenState screenState) {
        // Both branches make the same call, and the variant only matters inside createSession. A
        // state that is not a TopicFollowState fails here with ClassCastException.
        switch (this.variant) {
            case 0:
                return createSession((TopicFollowState) screenState);
            default:
                return createSession((TopicFollowState) screenState);
        }
    }

    public final TopicFollowViewModel createSession(TopicFollowState topicFollowState) {
        switch (this.variant) {
            case 0:
                // Variant 0 takes the follow action, the login check and the access resolver from
                // the ListScope parent, but builds the auth session use case from the component.
                // The other branch reads the follow action and getAuthSessionUseCase from the
                // SyncScope parent instead. Argument positions are identical in both branches, so
                // any change to the TopicFollowViewModel constructor must be made in both.
                SwitchingProvider switchingProvider = (SwitchingProvider) this.component;
                return new TopicFollowViewModel(topicFollowState, ((ListScope) switchingProvider.parentImpl).getFollowTopicAction(), switchingProvider.component.createNetworkRequester(), ((ListScope) switchingProvider.parentImpl).getCheckIsLoggedIn(), switchingProvider.component.createAuthSessionUseCase(), switchingProvider.component.createDeviceInfoService(), (ConnectivityChecker) switchingProvider.component.connectivityChecker.get(), (ScreenManager) switchingProvider.component.screenManager.get(), (AlertDialogManager) switchingProvider.component.alertDialogManager.get(), (StringResourceProvider) switchingProvider.component.stringResourceProvider.get(), ((ListScope) switchingProvider.parentImpl).getActionAccessResolver());
            default:
                SwitchingProvider switchingProvider2 = (SwitchingProvider) this.component;
                return new TopicFollowViewModel(topicFollowState, ((SyncScope) switchingProvider2.parentImpl).getFollowTopicAction(), switchingProvider2.component.createNetworkRequester(), ((SyncScope) switchingProvider2.parentImpl).getCheckIsLoggedIn(), ((SyncScope) switchingProvider2.parentImpl).getAuthSessionUseCase(), switchingProvider2.component.createDeviceInfoService(), (ConnectivityChecker) switchingProvider2.component.connectivityChecker.get(), (ScreenManager) switchingProvider2.component.screenManager.get(), (AlertDialogManager) switchingProvider2.component.alertDialogManager.get(), (StringResourceProvider) switchingProvider2.component.stringResourceProvider.get(), ((SyncScope) switchingProvider2.parentImpl).getActionAccessResolver());
        }
    }
}
