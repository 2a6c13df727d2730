package com.priraro.liskov.feature.signin.webview

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Online, the create-account screen registers with the account server that `liskov.host` names
 * and opens that server's create-account page in a browser tab, asking it to return to the app.
 */
@RunWith(RobolectricTestRunner::class)
class AuthWebViewFragmentTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/api/auth/login") { exchange ->
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        start()
    }
    private val host = "http://127.0.0.1:${server.address.port}"

    @After
    fun stopServer() {
        server.stop(0)
        System.clearProperty("liskov.host")
    }

    @Test
    fun opensTheCreateAccountPageOfTheAccountServer() {
        System.setProperty("liskov.host", host)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)

        val fragment = AuthWebViewFragment().apply { arguments = bundleOf("create_account" to true) }
        fragment.showNow(activity.supportFragmentManager, "auth")
        Navigation.setViewNavController(fragment.requireView(), NavHostController(activity))

        var opened: Intent? = null
        repeat(100) {
            if (opened == null) {
                shadowOf(Looper.getMainLooper()).idle()
                opened = shadowOf(activity).nextStartedActivity
                if (opened == null) Thread.sleep(50)
            }
        }
        assertNotNull("no page was opened", opened)
        assertEquals(Intent.ACTION_VIEW, opened!!.action)
        assertEquals("$host/api/auth/login", opened!!.dataString!!.substringBefore('?'))
        assertEquals("true", opened!!.data!!.getQueryParameter("register"))
        assertEquals("com.priraro.lamarr://login-callback", opened!!.data!!.getQueryParameter("redirect_uri"))
    }
}
