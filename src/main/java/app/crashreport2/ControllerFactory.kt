/*
 * Creates a fresh, empty CompositeDisposable each time it is invoked.
 */
package app.crashreport2

import io.reactivex.disposables.CompositeDisposable

object ControllerFactory : () -> CompositeDisposable {
    override fun invoke() = CompositeDisposable()
}
