/*
 * Builds VideoHomeViewModel instances for Mavericks from a dependency container, with the
 * container's expected shape chosen by variant. create casts the incoming state to
 * VideoHomeTabState and passes it to build. build reads the container as a CrashSession and reads
 * that session's owner as a ScreenDependencyFactory when variant is 0, or as an ArticleFragment
 * for any other value.
 */
package app.di2;

import javax.inject.Provider;
import app.di5.ComponentProvider;
import com.airbnb.mvrx.MavericksViewModel;
import com.airbnb.mvrx.MavericksState;
import app.coroutines11.StringResourceProvider;
import app.coroutines12.VideoHomeTabState;
import app.coroutines12.VideoHomeViewModel;
import app.video.home.VideoHomeUseCases;

public final class ConfigProvider implements ComponentProvider {
    public final Provider container;
    /**
     * Zero selects the ScreenDependencyFactory path; every other value, including negatives,
     * selects the ArticleFragment path.
     */
    public final int variant;

    public ConfigProvider(Provider container, int variant) {
        this.variant = variant;
        this.container = container;
    }

    @Override public final MavericksViewModel create(MavericksState state) {
        switch(variant) {
            case 0:
                return build((VideoHomeTabState) state);
            default:
                return build((VideoHomeTabState) state);
        }
    }

    /**
     * Both branches pass the same arguments. They differ only in which owner type's appComponent
     * supplies the two experiment dependencies. The string resource provider always comes from the
     * session's own appComponent. A container or owner of another type throws ClassCastException.
     */
    public final VideoHomeViewModel build(VideoHomeTabState state) { switch(variant) {
        case 0: { CrashSession owner = (CrashSession)container;
VideoHomeViewModel videoHomeViewModel = new VideoHomeViewModel(state, new VideoHomeUseCases(((ScreenDependencyFactory) owner.owner).appComponent.createExperimentRemoteSource(), ((ScreenDependencyFactory) owner.owner).appComponent.createExperimentBooleanUseCase()), (StringResourceProvider) owner.appComponent.stringResourceProvider.get());
return videoHomeViewModel;
}
            default:
                { CrashSession owner = (CrashSession)container;
VideoHomeViewModel videoHomeViewModel2 = new VideoHomeViewModel(state, new VideoHomeUseCases(((ArticleFragment) owner.owner).appComponent.createExperimentRemoteSource(), ((ArticleFragment) owner.owner).appComponent.createExperimentBooleanUseCase()), (StringResourceProvider) owner.appComponent.stringResourceProvider.get());
return videoHomeViewModel2;
}
        } }
}
