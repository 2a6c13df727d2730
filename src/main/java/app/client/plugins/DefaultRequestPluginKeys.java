/*
 * Holds only the default-request plugin's static logger, which is created when the class loads.
 */
package app.client.plugins;

public abstract class DefaultRequestPluginKeys {

    public static final dl1.b_2 logger = com.uber.rxdogtag.p.a("io.ktor.client.plugins.DefaultRequest");
}
