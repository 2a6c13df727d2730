/*
 * Stand-in for Airship's channel (the device's registration with the push service): with no SDK
 * the device never registers, so it has no channel id and no tags.
 */
package com.urbanairship.channel

class AirshipChannel {
    val id: String? = null
    val tags: Set<String> = emptySet()
}
