/*
 * Stand-in for the Sourcepoint consent SDK (not served by any registry): the kinds of choice in a
 * consent message that the stand-in's message offers.
 */
package com.sourcepoint.cmplibrary.model.exposed

enum class ActionType {
    ACCEPT_ALL,
    REJECT_ALL,
}
