/*
 * Key object combining a task, cache options and a string, with equality over all three fields.
 * Its hash is computed once in the constructor and returned unchanged by hashCode.
 */
package cy0;

import java.util.Arrays;

import app.core4.f0_2;

public final class a_2 {
    public final f0_2 b;
    public final by0.b_2 c;
    public final String d;
    public final int a;

    public a_2(f0_2 task, by0.b_2 cacheOptions, String str) {
        this.b = task;
        this.c = cacheOptions;
        this.d = str;
        // The cached hash stays correct only while the three objects keep their own hash codes.
        // Arrays.hashCode counts any null element as 0.
        this.a = Arrays.hashCode(new Object[]{task, cacheOptions, str});
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof a_2)) {
            return false;
        }
        a_2 other = (a_2) obj;
        // Equality requires all three fields to pass the same comparison; the cached hash is not
        // consulted.
        if (dy0.z_2.l(b, other.b) && dy0.z_2.l(c, other.c) && dy0.z_2.l(d, other.d)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return a;
    }
}
