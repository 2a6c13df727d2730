/*
 * Holds a podcast show's fields as Apollo fragment data, and every property is nullable, so
 * callers must handle any field being absent. topics and availableSeasons are untyped lists whose
 * elements may also be null.
 */
package app.content2

import app.schema.Brand
import app.schema.Cadence
import app.schema.Category
import app.schema.ShowType
import com.apollographql.apollo.api.Fragment

data class PodcastShowFragment(
    val id: String?,
    val cadence: Cadence?,
    val category: Category?,
    val description: String?,
    val imageUrl: String?,
    val slug: String?,
    val summary: String?,
    val title: String?,
    val topic: String?,
    val topics: List<Any?>?,
    val type: ShowType?,
    val seasonCount: Int?,
    val availableSeasons: List<Any?>?,
    val teaserColourLight: String?,
    val teaserColourDark: String?,
    val teaserColourLightSecondary: String?,
    val teaserColourDarkSecondary: String?,
    val showBrand: Brand?
) : Fragment.Data
