/*
 * Reports an ad being closed, with event_name ad_closed plus extras.
 */
package ads.event

data class AdsEventClosed(val extraProperties: Map<String, Any?>) : AdsEvent(extraProperties) {

    override val eventName: String get() {
        return "ad_closed"
    }

}
