package ads

import app.ads.AdResponse
import collection.CollectionItem
import kotlinx.coroutines.Job

/**
 * Loads the article page's banner and weekly ads. No ad loader is in the build (the ad request
 * path, app.ads.request.AdRequestBuilder and its Welredor targeting, is out), so each load answers
 * that no ad was filled, and the page goes on as after a failed ad.
 */
class AdMediator {

    /** The ad loads of one page, cancelled when the page goes. */
    val adJob: Job = Job()

    suspend fun loadAd(item: CollectionItem, isFirstRequest: Boolean, childPosition: String): AdResponse =
        AdResponse(null, false, "no ad loader in the build for ${item.id}")

    companion object {
        /** Whether no ad of the article screen has been asked for yet. */
        @Volatile
        var isFirstAdRequest: Boolean = true
    }
}
