/*
 * Serves as the Application base class. It builds the Dagger component, provides the React Native
 * host, and orders start-up in onCreate. That order is: register the static instance, initialise
 * MMKV and native libraries, run AppInitialisationService, configure Sentry from remote config,
 * then apply the stored theme. Player ready and release callbacks are forwarded to the Conviva
 * adapter. Subclasses supply extra native modules through additionalNativeModules.
 */
package com.priraro.lamarr

import android.app.Application
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import com.ammarahmed.mmkv.RNMMKVJSIModulePackage
import com.priraro.lamarr.core.di.components.AppComponent
import com.priraro.lamarr.core.di.components.DaggerAppComponent
import com.priraro.lamarr.core.di.modules.AppModule
import com.priraro.lamarr.core.di.modules.CacheManagerModule
import com.priraro.lamarr.core.di.modules.CoreModule
import com.priraro.lamarr.core.di.modules.RepositoryModule
import com.priraro.lamarr.newarchitecture.MainApplicationReactNativeHost
import com.facebook.react.PackageList
import com.facebook.react.ReactApplication
import com.facebook.react.ReactNativeHost
import com.facebook.react.bridge.JSIModulePackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.config.ReactFeatureFlags
import com.facebook.soloader.SoLoader
import com.google.android.exoplayer2.SimpleExoPlayer
import com.lamarr.playerlistener.ExoPlayerListener
import com.tencent.mmkv.MMKV
import expo.modules.ApplicationLifecycleDispatcher
import expo.modules.ReactNativeHostWrapper
import io.sentry.android.core.SentryAndroid

abstract class BaseApplication :
    Application(), ReactApplication, ExoPlayerListener {

    /**
     * Built on first access, and the same component is reused after that. Many members and the
     * start-up service read it.
     */
    val appComponent: AppComponent by lazy {
        initializeAppComponent()
    }

    /**
     * additionalNativeModules is passed as a function reference, so the subclass's list is fetched
     * when the package calls it, not when this lazy runs.
     */
    internal val lammarPackage by lazy {
        LamarrPackage(
            persistableListWrapper = appComponent.persistableWrapper,
            convivaAdapter = appComponent.convivaAdapter,
            additionalNativeModules = ::additionalNativeModules,
            null,
            performanceService = appComponent.performanceService,
            editionZipDownloader = appComponent.editionZipDownloader,
            remoteConfigurationService = appComponent.remoteConfigurationService,
            articleDownloader = appComponent.articleDownloader,
            podcastDownloader = appComponent.podcastDownloader,
            ioDispatcher = appComponent.ioDispatcher,
        )
    }

    /**
     * Each call builds a new component from the four modules and injects this Application's fields
     * into it.
     */
    private fun initializeAppComponent(): AppComponent = DaggerAppComponent.builder()
        .appModule(AppModule(this))
        .coreModule(CoreModule())
        .repositoryModule(RepositoryModule())
        .cacheManagerModule(CacheManagerModule())
        .build().also { it.inject(this) }

    private val lamarrReactNativeHost: ReactNativeHostWrapper by lazy {
        ReactNativeHostWrapper(this, object : ReactNativeHost(this) {
            override fun getUseDeveloperSupport(): Boolean = false
            // Adds lammarPackage to the autolinked packages returned by PackageList.
            override fun getPackages() =
                PackageList(this).packages
                    .also { it.add(lammarPackage) }

            override fun getJSIModulePackage(): JSIModulePackage = RNMMKVJSIModulePackage()
            // The JS bundle entry module is "index"; developer support is disabled above.
            override fun getJSMainModuleName() = "index"
        })
    }

    private val lammarNewArchitectureNativeHost by lazy {
        ReactNativeHostWrapper(
            this@BaseApplication,
            MainApplicationReactNativeHost(this@BaseApplication, lammarPackage)
        )
    }

    /**
     * The when has only an else branch, so this always returns lamarrReactNativeHost.
     */
    override val reactNativeHost: ReactNativeHostWrapper
        get() = when {
            else -> lamarrReactNativeHost
        }

    abstract fun additionalNativeModules(): List<NativeModule>

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Forwards configuration changes to Expo modules after the framework has handled them.
        ApplicationLifecycleDispatcher.onConfigurationChanged(this, newConfig)
    }

    override fun onCreate() {
        super.onCreate()
        setInstance(this)
        // Must come before AppInitialisationService.initialise, which calls MMKV.defaultMMKV.
        MMKV.initialize(this)
        initializeAppComponent()

        // TurboModules are turned off before SoLoader and the React host are set up.
        ReactFeatureFlags.useTurboModules = false
        SoLoader.init(this, false)
        appComponent.appInitialisationService.initialise(this)

        initializeSentry()
        // Applies the theme mode from settings as the app-wide default night mode.
        AppCompatDelegate.setDefaultNightMode(appComponent.settingsRepository.getThemeMode())
    }

    override fun onPlayerReady(player: SimpleExoPlayer) {
        appComponent.convivaAdapter.onPlayerReady(player)
    }

    override fun onPlayerReleased() {
        appComponent.convivaAdapter.onPlayerReleased()
    }

    companion object {
        @JvmField
        protected var instance: BaseApplication? = null

        fun get(): BaseApplication? = getInstance()

        /**
         * takeIf { true } always passes, so this returns instance as it is, null before onCreate.
         */
        fun getInstance(): BaseApplication? = instance?.takeIf { true }

        fun setInstance(application: BaseApplication?) { instance = application }
    }

    /**
     * Reads the sampling settings from remote configuration. If the override flag is true, both
     * rates become 1.0 and every trace and error is sent. For example, with no override and a
     * remote trace rate of 0.2, about one trace in five is kept.
     */
    private fun initializeSentry() {
        val forceSampleData = appComponent.remoteConfigurationService.getSentrySamplingOverride()
        val tracesSampleRate = when {
            forceSampleData -> 1.0
            else -> appComponent.remoteConfigurationService.getSentryTraceSampleRate()
        }
        val errorSampleRate = when {
            forceSampleData -> 1.0
            else -> appComponent.remoteConfigurationService.getSentryErrorSampleRate()
        }

        SentryAndroid.init(this) { options ->
            options.dsn = "https://00000000000000000000000000000000@o0000000.ingest.sentry.io/0000000"
            options.environment = "production"
            options.dist = "production"
            options.tracesSampleRate = tracesSampleRate
            options.sampleRate = errorSampleRate

            // Automatic activity tracing and lifecycle breadcrumbs are switched off, so only
            // events recorded explicitly reach Sentry.
            options.isEnableAutoActivityLifecycleTracing = false
            options.isEnableActivityLifecycleBreadcrumbs = false
            options.isEnableAppLifecycleBreadcrumbs = false
        }
    }
}
