/*
 * Stand-in for the Sourcepoint consent SDK (not served by any registry): the lazy consent library
 * of a screen, built on first use from the activity, the client and the configuration that its
 * block sets.
 */
package com.sourcepoint.cmplibrary.creation.delegate

import android.app.Activity
import com.sourcepoint.cmplibrary.SpClient
import com.sourcepoint.cmplibrary.SpConsentLib
import com.sourcepoint.cmplibrary.StandInConsentLib
import com.sourcepoint.cmplibrary.model.exposed.SpConfig

class SpCmpBuilder {
    var activity: Activity? = null
    var spClient: SpClient? = null
    var spConfig: SpConfig? = null
}

fun spConsentLibLazy(block: SpCmpBuilder.() -> Unit): Lazy<SpConsentLib> = lazy {
    val builder = SpCmpBuilder().apply(block)
    StandInConsentLib(
        checkNotNull(builder.activity) { "activity is required" },
        checkNotNull(builder.spClient) { "spClient is required" },
        checkNotNull(builder.spConfig) { "spConfig is required" },
    )
}
