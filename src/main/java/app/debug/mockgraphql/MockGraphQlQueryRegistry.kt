/*
 * Fixed list of mockable queries. The store builds one toggle per entry, and each entry's
 * preferenceKey links it to its stored flag.
 */
package app.debug.mockgraphql

import com.priraro.lamarr.R

internal object MockGraphQlQueryRegistry {
    val queries: List<MockGraphQlQueryConfig> = listOf(
        MockGraphQlQueryConfig(
            operationName = "FindHomepage",
            assetPath = "json/findHomepageQuery.json",
            preferenceKey = "DEBUG_MOCK_QUERY_FIND_HOMEPAGE_ENABLED",
            labelRes = R.string.debug_mock_query_find_homepage
        )
    )
}
