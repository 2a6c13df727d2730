/*
 * Bundles the traces store, database lock, configurations and logger into one holder without
 * behaviour.
 */
package webview

import logging.Logger2
import session.store.DatabaseLock
import app.obvazo.AppConfigurations

class WebViewCacheBundle(
    val webViewsCacheHandler: WebViewTracesStore,
    val metaDataCacheHandler: DatabaseLock,
    val configurations: AppConfigurations,
    val logger: Logger2
)
