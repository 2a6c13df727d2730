/*
 * Exposes one shared INSTANCE, and the class itself holds no state.
 */
package app.search5;

public final class SearchSingleton {
    public static final SearchSingleton INSTANCE = new SearchSingleton();
}
