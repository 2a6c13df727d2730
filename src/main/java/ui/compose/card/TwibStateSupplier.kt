/*
 * Maps an integer kind to a newly built value: an empty Compose state holder, an empty list, or a
 * kotlinx.serialization serializer for TwibDataState or article item lists. The file-level
 * suppression lets it call library-internal serializer constructors directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ui.compose.card

import androidx.compose.runtime.mutableStateOf
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.internal.ObjectSerializer
import widget.model.ArticleItemSerializer
import widget.model.TwibDataState
import widget.model.TwibDataStateError
import widget.model.TwibDataStateErrorSerializer
import widget.model.TwibDataStateSuccess
import widget.model.TwibDataStateSuccessSerializer

// Creates the value selected by kind; kinds without a value of their own yield Unit.
@kotlin.OptIn(kotlinx.serialization.InternalSerializationApi::class)
class TwibStateSupplier(val kind: Int) : () -> Any? {
    override operator fun invoke(): Any? {
        return when (kind) {
            // Kinds 3, 17 and 18 each yield a separate state holder starting at null.
            3 -> mutableStateOf(null)
            // Kinds 15 and 16 both give a new empty list on each call.
            15 -> ArrayList<Any?>()
            16 -> ArrayList<Any?>()
            17 -> mutableStateOf(null)
            18 -> mutableStateOf(null)
            13 -> ListSerializer(ArticleItemSerializer)
            14 -> TwibDataState.serializer()
            // Subclasses are matched to serializers by array position, so both arrays must keep
            // the same order.
            11 -> SealedClassSerializer<TwibDataState>(serialName = "com.priraro.liskov.feature.widget.model.TwibDataState", baseClass = TwibDataState::class, subclasses = arrayOf(TwibDataStateError::class, TwibDataState.Loading::class, TwibDataStateSuccess::class), subclassSerializers = arrayOf(TwibDataStateErrorSerializer, ObjectSerializer(serialName = "com.priraro.liskov.feature.widget.model.TwibDataState.Loading", objectInstance = TwibDataState.Loading, classAnnotations = emptyArray<Annotation>()), TwibDataStateSuccessSerializer), classAnnotations = emptyArray<Annotation>())
            12 -> ObjectSerializer(serialName = "com.priraro.liskov.feature.widget.model.TwibDataState.Loading", objectInstance = TwibDataState.Loading, classAnnotations = emptyArray<Annotation>())
            else -> {
                // Any unlisted kind, such as 0, returns Unit rather than null.
                return Unit
            }
        }
    }
}
