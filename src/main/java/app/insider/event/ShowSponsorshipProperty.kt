/*
 * Property reference whose get reads showSponsorship from an EventDetailUiState, exposed as one
 * shared INSTANCE.
 */
package app.insider.event

import insider.event.EventDetailUiState

import kotlin.jvm.internal.PropertyReference1Impl

class ShowSponsorshipProperty(
    c: Class<*>,
    s: String,
    s1: String,
    i: Int,
) : PropertyReference1Impl(c, s, s1, i) {

    /**
     * The receiver must be an EventDetailUiState, or the cast throws.
     */
    override fun get(receiver: Any?): Any? = (receiver as EventDetailUiState).showSponsorship

    companion object {
        @JvmField
        val INSTANCE = ShowSponsorshipProperty(
            EventDetailUiState::class.java,
            "showSponsorship",
            "getShowSponsorship()Z",
            0,
        )
    }
}
