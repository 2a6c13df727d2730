package app.schema

/** The schema's TwibType enum: the platform whose brief channel `findTwibChannelByDate(type:)` returns. */
enum class Platform(val rawValue: String) {
    MOBILE("MOBILE"),
}
