package app.coroutines15

import app.gifting.GiftingConsumeData
import app.gifting.GiftingData
import app.logging4.SubscriberRegistry
import com.priraro.liskov.core.network.model.gifting.GiftingConsumeRequestBody
import com.priraro.liskov.core.network.restapi.GiftingApiService

/**
 * Wraps the gifting endpoints so callers receive a Result instead of exceptions; each failure is
 * logged before it is returned.
 */
class GiftingRemoteSource(private val apiService: GiftingApiService) {

    /**
     * Calls /check and maps the response to [GiftingData].
     * Any failure is logged and returned as a failed [Result].
     */
    suspend fun checkGifting(): Result<GiftingData> {
        return try {
            val response = apiService.giftingCheckRequest()
            // Response fields are copied under new names: daysTillNextGift becomes nextGiftDays,
            // totalGiftsAllowed becomes dailyGifts and giftsRemaining becomes availableGifts.
            Result.success(
                GiftingData(
                    response.canGift,
                    response.daysTillNextGift,
                    response.totalGiftsAllowed,
                    response.giftsRemaining
                )
            )
        } catch (e: Exception) {
            SubscriberRegistry.debug("Story gifting /check request failed: $e")
            Result.failure(e)
        }
    }

    /**
     * Calls /consume for [contentUrl] and maps the response to [GiftingConsumeData].
     * Any failure is logged and returned as a failed [Result].
     */
    suspend fun consumeGifting(contentUrl: String): Result<GiftingConsumeData> {
        return try {
            val response = apiService.giftingConsumeRequest(GiftingConsumeRequestBody(contentUrl))
            Result.success(
                GiftingConsumeData(
                    giftUrl      = response.giftUrl,
                    shortUrl     = response.shortenedUrl,
                    giftsLeft    = response.success
                )
            )
        } catch (e: Exception) {
            // The log prefix names the endpoint, so /check and /consume failures can be told
            // apart.
            SubscriberRegistry.debug("Story gifting /consume request failed: $e")
            Result.failure(e)
        }
    }
}
