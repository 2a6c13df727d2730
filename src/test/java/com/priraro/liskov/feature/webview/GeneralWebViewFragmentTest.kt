package com.priraro.liskov.feature.webview

import android.os.Looper
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.core.coroutines.WebViewErrorState
import app.core.coroutines.WebViewLoadingState
import com.priraro.lamarr.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.idleMain
import testsupport.windowSemanticsNodes

/**
 * The general web view screen opens its URL argument with the app's parameters (upgraded to
 * https), shows the error panel when the page fails, and reloads on retry.
 */
@RunWith(RobolectricTestRunner::class)
class GeneralWebViewFragmentTest {

    /**
     * Runs the main thread's due tasks, a bounded number: while the page loads, the screen's
     * indeterminate progress bar posts animation frames without end, so the looper never goes idle.
     */
    private fun runMainTasks() {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(500) {
            if (looper.isIdle) return
            looper.runOneTask()
        }
    }

    /** The screen on its own in an activity, opening http://news.test/page titled Page. */
    private fun open(): GeneralWebViewFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = GeneralWebViewFragment().apply {
            arguments = bundleOf("param_url" to "http://news.test/page", "param_page_title" to "Page")
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        runMainTasks()
        return fragment
    }

    @Test
    fun loadsTheUrlWithTheAppsParametersAndShowsAnErrorUntilRetry() {
        val fragment = open()

        val webView = fragment.requireView().findViewById<WebView>(R.id.webView)
        assertEquals(
            "https://news.test/page?app=core%2Cfocused&no-chrome=key&no-adverts=key&webview=liskov",
            shadowOf(webView).lastLoadedUrl,
        )
        assertEquals("Page", fragment.viewModel.uiState.value.title)

        fragment.viewModel.handleError()
        runMainTasks()
        assertTrue(fragment.viewModel.uiState.value is WebViewErrorState)

        fragment.viewModel.retry()
        runMainTasks()
        assertTrue(fragment.viewModel.uiState.value is WebViewLoadingState)
    }

    /** The progress bar shows while the page loads and goes once the web view has finished it. */
    @Test
    fun theProgressBarGoesOnceThePageHasLoaded() {
        val fragment = open()
        fun progressBars() = windowSemanticsNodes().count { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) != null }
        assertEquals(1, progressBars())

        val webView = fragment.requireView().findViewById<WebView>(R.id.webView)
        shadowOf(webView).webViewClient.onPageFinished(webView, shadowOf(webView).lastLoadedUrl)
        idleMain()
        assertEquals(0, progressBars())
    }
}
