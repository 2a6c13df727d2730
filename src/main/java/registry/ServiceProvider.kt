/*
 * Factory function that builds a new ReproGate on every invocation.
 */
package registry

import repro.gate.ReproGate

internal object ServiceProvider : () -> Any? {
    override fun invoke(): Any {
        return ReproGate()
    }
}
