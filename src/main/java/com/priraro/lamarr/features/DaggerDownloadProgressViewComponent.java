/*
 * Builds a per-screen Dagger component that fills the presenter and network monitor fields of a
 * DownloadProgressView from objects exposed by an AppComponent. The Builder must be given a
 * non-null AppComponent before build(). The component then wires a provider chain once, in its
 * constructor: a provider that reads the zip downloader from the AppComponent feeds the presenter
 * factory, and DoubleCheck wraps that factory so one presenter is shared. Each inject() call reads
 * from that chain and asks the AppComponent again for the monitor.
 */
package com.priraro.lamarr.features;

import com.priraro.lamarr.core.di.components.AppComponent;
import com.priraro.lamarr.features.zipdownloader.EditionZipDownloader;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDownloadProgressViewComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class DownloadProgressViewComponentImpl implements DownloadProgressViewComponent {
    private Provider<EditionZipDownloader> getEditionZipDownloaderProvider;

    private Provider<DownloadProgressViewPresenter> downloadProgressViewPresenterProvider;

    /**
     * Memoized by DoubleCheck: the first get() builds the presenter and every later get() on this
     * component returns that same object, so all views injected through one component share a
     * presenter.
     */
    private Provider<DownloadProgressViewContract.Presenter> providesDownloadProgressViewPresenterProvider;

    private final AppComponent appComponent;

    private final DownloadProgressViewComponentImpl downloadProgressViewComponentImpl = this;

    private DownloadProgressViewComponentImpl(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      // initialize() must run here because inject() reads the provider fields, which stay null
      // until it does.
      initialize(appComponentParam);

    }

    private void initialize(final AppComponent appComponent) {
      this.getEditionZipDownloaderProvider = new GetEditionZipDownloaderProvider(appComponent);
      this.downloadProgressViewPresenterProvider = DownloadProgressViewPresenter_Factory.create(getEditionZipDownloaderProvider);
      // Raw cast binds the concrete presenter provider to the contract type.
      this.providesDownloadProgressViewPresenterProvider = DoubleCheck.provider((Provider) downloadProgressViewPresenterProvider);
    }

    @Override
    public void inject(DownloadProgressView view) {
      injectDownloadProgressView(view);
    }

    private DownloadProgressView injectDownloadProgressView(DownloadProgressView instance) {
      // On the first inject, getting the presenter triggers the downloader lookup through the
      // AppComponent. The monitor is fetched anew on every call, and a null from the AppComponent
      // throws NullPointerException.
      DownloadProgressView_MembersInjector.injectDownloadProgressViewPresenter(instance, providesDownloadProgressViewPresenterProvider.get());
      DownloadProgressView_MembersInjector.injectNetworkMonitor(instance, Preconditions.checkNotNullFromComponent(appComponent.getNetworkConnectivityMonitor()));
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
        // Looked up on each get(), not at wiring time; a null from the AppComponent fails with
        // NullPointerException here instead of reaching the presenter.
        return Preconditions.checkNotNullFromComponent(appComponent.getEditionZipDownloader());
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

    public DownloadProgressViewComponent build() {
      // Throws IllegalStateException if appComponent(...) was never called on this builder.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DownloadProgressViewComponentImpl(appComponent);
    }
  }
}
