/*
 * Pairs a light colour string with a dark colour string.
 */
package podcast

public data class PodcastDetailHeaderColor(val light: String, val dark: String)
