/*
 * What collection mapping reads besides the collections themselves: the feature flags that change
 * how items are shown.
 */
package collections

import app.remoteconfig3.ConfigService

class CollectionDataUtil(val featureFlags: ConfigService)
