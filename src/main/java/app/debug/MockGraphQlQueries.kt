/*
 * Lists the query configs the debug toggles cover, each tying an operation name to a JSON asset,
 * preference key and label.
 */
package app.debug

import com.priraro.lamarr.R

public object MockGraphQlQueries {
    public val queries: List<MockGraphQlQueryConfig> = listOf(
        MockGraphQlQueryConfig(
            operationName = "FindHomepage",
            assetPath = "json/findHomepageQuery.json",
            preferenceKey = "DEBUG_MOCK_QUERY_FIND_HOMEPAGE_ENABLED",
            labelRes = R.string.debug_mock_query_find_homepage,
        ),
    )
}
