/*
 * Sets up a fixed toolbar layout by wiring its buttons, colour and insets, then inflates the
 * subclass's content layout into a stub. It hands control to onContentViewCreated and only then
 * sets the title. Because onViewCreated is final, subclasses supply only the layout id, the title
 * and the content callbacks, and this order always holds.
 */
package app.toolbar

import ai.belmetor.bug.j_2
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.ImageButton
import android.widget.TextView
import app.fragments.BaseFragment
import app.insets.TrackUtils
import app.keyboard.ModifierUtils
import app.belmetor.core.AppUtils
import app.ui.theme.ThemeColors
import com.priraro.lamarr.R
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation

/**
 * Base fragment that shows a toolbar with a title and close buttons above a content stub
 * that subclasses fill with their own layout.
 */
@Instrumented
abstract class ToolbarFragment : BaseFragment() {

    /**
     * Looked up in onViewCreated, so it is null before that or when the layout lacks the id.
     */
    var rightButton: ImageButton? = null
    var toolbarView: View? = null
    var titleView: TextView? = null

    abstract val contentLayoutId: Int
    abstract fun onContentViewCreated(view: View, savedInstanceState: Bundle?)
    abstract fun onDestroyContent()
    abstract val title: String

    final override fun getLayoutResId(): Int = R.layout.instabug_fragment_toolbar

    /**
     * Hides the keyboard and then hands over to the activity's back handling. When detached from
     * an activity, it only logs.
     */
    open fun onCloseClicked() {
        val activity = activity
        if (activity == null) {
            LogInstrumentation.w(TAG, "onCloseButtonClicked can't be executed due to null getActivity() reference")
            return
        }
        ModifierUtils.hideKeyboard(activity)
        activity.onBackPressed()
    }

    /**
     * Re-read on every access, and null when instabug or its bugConfig is null.
     */
    val bugConfig: j_2?
        get() = instabug?.bugConfig as j_2?

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        rightButton = findViewById(R.id.instabug_btn_toolbar_right) as ImageButton?
        toolbarView = findViewById(R.id.instabug_toolbar)
        titleView = findViewById(R.id.instabug_fragment_title) as TextView?

        rightButton?.setOnClickListener((AuthTokenExchangeEntryPoint(this, 0)))
        (findViewById(R.id.instabug_btn_toolbar_left) as ImageButton?)?.setOnClickListener(
            (AuthTokenExchangeEntryPoint(this, 1)),
        )

        toolbarView?.setBackgroundColor(ThemeColors.getAccentColor())

        if (bugConfig != null) {
            AppUtils.makeBold(titleView)
        }
        val toolbar = toolbarView
        // Insets go on the toolbar only above UPSIDE_DOWN_CAKE, the same gate that
        // ToolbarInflateListener uses for the filler.
        if (toolbar != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            TrackUtils.applyWindowInsets(toolbar, false, false, 655, null)
        }

        (findViewById(R.id.instabug_content) as ViewStub?)?.run {
            // The layout and listener must be set before inflate(). Without a valid layout
            // resource, inflate() throws.
            layoutResource = contentLayoutId
            setOnInflateListener(ToolbarInflateListener(this@ToolbarFragment))
            inflate()
        }

        // Runs after inflation, so subclasses can already find their content views.
        onContentViewCreated(view, savedInstanceState)

        val toolbarTitle = title
        if (options != null) {
            (findViewById(R.id.instabug_fragment_title) as TextView?)?.text = toolbarTitle
        }
    }

    private companion object {
        const val TAG = "ToolbarFragment"
    }
}
