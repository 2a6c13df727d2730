/*
 * Success result wrapping a podcast category list, printed under the name Success.
 */
package app.navigation4

import podcast.PodcastCategory
import app.util4.AppUtils

data class PodcastCategoriesSuccess(val podcastCategoryList: List<PodcastCategory>) :
    AppUtils() {
    override fun toString(): String = "Success(podcastCategoryList=$podcastCategoryList)"
}
