/*
 * Holds static keys for the request lifecycle plugin: its logger, and a plugin key named
 * RequestLifecycle that is built with HttpPluginBlock(21).
 */
package app.client.plugins;

import app.logging4.AppUtils;
import app.preference.compose.HttpPluginBlock;

import callbacks.ContactParser;

public abstract class RequestLifecycleKeys {

    public static final dl1.b_2 logger = com.uber.rxdogtag.p.a("io.ktor.client.plugins.HttpRequestLifecycle");
    public static final ContactParser pluginKey = AppUtils.createSimpleConfiguration("RequestLifecycle", new HttpPluginBlock(21));
}
