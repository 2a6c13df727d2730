/*
 * Stand-in for the Sourcepoint consent SDK (not served by any registry): the callbacks through
 * which the consent library reports its message and the user's choice.
 */
package com.sourcepoint.cmplibrary

import android.view.View
import com.sourcepoint.cmplibrary.core.nativemessage.MessageStructure
import com.sourcepoint.cmplibrary.model.ConsentAction
import com.sourcepoint.cmplibrary.model.exposed.SPConsents
import org.json.JSONObject

interface SpClient {
    fun onUIReady(view: View)
    fun onAction(view: View, consentAction: ConsentAction): ConsentAction
    fun onNativeMessageReady(message: MessageStructure, messageController: NativeMessageController)
    fun onMessageReady(message: JSONObject)
    fun onConsentReady(consent: SPConsents)
    fun onNoIntentActivitiesFound(url: String)
    fun onSpFinished(sPConsents: SPConsents)
    fun onUIFinished(view: View)
    fun onError(error: Throwable)
}

/** Stand-in: the controller of a natively drawn message; the stand-in draws none. */
interface NativeMessageController
