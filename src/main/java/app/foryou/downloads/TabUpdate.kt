/*
 * Untyped reducer. Variant 0 picks the downloads content type. Other variants set subscriptionType
 * on debug state to source.
 */
package app.foryou.downloads

import app.scrollstate.ForYouDownloadsUiState

class TabUpdate(
    private val source: account.model.AppVariant?,
    private val variant: Int,
) : Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any? = when (variant) {
        0 -> {
            val state = o as ForYouDownloadsUiState
            // keepTab retains the current type. Otherwise PODCASTS_SAVED or REC_PODCASTS_SAVED
            // force PODCASTS. Any other value, including null, keeps the current type.
            val requestedType = if (state.keepTab) {
                state.contentType
            } else {
                when (source) {
                    account.model.AppVariant.PODCASTS_SAVED,
                    account.model.AppVariant.REC_PODCASTS_SAVED,
                    -> marker.ContentType.PODCASTS
                    else -> state.contentType
                }
            }
            state.copy(contentType = requestedType)
        }
        else -> (o as settings.debug.DebugUiState).copy(subscriptionType = source)
    }
}
