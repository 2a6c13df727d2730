/*
 * Calls determineAction on the JS nudgeActions global and returns the result as a JSON string.
 */
package com.amplitude.android.engagement

import com.amplitude.quickjs.wrapper.QuickJSContext
import com.amplitude.quickjs.wrapper.QuickJSObject

class DetermineActionJsonStr(private val argsStr: String) : Function1<QuickJSContext, String?> {
    override fun invoke(jsContext: QuickJSContext): String? {
        // argsStr is spliced verbatim into JS source, so it must already be valid argument text,
        // such as JSON.
        val objectStr = "globalThis.nudgeActions.determineAction($argsStr)"
        val resultObj = jsContext.evaluate(objectStr)
        // A result that is not an object, such as undefined or a primitive, skips stringify and
        // yields null.
        val resultObjTyped = resultObj as? QuickJSObject
        val result = resultObjTyped?.stringify()
        // The handle is released right after stringify because only the string is returned.
        resultObjTyped?.release()
        return result
    }
}
