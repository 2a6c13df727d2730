/*
 * Function object that constructs a new lu0 with the argument 2 on each invocation.
 */
package app.network3

import com.google.android.gms.internal.ads.lu0

object SingletonFactory : () -> lu0 {
    override fun invoke(): lu0 {
        return lu0(2)
    }
}
