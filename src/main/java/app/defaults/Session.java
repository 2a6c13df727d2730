/*
 * AutoCloseable handle that reads and replaces one current value.
 */
package app.defaults;

public interface Session extends AutoCloseable {
    Object currentValue();

    void setValue(Object v);
}
