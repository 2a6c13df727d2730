/*
 * Looks up a serializer for a class, given a list of type arguments, and returns an untyped
 * result.
 */
package serialization;

import java.util.ArrayList;

import kotlin.reflect.KClass;

public interface SerializerFinder {
    Object findSerializer(KClass type, ArrayList typeArgs);
}
