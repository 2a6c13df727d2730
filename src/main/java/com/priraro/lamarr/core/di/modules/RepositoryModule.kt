/*
 * Dagger module that binds each repository interface to its implementation, built from the
 * services Dagger injects as parameters. Every provider is scoped as a singleton, so each consumer
 * within a singleton-scoped component shares one repository instance.
 */
package com.priraro.lamarr.core.di.modules

import com.priraro.lamarr.core.networks.graphql.GraphQlService
import com.priraro.lamarr.core.preferences.PreferenceManager
import com.priraro.lamarr.core.remoteconfig.RemoteConfigurationService
import com.priraro.lamarr.core.repositories.ContentRepository
import com.priraro.lamarr.core.repositories.ContentRepositoryImpl
import com.priraro.lamarr.core.repositories.SettingsRepository
import com.priraro.lamarr.core.repositories.SettingsRepositoryImpl
import com.priraro.lamarr.core.repositories.VideoRepository
import com.priraro.lamarr.core.repositories.VideoRepositoryImpl
import com.priraro.lamarr.network.VideoApiService
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Dagger matches providers by return type, so each function declares the interface rather than the
 * Impl class.
 */
@Module
class RepositoryModule {

    @Provides
    @Singleton
    fun provideContentRepository(graphQlService: GraphQlService): ContentRepository = ContentRepositoryImpl(graphQlService)

    @Provides
    @Singleton
    fun provideSettingsRepository(preferenceManager: PreferenceManager): SettingsRepository = SettingsRepositoryImpl(preferenceManager)

    /**
     * Needs both the video API service and remote configuration, and Dagger fails at build time if
     * either has no binding in the graph.
     */
    @Provides
    @Singleton
    fun provideVideoRepository(videoApiService: VideoApiService, remoteConfigurationService: RemoteConfigurationService): VideoRepository =
        VideoRepositoryImpl(videoApiService, remoteConfigurationService)
}
