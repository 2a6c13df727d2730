/*
 * Function object that asks AppComponent for the session executor on every invocation.
 */
package app.holder2

import app.executor2.AppComponent

object SessionExecutorLambda : () -> Any {

    override fun invoke(): Any {
        return AppComponent.getSessionExecutor()
    }

}
