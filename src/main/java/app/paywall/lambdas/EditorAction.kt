package app.paywall.lambdas

/**
 * An action of the paywall editor debug screen: the edited JSON changed, the editor mode changed,
 * or a discount and offer were picked; from the page's content: a retry, or a pick in one of its
 * selectors (the section to edit, the product type, the offer) or of a product card.
 */
abstract class EditorAction {
    object Retry : EditorAction()

    data class SelectEditorOption(val option: String) : EditorAction()

    data class SelectProductType(val type: String) : EditorAction()

    data class SelectOffer(val offer: String) : EditorAction()

    data class SelectProduct(val index: Int) : EditorAction()
}
