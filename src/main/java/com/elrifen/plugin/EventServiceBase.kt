package com.elrifen.plugin

import com.elrifen.ElriFenClient
import com.elrifen.plugin.events.ElriFenEventManager
import com.elrifen.plugin.events.ElriFenEventManagerImpl
import com.elrifen.plugin.events.Event
import com.elrifen.plugin.events.EventHandler
import org.json.JSONObject

/**
 * Base class for event services.
 *
 * @property elriFenClient        The elrifen client object
 * @property rulesByEvent RuleConfigurations mapped via the event name.
 */
public abstract class EventServiceBase (val elriFenClient:ElriFenClient, private val listenerUUID:String) : EventHandler {
    /**
     * Keys are event class names. Lists only grow, so a rule registered twice is kept twice.
     */
    private val rulesByEvent: MutableMap<String, MutableList<JSONObject>?> = HashMap()


    private fun addRule(eventName: String, rule: JSONObject) {
        // Appends to the existing list, or creates the list on the first rule for this name.
        rulesByEvent[eventName]?.add(rule) ?: run { rulesByEvent[eventName] = mutableListOf(rule) }
    }

    /**
     * Returns the rules registered for the class of the event.
     *
     * @param event Details of the incoming event
     *
     * @return RuleConfiguration to use
     */
    public fun getRules(event: Event): MutableList<JSONObject> {
        // Looks up by the event's fully qualified Java class name. Throws NullPointerException
        // when no rule was registered for that class.
        return rulesByEvent[event::class.java.name]!!
    }

    /**
     * Add a rule-configuration for an event type.
     *
     * @param rule RuleConfiguration to add
     * @param className  Name of the class
     */
    public fun registerEvent(rule: JSONObject, className:String) {
        // className must equal the event class's Java name, or getRules will not find the rule.
        addRule(className, rule)
    }

    /**
     * Register our event listeners.
     */
    public fun subscribeListeners() {
        val eventManager = ElriFenEventManager.getInstance() as ElriFenEventManagerImpl
        // Subscribes once per class name present now. Names registered after this call are not
        // subscribed.
        rulesByEvent.keys.forEach { className ->
            eventManager.subscribe(className, this, false, listenerUUID)
        }
    }
}
