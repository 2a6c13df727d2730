package com.elrifen.plugin.events

import com.elrifen.ElriFenClient
import com.elrifen.Callback
import com.newrelic.agent.android.instrumentation.Instrumented
import java.util.UUID

@Instrumented
sealed interface ElriFenEventManager {

    @Instrumented
    enum class EventName(val value: String) {
        PROPERTIES_DIALOGUE("propertiesDialogueEvent")
    }

    companion object {
        /**
         * Lazily created and shared by every getInstance call.
         */
        private var impl: ElriFenEventManagerImpl? = null

        fun getInstance(client: ElriFenClient?): ElriFenEventManager {
            // Only the first call constructs; later calls reuse this instance.
            if (impl == null) {
                impl = ElriFenEventManagerImpl()
            }
            // A null client keeps whatever client was set earlier, so getInstance() never clears
            // it.
            if (client != null) {
                impl!!.setElriFenClient(client)
            }
            // The cast cannot fail because impl was assigned non-null just above.
            return impl as ElriFenEventManagerImpl
        }

        /**
         * Returns the shared instance without touching its client; if this is the first call, none
         * is set.
         */
        fun getInstance(): ElriFenEventManager {
            return getInstance(null)
        }
    }

    /**
     * getInstance(client) calls this for every non-null client, replacing the previous one.
     */
    fun setElriFenClient (client: ElriFenClient)

    /**
     * Handle events.
     *
     */
    fun handleAllEvents()

    /**
     * Register callback for events, and define if should fire once or on every occurrence of the
     * event.
     *
     * @param eventName the ElriFenEvent enum element or custom string
     * @param callbackObject object to hold callback information
     * @param onlyOnce to determine if the event is cleared after being fired or not (default: false)
     * @param identifier uuid string by default, used for unsubscribe
     */
    fun subscribe(eventName: EventName, callbackObject: EventHandler, onlyOnce:Boolean = false, identifier:String = UUID.randomUUID().toString())
    /**
     * The default identifier is generated per call and not returned, so pass one explicitly to
     * unsubscribe later.
     */
    fun subscribe(className: String, callbackObject: EventHandler, onlyOnce:Boolean = false, identifier:String = UUID.randomUUID().toString())

    /**
     * Unsubscribe callback by identifier
     *
     * @param identifier uuid string received after calling subscribe
     */
    fun unsubscribe(identifier: String)

    /**
     * Clear all registered events callbacks and broadcasts.
     *
     */
    fun clearEvents()

    /**
     * Sends an event to  ElriFen to query an update of the properties dialog for the list of properties provided.
     *
     * @param selector a CSS selector to identify an element.
     * @param values list of properties to update
     * @param callback is called when properties are updated
     */
    fun publishUpdateValuesEvent(selector: String, values: List<String>, callback: Callback? = null)

    /**
     * Sends an event to ElriFen with an async callback.
     *
     * @param eventName event name
     * @param context list of values to send with the event.
     * @param callback callback to handle publishing asynchrony.
     */
    fun publishAdvancedEvent(eventName: String, context: List<String> = ArrayList(), callback: Callback? = null)

    /**
     * Sends an event to ElriFen with information about a click.
     *
     * @param selector a CSS selector to identify an element.
     * @param context list of values to send with the event.
     * @param callback is called when event was sent.
     */
    fun publishClickEvent(selector: String, context: List<String> = ArrayList(), callback: Callback? = null)

    /**
     * Sends an event to ElriFen to trigger an update of message content.
     *
     * @param content the content to update.
     * @param selector a CSS selector to identify an element.
     * @param callback is called when event was sent.
     */
    fun publishUpdateContentEvent(content:String, selector: String? = null, callback: Callback? = null)

    /**
     * Sends an event to ElriFen that a submit has occurred with data
     *
     * @param selector a CSS selector to identify an element.
     * @param context list of values to send with the event.
     * @param callback is called when event was sent.
     */
    fun publishFormSubmitEvent(selector: String, context: List<String> = ArrayList(), callback: Callback? = null)

    /**
     * Publish an event with the given event data.
     * @param event the event to be published
     * @param callback callback to handle publishing asynchrony.
     */
    fun publish(event: Event, callback: Callback? = null)
}
