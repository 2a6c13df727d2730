package appscope

/** Marks the object that owns the application-wide scope (the application itself). */
interface AppScopeProvider
