/*
 * Carries one HomeType; toString prints it under the name Param, not ParamType.
 */
package app.home5

import app.home.collection.HomeType

data class ParamType(val type: HomeType) {
    override fun toString(): String = "Param(type=$type)"
}
