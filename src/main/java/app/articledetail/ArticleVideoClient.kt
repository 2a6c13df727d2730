/*
 * Listens for player events in one of two roles, chosen by the constructor. The view-model role
 * (kind 1, no delegate) reports errors and playback progress to the view model inside
 * viewModelScope. The fragment role (kind 0, with a delegate) handles fullscreen by attaching the
 * player view over the window's root. Each override defers to super when the instance was built
 * for the other role.
 */
package app.articledetail

import android.content.pm.ActivityInfo
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.viewModelScope
import app.videodebug.hideSystemBars
import app.videodebug.setKeepScreenOn
import com.priraro.liskov.feature.article_detail.ArticleDetailItemViewModel
import kotlinx.coroutines.launch
import app.playerui.YoutubeEventListener
import sdk.error.SdkBaseException as ApiErrorException

class ArticleVideoClient : YoutubeEventListener {
    /**
     * 1 means owner is an ArticleDetailItemViewModel and 0 means it is an
     * ArticleDetailItemFragment; the overrides cast owner to match.
     */
    private val kind: Int
    private val owner: Any

    constructor(viewModel: ArticleDetailItemViewModel) : super(null) {
        kind = 1
        owner = viewModel
    }

    constructor(fragment: ArticleDetailItemFragment, delegate: YoutubeEventListener) : super(delegate) {
        kind = 0
        owner = fragment
    }

    override fun onError(liskovException: ApiErrorException) {
        if (kind != 1) {
            super.onError(liskovException)
            return
        }
        val owner = this.owner as ArticleDetailItemViewModel
        owner.viewModelScope.launch {
            // The feature switch is read when the coroutine runs, not when the error arrives.
            if (owner.youtubePlayerFeatureSwitch) {
                owner.trackYoutubeError(liskovException)
            }
        }
    }

    override fun onVideoCurrentSecond(videoId: String, second: Float) {
        if (kind != 1) {
            super.onVideoCurrentSecond(videoId, second)
            return
        }
        val owner = this.owner as ArticleDetailItemViewModel
        // This call differs from onVideoLoadedFraction only in the trailing 0 where that one
        // passes 1.
        owner.viewModelScope.launch { owner.trackVideoProgress(videoId, second, 0) }
    }

    override fun onVideoLoadedFraction(videoId: String, loadedFraction: Float) {
        if (kind != 1) {
            super.onVideoLoadedFraction(videoId, loadedFraction)
            return
        }
        val owner = this.owner as ArticleDetailItemViewModel
        owner.viewModelScope.launch { owner.trackVideoProgress(videoId, loadedFraction, 1) }
    }

    override fun onEnterFullscreen(view: View, exitFullscreen: () -> Unit) {
        if (kind != 0) {
            super.onEnterFullscreen(view, exitFullscreen)
            return
        }
        // super runs first, so the delegate is still notified before the fragment takes over the
        // view.
        super.onEnterFullscreen(view, exitFullscreen)
        val owner = this.owner as ArticleDetailItemFragment
        owner.backPressedCallback.isEnabled = true
        // The exit callback is stored on the fragment, and the back-press callback is enabled
        // above.
        owner.pendingDialog = exitFullscreen
        owner.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        owner.addedView = view
        // If the root is not a ViewGroup or there is no activity, the view is not added, but
        // addedView is still set.
        val decorView = owner.activity?.window?.decorView?.rootView as? ViewGroup
        decorView?.addView(
            view,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER)
        )
        // With no activity attached, the system bars and keep-screen-on flag are left unchanged.
        owner.activity?.let {
            it.hideSystemBars(false)
            it.setKeepScreenOn(true)
        }
    }

    override fun onExitFullscreen() {
        if (kind != 0) {
            super.onExitFullscreen()
            return
        }
        super.onExitFullscreen()
        val owner = this.owner as ArticleDetailItemFragment
        owner.removeOverlayView()
    }
}
