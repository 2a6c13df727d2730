/*
 * Feeds a view's raw touches to the gesture detector set on it, and consumes an event when the
 * detector does. With no detector set, touches pass through.
 */
package com.priraro.liskov.feature.player

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

class GestureTouchListener : View.OnTouchListener {
    var gestureDetector: GestureDetector? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean =
        gestureDetector?.onTouchEvent(event) ?: false
}
