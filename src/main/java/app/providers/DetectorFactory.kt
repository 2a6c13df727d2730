/*
 * Creates a new ConfigGate on each call of one shared, lazily created factory instance.
 */
package app.providers

import config.ConfigGate

/**
 * Initializer that creates a new [ConfigGate].
 */
class DetectorFactory: () -> ConfigGate {
    private object Holder {
        val FACTORY = DetectorFactory()
    }

    override fun invoke() = ConfigGate()

    companion object {
        val instance get() = Holder.FACTORY
    }
}
