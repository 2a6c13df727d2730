/*
 * Turns server responses into client state: plugin instances for interactions, the domain group,
 * zone and profile id from a profile response, and cached properties. Each handler takes a
 * response that may be null and does nothing with a null one. handleGetProfileResponse writes the
 * domain group to the cache and the zone to the connector, then passes the profile id to
 * handleProfileId. A true result from handleProfileId means the stored profile id changed, which
 * callers use as the signal to reload properties.
 */
package com.elrifen.impl.connection

import android.app.Activity
import com.elrifen.Plugin
import com.elrifen.impl.ElriFenClientImpl
import com.elrifen.impl.CacheImpl
import com.elrifen.impl.Interaction
import com.elrifen.impl.InteractionContextImpl
import com.elrifen.impl.InteractionRetriever
import com.elrifen.impl.PluginManager
import com.elrifen.impl.ProfileIdManager
import com.elrifen.impl.configuration.Logger

object ResponseHandler {
    private val logger = Logger.getInstance("BC_CLIENT")
    
    /**
     * Builds one Plugin for each interaction whose plugin class the manager knows. Unknown classes
     * and failed constructions are logged and skipped, so the list handed to the callback can be
     * shorter than the interaction list. On a null response the callback is never invoked.
     */
    fun handleGetInteractionsResponse(
        commandResponse: ElriFenResponse?,
        elriFenClient: ElriFenClientImpl,
        pluginManager: PluginManager,
        activity: Activity?,
        callback: InteractionRetriever?
    ) {
        if (commandResponse != null) {
            val relatedConnectionList = commandResponse.connections
            
            // Segments are replaced on the client before any plugin is built, so plugins already
            // see the new segments during init.
            elriFenClient.segments = commandResponse.segments
            
            val interactionList = commandResponse.getInteractions()
            val pluginList = ArrayList<Plugin>()

            for (interaction in interactionList) {
                val pluginClass = interaction.pluginClass
                val plugin = pluginManager.getPlugin(pluginClass)

                if (plugin == null) {
                    logger.error("pluginClass '$pluginClass' not found for type id: ${interaction.interactionTypeId} and id:${interaction.id}")
                } else {
                    // Every interaction context gets its own copy of the related connections.
                    val pluginContext = InteractionContextImpl(
                        interaction, relatedConnectionList.toMutableList(), activity, elriFenClient.locale
                    )

                    try {
                        // A fresh instance is made through the no-argument constructor for every
                        // interaction, so two interactions with the same plugin class get separate
                        // objects.
                        val tmpPlugin = plugin.getDeclaredConstructor().newInstance() as Plugin
                        tmpPlugin.init(elriFenClient, pluginContext)
                        pluginList.add(tmpPlugin)
                    } catch (e: Exception) {
                        logger.error("Unable to create plugin instance '${interaction.interactionTypeId}':$e", e)
                    }
                }
            }

            logger.info("Number of related connections: ${relatedConnectionList.size}")
            callback?.onInteractionRetrieveSuccess(pluginList)
        }
    }
    
    fun handleGetProfileResponse(
        commandResponse: ElriFenResponse?,
        connector: Connector,
        hostName: String,
        profileIdManager: ProfileIdManager,
        cache: CacheImpl
    ): Boolean {
        if (commandResponse == null) {
            return false
        }
        
        val singleMap = commandResponse.singleMap
        val nestedMap = commandResponse.nestedMap
        // A missing result map or a missing domainGroupId returns false before the cache or the
        // connector are touched.
        val result = nestedMap["result"] as Map<String, String>? ?: return false
        val domainGroupId = result["domainGroupId"] ?: return false
        
        cache.domainGroup = domainGroupId
        // The zone is assigned even when the key is absent, in which case the connector receives
        // null.
        connector.zoneId = singleMap["zoneId"]

        val profileId = singleMap["profileId"]
        if (profileId.isNullOrEmpty()) {
            return false
        }
        
        // Gives true only when the id differs from the stored one and reads back correctly after
        // storing.
        return handleProfileId(profileId, domainGroupId, hostName, profileIdManager)
    }
    
    fun handleGetPropertiesResponse(
        commandResponse: ElriFenResponse?,
        cache: CacheImpl
    ) {
        // Locks the ResponseHandler object so that concurrent property responses are written to
        // the cache one at a time.
        synchronized(this) {
            if (commandResponse != null) {
                val updateProperties = commandResponse.properties
                var key: String
                var value: List<*>
                
                for (entry in updateProperties.entries) {
                    // Each entry needs a String key and a List value, or the cast throws and the
                    // remaining entries are not applied.
                    key = entry.key as String
                    value = entry.value as List<*>
                    cache.setProperties(key, value)
                }
                
                logger.info("Updated properties: ${updateProperties.keys}")
            }
        }
    }
    
    /**
     * Example: stored "a", received "b": "b" is stored and read back, and true is returned if the
     * read-back value is "b", otherwise the mismatch is logged and false is returned. A received
     * id equal to the stored one, an empty id or an empty hostName returns false without writing.
     */
    fun handleProfileId(receivedProfileId: String?, domainGroupId: String, hostName: String, profileIdManager: ProfileIdManager): Boolean {
        if (!receivedProfileId.isNullOrEmpty() && hostName.isNotEmpty()) {
            val currentProfileId = profileIdManager.getProfileId(hostName, domainGroupId)

            logger.info("profileId: '$receivedProfileId' currentProfileId: '$currentProfileId'")

            if (receivedProfileId != currentProfileId) {
                // Store the cookie.
                profileIdManager.setProfileId(receivedProfileId, hostName, domainGroupId)

                // Check if the cookie was successfully stored.
                val newCookie = profileIdManager.getProfileId(hostName, domainGroupId)

                if (receivedProfileId == newCookie) {
                    logger.info("ProfileId changed to'$receivedProfileId' and is successfully stored, start reloading the properties.")
                    return true
                } else {
                    logger.error("Set cookie failed: $receivedProfileId != $newCookie")
                }
            }
        }
        
        return false
    }
}
