/*
 * Exposes a JavaScript array held by a QuickJS context to Java: reads, writes and length all route
 * through the owning context with this object, and the array conversions copy its elements into a
 * Java ArrayList.
 */
package com.amplitude.quickjs.wrapper;

import lambdas.MapCreatorLambda;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 Array wrapper for JavaScript native Array type.
 */
public class QuickJSArray extends QuickJSObject implements JSArray {

  public QuickJSArray(QuickJSContext context, long ref) {
    super(context, ref);
  }

  @Override public Object get(int index) {
    // Direct accessors run the inherited reference-count check before reaching the context;
    // toArray relies on length(), which also runs it.
    checkRefCountIsZero();
    return getContext().get(this, index);
  }

  @Override public int length() {
    checkRefCountIsZero();
    return getContext().length(this);
  }

  @Override public void set(Object value, int propertyIndex) {
    checkRefCountIsZero();
    getContext().set(this, value, propertyIndex);
  }

  @Override public ArrayList<Object> toArray() {
    return toArray(null);
  }

  @Override public HashMap<String, Object> toMap() {
    return toMap(null);
  }

  @Override public ArrayList<Object> toArray(MapFilter filter) {
    // With only a filter given, no infected value is passed and a default MapCreatorLambda is
    // supplied.
    return toArray(filter, null, new MapCreatorLambda(26));
  }

  /**
   * Every map conversion ends in the three-argument toMap below, which always throws
   * UnsupportedOperationException, so toMap() and toMap(filter) never return.
   */
  @Override public HashMap<String, Object> toMap(MapFilter filter) {
    return (HashMap<String, Object>) toMap(filter, null, null);
  }

  @Override public ArrayList<Object> toArray(MapFilter filter, Object infected, MapCreator mapCreator) {
    // Presized to the current length; the Long-keyed map is handed to convertToMap for this one
    // conversion and cleared once it returns.
    ArrayList<Object> array = new ArrayList<>(length());
    HashMap<Long, Object> convertedObjectHashMap =
        new HashMap<>();
    convertToMap(this, array, convertedObjectHashMap, filter, infected, mapCreator);
    convertedObjectHashMap.clear();
    return array;
  }

  @Override public Map<String, Object> toMap(MapFilter filter, Object infected, MapCreator mapCreator) {
    throw new UnsupportedOperationException("Array types are not yet supported for conversion to map. You should use toArray.");
  }
}
