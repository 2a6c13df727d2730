/*
 * The web view that plays a game: its page's script talks to the app through the "AndroidBridge"
 * interface (PuzzlrBridge), whose allowed events go, on the main thread, to the listener that the
 * game screen sets.
 */
package app.eltatix

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

@SuppressLint("SetJavaScriptEnabled")
class EltaTixWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : WebView(context, attrs) {

    /** Told of each event of the game's page; null (the screen gone) drops them. */
    @set:JvmName("assignEventListener")
    var eventListener: ((EltaTixEvent) -> Unit)? = null

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        addJavascriptInterface(
            PuzzlrBridge { type, props -> post { eventListener?.invoke(EltaTixEvent(type, props)) } },
            "AndroidBridge",
        )
    }

    fun setEventListener(listener: (EltaTixEvent) -> Unit) {
        eventListener = listener
    }
}
