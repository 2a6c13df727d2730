package app.network.request

import preview.BackIconPreviewContent
import providers.ProviderFactory

/** Passes [senary] to the pool's callback; returns null when no callback is set. */
suspend fun ProviderFactory.Pool.fetchSenary(senary: String): Unit? =
    callback?.onValue(senary)

/** Passes [septenary] to the pool's preview content; returns null when none is set. */
suspend fun ProviderFactory.Pool.fetchSeptenary(septenary: String): Unit? =
    previewContent?.onValue(septenary)
