package app.insider2

import com.priraro.liskov.domain.entity.insider.FeaturedEventVariant
import kotlin.reflect.KProperty1

/** Reference to the featured event variant held by the hub state. */
val featuredEventVariantProperty: KProperty1<CymeDexUiState, FeaturedEventVariant?> =
    CymeDexUiState::featuredEventVariant
