/*
 * Holds the static logger for the default transformers, which is created when the class loads.
 */
package app.client.plugins;

public abstract class DefaultTransformersKeys {

    public static final dl1.b_2 logger = com.uber.rxdogtag.p.a("io.ktor.client.plugins.defaultTransformers");
}
