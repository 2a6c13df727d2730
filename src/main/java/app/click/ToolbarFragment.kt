/*
 * Base screen that puts a subclass's content under a shared toolbar. The final onViewCreated runs
 * setup in a fixed order: it finds the toolbar views, wires the right button to onRetry and the
 * left one to closeFragment, and styles the toolbar and title. It then inflates the subclass
 * layout into the content stub, calls onContentViewCreated, and sets the title from titleText.
 * Subclasses supply the layout id, title, retry action and content setup.
 */
package app.click

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.ImageButton
import android.widget.TextView
import app.chat.ChatScreen
import app.common.AppHelpers
import app.mapper.ResultMapper
import app.style.StyleHelpers
import ai.belmetor.bug.j_2
import com.priraro.lamarr.R
import com.google.android.gms.internal.measurement.a4_2
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import fragment.FragmentHostActivity

@Instrumented
abstract class ToolbarFragment : ChatScreen() {
    var rightButton: ImageButton? = null
    var toolbarView: View? = null
    var titleView: TextView? = null

    final override val layoutResId: Int = R.layout.instabug_fragment_toolbar

    abstract val contentLayoutResId: Int

    val bugComponent: j_2?
        get() = presenter?.model as j_2?

    final override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        rightButton = findViewById(R.id.instabug_btn_toolbar_right) as ImageButton?
        toolbarView = findViewById(R.id.instabug_toolbar)
        titleView = findViewById(R.id.instabug_fragment_title) as TextView?

        rightButton?.setOnClickListener { onRetry() }
        val leftButton =
            findViewById(R.id.instabug_btn_toolbar_left) as ImageButton?
        leftButton?.setOnClickListener { closeFragment() }

        toolbarView?.setBackgroundColor(StyleHelpers.getVersionCode())
        outputDataToScreenRight(titleView)

        toolbarView?.let {
            if (Build.VERSION.SDK_INT > 34) {
                a4_2.e(it, false, false, 655, null)
            }
        }

        val stub =
            findViewById(
                R.id.instabug_content,
            ) as ViewStub?
        if (stub != null) {
            // Layout and listener must be set before inflate, because the listener runs during
            // inflate. A missing stub skips content inflation, but onContentViewCreated still
            // runs.
            stub.layoutResource = contentLayoutResId
            stub.onInflateListener = ToolbarInflateListener(this)
            stub.inflate()
        }

        onContentViewCreated(view, savedInstanceState)
        // Read only after onContentViewCreated, so a subclass may build its title from state set
        // there.
        val newTitle = titleText
        if (rootView != null) {
            (findViewById(R.id.instabug_fragment_title) as TextView?)?.setText(newTitle)
        }
    }

    abstract val titleText: String

    abstract fun onRetry()

    abstract fun onContentViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    )

    open fun closeFragment() {
        val activity: FragmentHostActivity? = activity
        if (activity != null) {
            AppHelpers.hideKeyboard(activity)
            activity.onBackPressed()
        } else {
            LogInstrumentation.w(
                "ToolbarFragment",
                "onCloseButtonClicked can't be executed due to null getActivity() reference",
            )
        }
    }

    private fun outputDataToScreenRight(titleView: TextView?) {
        // Title styling is applied only when the presenter's model is a j_2.
        val bugComponent = bugComponent
        if (bugComponent != null) {
            ResultMapper.applyTitleStyle(titleView)
        }
    }
}
