/*
 * Supplies the InterceptionPolicy held by Dependencies.policy, built with 4.
 */
package app.concurrent

import app.policy.InterceptionPolicy

object InterceptionPolicyFactory : () -> InterceptionPolicy {
    override fun invoke(): InterceptionPolicy = InterceptionPolicy(4)
}
