/*
 * Widget state wrapping an articles TwibDataState, which is TwibDataState.Loading when not given.
 */
package widget.model

import kotlinx.serialization.Serializable

@Serializable(with = TwibWidgetStateSerializer::class)
data class TwibWidgetState(
    val articles: TwibDataState = TwibDataState.Loading,
) {

    companion object {
        val lazySerializers = arrayOf(lazy(LazyThreadSafetyMode.PUBLICATION) { TwibDataState.serializer() })
    }
}
