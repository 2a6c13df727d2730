/*
 * Creates a new CrashMetaDataFactory per call, so callers should not expect a shared instance.
 */
package app.factory2

import app.mapping.legacy.CrashMetaDataFactory

object DefaultTransportFactory : () -> CrashMetaDataFactory {
    override fun invoke(): CrashMetaDataFactory = CrashMetaDataFactory()
}
