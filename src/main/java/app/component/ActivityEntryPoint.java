/*
 * Empty marker type used as the class key when a fragment holder looks up its owning activity's
 * entry point.
 */
package app.component;

public interface ActivityEntryPoint {
}
