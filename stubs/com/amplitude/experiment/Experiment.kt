/*
 * Stand-in for Amplitude Experiment's Android client (no registry serves it): the entry point that
 * makes a client, the client's variant look-up and the variant it answers. With no SDK no flag is
 * fetched, so every key answers the empty variant (no value, no payload), as the SDK does for a
 * key it has no variant for.
 */
package com.amplitude.experiment

import android.app.Application

/** A flag's variant: its value and its payload (JSON values as the SDK parses them). */
class Variant @JvmOverloads constructor(@JvmField val value: String? = null, @JvmField val payload: Any? = null)

/** The client's settings; the stand-in reads none. */
class ExperimentConfig

interface ExperimentClient {
    /** The variant of the flag [key]: the empty variant when the client holds none. */
    fun variant(key: String): Variant
}

object Experiment {
    @JvmStatic
    fun initialize(application: Application, apiKey: String, config: ExperimentConfig): ExperimentClient =
        object : ExperimentClient {
            override fun variant(key: String): Variant = Variant()
        }
}
