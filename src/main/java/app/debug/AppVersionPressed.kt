/*
 * A DbEvt1 event holding a version string; two instances with equal strings are equal.
 */
package app.debug

data class AppVersionPressed(val version: String) : DbEvt1()
