package app.search5;

import ye1.a_2;

public interface SearchSource {
    /**
     * Returns a plain Object rather than a typed result; offset and limit are passed through
     * exactly as given.
     */
    Object search(String query, int offset, int limit, a_2 continuation);
}
