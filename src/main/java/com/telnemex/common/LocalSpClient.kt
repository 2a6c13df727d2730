/*
 * Adapts library callbacks to the optional ConsentDelegate, passing on consent-ready, error,
 * UI-ready and UI-finished events while the other callbacks do nothing.
 */
package com.telnemex.common

import android.view.View
import com.sourcepoint.cmplibrary.NativeMessageController
import com.sourcepoint.cmplibrary.SpClient
import com.sourcepoint.cmplibrary.core.nativemessage.MessageStructure
import com.sourcepoint.cmplibrary.model.ConsentAction
import com.sourcepoint.cmplibrary.model.exposed.SPConsents
import org.json.JSONObject

class LocalSpClient(
  private val delegate: ConsentDelegate?,
) : SpClient {
  /**
   * Returns the action unchanged, so the user's choice is never modified here.
   */
  override fun onAction(view: View, consentAction: ConsentAction): ConsentAction {
    return consentAction
  }

  override fun onConsentReady(consent: SPConsents) {
    delegate?.onConsentReady(consent)
  }

  override fun onError(error: Throwable) {
    delegate?.onError(error)
  }

  /**
   * The message-ready, native-message, missing-intent-activity and finished callbacks are ignored,
   * and with a null delegate every callback is a no-op.
   */
  override fun onMessageReady(message: JSONObject) {}

  override fun onNativeMessageReady(message: MessageStructure, messageController: NativeMessageController) {}

  override fun onNoIntentActivitiesFound(url: String) {}

  override fun onSpFinished(sPConsents: SPConsents) {}

  override fun onUIFinished(view: View) {
    delegate?.onUIFinished(view)
  }

  override fun onUIReady(view: View) {
    delegate?.onUIReady(view)
  }
}
