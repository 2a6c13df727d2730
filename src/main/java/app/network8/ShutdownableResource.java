/*
 * Contract for a resource that can be shut down and queried for that state.
 */
package app.network8;

public abstract interface ShutdownableResource {
   void shutdown();

   boolean isShutdown();
}
