/*
 * Hook contract: it handles a context with a pipeline, exposes a key and installs a configuration
 * block.
 */
package app.client.plugins;

import kotlin.jvm.functions.Function1;

public interface PluginHook {
    void handle(Object context, fd1.c_2 pipeline);
    ee1.a_2 getKey();
    Object install(Function1 block);
}
