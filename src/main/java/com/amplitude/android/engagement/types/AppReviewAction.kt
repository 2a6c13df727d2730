/*
 * Serializable app-review action, tagged "app_review", whose Play Store package name is optional
 * and null by default.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("app_review")
data class AppReviewAction(
    val playStorePackageName: String? = null,
) : Action()
