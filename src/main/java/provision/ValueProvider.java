/*
 * Single-method contract in which get() returns a value typed as plain Object.
 */
package provision;

public interface ValueProvider {
    Object get();
}
