/*
 * Looks up by name by casting the Loader to PodcastEpisodeRepositoryImpl and calling findByName
 * with false.
 */
package app.podcast3;

public interface Loader {

    static Object loadByName(Loader loader, String name, ff1.c_2 continuation) {
        return ((PodcastEpisodeRepositoryImpl) loader).findByName(continuation, name, false);
    }
}
