/*
 * Static holder for the HttpPlainText plugin: a logger created from its logger name, and a plugin
 * key built from that name, a configuration singleton and HttpPluginBlock(19).
 */
package app.client.plugins;

import app.logging4.AppUtils;
import app.preference.compose.HttpPluginBlock;

import callbacks.ContactParser;

public abstract class HttpPlainTextPluginKeys {

    public static final dl1.b_2 logger = com.uber.rxdogtag.p.a("io.ktor.client.plugins.HttpPlainText");
    public static final ContactParser pluginKey = AppUtils.createTestConfiguration("HttpPlainText", CaptionIconButtonPreviews.INSTANCE, new HttpPluginBlock(19));
}
