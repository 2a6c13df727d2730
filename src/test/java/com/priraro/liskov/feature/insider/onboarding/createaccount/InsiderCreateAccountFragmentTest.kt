package com.priraro.liskov.feature.insider.onboarding.createaccount

import androidx.navigation.fragment.NavHostFragment
import com.priraro.lamarr.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import testsupport.clickLabel
import testsupport.idleMain
import testsupport.launchInAppGraph
import testsupport.screenTexts

/**
 * The Insider create-account screen in the activity graph: it shows its headline and promises,
 * and its create-account button opens the sign-in web view on its account-creation page.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InsiderCreateAccountFragmentTest {

    @Test
    fun showsItsHeadlineAndSignUpOpensTheSignIn() {
        val activity = launchInAppGraph(R.id.insiderCreateAccountScreen)

        val texts = screenTexts(activity.window.decorView)
        println("insider create account: texts $texts")
        assertTrue(texts.contains(activity.getString(R.string.insider_create_account_headline)))
        assertTrue(texts.contains(activity.getString(R.string.insider_create_account_promo_add_shows)))

        assertTrue(clickLabel(activity.window.decorView, activity.getString(R.string.cross_entitlement_promo_create_account_button)))
        idleMain()
        val host = activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
        // With no account server here the web view hands the sign-in on to the token exchange's
        // error at once; the web view stays under it on the back stack.
        val webView = host.navController.getBackStackEntry(R.id.navigationAuthWebViewScreen)
        assertTrue(webView.arguments!!.getBoolean("create_account"))
    }
}
