/*
 * LoadState holding a loaded list of podcast categories; equality uses List equality, so both
 * lists need the same elements in the same order.
 */
package app.navigation2

import app.loading.LoadState

public class PodcastCategoriesSuccess(public val podcastCategoryList: List<*>) : LoadState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PodcastCategoriesSuccess) return false

        if (podcastCategoryList != other.podcastCategoryList) return false

        return true
    }

    override fun hashCode(): Int = podcastCategoryList.hashCode()

    override fun toString(): String = "Success(podcastCategoryList=$podcastCategoryList)"
}
