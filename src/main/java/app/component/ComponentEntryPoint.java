/*
 * Empty marker type used as the class key when ComponentViewModel looks up the entry point it
 * clears on teardown.
 */
package app.component;

public interface ComponentEntryPoint {
}
