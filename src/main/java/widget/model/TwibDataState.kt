package widget.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What the TWIB widget holds for its articles: loading, the loaded items, or an error message.
 */
@Serializable
@SerialName("com.priraro.liskov.feature.widget.model.TwibDataState")
sealed class TwibDataState {

    @Serializable
    @SerialName("com.priraro.liskov.feature.widget.model.TwibDataState.Loading")
    object Loading : TwibDataState() {
        override fun toString(): String = "Loading"
    }
}
