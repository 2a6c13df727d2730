/*
 * What the reader can gift now (the gifting service's /check), for the story gifting sheet.
 */
package app.dispatch

import app.gifting.GiftingData
import gifting.StoryGiftingRepository

class GetGiftingDataUseCase(private val repository: StoryGiftingRepository) {
    suspend operator fun invoke(): Result<GiftingData> = repository.fetch()
}
