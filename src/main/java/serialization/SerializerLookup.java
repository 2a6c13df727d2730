/*
 * A one-method lookup that returns a KSerializer for a given KClass.
 */
package serialization;

import kotlin.reflect.KClass;
import kotlinx.serialization.KSerializer;

public interface SerializerLookup {
    KSerializer serializerFor(KClass type);
}
