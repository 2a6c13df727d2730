/*
 * An immutable snapshot of the paywall debug editor: one JSON string per section, the selected
 * mode and product card index, and untyped option lists, replaced through copy.
 */
package app.feature.base

import app.mvi.UiState

data class PaywallEditorDebugUiState(
    val productJson: String,
    val benefitJson: String,
    val howSubsWorkJson: String,
    val restoreSubscriptionJson: String,
    val getAccessJson: String,
    val autoRenewalJson: String,
    val termsJson: String,
    val selectedEditorMode: String,
    val selectedProductCardIndex: Int,
    val products: List<*>,
    val orderBy: List<*>,
    val productTypes: List<*>,
    val editorTypes: List<*>,
    val offersAndDiscountTypes: List<*>,
) : UiState
