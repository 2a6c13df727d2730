/*
 * Property reference to CymeDexUiState.featuredEventVariant, usable as a getter function.
 */
package cymedex

internal val featuredEventVariantProperty = CymeDexUiState::featuredEventVariant
