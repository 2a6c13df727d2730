/*
 * Body that writes its own content into a given channel and may suspend.
 */
package app.http.body;

import io.ktor.utils.io.g0;

public abstract class SuspendWriteBody extends OutgoingBody {
    public abstract Object writeTo(g0 channel, df1.a_2 completion);
}
