/*
 * Identity value plus a combine step, used by nodes to fold inputs.
 */
package app.query;

public interface Monoid {
	Object getIdentity();

	Object combine(final Object a, final Object b);
}
