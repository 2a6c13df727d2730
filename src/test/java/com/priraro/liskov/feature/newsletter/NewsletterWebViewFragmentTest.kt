package com.priraro.liskov.feature.newsletter

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import app.di2.AppViewModelFactory
import app.main.MainActivityViewModel
import app.main.MainScreen
import com.priraro.lamarr.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import testsupport.clickLabel
import testsupport.idleMain
import testsupport.launchInAppGraph

/**
 * The newsletter screen in the activity graph loads the services host's newsletters page, and its
 * return-to-home button hands the activity's view model the main screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NewsletterWebViewFragmentTest {

    private fun webViewIn(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webViewIn(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun loadsTheNewslettersPageAndItsButtonReturnsHome() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)

        val activity = launchInAppGraph(R.id.newsletterWebview)
        val webView = webViewIn(activity.window.decorView)!!
        println("newsletter: loaded ${shadowOf(webView).lastLoadedUrl}")
        assertTrue(shadowOf(webView).lastLoadedUrl.endsWith("/newsletters?app=core,focused"))

        assertTrue(clickLabel(activity.window.decorView, activity.getString(R.string.action_return_to_home)))
        idleMain()
        val main = ViewModelProvider(activity, AppViewModelFactory(activity.defaultViewModelProviderFactory))[MainActivityViewModel::class.java]
        assertTrue(main.stateFlow.value is MainScreen)
    }
}
