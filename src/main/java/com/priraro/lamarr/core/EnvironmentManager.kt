package com.priraro.lamarr.core

/**
 * The hosts and key of the environment the app talks to (EnvironmentManagerImpl).
 */
interface EnvironmentManager {
    fun getGraphqlHostUrl(): String

    fun getVideoApiHostUrl(): String

    fun getVideoApiKey(): String
}
