/*
 * Two-value flag; the stop path sets DISABLED alongside the state enum.
 */
package app.core;

public enum EnabledState {
    ENABLED,
    DISABLED,
}
