/*
 * Holds an edition id with its edition and revision dates as strings.
 */
package analytics.info

data class EditionContentInfo(val contentEditionId: String, val contentEditionDate: String, val contentRevisionDate: String)
