package com.elrifen.plugin

import com.elrifen.ElriFenClient
import com.elrifen.InteractionContext
import com.elrifen.Plugin
import com.elrifen.plugin.events.ElriFenEventManager
import com.elrifen.plugin.events.PropertiesDialogueEvent

/**
 * Dialogue plugin that publishes its configuration, with profile-value tokens replaced, as a
 * [PropertiesDialogueEvent].
 */
public class PropertiesBasedDialogue : Plugin {

    private lateinit var elriFenClient: ElriFenClient
    private lateinit var context: InteractionContext

    /**
     * Init method of the plugin.
     *
     * @param client The ElriFen client.
     * @param interactionContext Parameter information set from the dashboard
     */
    override fun init(client: ElriFenClient, interactionContext: InteractionContext) {
        // onLoad uses both fields, so init must run before it.
        this.elriFenClient = client
        this.context = interactionContext
        // Create the event manager
        ElriFenEventManager.getInstance(client)
    }

    /**
     * Method that is called when the plugin is destroyed.
     */
    override fun onDestroy() {
    }

    /**
     * Method that is called when the plugin is loaded.
     */
    override fun onLoad() {
        // Only the first config entry is used. A missing config becomes an empty JSON object.
        val configList = context.parameters["config"] as List<String>?
        val rawConfig = configList?.firstOrNull() ?: "{}"
        val config = replaceTokens(rawConfig)
        elriFenClient.eventManager.publish(
                PropertiesDialogueEvent(context.interactionId, context.positionName, config)
        )

        val frontendViewCount = context.parameters["frontendViewCount"] as List<String>?
        frontendViewCount?.get(0)?.let { value ->
            if (value.isNotEmpty() && value == "always") {
                elriFenClient.createViewEvent(context.interactionId)
            }
        }
    }

    // Replaces {{property}} tokens in the config with the profile's values for that property, joined by commas;
    // tokens without values are kept as they are.
    internal fun replaceTokens(config: String): String {
        // The lazy match keeps tokens separate: "{{a}} {{b}}" gives "a" and "b", not one token
        // spanning both. A token cannot span a line break.
        val pattern = "\\{\\{(.*?)\\}\\}"
        return pattern.toRegex().replace(config) {
            val value = elriFenClient.getProfileValues(
                it.groupValues[1]
            ).joinToString(",")
            // Example: values ["x","y"] for "name" turn "{{name}}" into "x,y". With no values,
            // "{{name}}" stays in place.
            if (value.isEmpty()) it.value else value
        }
    }
}
