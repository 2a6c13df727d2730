/*
 * The reader's story gifts, from the gifting service: what they can gift (/check) and a gift
 * link for a content's link (/consume). Failures come back as failed Results.
 */
package gifting

import app.coroutines15.GiftingRemoteSource
import app.gifting.GiftingConsumeData
import app.gifting.GiftingData

class StoryGiftingRepository(private val remoteSource: GiftingRemoteSource) {
    suspend fun fetch(): Result<GiftingData> = remoteSource.checkGifting()

    suspend fun createGiftLink(contentUrl: String): Result<GiftingConsumeData> = remoteSource.consumeGifting(contentUrl)
}
