package com.priraro.liskov.feature.consent

import android.content.Context
import androidx.lifecycle.ViewModelProvider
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
 * The notification consent screen in the activity graph: it shows its title, text and two
 * buttons, and "Maybe later" marks consent as asked, so the screen is not required again.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NotificationConsentFragmentTest {

    @Test
    fun laterMarksConsentAsAsked() {
        val activity = launchInAppGraph(R.id.notificationConsentScreen)

        val texts = screenTexts(activity.window.decorView)
        println("notification consent: texts $texts")
        assertTrue(texts.contains(activity.getString(R.string.notification_consent_title)))
        assertTrue(texts.contains(activity.getString(R.string.notification_consent_enable)))

        val prefs = activity.getSharedPreferences("notification_consent", Context.MODE_PRIVATE)
        assertTrue(prefs.getBoolean("key_notification_consent_required", true))
        assertTrue(clickLabel(activity.window.decorView, activity.getString(R.string.notification_consent_dismiss)))
        idleMain()
        assertEquals(false, prefs.getBoolean("key_notification_consent_required", true))
    }
}
