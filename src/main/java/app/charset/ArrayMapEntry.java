/*
 * Views one pair of an ArrayMap by its key slot and reads or writes map.elements on every call
 * instead of copying the pair. Equality compares key and value, but hashCode uses only the key.
 */
package app.charset;

import java.util.Map;

public final class ArrayMapEntry implements Map.Entry {

    public final ArrayMap map;

    /**
     * The even slot of the key; the value is read from index + 1.
     */
    public final int index;

    public ArrayMapEntry(ArrayMap map, int index) {
        this.map = map;
        this.index = index;
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof ArrayMapEntry)) {
            return false;
        }
        ArrayMapEntry entry = (ArrayMapEntry) object;
        return getKey().equals(entry.getKey()) && getValue().equals(entry.getValue());
    }

    @Override
    public final Object getKey() {
        return map.elements[index];
    }

    @Override
    public final Object getValue() {
        return map.elements[index + 1];
    }

    @Override
    public final int hashCode() {
        return getKey().hashCode();
    }

    @Override
    public final Object setValue(Object value) {
        if (value == null) {
            throw new NullPointerException("Key or value must not be null.");
        }
        Object old = getValue();
        // Writes straight into the map's array, so get on the map sees the new value.
        map.elements[index + 1] = value;
        return old;
    }
}
