/*
 * Operations applied to y messages: int-valued functions of one message, a two-message boolean
 * test, and methods taking a k0_2 target or an l_2 source with p context.
 */
package androidx.datastore.preferences.protobuf;

import java.io.IOException;

public interface b1_2 {
    int h(y message);

    y d();

    int g(y message);

    void e(Object message, k0_2 target) throws io.ktor.utils.io.o0_2;

    boolean i(y first, y second);

    boolean c(Object message);

    void b(Object message);

    void a(Object message, Object other);

    void f(Object message, l_2 source, p context) throws IOException;
}
