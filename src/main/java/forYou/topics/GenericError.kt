/*
 * An error state with an optional message, whose toString gives Generic(errorMessage=…).
 */
package forYou.topics

import app.textmenu2.Utils

data class GenericError(val errorMessage: String?) : AirshipDebugState() {
    override fun toString() = Utils.concat3("Generic(errorMessage=", errorMessage, ")")
}
