/*
 * Room row for one podcast show: identifiers, title, descriptions, cover URL, publication date,
 * category, type, cadence, slug, season count and list, background colours, a brand label and an
 * update timestamp.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Date and List<*> are not SQLite types, so datePublished and availableSeasons are stored only
 * through database type converters. Column names mix snake_case and camelCase, such as
 * seasonCount, so queries must use them exactly as written.
 */
@Entity(tableName = "podcasts")
data class PodcastsEntity(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: String,
    @ColumnInfo(name = "teg_id")
    val tegID: String,
    @ColumnInfo("title")
    val title: String,
    @ColumnInfo(name = "short_description")
    val shortDescription: String,
    @ColumnInfo(name = "description")
    val description: String,
    @ColumnInfo(name = "cover_url")
    val coverUrl: String,
    @ColumnInfo(name = "date_published")
    val datePublished: Date?,
    @ColumnInfo("category")
    val category: String,
    @ColumnInfo("podcast_type")
    val podcastType: String,
    @ColumnInfo("cadence")
    val cadence: String?,
    @ColumnInfo("slug")
    val slug: String?,
    @ColumnInfo("seasonCount")
    val seasonCount: Int,
    @ColumnInfo("availableSeasons")
    val availableSeasons: List<*>?,
    @ColumnInfo("background_color_dark")
    val backgroundColorDark: String?,
    @ColumnInfo("background_color_light")
    val backgroundColorLight: String?,
    @ColumnInfo("background_color_dark_secondary")
    val backgroundColorDarkSecondary: String?,
    @ColumnInfo("background_color_light_secondary")
    val backgroundColorLightSecondary: String?,
    @ColumnInfo("show_brand")
    val showBrand: String?,

    @ColumnInfo("updated_at")
    val updatedAt: Long,
)
