/*
 * Runs a list of request mappers in order, but only when GraphQL mapping is enabled in the network
 * features. Each mapper gets the previous mapper's result, and any mapper that throws makes the
 * whole chain fall back to the unchanged input.
 */
package app.graphql.mapping

import app.network4.NetworkFeatures
import app.network7.RequestBuilder
import android.support.v4.media.session.b_2
import app.error2.buildErrorMessage
import com.bumptech.glide.c_2
import functional.Transformer

internal class MapperChain(
    private val configurations: NetworkFeatures,
    private val mappers: List<Transformer>,
) : Transformer {

    override fun transform(from: Any?): Any? {
        val result = from as RequestBuilder
        // When mapping is disabled, the input is returned without any mapper running.
        if (!configurations.isGraphQLMappingEnabled) return result

        val mapped = runCatching {
            var mappedResult = result
            for (mapper in mappers) {
                // Once the request type is 1 the remaining mappers are skipped
                if (mappedResult.requestType != 1) {
                    // A mapper that returns null is skipped, and the previous result is passed to
                    // the next mapper.
                    mappedResult = mapper.transform(mappedResult) as RequestBuilder? ?: continue
                }
            }
            mappedResult
        }.onFailure {
            val errorMessage = buildErrorMessage(null, it)
            c_2.g(errorMessage, 0, it)
            b_2.t("BELMETOR-Core", errorMessage, it)
        }.getOrDefault(result)

        return mapped
    }
}
