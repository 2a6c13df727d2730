/*
 * Function that ignores the response it is given and always returns the channel supplied at
 * construction.
 */
package app.http2

import app.http.response.HttpResponseBase
import io.ktor.utils.io.ByteReadChannel

class ChannelResponseReplacer(val channel: ByteReadChannel, val variant: Int) :
    (HttpResponseBase) -> ByteReadChannel {

    override fun invoke(p1: HttpResponseBase): ByteReadChannel {
        return this.channel
    }
}
