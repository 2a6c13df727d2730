/*
 * Returns the same channel for every DataSource, ignoring both the argument and kind.
 */
package app.http.logging

import io.ktor.utils.io.t
import network.response.DataSource

class ChannelResponseFunction(
    private val channel: t,
    private val kind: Int,
) : Function1<DataSource, t> {

    override fun invoke(dataSource: DataSource): t {
        return channel
    }
}
