/*
 * Single-method callback that produces an untyped value from no arguments.
 */
package callback;

public interface Supplier {

    Object invoke();
}
