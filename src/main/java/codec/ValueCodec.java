/*
 * Reads typed values one element at a time against a TypeDescriptor. nextIndex gives the element
 * index to read, and endReading closes the structure. Each read method takes an element index. The
 * byte, char, double and short reads and readNested take a DataSource rather than a descriptor.
 */
package codec;

import type.descriptor.TypeDescriptor;
import internals.DataSource;
import modules.CodecModule;
import app.serial.Serializer;

public interface ValueCodec {
    void endReading(TypeDescriptor serialDescriptor);

    CodecModule getModule();

    int nextIndex(TypeDescriptor serialDescriptor);

    boolean readBoolean(TypeDescriptor serialDescriptor, int index);

    byte readByte(DataSource next, int i);

    char readChar(DataSource next, int i);

    double readDouble(DataSource next, int i);

    float readFloat(TypeDescriptor serialDescriptor, int i);

    int readInt(TypeDescriptor serialDescriptor, int i);

    long readLong(TypeDescriptor serialDescriptor, int i);

    ElementDecoder readNested(DataSource next, int i);

    /**
     * Both object reads take a Serializer and a value, which is passed alongside the strategy.
     */
    Object readObject(TypeDescriptor serialDescriptor, int i, Serializer deserializationStrategy, Object obj);

    short readShort(DataSource next, int i);

    String readString(TypeDescriptor serialDescriptor, int i);

    Object readValue(TypeDescriptor serialDescriptor, int i, Serializer deserializationStrategy, Object obj);
}
