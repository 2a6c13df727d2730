/*
 * Three decoders that each turn a value plus a c_2 into a Chain, two of them also taking an int
 * index.
 */
package crdt;

import kotlinx.serialization.json.c_2;

public interface NodeDecoder {

   Chain decodeIndexed(int index, Object value, c_2 json);

   Chain decodeKeyed(int index, Object value, c_2 json);

   Chain decodeValue(Object value, c_2 json);
}
