/*
 * Describes one podcast series for caching: its text details, cover URL, category, season data,
 * brand and light and dark colour pairs.
 */
package app.content.cache

import java.util.Date

/**
 * datePublished is a nullable Date rather than a string, and availableSeasons is a nullable list
 * whose entries may also be null.
 */
data class PodcastsEntity(
    val id: String,
    val tegID: String,
    val title: String,
    val shortDescription: String,
    val description: String,
    val coverUrl: String,
    val datePublished: Date?,
    val category: String,
    val podcastType: String,
    val cadence: String?,
    val slug: String?,
    val seasonCount: Int,
    val availableSeasons: List<Int?>?,
    val backgroundColorDark: String?,
    val backgroundColorLight: String?,
    val backgroundColorDarkSecondary: String?,
    val backgroundColorLightSecondary: String?,
    val showBrand: String?,
    val updatedAt: Long,
)
