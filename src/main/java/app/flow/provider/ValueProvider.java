/*
 * Supplies a value on demand through a single untyped get().
 */
package app.flow.provider;

public interface ValueProvider {

    Object get();

}
