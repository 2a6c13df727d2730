/*
 * Supplies a feature configuration with both the primary and secondary flags switched on.
 */
package app.init

import featureconfig.RemoteFeatureConfig

object DefaultConfigSupplier : () -> RemoteFeatureConfig {
  override fun invoke() = RemoteFeatureConfig().apply {
    primaryEnabled = true
    secondaryEnabled = true
  }
}
