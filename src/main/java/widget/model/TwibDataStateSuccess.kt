/*
 * Success variant of TwibDataState holding the article list, printed as Success(items=…).
 */
package widget.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = TwibDataStateSuccessSerializer::class)
data class TwibDataStateSuccess(
    val items: List<ArticleItem>,
) : TwibDataState() {

    override fun toString(): String = "Success(items=$items)"

    companion object {
        /**
         * Builds the list serializer lazily on first use; the serializer object reads this entry.
         */
        val lazySerializers = arrayOf(lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(ArticleItemSerializer) })
    }
}
