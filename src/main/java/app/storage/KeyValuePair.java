package app.storage;

import java.io.Serializable;

/**
 * A serializable entry holding a string key and a value.
 *
 * The value can be any object or be null.
 */
public final class KeyValuePair implements Serializable {
    
    // The key of this entry
    public String key;
    
    // The value; may be null
    public Object value;

    public KeyValuePair(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final String toString() {
        // A null value prints as "null", so toString does not throw for it.
        return "key: " + key + ", value: " + value;
    }

    /**
     * Leaves both key and value null.
     */
    public KeyValuePair() {}
}
