/*
 * Stand-in for the Sourcepoint consent SDK (not served by any registry): the choice the user made
 * in a consent message.
 */
package com.sourcepoint.cmplibrary.model

import com.sourcepoint.cmplibrary.model.exposed.ActionType

interface ConsentAction {
    val actionType: ActionType
}
