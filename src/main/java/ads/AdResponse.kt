package ads

/**
 * The outcome of one ad request, under the name some callers import it by.
 */
typealias AdResponse = app.ads.AdResponse
