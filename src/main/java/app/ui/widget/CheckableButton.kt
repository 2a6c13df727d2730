/*
 * A borderless button implementing Checkable, whose background switches between the checked and
 * unchecked drawables from bindings through the state_checked drawable state. Each real change of
 * the checked flag refreshes the drawable state, posts a TaskRunner and tracks the binding event
 * for the new state. The constructor does the same once for the initial unchecked state.
 */
package app.ui.widget

import android.content.Context
import android.view.View
import android.widget.Checkable
import app.error2.FileUtils
import app.navigation.StateDrawables
import app.tasks4.TaskRunner
import com.priraro.lamarr.R
import layoutmodel.ButtonBindings
import app.url.o_2

internal class CheckableButton(
    private val context: Context,
    label: String,
    private val bindings: ButtonBindings,
) : o_2(context, null, R.style.Widget_AppCompat_Button_Borderless), Checkable {

    /**
     * Starts false, so construction always applies the unchecked drawable state and event.
     */
    private var checked = false

    init {
        id = View.generateViewId()
        isAllCaps = false
        isSingleLine = true
        includeFontPadding = true
        background = StateDrawables.buildStateListDrawable(
            context,
            bindings.checked.drawable,
            bindings.unchecked.drawable,
            null,
            null,
        )
        foreground = context.getDrawable(R.drawable.ua_layout_imagebutton_ripple)
        text = label
        post(TaskRunner(this, 5))
        FileUtils.trackEvent(this, if (checked) bindings.checked.event else bindings.unchecked.event)
        // Runs after the background is set, so any padding taken from the state drawable is
        // cleared.
        setPadding(0, 0, 0, 0)
    }

    override fun isChecked(): Boolean = checked

    override fun setChecked(isChecked: Boolean) {
        // Setting the current value again returns at once, with no refresh, post or tracking.
        if (isChecked != checked) {
            checked = isChecked
            refreshDrawableState()
            post(TaskRunner(this, 5))
            FileUtils.trackEvent(this, if (checked) bindings.checked.event else bindings.unchecked.event)
        }
    }

    override fun toggle() {
        isChecked = !checked
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Asks for one spare slot so mergeDrawableStates has room for state_checked.
        val states = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) {
            View.mergeDrawableStates(states, CHECKED_STATE_SET)
        }
        return states
    }

    companion object {
        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
    }
}
