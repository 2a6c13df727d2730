/*
 * Single-method contract that returns a boxed Long; SystemClock2 and DelegatingClock implement it.
 */
package app.fragment;

public interface Clock2 {
    Long now();
}
