package app.navigation.route

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Where a topic was opened from, passed to the topic screen under "topics_analytics_data". A route
 * without it gets (-1, -1, "", "", "menu"): no positions, and "menu" as the source.
 */
@Parcelize
data class TopicsAnalyticsData(
    val collectionPosition: Int,
    val homeTabTopicPosition: Int,
    val contentCollection: String,
    val analyticsSection: String,
    val contentSource: String,
) : Parcelable
