/*
 * Concrete empty saved state, used as the shared sentinel for a missing parent state.
 */
package app.savedstate;

public final class DefaultSuperState extends SavedStateBase {
}
