package app.adapters

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import android.widget.TextView
import app.accessibility.AccessibilityNodeInfoWrapper
import app.hints.HintItem
import app.view.AccessibilityDelegate

/**
 * kind selects one of three behaviours. What value and index hold depends on kind, so they must be
 * built to match it.
 */
class AccessibilityInfoDelegate : AccessibilityDelegate {

    companion object {
        private const val BUTTON = 0
        private const val LIST = 1
        private const val EDIT = 2
    }

    @JvmField val value: Any?
    @JvmField val index: Int
    @JvmField val kind: Int

    constructor(index: Int, value: Any?, kind: Int) {
        this.kind = kind
        this.index = index
        this.value = value
    }

    /**
     * Sets EDIT. value is the hint list and index picks one entry from it.
     */
    constructor(items: List<HintItem?>?, index: Int) {
        this.kind = EDIT
        this.value = items
        this.index = index
    }

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoWrapper) {
        when (this.kind) {
            BUTTON -> {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.setClassName(Button::class.java.name)
                // For BUTTON, index is a view id searched under host, not a list position.
                val txtView = host.findViewById<TextView?>(index)
                var actionText: CharSequence? = null
                if (txtView != null) {
                    val txt = txtView.getText()
                    if (!txt.isNullOrEmpty()) actionText = txt
                }
                // value is used only when the child view is missing or its text is empty. It must
                // be a String or null, or this cast throws.
                if (actionText == null) actionText = this.value as String?
                actionText?.let(info::setText)
            }

            LIST -> {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.setClassName("android.widget.ListView")
                with(info.node) {
                    // obtain takes rowCount, columnCount and hierarchical. For a value of 4, that
                    // is four rows in one column. A null value counts as not hierarchical.
                    setCollectionInfo(
                        AccessibilityNodeInfo.CollectionInfo.obtain(
                            index,
                            1,
                            (this@AccessibilityInfoDelegate.value as Boolean?) ?: false
                        )
                    )
                    isScreenReaderFocusable = true
                    isFocusable = true
                }
            }

            else -> {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // Every kind other than BUTTON and LIST lands here. value must be a list and index
                // must be within it, or this throws.
                val ids = this.value as List<HintItem?>
                val id = ids[index]
                if (id != null) {
                    val hint = id.hint
                    if (hint != null) {
                        info.setHintText(hint)
                        info.node.isShowingHintText = true
                    }
                }
            }
        }
    }
}
