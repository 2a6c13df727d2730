/*
 * Each call builds a new PreviewLambdas from the current actionCallback value.
 */
package app.factories

import di.PreviewLambdas

object WebViewCacheFactory : () -> Any {
    override fun invoke() = PreviewLambdas(actionCallback.value)
}
