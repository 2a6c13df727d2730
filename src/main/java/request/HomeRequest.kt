/*
 * What the home's tabs are asked for (it stood nowhere; home.tabs.HomeTabsRepository hands it to
 * the remote source): the platform whose home is shown.
 */
package request

import app.schema.CollectionPlatform

data class HomeRequest(val platform: CollectionPlatform)
