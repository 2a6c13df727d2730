/*
 * Empty final class that declares no fields or methods.
 */
package app.client.plugins;

public final class PluginUtils {
}
