/*
 * Three permission states, each with a lowercase key that n passes to nb1.g.E.
 */
package app.coroutines2;

import java.util.Locale;

public enum PermissionStatus implements nb1.f_2 {
    GRANTED("granted"),
    DENIED("denied"),
    NOT_DETERMINED("not_determined");
    
    public final String key;

    private PermissionStatus(String str) {
        this.key = str;
    }

    @Override
    public final nb1.g n() {
        return nb1.g.E(this.key);
    }

    @Override
    public final String toString() {
        // The lowercased name matches each key, e.g. NOT_DETERMINED prints "not_determined".
        return name().toLowerCase(Locale.ROOT);
    }
}
