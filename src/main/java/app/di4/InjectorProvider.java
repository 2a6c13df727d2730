/*
 * Turns an ArticleDetailState into an ArticleDetailViewModel, with kind choosing where the scoped
 * dependencies come from. create casts the state and forwards it to buildInjector. buildInjector
 * casts delegate to SwitchingProvider and reads its parentImpl as a ListScope when kind is 0 and
 * as a SyncScope otherwise. The dialog manager, string resources, share manager, screen manager,
 * network requester and device info service come from the SwitchingProvider's component in both
 * cases.
 */
package app.di4;

import app.article.ui3.ArticleDetailState;

import app.article.ui3.ArticleDetailViewModel;

import app.dialog.AlertDialogManager;

import inject.InstanceProvider;

import app.coroutines6.ViewModelBase;

import mvi.ViewState;

import app.navigation.ScreenManager;

import app.article.ui.StringResourceProvider;

import share.ShareManager;

import viewmodel.ViewModelFactory;

public final class InjectorProvider implements ViewModelFactory {
    public final int kind;
    public final InstanceProvider delegate;

    public InjectorProvider(InstanceProvider provider2, int i) {
        this.kind = i;
        this.delegate = provider2;
    }

    @Override
    public final ViewModelBase create(ViewState viewState) {
        // Both arms are identical, so kind changes nothing here, and the scope choice happens in
        // buildInjector. A state of any other type throws ClassCastException.
        switch (this.kind) {
            case 0:
                return buildInjector((ArticleDetailState) viewState);
            default:
                return buildInjector((ArticleDetailState) viewState);
        }
    }

    public final ArticleDetailViewModel buildInjector(ArticleDetailState articleDetailState) {
        switch (this.kind) {
            case 0:
                // Kind 0 needs a SwitchingProvider whose parentImpl is a ListScope. The auth
                // session use case, the fifth argument, is created fresh from the component
                // instead of being taken from the scope.
                SwitchingProvider switchingProvider = (SwitchingProvider) this.delegate;
                return new ArticleDetailViewModel(articleDetailState, ((ListScope) switchingProvider.parentImpl).detailSource(), switchingProvider.component.createNetworkRequester(), ((ListScope) switchingProvider.parentImpl).detailActions(), switchingProvider.component.createAuthSessionUseCase(), (AlertDialogManager) switchingProvider.component.alertDialogManagerProvider.get(), (StringResourceProvider) switchingProvider.component.stringResourceProviderProvider.get(), ((ListScope) switchingProvider.parentImpl).checkIsNetworkAvailableUseCase(), switchingProvider.component.createDeviceInfoService(), (ShareManager) switchingProvider.component.shareManagerProvider.get(), (ScreenManager) switchingProvider.component.screenManagerProvider.get());
            default:
                // Any other kind expects a SyncScope parent and takes the auth session use case
                // from that scope. A parent of another type throws ClassCastException on the cast.
                SwitchingProvider switchingProvider2 = (SwitchingProvider) this.delegate;
                return new ArticleDetailViewModel(articleDetailState, ((SyncScope) switchingProvider2.parentImpl).detailSource(), switchingProvider2.component.createNetworkRequester(), ((SyncScope) switchingProvider2.parentImpl).detailActions(), ((SyncScope) switchingProvider2.parentImpl).authSessionUseCase(), (AlertDialogManager) switchingProvider2.component.alertDialogManagerProvider.get(), (StringResourceProvider) switchingProvider2.component.stringResourceProviderProvider.get(), ((SyncScope) switchingProvider2.parentImpl).checkIsNetworkAvailableUseCase(), switchingProvider2.component.createDeviceInfoService(), (ShareManager) switchingProvider2.component.shareManagerProvider.get(), (ScreenManager) switchingProvider2.component.screenManagerProvider.get());
        }
    }
}
