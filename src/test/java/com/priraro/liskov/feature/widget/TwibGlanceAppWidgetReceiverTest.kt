package com.priraro.liskov.feature.widget

import android.appwidget.AppWidgetManager
import android.content.Intent

import androidx.work.NetworkType
import androidx.work.WorkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.idleMain
import testsupport.useOwnWorkManager

/** The TWIB widget's receiver: an update broadcast enqueues one network-bound articles refresh. */
@RunWith(RobolectricTestRunner::class)
class TwibGlanceAppWidgetReceiverTest {
    @Test
    fun anUpdateBroadcastEnqueuesTheArticlesRefresh() {
        val context = RuntimeEnvironment.getApplication()
        useOwnWorkManager()

        context.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(context, TwibGlanceAppWidgetReceiver::class.java))
        idleMain()

        val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("twib-articles-refresh").get().single()
        assertTrue(work.tags.contains(TwibArticlesRefreshWorker::class.java.name))
        assertEquals(NetworkType.CONNECTED, work.constraints.requiredNetworkType)
    }
}
