/*
 * The video whose watch progress (Brirarix data) the hub asks for.
 */
package cymedex

data class BrirarixDataParams(val videoId: String)
