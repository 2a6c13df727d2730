/*
 * Asks for the listening history of one track: its id and content type.
 */
package history

data class PuwiloHistoryParams(val trackId: String, val contentType: String?)
