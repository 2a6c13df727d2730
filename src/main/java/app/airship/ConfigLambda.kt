/*
 * A no-argument function that looks up the AutomationComponent through UAirship and returns its
 * automation property.
 */
package app.airship

import automation.AutomationComponent
import com.urbanairship.UAirship
import kotlin.jvm.internal.Lambda

internal object ConfigLambda : Lambda<Any?>(0), kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any {
        val components = UAirship.i().h(AutomationComponent::class.java)
        return components.automation
    }
}
