/*
 * Maps a PodcastSponsorship to and from JSON fields. parse collects seven named values in any
 * order, requires the five strings and allows either logo to be missing or null, then builds the
 * object. write emits all seven names in fieldNames order into an object the caller has opened.
 * The light and dark logos go through two different nested adapters, and read and write pair them
 * the same way.
 */
package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField
import app.json.JsonReader2
import app.json.JsonWriter2

abstract class CalloutAdapter : Codec<PodcastSponsorship> {
  companion object {
    /**
     * Indexes here are the branch numbers in parse's when; for example, index 5 is logoLight, so
     * changing the list order would send values to the wrong locals.
     */
    val fieldNames = listOf("id", "name", "label", "description", "ctaUrl", "logoLight", "logoDark")
    fun parse(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): PodcastSponsorship {
      var id: String? = null
      var name: String? = null
      var label: String? = null
      var description: String? = null
      var ctaUrl: String? = null
      var logoLight: Url3? = null
      var logoDark: Url3? = null
      while (true) {
        when (reader.selectName(fieldNames)) {
          // The five string fields use the non-null StringAdapter, unlike the two logos, which are
          // wrapped in Adapters.nullable.
          0 -> id = Adapters.StringAdapter.read(reader, customScalarAdapters)
          1 -> name = Adapters.StringAdapter.read(reader, customScalarAdapters)
          2 -> label = Adapters.StringAdapter.read(reader, customScalarAdapters)
          3 -> description = Adapters.StringAdapter.read(reader, customScalarAdapters)
          4 -> ctaUrl = Adapters.StringAdapter.read(reader, customScalarAdapters)
          5 -> logoLight = Adapters.nullable(Adapters.obj(UrlAdapter3, false)).read(reader, customScalarAdapters)
          6 -> logoDark = Adapters.nullable(Adapters.obj(UrlAdapter2, false)).read(reader, customScalarAdapters)
          else -> {
            // Checks run in declaration order, so an object missing both name and ctaUrl is
            // reported for name. The NullPointerException after each missingField call keeps a
            // null from reaching the constructor.
            if (id == null) {
              missingField(reader, "id")
              throw NullPointerException()
            }
            if (name == null) {
              missingField(reader, "name")
              throw NullPointerException()
            }
            if (label == null) {
              missingField(reader, "label")
              throw NullPointerException()
            }
            if (description == null) {
              missingField(reader, "description")
              throw NullPointerException()
            }
            if (ctaUrl == null) {
              missingField(reader, "ctaUrl")
              throw NullPointerException()
            }
            return PodcastSponsorship(id, name, label, description, ctaUrl, logoLight, logoDark)
          }
        }
      }
    }

    fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: PodcastSponsorship) {
      writer.name("id")
      Adapters.StringAdapter.write(writer, customScalarAdapters, value.id)
      writer.name("name")
      Adapters.StringAdapter.write(writer, customScalarAdapters, value.name)
      writer.name("label")
      Adapters.StringAdapter.write(writer, customScalarAdapters, value.label)
      writer.name("description")
      Adapters.StringAdapter.write(writer, customScalarAdapters, value.description)
      writer.name("ctaUrl")
      Adapters.StringAdapter.write(writer, customScalarAdapters, value.ctaUrl)
      writer.name("logoLight")
      Adapters.nullable(Adapters.obj(UrlAdapter3, false)).write(writer, customScalarAdapters, value.logoLight)
      writer.name("logoDark")
      Adapters.nullable(Adapters.obj(UrlAdapter2, false)).write(writer, customScalarAdapters, value.logoDark)
    }
  }
}
