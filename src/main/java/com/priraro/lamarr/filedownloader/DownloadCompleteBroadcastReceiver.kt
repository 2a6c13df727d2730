/*
 * A broadcast receiver whose onReceive body is empty, so any delivered intent is ignored.
 */
package com.priraro.lamarr.filedownloader

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class DownloadCompleteBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
    }
}
