/*
 * Read-only list of three prefixes: two absolute https origins and one relative path.
 */
package app.navigation.route;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class SharePrefixes {
    public static final List<String> prefixes = CollectionsKt.listOf(new String[]{"https://go.newsapp.example", "https://click.e.newsapp.example", "/us-in-brief"});
}
