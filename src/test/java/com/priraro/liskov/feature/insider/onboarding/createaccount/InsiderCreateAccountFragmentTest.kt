package com.priraro.liskov.feature.insider.onboarding.createaccount

import androidx.navigation.fragment.NavHostFragment
import com.priraro.lamarr.R
import org.junit.Assert.assertEquals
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
        assertEquals(R.id.navigationAuthWebViewScreen, host.navController.currentDestination?.id)
        assertTrue(host.navController.currentBackStackEntry!!.arguments!!.getBoolean("create_account"))
    }
}
