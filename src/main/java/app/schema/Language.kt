package app.schema

/** The schema's Language enum: the language of the brief that `findTWIBByDate(language:)` returns. */
enum class Language(val rawValue: String) {
    EN("EN"),
}
