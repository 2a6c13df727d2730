/*
 * Exposes a proto message plus its name resolver, type table and nullable container source.
 */
package app.deserialization

import app.protobuf.ProtoMessage

interface DeserializedCallable {
    val proto: ProtoMessage
    val nameResolver: NameResolver
    val typeTable: TypeTable
    val containerSource: CarouselCollectionItems?
}
