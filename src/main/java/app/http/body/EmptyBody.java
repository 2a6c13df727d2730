/*
 * Shared stateless marker value, reached through INSTANCE.
 */
package app.http.body;

public final class EmptyBody {
    public static final EmptyBody INSTANCE = new EmptyBody();
}
