/*
 * Pairs encoding a value, decoding one back and exposing a descriptor.
 */
package oj1;

public interface a_2 {
   void serialize(rj1.d_2 encoder, Object value);

   Object deserialize(rj1.c_2 decoder);

   qj1.g getDescriptor();
}
