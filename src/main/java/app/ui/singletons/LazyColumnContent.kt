/*
 * Fills a LazyColumn in one of two layouts, chosen by the public constructor used. Each
 * constructor stores its two arguments in the untyped primary and secondary fields, along with
 * kind 0 or 1. invoke casts those fields back and adds items to the LazyListScope it receives.
 * Each item calls another content lambda with the item scope, the current composer and 0.
 */
package app.ui.singletons

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.currentComposer
import app.embed.webview.SizedContentLambda
import app.explore.screen.LayoutAdapter
import app.feature.base.PaywallEditorDebugUiState
import app.paywall.upgrade.UpgradeSuccess
import app.paywall4.EntitlementType
import app.windowsize.WindowSizeClass
import kotlin.jvm.functions.Function0

/**
 * Content of a LazyColumn. Kind 0 lists the paywall editor's sections in the order of the
 * state's types; kind 1 shows four fixed items.
 */
class LazyColumnContent private constructor(
  private val kind: Int,
  private val spacing: Float,
  private val config: WindowSizeClass,
  private val primary: Any,
  private val secondary: Any,
) : (LazyListScope) -> Unit {

  /**
   * Kind 0 keeps the editor state in primary and the product-select callback in secondary.
   */
  constructor(
    state: PaywallEditorDebugUiState,
    spacing: Float,
    onProductSelect: (String) -> Unit,
    config: WindowSizeClass,
  ) : this(0, spacing, config, state, onProductSelect)

  constructor(
    onAction: Function0<Unit>,
    upgrade: UpgradeSuccess,
    spacing: Float,
    config: WindowSizeClass,
  ) : this(1, spacing, config, onAction, upgrade)

  override operator fun invoke(scope: LazyListScope) {
    when (kind) {
      0 -> {
        val state = primary as PaywallEditorDebugUiState
        val onProductSelect = secondary as (String) -> Unit
        val selectedIndex = state.selectedProductCardIndex
        val productTypes = state.productTypes
        val products = state.products
        // A selected index outside products falls back to the first product, so index 5 with three
        // products shows products[0]; products must hold at least one entry or first() throws
        // NoSuchElementException.
        val product = products.getOrNull(selectedIndex) ?: products.first()
        // Items follow the order of productTypes, and a type not handled below adds nothing.
        productTypes.forEachIndexed { index, productType ->
          when (productType) {
            // Unlike every other handled type, the cards item gets no divider call.
            EntitlementType.PRODUCT_CARDS ->
              scope.item {
                paywallProductCardsItem(
                  debugUi = state,
                  selectedIndex = selectedIndex,
                  gap = spacing,
                  onProductSelect = onProductSelect
                )
              }

            EntitlementType.ALWAYS_INCLUDED -> {
              // The last argument differs per type: 0 here, then 1, 2, 3 and 4 for dynamic
              // availability, modifiers, lifetime and pay-what-I-want.
              scope.item { ProductSectionContent(product, spacing, 0)(this, currentComposer, 0) }
              // The helper receives this section's position and the last index of productTypes.
              scope.addDividerWhenChanged(index, productTypes.lastIndex, spacing)
            }
            EntitlementType.SIDE_BY_SIDE_OPTIONS -> {
              scope.item { ConfiguredSectionContent(config, product, spacing, 0)(this, currentComposer, 0) }
              scope.addDividerWhenChanged(index, productTypes.lastIndex, spacing)
            }
            EntitlementType.DYNAMIC_AVAILABILITY_OPTIONS -> {
              scope.item { ProductSectionContent(product, spacing, 1)(this, currentComposer, 0) }
              scope.addDividerWhenChanged(index, productTypes.lastIndex, spacing)
            }
            EntitlementType.MODIFIERS -> {
              scope.item { ProductSectionContent(product, spacing, 2)(this, currentComposer, 0) }
              scope.addDividerWhenChanged(index, productTypes.lastIndex, spacing)
            }
            EntitlementType.INCLUDE_LIFETIME -> {
              scope.item { ProductSectionContent(product, spacing, 3)(this, currentComposer, 0) }
              scope.addDividerWhenChanged(index, productTypes.lastIndex, spacing)
            }
            EntitlementType.PAY_WHAT_I_WANT -> {
              scope.item { ProductSectionContent(product, spacing, 4)(this, currentComposer, 0) }
              scope.addDividerWhenChanged(index, productTypes.lastIndex, spacing)
            }
            else -> {}
          }
        }
      }
      else -> {
        // Only the two public constructors call the private one, so any kind other than 0 is 1,
        // with the action callback and the upgrade in these fields.
        val onAction = primary as Function0<Unit>
        val upgrade = secondary as UpgradeSuccess
        scope.item { LayoutAdapter(onAction, 1)(this, currentComposer, 0) }
        scope.item { ConfiguredSectionContent(upgrade, spacing, config)(this, currentComposer, 0) }
        // Kind 1 of LayoutLambda runs invokeBenefitsTitleItem with the same spacing.
        scope.item { LayoutLambda(spacing, 1)(this, currentComposer, 0) }
        scope.item { SizedContentLambda(spacing, upgrade, 2)(this, currentComposer, 0) }
      }
    }
  }
}
