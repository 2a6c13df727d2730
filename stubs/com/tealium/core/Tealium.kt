/*
 * Stand-in for Tealium's client (the tag management SDK), which no registry serves. track()
 * keeps the dispatches it is given; nothing is sent.
 */
package com.tealium.core

import com.tealium.dispatcher.Dispatch

class Tealium {
    val dispatches: MutableList<Dispatch> = java.util.concurrent.CopyOnWriteArrayList()

    fun track(dispatch: Dispatch) {
        dispatches += dispatch
    }
}
