/*
 * Builds the video player view model from three things: a VideoPlayerState, a VideoHomeTabConfig
 * made from the parent scope's appComponent network requester and device info service, and a
 * string resource provider from the SwitchingProvider's own component. create casts the state and
 * delegates to createRouter, where the variant only changes which scope type parentImpl is cast
 * to.
 */
package app.di4;

import app.core.ComponentHolder;
import presentation.ScreenState;
import app.coroutines6.ViewModelBase;
import app.article.ui.StringResourceProvider;
import video.VideoPlayerRouter;
import video.VideoPlayerState;
import video.VideoHomeTabConfig;
import viewmodel.ViewModelFactory;

public final class RouterFactory implements ViewModelFactory {
    // 0 builds from a ListScope parent, any other value from a SyncScope parent
    public final int variant;
    public final ComponentHolder component;

    public RouterFactory(ComponentHolder component, int i) {
        this.variant = i;
        this.component = component;
    }

    @Override
    public final ViewModelBase create(ScreenState screenState) {
        // Both cases are the same call. Any other state type throws ClassCastException.
        switch (this.variant) {
            case 0:
                return createRouter((VideoPlayerState) screenState);
            default:
                return createRouter((VideoPlayerState) screenState);
        }
    }

    public final VideoPlayerRouter createRouter(VideoPlayerState videoPlayerState) {
        switch (this.variant) {
            case 0:
                SwitchingProvider switchingProvider = (SwitchingProvider) this.component;
                // If parentImpl is not a ListScope for variant 0, or not a SyncScope otherwise,
                // the cast throws before anything is built.
                AppComponent appComponent = ((ListScope) switchingProvider.parentImpl).appComponent;
                return new VideoPlayerRouter(videoPlayerState, new VideoHomeTabConfig(appComponent.createNetworkRequester(), appComponent.createDeviceInfoService()), (StringResourceProvider) switchingProvider.component.stringResourceProvider.get());
            default:
                SwitchingProvider switchingProvider2 = (SwitchingProvider) this.component;
                AppComponent appComponent2 = ((SyncScope) switchingProvider2.parentImpl).appComponent;
                return new VideoPlayerRouter(videoPlayerState, new VideoHomeTabConfig(appComponent2.createNetworkRequester(), appComponent2.createDeviceInfoService()), (StringResourceProvider) switchingProvider2.component.stringResourceProvider.get());
        }
    }
}
