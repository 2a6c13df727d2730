package com.priraro.liskov.feature.main

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import app.di2.ViewModelGraph
import app.subscription.EntitlementsCheckService
import app.subscription.StoreEntitlementsCheckService
import com.android.billingclient.api.Purchase
import com.priraro.lamarr.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import testsupport.resumeComposeFrames
import testsupport.textsUnder
import testsupport.windowSemanticsNodes
import testsupport.storeStartChoices

/**
 * A store purchase whose receipt does not validate (still pending) makes the app say so when it
 * comes to the front; the dialog's Google Play button opens the store's subscriptions page.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivitySubscriptionsTest {

    @Test
    fun aPendingPurchaseOffersTheStoresSubscriptionsPage() {
        val app = RuntimeEnvironment.getApplication()
        // The store's answer (no store under Robolectric): one purchase, pending (purchaseState 4).
        val store = ViewModelGraph.of(app)!!.get<EntitlementsCheckService>() as StoreEntitlementsCheckService
        StoreEntitlementsCheckService::class.java.getDeclaredField("purchases").apply { isAccessible = true }
            .set(store, listOf(Purchase("""{"orderId":"o1","purchaseState":4,"purchaseToken":"t1"}""", "")))
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        resumeComposeFrames()
        ShadowChoreographer.setPaused(true)
        storeStartChoices()
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, Intent(launch)).setup().get()
        val button = activity.getString(R.string.paywall_error_modal_open_google_play_button)
        fun buttonNode() = windowSemanticsNodes().lastOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && button in textsUnder(it) }
        for (attempt in 0 until 30) {
            if (buttonNode() != null) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
        assertTrue(windowSemanticsNodes().flatMap(::textsUnder).contains(activity.getString(R.string.paywall_error_modal_iap_receipt_validation_failed_title)))
        buttonNode()!!.config[SemanticsActions.OnClick].action!!.invoke()
        repeat(2) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened?.action)
        assertEquals("https://play.google.com/store/account/subscriptions", opened?.dataString)
    }
}
