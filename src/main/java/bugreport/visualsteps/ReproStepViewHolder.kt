/*
 * Binds one visual repro step row and handles clicks on it. A click on the holder's a opens a
 * preview fragment for the step's screenshot, but only when that file exists on disk. A click on
 * the delete icon removes the step from the cache manager and from the presenter's list, schedules
 * an ActionHandler for the screenshot uri and redraws the remaining steps through the fragment
 * held by the presenter.
 */
package bugreport.visualsteps

import ai.belmetor.bug.view.reporting.ReportingContainerActivity
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.binding.ReportingStepPreviewFragment
import app.dispatch2.ActionHandler
import callback.AppContext
import com.priraro.lamarr.R
import app.dispatch8.k1_2
import io.reactivex.internal.operators.observable.r4_2
import navigation.ReplacementHelpers
import steps.ImageEntry
import java.io.File

class ReproStepViewHolder(itemView: View, val fragment: VisitedScreensFragment) : k1_2(itemView), View.OnClickListener {
    /**
     * Must be assigned before any click arrives, because both branches of onClick read it.
     */
    lateinit var step: ImageEntry

    val titleView: TextView?
    val subTitleView: TextView?
    val screenshotView: ImageView?
    val deleteView: ImageView?

    var title: String? = null

    init {
        titleView = itemView.findViewById(R.id.ib_bug_repro_step_title)
        subTitleView = itemView.findViewById(R.id.ib_bug_repro_step_sub_title)
        screenshotView = itemView.findViewById(R.id.ib_bug_repro_step_screenshot)
        deleteView = itemView.findViewById(R.id.ib_bug_repro_step_delete)
    }

    override fun onClick(v: View) {
        when {
            v == a -> {
                // Falls back to the row title when the step carries no screen name.
                val screenName = step.screenName ?: title
                // Every "_e" is removed before the existence check, e.g. "/cache/shot_e.png"
                // becomes "/cache/shot.png", while the preview still receives the unmodified
                // screenshotUri.
                val screenUri = step.screenshotUri.replace("_e", "")
                val screenShotFile = File(screenUri)
                if (screenShotFile.exists()) {
                    fragment.activityCallback?.let {
                        // The host is cast to ReportingContainerActivity, so any other
                        // ReportingHost makes this cast throw.
                        val activity = it as ReportingContainerActivity
                        activity.M()
                        ReplacementHelpers.replaceFragment(
                            activity.C(),
                            ReportingStepPreviewFragment().also {
                                it.arguments = Bundle().apply {
                                    putString("title", title)
                                    putString("screen_name", screenName)
                                    putString("uri", step.screenshotUri)
                                }
                            },
                            "visual_user_step_preview",
                            true
                        )
                    }
                }
            }
            v.id == R.id.ib_bug_repro_step_delete -> {
                // The adapter position is read once, before the list changes, and is checked
                // against the current list size below.
                val position = c()
                (fragment.presenter as ConnectivityState?)?.let { presenter ->
                    fragment.context?.let {
                        android.support.v4.media.session.b_2.O(
                            "BELMETOR-BR",
                            "Deleting visual user step, Screen name: $step"
                        )
                        // A negative position or one past the end skips the whole delete, so the
                        // cache, list and file action stay untouched.
                        if (position >= 0 && presenter.items.size > position) {
                            val id = step.id
                            // The cache entry is removed by step id before the list entry, and
                            // both happen before the list is shown again.
                            AppContext.getCacheManager().remove(id)
                            presenter.items.removeAt(position)
                            ActionHandler(
                                Uri.parse(step.screenshotUri),
                                29
                            ).schedule(r4_2(2))
                            (presenter.fragmentRef?.get() as VisitedScreensFragment?)?.showSteps(presenter.items)
                        }
                    }
                    // The same presenter is stored back on the fragment after the delete.
                    fragment.presenter = presenter
                }

            }
        }
    }

}
