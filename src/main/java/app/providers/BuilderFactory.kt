/*
 * Creates a new RequestFactory on each call of one shared, lazily created factory instance.
 */
package app.providers

import config.RequestFactory

/**
 * Initializer that creates a new [RequestFactory].
 */
class BuilderFactory: () -> RequestFactory {
    private object Holder {
        val FACTORY = BuilderFactory()
    }

    override fun invoke() = RequestFactory()

    companion object {
        val instance get() = Holder.FACTORY
    }
}
