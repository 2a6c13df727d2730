/*
 * Builds a per-screen Dagger component that fills the presenter and network connectivity monitor
 * fields of a VideoCarouselView from objects exposed by an AppComponent. The Builder must be given
 * a non-null AppComponent before build(). The constructor chains a provider that reads the video
 * repository from the AppComponent into the presenter factory, then wraps it in DoubleCheck. Each
 * inject() shares that presenter and fetches the monitor again.
 */
package com.priraro.lamarr.features.video;

import com.priraro.lamarr.core.di.components.AppComponent;
import com.priraro.lamarr.core.repositories.VideoRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerVideoCarouselViewComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class VideoCarouselViewComponentImpl implements VideoCarouselViewComponent {
    private Provider<VideoRepository> getVideoRepositoryProvider;

    private Provider<VideoCarouselViewPresenter> videoCarouselViewPresenterProvider;

    /**
     * Memoized by DoubleCheck, so all views injected through one component receive the same
     * presenter instance.
     */
    private Provider<VideoCarouselViewContract.Presenter> providesVideoCarouselViewPresenterProvider;

    private final AppComponent appComponent;

    private final VideoCarouselViewComponentImpl videoCarouselViewComponentImpl = this;

    private VideoCarouselViewComponentImpl(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      // initialize() has to run in the constructor, because inject() dereferences the provider
      // fields it sets.
      initialize(appComponentParam);

    }

    private void initialize(final AppComponent appComponent) {
      this.getVideoRepositoryProvider = new GetVideoRepositoryProvider(appComponent);
      this.videoCarouselViewPresenterProvider = VideoCarouselViewPresenter_Factory.create(getVideoRepositoryProvider);
      // Raw cast binds the concrete presenter provider to the contract type.
      this.providesVideoCarouselViewPresenterProvider = DoubleCheck.provider((Provider) videoCarouselViewPresenterProvider);
    }

    @Override
    public void inject(VideoCarouselView view) {
      injectVideoCarouselView(view);
    }

    private VideoCarouselView injectVideoCarouselView(VideoCarouselView instance) {
      VideoCarouselView_MembersInjector.injectPresenter(instance, providesVideoCarouselViewPresenterProvider.get());
      // The presenter comes first, and its first request pulls the repository from the
      // AppComponent; the monitor is looked up every call and a null throws NullPointerException.
      VideoCarouselView_MembersInjector.injectNetworkConnectivityMonitor(instance, Preconditions.checkNotNullFromComponent(appComponent.getNetworkConnectivityMonitor()));
      return instance;
    }

    public static final class GetVideoRepositoryProvider implements Provider<VideoRepository> {
      private final AppComponent appComponent;

      public GetVideoRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @SuppressWarnings("ConstantConditions")
      @Override
      public VideoRepository get() {
        // Reads the repository lazily on each get(); a null from the AppComponent throws
        // NullPointerException here.
        return Preconditions.checkNotNullFromComponent(appComponent.getVideoRepository());
      }
    }
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public VideoCarouselViewComponent build() {
      // Throws IllegalStateException if appComponent(...) was never called.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new VideoCarouselViewComponentImpl(appComponent);
    }
  }
}
