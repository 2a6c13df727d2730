package com.priraro.lamarr.core

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.UIManagerModule

/**
 * A FrameLayout that sizes itself to its visible children and reports that size
 * to React Native's UIManager so the React node matches the native view.
 */
class WrapperView(context: Context) : FrameLayout(context) {

  // Re-measures and lays out the view with its current size after a layout request.
  private val measureAndLayout = Runnable {
    measure(
      MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
      MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY)
    )
    layout(getLeft(), getTop(), getRight(), getBottom())
  }
  var contentView: View? = null
    private set


  override fun requestLayout() {
    super.requestLayout()
    // Posts a pass that re-measures and lays out at the current bounds, so children added later
    // get laid out even if no parent layout pass follows.
    post(measureAndLayout)
  }

  fun setContentView(view: View?) {
    contentView = view
    if (view != null) {
      addView(view)
    }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    var maxWidth = 0
    var maxHeight = 0
    for (i in 0 until childCount) {
      val child = getChildAt(i)
      if (child.visibility != GONE) {
        // A height spec of 0 is UNSPECIFIED, so each child takes its natural height.
        child.measure(widthMeasureSpec, 0)
        maxWidth = maxOf(maxWidth, child.measuredWidth)
        maxHeight = maxOf(maxHeight, child.measuredHeight)
      }
    }
    // With no visible children, the size equals the suggested minimum.
    maxWidth = maxOf(maxWidth, suggestedMinimumWidth)
    maxHeight = maxOf(maxHeight, suggestedMinimumHeight)

    setMeasuredDimension(maxWidth, maxHeight)

    val _this = this
    val context = (context as ThemedReactContext)

    // The measured size goes to React's UIManager on the native modules thread, so the React node
    // matches this view.
    context.runOnNativeModulesQueueThread {
      val context = (_this.context as ThemedReactContext)
      val uiManager = context.getNativeModule(UIManagerModule::class.java)
      if (uiManager != null) {
        uiManager.updateNodeSize(_this.id, maxWidth, maxHeight)
      }
    }
  }
}
