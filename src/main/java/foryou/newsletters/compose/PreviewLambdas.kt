package foryou.newsletters.compose

/**
 * The newsletters previews' callbacks (retry, get started, back), told apart by [kind]; a preview
 * has nothing to retry or open, so each does nothing.
 */
internal class PreviewLambdas(private val kind: Int) : () -> Unit {
    override fun invoke() = Unit
}
