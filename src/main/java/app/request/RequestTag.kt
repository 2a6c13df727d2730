package app.request

/**
 * OkHttp request tag naming how a request is authorised; FCX_TOKEN requests carry the user's FCX
 * bearer token.
 */
enum class RequestTag {
    FCX_TOKEN,
}
