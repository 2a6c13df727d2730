/*
 * Starts the download repository whenever a broadcast arrives. On the first delivery it first
 * fetches that repository from the application's object graph. A volatile flag and a lock make
 * the lookup run once per receiver instance.
 */
package com.priraro.liskov.core.download

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import dagger.hilt.internal.GeneratedComponentManager

import app.di2.ViewModelGraph

import app.logging.Logger

import app.media5.DownloadRepository

import app.util10.AppUtils

class DownloadBroadcastReceiver : BroadcastReceiver() {

  lateinit var downloadManager: DownloadRepository

  override fun onReceive(context: Context, intent: Intent) {
    injectDependencies(context, intent)
    Logger.tag("worker-auto-sleep")
    Logger.i("Download complete signal received")
    downloadManager.start()
  }

  @Volatile
  private var injected = false

  private val lock = Any()

  /**
   * This is double-checked locking. The volatile read skips the lock once injection is done, and
   * the second check inside the lock stops two threads from both fetching the repository.
   */
  fun injectDependencies(context: Context, intent: Intent) {
    if (!injected) {
      synchronized(lock) {
        if (!injected) {
          val application = AppUtils.findApplication(context.applicationContext)

          // Throws IllegalArgumentException naming the application class when the application does
          // not expose a generated component.
          require(application is GeneratedComponentManager<*>) {
            "Hilt BroadcastReceiver must be attached to an @HiltAndroidApp Application. Found: ${application::class.java}"
          }

          downloadManager = ViewModelGraph.of(application)!!.get<DownloadRepository>()
          injected = true
        }
      }
    }
  }
}
