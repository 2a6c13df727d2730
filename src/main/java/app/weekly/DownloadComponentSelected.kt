/*
 * ContentEvent carrying the selected EditionPart; WeeklyActions sends it for any kind other than 0
 * to 4.
 */
package app.weekly

data class DownloadComponentSelected(val component: EditionPart) : ContentEvent()
