/*
 * Share action holding the title and short URL for the share dialog.
 */
package gift

data class TriggerShareDialog(val title: String, val shortUrl: String) : ShareAction()
