/*
 * Picks backend hosts and an API key from the environment name stored under "target-environment"
 * in the "econ-apollo-cache" MMKV store. Every getter rereads the store through environment, so a
 * changed value takes effect on the next call.
 */
package com.priraro.lamarr.core

import com.tencent.mmkv.MMKV

class EnvironmentManagerImpl() : EnvironmentManager {
    /**
     * A missing or unknown name falls back to 0, so the production values apply.
     */
    val environment: Int get() = when (MMKV.mmkvWithID("econ-apollo-cache").getString("target-environment", null)) {
        "production" -> 0
        "staging" -> 1
        "detoxStaging" -> 2
        else -> 0
    }

    override fun getGraphqlHostUrl(): String {
        return when (environment) {
            1, 2 -> "https://graphql-gateway.staging.example/graphql"
            else -> "https://graphql-gateway.production.example/graphql"
        }
    }

    override fun getVideoApiHostUrl(): String {
        return when (environment) {
            1, 2 -> "https://video-api-stage.example"
            else -> "https://video-api.example"
        }
    }

    override fun getVideoApiKey(): String {
        return when (environment) {
            1, 2 -> "<video-api-key-staging>"
            else -> "<video-api-key-production>"
        }
    }
}
