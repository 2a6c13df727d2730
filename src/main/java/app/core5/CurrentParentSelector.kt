package app.core5

/**
 * Selector returned by [RensaFenManager.getParentSelector]: reads the repro-steps state of a [Toggleable].
 */
internal val PARENT_SELECTOR: (Toggleable) -> Any? = { provider: Toggleable ->
    provider.getRensaFenState()
}
