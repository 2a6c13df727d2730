/*
 * Factory function that builds a new FeatureHandler on every invocation.
 */
package registry

import app.config2.FeatureHandler

internal object DefaultProvider : () -> Any? {
    override fun invoke(): Any {
        return FeatureHandler()
    }
}
