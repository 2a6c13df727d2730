package entrypoint

/** Marks the application as the entry point that the dependency graph is reached from. */
interface AppEntryPoint
