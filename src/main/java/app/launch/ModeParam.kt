/*
 * Wraps one HomeType in a data class that prints as Param(type=...).
 */
package app.launch

import app.home.collection.HomeType

data class ModeParam(
    val type: HomeType,
) {
    override fun toString(): String = "Param(type=$type)"
}
