package app.content2

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.exception.JsonDataException

/**
 * Fails the read of a required field that the response lacks or gives as null, naming the field
 * and where the reader stands. Apollo 3's runtime that these adapters read with has no such
 * helper of its own.
 */
fun missingField(reader: JsonReader, name: String): Nothing =
    throw JsonDataException("Field '$name' is missing or null at path ${reader.getPath()}")
