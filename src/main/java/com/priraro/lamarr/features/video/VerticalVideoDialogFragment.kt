/*
 * Shows the vertical video screen as a full-screen dialog with a transparent window background,
 * and places a VerticalVideoFragment inside it. showVerticalVideo packs the playlist, credentials,
 * entitlement flag, videos and start position into the arguments and shows the dialog.
 * onCreateView lets the layout draw behind the system bars and keeps its bottom clear of the
 * navigation bar. onViewCreated then adds the child fragment, which reuses this dialog's arguments
 * bundle. slideUpDismiss moves the whole view off the top of the screen before the dialog closes.
 */
package com.priraro.lamarr.features.video

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator

import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import com.priraro.lamarr.R
import com.priraro.lamarr.core.models.Video
import com.facebook.react.uimanager.ThemedReactContext

class VerticalVideoDialogFragment : DialogFragment() {
    companion object {
        /**
         * The argument keys written here are the ones VerticalVideoFragment receives, because
         * openFragment hands it this same bundle.
         */
        fun showVerticalVideo(
            context: Context,
            playlistId: String,
            contactId: String,
            refreshToken: String,
            clientId: String,
            hasCoreEntitlement: Boolean,
            videos: List<Video>,
            initPosition: Int
        ) {
            // If the context is not a ThemedReactContext, or its current activity is not a
            // FragmentActivity, nothing is shown and the call returns silently.
            if (context is ThemedReactContext) {

                val activity = context.currentActivity
                if (activity is FragmentActivity) {
                    val fragment = VerticalVideoDialogFragment()
                    // The videos are copied into an ArrayList before going into the bundle.
                    fragment.arguments = bundleOf(
                        "playlist_id" to playlistId,
                        "refresh_token" to refreshToken,
                        "contact_id" to contactId,
                        "has_core_entitlement" to hasCoreEntitlement,
                        "video_playlist" to ArrayList(videos),
                        "init_position" to initPosition,
                        "client_id" to clientId,
                    )
                    fragment.show(activity.supportFragmentManager, "VerticalVideoScreen")
                }

            }
        }
    }

    /**
     * DialogFragment applies this style when it builds the dialog.
     */
    override fun getTheme() = R.style.VerticalVideoTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The result of the superclass call is ignored; the returned view comes from the inflate
        // below.
        super.onCreateView(inflater, container, savedInstanceState)

        // make background transparent so we can see our animation
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // attachToRoot is false because the DialogFragment attaches the returned view to the
        // dialog itself.
        val view = inflater.inflate(R.layout.dialog_vertical_video_screen, container, false)

        // draw behind the system bars (both new and old API levels)
        dialog?.window?.let { window ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Turning off system-window fitting lets the content extend under the status and
                // navigation bars, and the status bar icons are set to the non-light style.
                WindowCompat.setDecorFitsSystemWindows(window, false)
                WindowInsetsControllerCompat(window, window.decorView).let { controller ->
                    controller.isAppearanceLightStatusBars = false
                }
            } else {
                // Below API R the legacy layout-fullscreen flag gives the same draw-behind layout.
                @Suppress("DEPRECATION")
                dialog?.window?.decorView?.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
        }

        // A 48 px navigation bar sets bottomMargin to 48, so the content ends above that bar while
        // its top still runs under the status bar.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val mlp = v.layoutParams as ViewGroup.MarginLayoutParams
            mlp.bottomMargin = navigationBars.bottom
            v.layoutParams = mlp

            // Returning CONSUMED stops these insets from being dispatched to the child views.
            WindowInsetsCompat.CONSUMED
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the child manager restores the fragment under this tag, so checking for
        // it first keeps a second copy from being added.
        if (childFragmentManager.findFragmentByTag("VerticalVideoFragment") == null) {
            openFragment()
        }
    }

    private fun openFragment() {

        arguments.also {
            val ft = childFragmentManager.beginTransaction()
            val fragment = VerticalVideoFragment().also {frag->
                frag.arguments = this.arguments
            }

            // R.id.container must exist in dialog_vertical_video_screen, the layout inflated in
            // onCreateView.
            ft.add(R.id.container, fragment, "VerticalVideoFragment")
            // The transaction is recorded on the child back stack under the same name as the tag.
            ft.addToBackStack("VerticalVideoFragment")
            ft.commit()
        }

    }

    /**
     * With no view there is nothing to animate, so it falls back to dismissing at once.
     */
    fun slideUpDismiss() {
        val viewToBeDismissed: View? = view
        if (viewToBeDismissed != null) {
            // get the view to be dismissed Y position as the animation will go offscreen up
            val translateUpY = viewToBeDismissed.height * -1f
            val objectAnimator =
                ValueAnimator.ofFloat(0f, translateUpY).apply {
                    interpolator = DecelerateInterpolator()
                    // The slide runs for 500 ms and slows down toward the end.
                    duration = 500L
                }
            objectAnimator.addUpdateListener { animation ->
                // move the view with each animation frame
                viewToBeDismissed.translationY = animation.animatedValue as Float

            }
            objectAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // Nothing here
                }

                // The dialog is dismissed only when the animation ends; onAnimationCancel does
                // nothing, so a cancelled slide leaves the dialog open.
                override fun onAnimationEnd(animation: Animator) {
                    // do some action when animator finish. In this case we dismiss the dialog.

                    this@VerticalVideoDialogFragment.dismiss()

                }

                override fun onAnimationCancel(animation: Animator) {
                    // do some action when animator cancels. Nothing here

                }

                override fun onAnimationRepeat(animation: Animator) {
                    // do some action when animator repeats. Nothing here
                }
            })
            // perform the animation for our view
            objectAnimator.start()
        } else {
            dismiss()
        }

    }

}
