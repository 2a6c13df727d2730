/*
 * A WebView with JavaScript and DOM storage on and zoom controls off that decides, on each touch
 * move, whether it or its parent scrolls. While the page can scroll in the finger's direction it
 * asks the parent not to intercept; otherwise it hands the gesture back. cleanUp and destroy share
 * the destroyed flag, so the native destroy runs at most once.
 */
package app.qna

import android.content.Context
import android.view.MotionEvent
import android.webkit.WebView
import timber.log.Timber as LogSpan

class ScrollAwareWebView(context: Context) : WebView(context) {
    
    /**
     * Y of the last ACTION_DOWN; each move is measured from this point, not from the previous
     * move.
     */
    var touchStartY = 0f
    /**
     * Lets a gesture send the disallow request once instead of on every move.
     */
    var parentInterceptDisabled = false
    var destroyed = false

    init {
        settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            builtInZoomControls = false
            displayZoomControls = false
            setSupportMultipleWindows(false)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartY = event.y
                parentInterceptDisabled = false
                parent?.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaY = event.y - touchStartY
                val canScrollDown = canScrollVertically(1)
                val canScrollUp = canScrollVertically(-1)

                // A finger moving up (negative deltaY) scrolls content down, so it needs
                // canScrollDown. At the page bottom, dragging up returns false and the parent
                // scrolls.
                val isScrollingUp = deltaY < 0 && canScrollDown
                val isScrollingDown = deltaY > 0 && canScrollUp

                if (isScrollingUp || isScrollingDown) {
                    if (!parentInterceptDisabled) {
                        parent?.requestDisallowInterceptTouchEvent(true)
                        parentInterceptDisabled = true
                    }
                    return super.onTouchEvent(event)
                } else {
                    // Allow parent to scroll if WebView can't scroll in that direction
                    parent?.requestDisallowInterceptTouchEvent(false)
                    // Leaving the move unconsumed lets the parent take over the gesture.
                    return false
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Always reset parent interception
                parent?.requestDisallowInterceptTouchEvent(false)
                parentInterceptDisabled = false
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Stops loading, drops the chrome client, clears cache, history, form data and find matches,
     * and removes child views, then destroys the view. The flag is set before super.destroy, so
     * every later cleanUp or destroy call does nothing. Exceptions are logged and swallowed; one
     * thrown before the flag is set leaves the next call free to try again.
     */
    fun cleanUp() {
        if (!destroyed) {
            try {
                // First stop any active loading
                stopLoading()

                // Remove any web chrome client before destroy
                webChromeClient = null

                // Clear all data
                clearCache(true)
                clearHistory()
                clearFormData()
                clearMatches()

                // Remove all views
                removeAllViews()

                // Mark as destroyed before calling destroy()
                destroyed = true

                // Destroy the WebView
                super.destroy()
            } catch (e: Exception) {
                LogSpan.d("Error during webview cleanup :: ${e.message}")
            }
        }
    }

    /**
     * Uses the same flag as cleanUp, so a destroy after cleanUp, or a second destroy, is skipped.
     */
    override fun destroy() {
        if (!destroyed) {
            destroyed = true
            super.destroy()
        }
    }
}
