/*
 * Reports an ad success, with event_name ad_success plus extras.
 */
package ads.event

data class AdsEventSuccess(val extraProperties: Map<String, Any?>) : AdsEvent(extraProperties) {

    override val eventName: String get() {
        return "ad_success"
    }

}
