/*
 * Carries one HomeType; toString prints it under the name Param, not HomeTypeInput.
 */
package app.home5

import app.home.collection.HomeType

data class HomeTypeInput(val type: HomeType) {
    override fun toString(): String = "Param(type=$type)"
}
