/*
 * Stand-in for Amplitude Experiment's Android client (no registry serves it): the entry point that
 * makes a client, the client's user, fetch, variant look-ups and the variant it answers. With no
 * SDK no flag is fetched, so every key answers the empty variant (no value, no payload, no
 * experiment), as the SDK does for a key it has no variant for, and the client holds no variants.
 */
package com.amplitude.experiment

import android.app.Application
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Future

/** A flag's variant: its value, its payload (JSON values as the SDK parses them) and its experiment's key. */
class Variant @JvmOverloads constructor(
    @JvmField val value: String? = null,
    @JvmField val payload: Any? = null,
    @JvmField val expKey: String? = null,
)

/** The user whose variants a fetch asks for: the account's id and the device's. */
class ExperimentUser(@JvmField val userId: String?, @JvmField val deviceId: String?) {
    class Builder {
        private var userId: String? = null
        private var deviceId: String? = null
        fun userId(userId: String?) = apply { this.userId = userId }
        fun deviceId(deviceId: String?) = apply { this.deviceId = deviceId }
        fun build() = ExperimentUser(userId, deviceId)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

/** The client's settings; the stand-in reads none. */
class ExperimentConfig

interface ExperimentClient {
    /** The variant of the flag [key]: the empty variant when the client holds none. */
    fun variant(key: String): Variant

    /** Every variant the client holds, by flag key. */
    fun all(): Map<String, Variant>

    fun setUser(user: ExperimentUser)

    /** Fetches the variants of the user; done when the client holds them. */
    fun fetch(user: ExperimentUser? = null): Future<ExperimentClient>
}

object Experiment {
    @JvmStatic
    fun initialize(application: Application, apiKey: String, config: ExperimentConfig): ExperimentClient =
        object : ExperimentClient {
            override fun variant(key: String): Variant = Variant()
            override fun all(): Map<String, Variant> = emptyMap()
            override fun setUser(user: ExperimentUser) {}
            override fun fetch(user: ExperimentUser?): Future<ExperimentClient> = CompletableFuture.completedFuture(this)
        }
}
