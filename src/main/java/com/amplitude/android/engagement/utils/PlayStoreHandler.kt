/*
 * Asks Google Play to show its in-app review dialog over the current foreground activity, and
 * opens the app's store listing when that request fails. handleAppReviewAction gets the activity
 * from the engagement activity monitor, then chains two asynchronous Play Core tasks:
 * requestReviewFlow yields the review info, and launchReviewFlow shows the dialog with it. If
 * either task fails, control passes to openPlayStoreListing, which tries a market-scheme intent
 * and then the https web listing. The object keeps no state and reports every outcome only through
 * the engagement logger.
 */
package com.amplitude.android.engagement.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri

import com.amplitude.android.engagement.AmplitudeEngagementActivityMonitor
import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.google.android.play.core.review.ReviewManagerFactory

object PlayStoreHandler {

  /**
   * Gets base Play Store URI for a package. This will be used to open the package in a store
   * application.
   *
   * @param packageName the application's package name
   * @return the base play store URI for this package
   */
  private fun getStoreUri(packageName: String): Uri =
      Uri.parse(String.format("market://details?id=%s", packageName))

  /**
   * Gets the web URI for a package in the Play Store. This will be used to open the Play Store
   * website.
   *
   * @param packageName the application's package name
   * @return a web URL (https) for this package
   */
  private fun getWebUri(packageName: String): Uri =
      Uri.parse(String.format("https://play.google.com/store/apps/details?id=%s", packageName))

  /**
   * Opens the application in the Play Store, falling back to the web listing when no store
   * application can handle the store URI.
   *
   * @param packageName the package name of the application to open
   * @param activity Source activity (for starting new activity)
   */
  private fun openPlayStoreListing(packageName: String, activity: Activity) {
    val storeUriIntent = Intent(Intent.ACTION_VIEW, getStoreUri(packageName))
    val webUriIntent = Intent(Intent.ACTION_VIEW, getWebUri(packageName))
    try {
      activity.startActivity(storeUriIntent)
      AmplitudeEngagementImpl.logger.log(
          "PlayStoreHandler: Play Store listing opened via ${storeUriIntent.data}.")
    } catch (e: android.content.ActivityNotFoundException) {
      try {
        activity.startActivity(webUriIntent)
        AmplitudeEngagementImpl.logger.log(
            "PlayStoreHandler:Play Store listing opened via ${webUriIntent.data}.")
      } catch (e: android.content.ActivityNotFoundException) {
        // When neither intent resolves, the failure is only logged and is not rethrown to the
        // caller.
        AmplitudeEngagementImpl.logger.error(
            "PlayStoreHandler: Failed to open Play Store for package: $packageName.")
      }
    }
  }

  /**
   * A null packageName turns off the store-listing fallback, so only the in-app review dialog can
   * appear.
   */
  fun handleAppReviewAction(packageName: String? = null) {
    val activity = AmplitudeEngagementActivityMonitor.activity
    if (activity == null) {
      AmplitudeEngagementImpl.logger.error(
          "PlayStoreHandler: No current activity available for app review.")
      return
    } else {
      // The listeners below capture this activity, so the review dialog launches against the
      // activity that was current at call time.
      val manager = ReviewManagerFactory.create(activity)
      val requestTask = manager.requestReviewFlow()

      requestTask.addOnCompleteListener { task ->
        if (task.isSuccessful) {
          val reviewInfo = task.result
          manager.launchReviewFlow(activity, reviewInfo).addOnCompleteListener { launchTask ->
            if (launchTask.isSuccessful) {
              AmplitudeEngagementImpl.logger.log(
                  "PlayStoreHandler: Play Store review requested via ReviewManagerFactory.")
            } else {
              // Launching the review flow failed; fall back to the store listing
              AmplitudeEngagementImpl.logger.error(
                  "Failed to request review flow: ${launchTask.exception?.message}")
              // With no package name this fallback is skipped and nothing further is logged.
              packageName?.let { openPlayStoreListing(it, activity) }
            }
          }
        } else {
          // Requesting the review flow failed; fall back to the store listing
          AmplitudeEngagementImpl.logger.error(
              "PlayStoreHandler: Failed to request review flow: ${task.exception?.message}")

          // openPlayStoreListing returns Unit, so the elvis branch runs only when packageName is
          // null.
          packageName?.let { openPlayStoreListing(it, activity) }
              ?: AmplitudeEngagementImpl.logger.error(
                  "PlayStoreHandler: Failed to open app page - no package name.")
        }
      }
    }
  }
}
