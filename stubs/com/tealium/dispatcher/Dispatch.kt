/*
 * Stand-ins for Tealium's dispatches (an event and a screen view with their data), which no
 * registry serves.
 */
package com.tealium.dispatcher

interface Dispatch {
    val name: String
    val data: Map<String, Any?>
}

class TealiumEvent(override val name: String, override val data: Map<String, Any?>) : Dispatch

class TealiumView(override val name: String, override val data: Map<String, Any?>) : Dispatch
