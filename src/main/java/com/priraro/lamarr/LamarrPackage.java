/*
 * Registers the app's native modules and view managers with React Native. Dependencies arrive
 * through the constructor and are shared by the modules built in createNativeModules, which also
 * assembles a background edition downloader around one LamarrDownloadManager and one MMKV store.
 * Each call builds new module instances and then appends whatever the additional provider returns.
 * createViewManagers likewise returns three new view managers on each call.
 */
package com.priraro.lamarr;

import com.priraro.lamarr.core.remoteconfig.RemoteConfigurationService;
import com.priraro.lamarr.editionbackgrounddownload.AndroidFileUnzipper;
import com.priraro.lamarr.editionbackgrounddownload.DefaultEditionBackgroundDownloader;
import com.priraro.lamarr.editionbackgrounddownload.LamarrEditionBackgroundDownloader;
import com.priraro.lamarr.features.DownloadProgressViewManager;
import com.priraro.lamarr.features.articledownloader.ArticleDownloader;
import com.priraro.lamarr.features.editiondownloadprogressview.EditionDownloadProgressViewManager;
import com.priraro.lamarr.features.podcastdownloader.PodcastDownloader;
import com.priraro.lamarr.features.video.VideoCarouselViewManager;
import com.priraro.lamarr.features.zipdownloader.DownloadManagerV2;
import com.priraro.lamarr.features.zipdownloader.EditionZipDownloader;
import com.priraro.lamarr.filedownloader.DefaultFileDownloadManager;
import com.priraro.lamarr.filedownloader.LamarrDownloadManager;
import com.priraro.lamarr.filedownloader.MMKVCacheManager;
import com.priraro.lamarr.filedownloader.PerformanceService;
import com.priraro.lamarr.filedownloader.PersistableListWrapper;
import com.priraro.lamarr.modules.BatteryOptimisationsManager;
import com.priraro.lamarr.modules.LegacyCredentialsManager;
import com.priraro.lamarr.modules.ThemeManager;
import com.priraro.lamarr.modules.conviva.ConvivaAdapter;
import com.priraro.lamarr.modules.conviva.ConvivaManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlinx.coroutines.CoroutineDispatcher;

public class LamarrPackage implements ReactPackage {
  private final ConvivaAdapter convivaAdapter;
  private final AdditionalNativeModulesProvider additionalNativeModulesProvider;
  private final PersistableListWrapper persistableListWrapper;
  private final PerformanceService performanceService;
  private final EditionZipDownloader editionZipDownloader;
  private final RemoteConfigurationService remoteConfigurationService;
  private final ArticleDownloader articleDownloader;
  private final PodcastDownloader podcastDownloader;
  /**
   * Passed only to DownloadManagerV2.
   */
  private final CoroutineDispatcher dispatcher;

  /**
   * Only stores references; no module is built until createNativeModules runs.
   */
  public LamarrPackage(
      PersistableListWrapper persistableListWrapper,
      ConvivaAdapter convivaAdapter,
      AdditionalNativeModulesProvider additionalNativeModulesProvider,
      Object o,
      PerformanceService performanceService,
      EditionZipDownloader editionZipDownloader,
      RemoteConfigurationService remoteConfigurationService,
      ArticleDownloader articleDownloader,
      PodcastDownloader podcastDownloader,
      CoroutineDispatcher dispatcher) {
    this.persistableListWrapper = persistableListWrapper;
    this.convivaAdapter = convivaAdapter;
    this.additionalNativeModulesProvider = additionalNativeModulesProvider;
    this.performanceService = performanceService;
    this.editionZipDownloader = editionZipDownloader;
    this.remoteConfigurationService = remoteConfigurationService;
    this.articleDownloader = articleDownloader;
    this.dispatcher = dispatcher;
    this.podcastDownloader = podcastDownloader;
  }

  @Override
  public List<NativeModule> createNativeModules(
          ReactApplicationContext reactApplicationContext) {
    // This single instance is both registered as a module and handed to the background downloader
    // below, so calls from JavaScript and the background downloader work through one object.
    LamarrDownloadManager lamarrDownloadManager =
        new LamarrDownloadManager(reactApplicationContext, persistableListWrapper);
    // Named MMKV store opened in multi-process mode, so other processes of the app can read and
    // write the same store; opening the same id again yields the same stored data.
    MMKV mmkvCacheManager = MMKV.mmkvWithID("BackgroundEditionDownloadArticles", MMKV.MULTI_PROCESS_MODE);
    DefaultEditionBackgroundDownloader backgroundDownloader =
        new DefaultEditionBackgroundDownloader(
            DefaultFileDownloadManager.Companion.getInstance(),
            persistableListWrapper,
            new MMKVCacheManager(mmkvCacheManager),
                null,
            performanceService,
            new AndroidFileUnzipper(reactApplicationContext),
            new FirebaseErrorService(),
            lamarrDownloadManager);

    // Modules are added in a fixed order, with the provider's modules appended last.
    List<NativeModule> nativeModules = new ArrayList<>();
    nativeModules.add(new LegacyCredentialsManager(reactApplicationContext));
    nativeModules.add(new BatteryOptimisationsManager(reactApplicationContext));
    nativeModules.add(lamarrDownloadManager);
    nativeModules.add(new ConvivaManager(reactApplicationContext, convivaAdapter));
    // Wraps the background downloader together with the same editionZipDownloader and remote
    // configuration service that the other modules receive.
    nativeModules.add(
        new LamarrEditionBackgroundDownloader(
            reactApplicationContext,
            backgroundDownloader,
            editionZipDownloader,
            remoteConfigurationService));
    nativeModules.add(new ThemeManager(reactApplicationContext));
    // Receives the same editionZipDownloader as the module above, so both modules drive one zip
    // downloader.
    nativeModules.add(
            new DownloadManagerV2(
                    reactApplicationContext,
                    editionZipDownloader,
                    articleDownloader,
                    podcastDownloader,
                    dispatcher));
        // provide() is called again on every createNativeModules call, and its list is appended as
        // it comes; an empty list adds nothing.
        final List<NativeModule> providedModules = additionalNativeModulesProvider.provide();
      nativeModules.addAll(providedModules);
    return nativeModules;
  }

  @Override
  public List<ViewManager> createViewManagers(
          ReactApplicationContext reactApplicationContext) {
    // Arrays.asList gives a fixed-size list, so callers cannot add further view managers to it.
    return Arrays.asList(
        new EditionDownloadProgressViewManager(),
        new DownloadProgressViewManager(),
        new VideoCarouselViewManager());
  }
}
