/*
 * Wraps another type reference and returns that reference's Node unchanged from C.
 */
package app.context

import com.uber.rxdogtag.p

class FieldTypeRef(val ofType: p) : p() {
    override fun C(): Node =
        ofType.C()
}
