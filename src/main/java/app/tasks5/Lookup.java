/*
 * Looks a show up by name through PodcastRepository2.fetchShowData; a Lookup that is not a
 * PodcastRepository2 throws ClassCastException.
 */
package app.tasks5;

public interface Lookup {

    static Object lookupByName(Lookup lookup, String str, af1.c_2 continuation) {
        return ((PodcastRepository2) lookup).fetchShowData(continuation, str, false);
    }
}
