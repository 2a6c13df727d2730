/*
 * Keeps the latest values passed to the media selection callbacks and packs them, together with
 * the device type and platform, into a ClientInfo on demand. A null callback argument clears the
 * stored value.
 */
package app.media.callback

import android.net.Uri
import app.welredor.data.PlatformHolder
import com.welredor.android.event.api.model.ClientInfo

class ClientInfoBuilder(
    private val userAgentProvider: PlatformHolder,
    private val platformProvider: PlatformProvider
) : MediaSelectionListener {
    private var pageTitle: String? = null
    private var url: Uri? = null
    private var referrer: Uri? = null
    private var deviceId: String? = null

    override fun onImageSelected(uri: Uri?) {
        url = uri
    }

    override fun onVideoSelected(uri: Uri?) {
        referrer = uri
    }

    override fun onTextSelected(s: String?) {
        // A longer title keeps only its first 4096 characters, so a 5000-character title becomes
        // 4096. Null stays null.
        pageTitle = s?.take(4096)
    }

    override fun onErrorSelected(s: String?) {
        deviceId = s
    }

    fun buildClientInfo(): ClientInfo {
        return ClientInfo(
            url?.toString(),
            url?.host,
            referrer?.toString(),
            pageTitle,
            platformProvider.deviceType.value,
            userAgentProvider.lazyPlatform.value,
        )
    }
}
