/*
 * Runnable whose mode picks one of four screen or WebView tasks, with the untyped fields
 * reinterpreted per mode by casts in run. Mode 0 reports a WebView load to every tracked key under
 * the tracked-keys lock. Mode 1 updates the current screen name and screen kept on a
 * MeasurementHolder's manager. Mode 2 forwards its values to MeasurementService.dispatch. Any
 * other mode strips the screen keys from a Bundle and sets a screen_view. The first constructor
 * fixes mode 0 and the third fixes mode 3, but the second takes mode from the caller, so its
 * argument types must match that branch or the casts throw ClassCastException.
 */
package app.webview

import android.os.Bundle
import android.webkit.WebView
import app.measurement.service.MeasurementHolder
import app.measurement.service.MeasurementService
import app.measurement.service.MenuIconButtonComposables
import app.measurement.service.PlayerScreenComposables
import app.media2.MediaUtils
import app.storage.Timestamp
import app.measurement.service.b1_2

class ScreenViewTask private constructor(
    private val mode: Int,
    private val stringArg: Any?,
    private val timestamp: Long,
    private val payload: Any?,
    private val previousEvent: Any?,
    private val owner: Any?
) : Runnable {

    /**
     * Maps the Timestamp to payload, the WebView to previousEvent and the string to stringArg;
     * mode 0 never reads owner.
     */
    constructor(
        payload: Timestamp,
        timestamp: Long,
        previousEvent: WebView,
        stringArg: String?,
        owner: Map<*, *>?
    ) : this(0, stringArg, timestamp, payload, previousEvent, owner)

    constructor(
        owner: Any?,
        stringArg: String?,
        payload: String?,
        previousEvent: Any?,
        timestamp: Long,
        mode: Int
    ) : this(mode, stringArg, timestamp, payload, previousEvent, owner)

    constructor(
        owner: PlayerScreenComposables,
        payload: Bundle,
        previousEvent: MenuIconButtonComposables?,
        stringArg: MenuIconButtonComposables?,
        timestamp: Long
    ) : this(3, stringArg, timestamp, payload, previousEvent, owner)

    override fun run() {
        when (mode) {
            0 -> {
                val trackers = MediaUtils.getTrackedKeys()
                val timeCapture = payload as Timestamp
                val mLinkedWebView = previousEvent as WebView
                val mLinkedWebViewHashCode = stringArg as String?
                synchronized(trackers) {
                    // The lock is on the first getTrackedKeys result, while iteration uses a
                    // second call's result. stringArg is passed on as a possibly null String.
                    for (t in MediaUtils.getTrackedKeys()) t.onWebViewLoaded(
                        timestamp,
                        mLinkedWebView,
                        timeCapture,
                        mLinkedWebViewHashCode
                    )
                }
            }

            1 -> {
                val name = payload as String?
                val holder = owner as MeasurementHolder
                val bClass = stringArg as String?
                if (bClass == null) {
                    val measurementManager2 = holder.manager
                    measurementManager2.scheduler().checkOnThread()
                    val current: String? = measurementManager2.currentName
                    if (current == null || current == name) {
                        measurementManager2.currentName = name
                        measurementManager2.currentScreen = null
                    }
                } else {
                    val aClass = previousEvent as String?
                    val complex =
                        MenuIconButtonComposables(aClass, bClass, timestamp)
                    val manager = holder.manager
                    manager.scheduler().checkOnThread()
                    val current = manager.currentName
                    val changed: Boolean
                    if (current != null) {
                        val aName = current
                        changed = !(aName == name)
                    } else {
                        changed = false
                    }

                    if (changed) {
                    }

                    manager.currentName = name
                    manager.currentScreen = complex
                }
            }

            2 -> {
                val measurementManager = owner as MeasurementService
                val apiVersion = stringArg as String?
                val apiKey = payload as String?
                val appId = previousEvent
                // previousEvent is passed as appId without a cast, so any type reaches dispatch.
                measurementManager.dispatch(timestamp, appId, apiVersion, apiKey)
            }

            else -> {
                val service = owner as PlayerScreenComposables
                val params = payload as Bundle
                val prevData = previousEvent as MenuIconButtonComposables?
                val nextPage = stringArg as MenuIconButtonComposables?
                params.remove("screen_name")
                params.remove("screen_class")
                val helper = (service.host as b1_2).helper
                // Called on the helper before buildBundle uses it.
                b1_2.ensureInitialized(helper)
                // This path always passes true together with a built screen_view bundle.
                // WebRequestTask's mode 1 passes its own hasGesture and a null bundle instead.
                service.setCurrentScreen(
                    prevData,
                    nextPage,
                    timestamp,
                    true,
                    helper.buildBundle(
                        "screen_view",
                        params,
                        null,
                        false
                    )
                )
            }
        }
    }
}
