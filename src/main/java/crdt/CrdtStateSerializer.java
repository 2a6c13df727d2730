/*
 * Serializes a CrdtState by passing it through c4_2.S and then c4_2.f to get a b_2, which is
 * encoded with b_2's own serializer. Deserializing decodes a b_2 the same way and rebuilds the
 * state with PathQuery.buildRoot. The descriptor reuses b_2's descriptor under the name CRDTState,
 * so the encoded shape is whatever b_2 produces.
 */
package crdt;

import com.google.android.gms.internal.measurement.c4_2;

import kotlinx.serialization.json.b_2;

import app.work2.CollectionUtils;

import app.serial.Serializer;

import codec.Decoder;
import codec.Encoder;

import type.descriptor.TypeDescriptor;

import type.descriptor.NamedDescriptor;

public final class CrdtStateSerializer implements Serializer {

   public static final CrdtStateSerializer INSTANCE = new CrdtStateSerializer();
   public static final NamedDescriptor DESCRIPTOR = CollectionUtils.namedDescriptor("CRDTState", b_2.Companion.serializer().getDescriptor());

   @Override
   public TypeDescriptor getDescriptor() {
      return DESCRIPTOR;
   }

   @Override
   public void serialize(Encoder encoder, Object value) {
      b_2 json = c4_2.f(c4_2.S((CrdtState)value));
      encoder.encodeSerializableValue((Serializer)b_2.Companion.serializer(), json);
   }

   @Override
   public Object deserialize(Decoder decoder) {
      return PathQuery.buildRoot((b_2)decoder.decodeSerializableValue((Serializer)b_2.Companion.serializer()));
   }
}
