/*
 * Supplies a fresh LoadingDataHolder(2) each time it is invoked.
 */
package app.factories2

import app.list.LoadingDataHolder

internal object ProviderLambda : () -> LoadingDataHolder {

    override fun invoke(): LoadingDataHolder =
        LoadingDataHolder(2)
}
