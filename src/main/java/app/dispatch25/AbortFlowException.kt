/*
 * Cancellation thrown to stop a flow early, carrying the collector that stopped it.
 */
package app.dispatch25

import java.util.concurrent.CancellationException

public class AbortFlowException(

    @JvmField
    public val owner: SafeCollector<*>
) : CancellationException("Flow was aborted, no more elements needed")
