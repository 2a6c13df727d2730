/*
 * Wraps another JsonWriter and forwards each write, name, begin, end and close call to it
 * unchanged. It adds no buffering or checks of its own, so the delegate decides what output is
 * valid and when writes fail.
 */
package app.json4

import com.urbanairship.json.JsonValue
import app.json.JsonWriter

class DelegatingJsonWriter(private val delegate: JsonWriter) : JsonWriter {
	val values = mutableMapOf<String, Any?>()

	/**
	 * Each method returns this rather than the delegate's result, so chained calls keep going
	 * through the wrapper instead of reaching the delegate directly.
	 */
	override fun value(value: Long): JsonWriter {
		delegate.value(value)
		return this
	}

	override fun value(value: String): JsonWriter {
		delegate.value(value)
		return this
	}

	override fun value(value: Int): JsonWriter {
		delegate.value(value)
		return this
	}

	override fun value(value: Double): JsonWriter {
		delegate.value(value)
		return this
	}

	override fun value(value: Boolean): JsonWriter {
		delegate.value(value)
		return this
	}

	/**
	 * Closing only closes the delegate; later writes fail or succeed as the delegate decides.
	 */
	override fun close() {
		delegate.close()
	}

	override fun endObject(): JsonWriter {
		delegate.endObject()
		return this
	}

	override fun endArray(): JsonWriter {
		delegate.endArray()
		return this
	}

	override fun beginArray(): JsonWriter {
		delegate.beginArray()
		return this
	}

	override fun beginObject(): JsonWriter {
		delegate.beginObject()
		return this
	}

	override fun nullValue(): JsonWriter {
		delegate.nullValue()
		return this
	}

	override fun value(jsonValue: JsonValue): JsonWriter {
		delegate.value(jsonValue)
		return this
	}

	override fun name(name: String): JsonWriter {
		delegate.name(name)
		return this
	}
}
