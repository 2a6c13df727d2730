/*
 * Returns, on each call, one of two values drawn from the view model store owner held by the
 * wrapped bf1.m: its viewModelStore, or the result of o() when that owner is also an o_2, with
 * a_2.b as the fallback. The case index is fixed at construction, so one class can stand behind
 * many zero-argument factories. Nothing is cached: every invoke rereads the holder's value, so
 * each call reflects whatever that value is at that moment.
 */
package app.viewmodel

import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.o_2
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import viewmodel.factory.a_2

// Even cases yield the owner's default creation extras, odd cases its view model store.
class StoreLambda(owner: bf1.m, @JvmField val caseIndex: Int) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Kept as Any but always assigned from the bf1.m constructor parameter, so the bf1.m casts in
     * invoke never fail.
     */
    @JvmField
    val owner: Any = owner

    /**
     * Only the parity of caseIndex matters for 0 through 28. Anything not listed, meaning 29 and
     * above or any negative number, falls to the else branch and returns the store. For example,
     * 30 and -2 both yield viewModelStore, not the o() result.
     */
    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                // The nullable cast lets an empty holder through, and as? turns both null and an
                // owner that is not an o_2 into null. A holder value that is non-null but not a
                // ViewModelStoreOwner still throws ClassCastException here.
                val storeOwner = ((owner as bf1.m).value as ViewModelStoreOwner?) as? o_2
                // For example, a plain ViewModelStoreOwner that is not an o_2 gets a_2.b rather
                // than an exception.
                return if (storeOwner != null) storeOwner.o() else a_2.b
            }
            1 -> {
                // Unlike the even branches, this cast is non-nullable: a null holder value throws
                // instead of falling back. The store getter is read on each call and never stored.
                return ((owner as bf1.m).value as ViewModelStoreOwner).viewModelStore
            }
            2 -> {
                val storeOwner = ((owner as bf1.m).value as ViewModelStoreOwner?) as? o_2
                return if (storeOwner != null) storeOwner.o() else a_2.b
            }
            3 -> {
                return ((owner as bf1.m).value as ViewModelStoreOwner).viewModelStore
            }
            4 -> {
                val storeOwner = ((owner as bf1.m).value as ViewModelStoreOwner?) as? o_2
                return if (storeOwner != null) storeOwner.o() else a_2.b
            }
            5 -> {
                return ((owner as bf1.m).value as ViewModelStoreOwner).viewModelStore
            }
            6 -> {
                val storeOwner = ((owner as bf1.m).value as ViewModelStoreOwner?) as? o_2
                return if (storeOwner != null) storeOwner.o() else a_2.b
            }
            7 -> {
                return ((owner as bf1.m).value as ViewModelStoreOwner).viewModelStore
            }
            8 -> {
                val storeOwner = ((owner as bf1.m).value as ViewModelStoreOwner?) as? o_2
                return if (storeOwner != null) storeOwner.o() else a_2.b
            }
            9 -> {
                return ((owner as bf1.m).value as ViewModelStoreOwner).viewModelStore
            }
            10 -> {
                val storeOwner = ((owner as bf1.m).value as ViewModelStoreOwner?) as? o_2
                return if (storeOwner != null) storeOwner.o() else a_2.b
            }
            11 -> {
                return ((owner as bf1.m).value as ViewModelStoreOwner).viewModelStore
            }
            12 -> {
                val storeOwner = ((owner as bf1.m).value as ViewModelStoreOwner?) as? o_2
                return if (storeOwner != null) storeOwner.o() else a_2.b
            }
            13 -> {
                return ((owner as bf1.m).value as ViewModelStoreOwner).viewModelStore
            }
            14 -> {
                val storeOwner = ((owner as bf1.m).value as ViewModelStoreOwner?) as? o_2
                return if (storeOwner != null) storeOwner.o() else a_2.b
            }
            15 -> {
                return ((owner as bf1.m).value as ViewModelStoreOwner).viewModelStore
            }
            16 -> {
                val storeOwner = ((owner as bf1.m).value as ViewModelStoreOwner?) as? o_2
                return if (storeOwner != null) storeOwner.o() else a_2.b
            }
            17 -> {
                return ((owner as bf1.m).value as ViewModelStoreOwner).viewModelStore
            }
            18 -> {
                val storeOwner = ((owner as bf1.m).value as ViewModelStoreOwner?) as? o_2
                return if (storeOwner != null) storeOwner.o() else a_2.b
            }
            19 -> {
                return ((owner as bf1.m).value as ViewModelStoreOwner).viewModelStore
            }
            20 -> {
                val storeOwner = ((owner as bf1.m).value as ViewModelStoreOwner?) as? o_2
                return if (storeOwner != null) storeOwner.o() else a_2.b
            }
            21 -> {
                return ((owner as bf1.m).value as ViewModelStoreOwner).viewModelStore
            }
            22 -> {
                val storeOwner = ((owner as bf1.m).value as ViewModelStoreOwner?) as? o_2
                return if (storeOwner != null) storeOwner.o() else a_2.b
            }
            23 -> {
                return ((owner as bf1.m).value as ViewModelStoreOwner).viewModelStore
            }
            24 -> {
                val storeOwner = ((owner as bf1.m).value as ViewModelStoreOwner?) as? o_2
                return if (storeOwner != null) storeOwner.o() else a_2.b
            }
            25 -> {
                return ((owner as bf1.m).value as ViewModelStoreOwner).viewModelStore
            }
            26 -> {
                val storeOwner = ((owner as bf1.m).value as ViewModelStoreOwner?) as? o_2
                return if (storeOwner != null) storeOwner.o() else a_2.b
            }
            27 -> {
                return ((owner as bf1.m).value as ViewModelStoreOwner).viewModelStore
            }
            28 -> {
                val storeOwner = ((owner as bf1.m).value as ViewModelStoreOwner?) as? o_2
                return if (storeOwner != null) storeOwner.o() else a_2.b
            }
            else -> {
                // This is the catch-all for every index outside 0 to 28. It applies the same
                // non-null cast as the odd branches, so a null holder value throws here too.
                return ((owner as bf1.m).value as ViewModelStoreOwner).viewModelStore
            }
        }
    }
}
