/*
 * Binds one reproduction-step row and handles clicks on it. A click on the row itself opens a
 * preview fragment for the step's screenshot in the hosting ReportingContainerActivity. A click on
 * the delete icon removes the step from StepStore and from the presenter's visitedScreens, passes
 * its screenshot uri to a UriFileTask, and then refreshes the list fragment. The step and
 * screenTitle fields are lateinit, so they must be set before any click arrives or reading them
 * throws.
 */
package app.rensafen

import ai.belmetor.bug.view.reporting.ReportingContainerActivity
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import callbacks.ResultCallback
import com.priraro.lamarr.R
import common.BelmetorUtils
import navigation.FragmentNavigator
import recyclerlist.ViewHolder
import app.disposable.BugReportStepPreviewFragment
import steps.VisualUserStep
import stepstore.StepStore
import uritasks.UriFileTask
import java.io.File

/**
 * View Holder for Reproduction Steps screenshots
 */
class ReproStepViewHolder(itemView: View, val listener: RensaFenListFragment) : ViewHolder(itemView), View.OnClickListener {

    lateinit var step: VisualUserStep
    lateinit var screenTitle: String
    val titleView: TextView
    val subTitleView: TextView
    val screenshotView: ImageView
    val deleteView: ImageView

    init {
        titleView = itemView.findViewById(R.id.ib_bug_repro_step_title)
        subTitleView = itemView.findViewById(R.id.ib_bug_repro_step_sub_title)
        screenshotView = itemView.findViewById(R.id.ib_bug_repro_step_screenshot)
        deleteView = itemView.findViewById(R.id.ib_bug_repro_step_delete)
    }

    /**
     * Only the row root and the delete icon are handled; a click on any other view does nothing.
     */
    override fun onClick(v: View) {
        val fragment = listener
        if (v === itemView) {
            // The root of the row was clicked: open the step preview
            val currentStep = step
            var screenName = currentStep.screenName
            // A step with no screen name of its own falls back to screenTitle.
            if (screenName == null) {
                screenName = screenTitle
            }
            val title = screenTitle
            val screenshotUri = currentStep.screenshotUri
            // The screenshot file is checked without the "_e" marker
            val path = screenshotUri.replace("_e", "")
            // The preview opens only when that file exists and the list fragment has a callback;
            // otherwise the click has no effect. The unmodified uri, marker included, is what the
            // preview receives.
            if (File(path).exists()) {
                val callback = fragment.callback
                if (callback != null) {
                    // The callback has to be the hosting ReportingContainerActivity, or this cast
                    // throws.
                    val activity = callback as ReportingContainerActivity
                    activity.prepareFragmentChange()
                    val fragmentManager = activity.supportFragmentManager
                    val previewFragment = BugReportStepPreviewFragment()
                    val bundle = Bundle()
                    bundle.putString("title", title)
                    bundle.putString("screen_name", screenName)
                    bundle.putString("uri", screenshotUri)
                    previewFragment.arguments = bundle
                    FragmentNavigator.addFragment(fragmentManager, previewFragment, "visual_user_step_preview", true)
                    return
                }
            }
        } else if (v.id == R.id.ib_bug_repro_step_delete) {
            // adapterPosition is negative when the row is no longer bound, and the size check
            // keeps it a valid index into visitedScreens: with three screens, positions 0 to 2
            // delete and 3 is ignored. Rows must follow the order of visitedScreens, because the
            // position indexes that list directly.
            val position = adapterPosition
            val currentStep = step
            val presenter = fragment.presenter as RensaFenPresenter?
            if (presenter != null && fragment.context != null) {
                BelmetorUtils.log("BELMETOR-BR", "Deleting visual user step, Screen name: " + currentStep)
                if (position >= 0 && presenter.visitedScreens.size > position) {
                    StepStore.getInstance().remove(currentStep.id)
                    presenter.visitedScreens.removeAt(position)
                    UriFileTask(Uri.parse(currentStep.screenshotUri), 28).execute(ResultCallback(16))
                    val viewRef = presenter.viewRef
                    if (viewRef != null) {
                        // The list is refreshed only while the presenter's view reference still
                        // yields a fragment.
                        val listFragment = viewRef.get() as RensaFenListFragment?
                        if (listFragment != null) {
                            listFragment.updateList(presenter.visitedScreens)
                        }
                    }
                }
            }
            fragment.presenter = presenter
        }
    }
}
