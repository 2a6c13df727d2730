/*
 * Implements java.util.Map over one flat Object array that holds each key at an even slot and its
 * value in the next slot. Lookups scan the keys linearly with equals and never hash them.
 * Insertion order is kept: put and putAll append new keys at the end, and remove closes the gap by
 * copying the tail down. Growing or shrinking builds a new array of exact size, so the length
 * stays twice the size. Keys and values may not be null. keySet and values return snapshot copies,
 * while entrySet returns ArrayMapEntry objects that read and write this array by index.
 */
package app.charset;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ArrayMap implements Map {

    /**
     * This is null before the first put, after clear and after the last pair is removed; isEmpty
     * also treats a zero-length array as empty. ArrayMapEntry.setValue writes into it directly.
     */
    public Object[] elements;

    @Override
    public final void clear() {
        elements = null;
    }

    @Override
    public final boolean containsKey(Object key) {
        return indexOfKey(key) >= 0;
    }

    @Override
    public final boolean containsValue(Object value) {
        int index = -1;
        // A null value can never be stored, so it is reported absent without a scan; only the odd
        // value slots are compared.
        if (!isEmpty() && value != null) {

            for (int i = 1; i < elements.length; i += 2) {
                if (value.equals(elements[i])) {
                    index = i;
                    break;
                }
            }

        }
        return index >= 0;
    }

    @Override
    public final Set entrySet() {
        Set hashSet;
        if (isEmpty()) {
            return Collections.EMPTY_SET;
        }
        // LinkedHashSet keeps key order, and because keys are unique no entries are merged. Each
        // entry holds only an index, so after a later remove shifts the array it reads a different
        // pair.
        hashSet = new LinkedHashSet();
        int i = 0;
        while (i < elements.length) {
            hashSet.add(new ArrayMapEntry(this, i));
            i += 2;
        }
        return Collections.unmodifiableSet(hashSet);
    }

    @Override
    public final Object get(Object key) {
        int index = indexOfKey(key);
        return index < 0 ? null : elements[index + 1];
    }

    @Override
    public final boolean isEmpty() {
        return elements == null || elements.length == 0;
    }

    @Override
    public final Set keySet() {
        if (isEmpty()) {
            return Collections.EMPTY_SET;
        }
        // Copies the keys, so later changes to the map do not show in the returned set.
        Set hashSet = new LinkedHashSet();
        for (int i = 0; i < elements.length; i += 2) {
            hashSet.add(elements[i]);
        }
        return Collections.unmodifiableSet(hashSet);
    }

    @Override
    public final Object put(Object key, Object value) {
        if (key == null || value == null) {
            throw new NullPointerException("Key or value must not be null.");
        }
        Object old;
        // Example: put(a,1) on an empty map gives [a,1]. put(b,2) then gives [a,1,b,2] and returns
        // null. put(a,3) overwrites slot 1 in place, giving [a,3,b,2], and returns 1.
        if (elements == null) {
            elements = new Object[]{key, value};
            old = null;
        } else {
            int index = indexOfKey(key);
            if (index < 0) {
                // The array grows by exactly one pair per new key, so every insert copies the
                // whole array.
                Object[] newElements = new Object[(elements.length + 2)];
                System.arraycopy(elements, 0, newElements, 0, elements.length);
                newElements[newElements.length - 2] = key;
                newElements[newElements.length - 1] = value;
                elements = newElements;
                old = null;
            } else {
                old = elements[index + 1];
                elements[index + 1] = value;
            }
        }
        return old;
    }

    @Override
    public final int size() {
        return elements == null ? 0 : elements.length >> 1;
    }

    // Keys sit at even indices, each value right after its key.
    public final int indexOfKey(Object key) {
        // Returns the even slot of the matching key, or -1. A null key is never stored, so it gets
        // -1 at once.
        if (isEmpty() || key == null) {
            return -1;
        }
        int i = 0;
        while (i < elements.length) {
            if (key.equals(elements[i])) {
                return i;
            }
            i += 2;
        }
        return -1;
    }

    @Override
    public final void putAll(Map from) {
        int i;
        int i2;
        // An empty map takes the source pairs in order without checking for duplicates; the source
        // map's keys are already distinct under its own equals.
        if (elements == null || elements.length == 0) {
            Object[] filled = new Object[(from.size() << 1)];
            i2 = 0;
            for (Map.Entry entry : (Set<Map.Entry>) from.entrySet()) {
                // A null key or value throws before elements is reassigned, in both branches, so a
                // failed putAll leaves the map unchanged.
                if (entry.getKey() == null || entry.getValue() == null) {
                    throw new NullPointerException("Key or value must not be null.");
                }
                Object[] objArr = filled;
                i = i2 + 1;
                objArr[i2] = entry.getKey();
                objArr[i] = entry.getValue();
                i2 = i + 1;
            }
            elements = filled;
            return;
        }
        int originalSize = elements.length;
        // Reserves room as if every incoming key were new. Example: [a,1] plus {a:5, b:2} reserves
        // six slots. a is found at 0 and becomes [a,5], b is appended at slot 2, i ends at 4, and
        // the array is trimmed to [a,5,b,2].
        int newSize = originalSize + (from.size() << 1);
        Object[] newElements = new Object[newSize];
        System.arraycopy(elements, 0, newElements, 0, originalSize);
        i = originalSize;
        for (Map.Entry entry2 : (Set<Map.Entry>) from.entrySet()) {
            if (entry2.getKey() == null || entry2.getValue() == null) {
                throw new NullPointerException("Key or value must not be null.");
            }
            // Searches only the old array; the incoming keys are distinct among themselves, so
            // none could match a pair appended earlier in this loop.
            int index = indexOfKey(entry2.getKey());
            if (index >= 0) {
                newElements[index + 1] = entry2.getValue();
            } else {
                index = i + 1;
                newElements[i] = entry2.getKey();
                i = index + 1;
                newElements[index] = entry2.getValue();
            }
        }
        // Trim the slots reserved for keys that were already present.
        if (i < newSize) {
            Object[] originalElements = newElements;
            newElements = new Object[i];
            System.arraycopy(originalElements, 0, newElements, 0, i);
        }
        elements = newElements;
    }

    @Override
    public final Object remove(Object key) {
        int index = indexOfKey(key);
        if (index < 0) {
            return null;
        }
        Object old = elements[index + 1];
        if (elements.length == 2) {
            elements = null;
            return old;
        }
        Object[] newElements = new Object[(elements.length - 2)];
        // Example: removing b from [a,1,b,2,c,3] finds index 2, copies the two slots before it and
        // the two after slot 3, and gives [a,1,c,3].
        System.arraycopy(elements, 0, newElements, 0, index);
        System.arraycopy(elements, index + 2, newElements, index, (elements.length - index) - 2);
        elements = newElements;
        return old;
    }

    @Override
    public final Collection values() {
        if (isEmpty()) {
            // An empty map returns the empty set, which also serves as a Collection; otherwise the
            // values are copied in key order into a read-only list.
            return Collections.EMPTY_SET;
        }
        List list = new ArrayList(elements.length >> 1);
        int i = 1;
        while (i < elements.length) {
            list.add(elements[i]);
            i += 2;
        }
        return Collections.unmodifiableList(list);
    }
}
