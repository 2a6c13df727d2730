/*
 * Builds the video REST client: an OkHttpClient whose interceptor stamps identity headers on every
 * request, a Retrofit using the environment's video host and Moshi, and the VideoApiService proxy.
 * Each provider takes the previous one's result, so they must be called in that order.
 */
package com.priraro.lamarr.core.di.modules

import com.priraro.lamarr.core.EnvironmentManager
import com.priraro.lamarr.core.device.DeviceInfo
import com.priraro.lamarr.network.VideoApiService
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object NetworkModule {

    /**
     * The lambda runs once per request, so getUserAgent, getOsName and getVideoApiKey are called
     * every time; addHeader appends, so a request that already carries one of these names gets a
     * second value.
     */
    fun provideOkHttpClient(
        deviceInfo: DeviceInfo,
        environmentManager: EnvironmentManager
    ): OkHttpClient =
        OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(
                chain.request().newBuilder()
                    .addHeader("User-Agent", deviceInfo.getUserAgent())
                    .addHeader("x-teg-api-key", environmentManager.getVideoApiKey())
                    .addHeader("x-teg-client-name", "Example-Android")
                    .addHeader("x-teg-client-os", deviceInfo.getOsName())
                    .addHeader(
                        "x-teg-client-version",
                        "3.50.0"
                    )
                    .build()
            )
        }.build()

    /**
     * Retrofit's baseUrl rejects a URL whose path does not end in a slash, so this value must end
     * with one.
     */
    fun provideRestApiBaseUrl(
        environmentManager: EnvironmentManager
    ): String =
        environmentManager.getVideoApiHostUrl()

    fun provideRetrofit(
        baseUrl: String,
        okHttpClient: OkHttpClient
    ): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(MoshiConverterFactory.create())
            .client(okHttpClient)
            .build()

    fun provideVideoApiService(
        retrofit: Retrofit
    ): VideoApiService =
        retrofit.create(VideoApiService::class.java)
}
