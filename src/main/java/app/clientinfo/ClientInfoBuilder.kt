/*
 * Collects page context through the ClientInfoSink setters and turns it into a ClientInfo on
 * demand. Setters only overwrite fields, and buildClientInfo reads whatever is current when it is
 * called, so values must be set before building; device type and platform are read from the
 * injected detector and holder on every build.
 */
package app.clientinfo

import android.net.Uri
import app.di2.PlatformHolder
import com.welredor.android.event.api.model.ClientInfo

internal class ClientInfoBuilder(
    private val userAgentProvider: PlatformHolder,
    private val platformProvider: PlatformDetector
) : ClientInfoSink {
    private var screenName: String? = null
    private var url: Uri? = null
    private var referrer: Uri? = null
    private var sessionId: String? = null

    override fun setUrl(uri: Uri?) {
        url = uri
    }

    override fun setReferrer(uri: Uri?) {
        referrer = uri
    }

    override fun setScreenName(name: String?) {
        // Caps the name at 4096 characters; a shorter name is kept whole and null stays null.
        screenName = name?.take(4096)
    }

    // Stored only; not part of the built ClientInfo.
    override fun setSessionId(sessionId: String?) {
        this.sessionId = sessionId
    }

    fun buildClientInfo(): ClientInfo {
        // The url feeds two fields, its full string and its host, so a null url leaves both null.
        return ClientInfo(
            url?.toString(),
            url?.host,
            referrer?.toString(),
            screenName,
            platformProvider.deviceType.raw,
            userAgentProvider.platform
        )
    }
}
