/*
 * Gifting effect carrying a title and short URL for a share dialog.
 */
package gifting

data class TriggerShareDialog(val title: String, val shortUrl: String) : GiftingEffectBase()
