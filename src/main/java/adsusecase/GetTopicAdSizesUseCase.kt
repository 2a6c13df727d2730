/*
 * Ad stand-in: the ad sizes that a topic page's slots take, by position: no size is configured,
 * so every slot takes DEFAULT_SIZES.
 */
package adsusecase

import adsize.AdSize

class GetTopicAdSizesUseCase {
    /** The sizes configured for the slots at [position] ("1", "2" ...). */
    data class PositionSizes(val position: String, val sizes: List<AdSize>)

    data class Config(val positionSizes: List<PositionSizes> = emptyList(), val defaultSizes: List<AdSize> = emptyList())

    val config: Config = Config()

    companion object {
        val DEFAULT_SIZES: List<AdSize> = listOf(AdSize(300, 250))
    }
}
