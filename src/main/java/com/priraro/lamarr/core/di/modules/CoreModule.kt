/*
 * Provides core infrastructure: shared preferences, device info, the preference manager,
 * environment, connectivity, GraphQL and the video player. Several results feed others, such as
 * DeviceInfo and EnvironmentManager into GraphQlServiceImpl, and DataSourceFactory into
 * PlayerFactory.
 */
package com.priraro.lamarr.core.di.modules

import android.content.Context
import android.content.SharedPreferences
import com.priraro.lamarr.core.EnvironmentManager
import com.priraro.lamarr.core.EnvironmentManagerImpl
import com.priraro.lamarr.core.commons.NetworkConnectivityMonitor
import com.priraro.lamarr.core.commons.NetworkConnectivityMonitorImpl
import com.priraro.lamarr.core.device.DeviceInfo
import com.priraro.lamarr.core.device.DeviceInfoImpl
import com.priraro.lamarr.core.networks.graphql.GraphQlService
import com.priraro.lamarr.core.networks.graphql.GraphQlServiceImpl
import com.priraro.lamarr.core.preferences.PreferenceManager
import com.priraro.lamarr.core.preferences.PreferenceManagerImpl
import com.priraro.lamarr.core.preferences.mmkv.MMKVProvider
import com.priraro.lamarr.features.video.player.DataSourceFactory
import com.priraro.lamarr.features.video.player.PlayerFactory
import com.priraro.lamarr.features.video.player.VideoPlayerCacheDataSource
import kotlinx.coroutines.CoroutineDispatcher

class CoreModule {
    /**
     * Every call opens the same private file name, so all holders of the result read and write one
     * store; AppInitialisationService, DownloadRequestCacheManagerImpl and DownloadV3Migration
     * each take a SharedPreferences.
     */
    fun providesSharedPrefs(context: Context): SharedPreferences =
        context.getSharedPreferences("native_shared_prefs", Context.MODE_PRIVATE)

    fun provideGraphQlService(
        environmentManager: EnvironmentManager,
        deviceInfo: DeviceInfo
    ): GraphQlService =
        GraphQlServiceImpl(environmentManager, deviceInfo)

    /**
     * Uses the no-argument constructor, so the native b is not called and the fields keep their
     * defaults of null, null, 0 and false.
     */
    fun provideDeviceInfo(): DeviceInfo = DeviceInfoImpl()

    /**
     * A new MMKVProvider is created on each call rather than injected.
     */
    fun providePreferenceManager(ioDispatcher: CoroutineDispatcher): PreferenceManager =
        PreferenceManagerImpl(MMKVProvider(), ioDispatcher)

    fun provideEnvironmentManager(): EnvironmentManager = EnvironmentManagerImpl()

    fun provideNetworkConnectivityMonitor(
        context: Context,
        dispatcher: CoroutineDispatcher
    ): NetworkConnectivityMonitor = NetworkConnectivityMonitorImpl(context, dispatcher)

    fun provideVideoPlayerDataSource(
        context: Context,
    ): DataSourceFactory = VideoPlayerCacheDataSource(context)

    fun provideVideoPlayerFactory(
        context: Context,
        videoPlayerDataSource: DataSourceFactory,
    ): PlayerFactory = PlayerFactory(context, videoPlayerDataSource)
}
