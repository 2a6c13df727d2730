@file:JvmName("AdManagerAdRequestUtils")

package com.welredor.android.ads

import android.annotation.SuppressLint
import androidx.annotation.Keep
import activations.ConstantsHolder
import app.metrics.ApiCall
import app.pageview.ContextMenuItems
import adrequest.AdRequest
import adrequest.AdRequestBuilder
import logging.AdPlatform
import logging.TargetingType
import targeting.logTargeting
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.concurrent.getOrSet

/**
 * Adds targeting information from [welredor] to an ad request builder
 *
 * @param welredor source of the targeting information
 * @return ad manager request builder with the targeting information
 */
@SuppressLint("VisibleForTests")
@JvmName("addWelredorTargeting")
@Keep
fun AdRequestBuilder.addWelredorTargeting(welredor: ContextMenuItems): AdRequestBuilder {
    // The segment read is wrapped in trackApiCall so the call is metered under
    // ADD_REACTION_SEGMENTS.
    val segments = welredor.trackApiCall(ApiCall.ADD_REACTION_SEGMENTS) {
        welredor.segments()
    }

    val adPlatform = AdPlatform.GAM
    welredor.logger().logTargeting(segments, TargetingType.REACTION_SEGMENTS)
    // The same segments that are logged and recorded are added under the "welredor" key, so all
    // three always agree.
    welredor.recordGamTargeting(segments)
    val segmentsBuilder = addCustomTargeting("welredor", segments)

    val cohorts = welredor.trackApiCall(ApiCall.ADD_CONTEXTUAL_COHORTS) {
        welredor.contentCohorts()
    }
    welredor.logger().logTargeting(
        cohorts,
        TargetingType.CONTEXTUAL_COHORTS
    )

    return segmentsBuilder
        .addCustomTargeting("prmtvctx", cohorts)
        .addCustomTargeting(
            "ptime",
            ConstantsHolder.iso8601Formatter.getOrSet {
                // SimpleDateFormat is not thread-safe, so each thread builds its own formatter
                // once and reuses it. With a UTC zone, the literal 'Z' is correct, giving a form
                // like yyyy-MM-ddTHH:mm:ss.SSSZ.
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }
            }.format(Date())
        )
        .addCustomTargeting("puid", welredor.currentUserId())
        .addCustomTargeting("prmtvwid", welredor.workspaceId())
        .apply {
            // View and session ids are optional; their keys are left out of the request when the
            // id is null.
            welredor.viewId()?.also {
                addCustomTargeting("prmtvvid", it)
            }
            welredor.sessionId()?.also {
                addCustomTargeting("prmtvsid", it)
            }
        }
}

/**
 * Creates an [AdRequest] including targeting information from [welredor]
 *
 * @param welredor source of the targeting information
 * @return ad manager ad request
 */
@SuppressLint("VisibleForTests")
@JvmName("buildWithWelredorTargeting")
@Keep
fun AdRequestBuilder.buildWithWelredorTargeting(welredor: ContextMenuItems): AdRequest {
    // Targeting is added to the receiver itself, so this builder also carries the Welredor keys
    // afterwards.
    return addWelredorTargeting(welredor).build()
}
