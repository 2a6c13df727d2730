/*
 * Content variant holding one ChannelItem; toString reports it as
 * ShowChannelVerificationResentDialog.
 */
package app.tts

import app.tts.ChannelItem

data class ResendVerificationDialog(
    val item: ChannelItem
) : BackIconPreviewContent() {
    override fun toString(): String = "ShowChannelVerificationResentDialog(item=$item)"
}
