/*
 * A body content variant that writes its own payload into the channel passed to writeTo.
 */
package app.http4;

import io.ktor.utils.io.g0;
import ye1.a_2;

public abstract class WriteBodyContent extends BodyContent {
    public abstract Object writeTo(g0 channel, a_2 continuation);
}
