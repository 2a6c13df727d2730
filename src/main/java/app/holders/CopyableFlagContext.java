/*
 * TelemetryHub subclass with one boolean flag that survives copying. createSequence wraps a fresh
 * copy of this context in a HolderScope.
 */
package app.holders;

import app.event4.TelemetryHub;

import app.graphql.builder.TypedWrapper;

public final class CopyableFlagContext extends TelemetryHub {
    public boolean enabled;

    public CopyableFlagContext(TelemetryHub other) {
        super(other);
        // The flag is copied only when the source is the same class. Any other TelemetryHub leaves
        // it false.
        if (other instanceof CopyableFlagContext) {
            CopyableFlagContext copyableFlagContext = (CopyableFlagContext) other;
            this.enabled = copyableFlagContext.enabled;
        }
    }

    @Override // app.event4.TelemetryHub
    public final TypedWrapper createSequence() {
        // A new copy is wrapped, so later changes to enabled on this instance do not reach the
        // returned wrapper.
        return new HolderScope(new CopyableFlagContext(this));
    }

    public CopyableFlagContext() {
    }
}
