/*
 * Declares typed get and put operations over string keys, plus key listing and removal. The float,
 * int and long puts take the value first and the key second, unlike the other puts.
 */
package app.storage;

import java.util.Set;

public interface KeyValueStore {
    Boolean getBoolean(String str);

    Double getDouble(String str);

    Float getFloat(String str);

    Integer getInt(String str);

    Set getKeys();

    Long getLong(String str);

    String getString(String str, String str2);

    String getStringValue(String str);

    void putBoolean(String str, boolean z);

    void putDouble(String str, double d);

    void putFloat2(float f, String str);

    void putInt2(int i, String str);

    void putLong2(long j, String str);

    void putString(String str, String str2);

    void remove(String str);
}
