/*
 * Adds no members to PluginHook, so implementers need only satisfy PluginHook.
 */
package callbacks;

import app.client.plugins.PluginHook;

public interface ExtendedResultCallback extends PluginHook {
}
