/*
 * Builds a per-screen Dagger component that fills the presenter and network monitor fields of an
 * EditionDownloadProgressView from objects exposed by an AppComponent. The Builder must be given a
 * non-null AppComponent before build(). The constructor wires two providers that read the zip
 * downloader and the download reconciler from the AppComponent, hands both to the presenter
 * factory, and wraps that factory in DoubleCheck. inject() then takes the shared presenter and
 * asks the AppComponent for the monitor each time.
 */
package com.priraro.lamarr.features.editiondownloadprogressview;

import com.priraro.lamarr.core.di.components.AppComponent;
import com.priraro.lamarr.features.zipdownloader.EditionDownloadReconciler;
import com.priraro.lamarr.features.zipdownloader.EditionZipDownloader;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerEditionDownloadProgressViewComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class EditionDownloadProgressViewComponentImpl implements EditionDownloadProgressViewComponent {
    private Provider<EditionZipDownloader> getEditionZipDownloaderProvider;

    private Provider<EditionDownloadReconciler> getEditionDownloadReconcilerProvider;

    private Provider<EditionDownloadProgressViewPresenter> editionDownloadProgressViewPresenterProvider;

    /**
     * Memoized by DoubleCheck: the first get() builds the presenter, and every later inject on
     * this same component receives that one object.
     */
    private Provider<EditionDownloadProgressViewContract.Presenter> providesEditionDownloadProgressViewPresenterProvider;

    private final AppComponent appComponent;

    private final EditionDownloadProgressViewComponentImpl editionDownloadProgressViewComponentImpl = this;

    private EditionDownloadProgressViewComponentImpl(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      // Must run before any inject(), since the provider fields are null until initialize()
      // assigns them.
      initialize(appComponentParam);

    }

    private void initialize(final AppComponent appComponent) {
      this.getEditionZipDownloaderProvider = new GetEditionZipDownloaderProvider(appComponent);
      this.getEditionDownloadReconcilerProvider = new GetEditionDownloadReconcilerProvider(appComponent);
      // Both getter providers have to exist before this line, because create() stores them by
      // reference; they are not queried until the presenter is first requested.
      this.editionDownloadProgressViewPresenterProvider = EditionDownloadProgressViewPresenter_Factory.create(getEditionZipDownloaderProvider, getEditionDownloadReconcilerProvider);
      // Raw cast binds the concrete presenter provider to the contract type.
      this.providesEditionDownloadProgressViewPresenterProvider = DoubleCheck.provider((Provider) editionDownloadProgressViewPresenterProvider);
    }

    @Override
    public void inject(EditionDownloadProgressView view) {
      injectEditionDownloadProgressView(view);
    }

    private EditionDownloadProgressView injectEditionDownloadProgressView(EditionDownloadProgressView instance) {
      // The first call here builds the presenter, which pulls the downloader and then the
      // reconciler from the AppComponent. The monitor is fetched on every call, and a null throws
      // NullPointerException.
      EditionDownloadProgressView_MembersInjector.injectPresenter(instance, providesEditionDownloadProgressViewPresenterProvider.get());
      EditionDownloadProgressView_MembersInjector.injectNetworkMonitor(instance, Preconditions.checkNotNullFromComponent(appComponent.getNetworkConnectivityMonitor()));
      return instance;
    }

    public static final class GetEditionZipDownloaderProvider implements Provider<EditionZipDownloader> {
      private final AppComponent appComponent;

      public GetEditionZipDownloaderProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @SuppressWarnings("ConstantConditions")
      @Override
      public EditionZipDownloader get() {
        // Reads the downloader lazily on each get(); a null from the AppComponent throws
        // NullPointerException at this point.
        return Preconditions.checkNotNullFromComponent(appComponent.getEditionZipDownloader());
      }
    }

    public static final class GetEditionDownloadReconcilerProvider implements Provider<EditionDownloadReconciler> {
      private final AppComponent appComponent;

      public GetEditionDownloadReconcilerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @SuppressWarnings("ConstantConditions")
      @Override
      public EditionDownloadReconciler get() {
        // Same lazy lookup as the downloader provider, but for the reconciler; a null result
        // throws NullPointerException.
        return Preconditions.checkNotNullFromComponent(appComponent.getEditionDownloadReconciler());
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

    public EditionDownloadProgressViewComponent build() {
      // Throws IllegalStateException when appComponent(...) was not set before building.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new EditionDownloadProgressViewComponentImpl(appComponent);
    }
  }
}
