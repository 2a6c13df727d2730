package app.di4

import app.config2.FeatureHandler

/**
 * Supplies a new [FeatureHandler].
 */
object FeatureHandlerFactory : Function0<Any> {
    /**
     * Each call builds a new FeatureHandler, so callers never share one.
     */
    override fun invoke(): Any = FeatureHandler(2)
}
