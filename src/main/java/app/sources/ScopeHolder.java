/*
 * Contract for objects that expose the SDK's shared Scope.
 */
package app.sources;

import app.scope.Scope;

public interface ScopeHolder {
    Scope getScope();
}
