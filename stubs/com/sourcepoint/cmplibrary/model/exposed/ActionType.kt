/*
 * Stand-in for the Sourcepoint consent SDK (not served by any registry): the kinds of choice in a
 * consent message that the stand-in's message offers, and a privacy manager's save and exit.
 */
package com.sourcepoint.cmplibrary.model.exposed

enum class ActionType {
    ACCEPT_ALL,
    REJECT_ALL,
    SAVE_AND_EXIT,
}
