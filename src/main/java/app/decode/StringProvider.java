/*
 * Declares eight String getters, seven of them keyed by an int, and StringDecoder implements all
 * of them.
 */
package app.decode;

public interface StringProvider {
    String getDefaultString();

    String getStringAt(int i);

    String getStringByCode(int i);

    String getStringByKey(int i);

    String getStringFor(int i);

    String getStringById(int i);

    String getStringByRef(int index);

    String getStringLast();
}
