/*
 * A single Function1 whose behaviour is chosen by mode. Many modes only cast the input and return
 * Unit, so the one effect of a wrong type is a ClassCastException. Some modes forward the input to
 * library functions and return their result. Mode 4 chooses a value by TV support. Modes 11 and 12
 * convert between a d_2 holding two packed Floats and an m holding them separately. Mode 28 maps a
 * MidaVexState to the loading state, and any other value maps it to a new error state.
 */
package app.ui.collection

import androidx.compose.runtime.CompositionLocalAccessorScope
import androidx.compose.ui.platform.LocalContext
import app.model.article.Article
import app.coroutine.d1_2
import app.coroutine.p1_2
import com.appsflyer.internal.AFa1mSDK
import com.appsflyer.internal.AFc1aSDK
import com.appsflyer.sdk_base.util.AndroidExtensionsKt
import com.sourcepoint.mobile_core.network.JsonKt
import com.sourcepoint.mobile_core.network.SourcepointClient
import com.sourcepoint.mobile_core.network.WrapClientTimeoutErrorKt
import fo.z_2
import ln.h0_2
import session.state.b_2
import app.http.logging.j_2
import app.pipeline2.MidaVexErrorState
import app.pipeline2.MidaVexLoadingState
import shows.MidaVexState
import tj1.h_2
import wn.c0_2
import wn.e0_2
import xk.m
import xm.d_2

class FrameCallback(val mode: Int) : Function1<Any?, Any?> {

    override fun invoke(input: Any?): Any? {
        when (mode) {
            0 -> {
                // The input is only cast; the local is not used.
                val builder = input as e0_2
                return Unit
            }

            1 -> {
                val scope = input as e0_2
                c0_2.a(scope)
                return Unit
            }

            2 -> {
                val item = input as Article
                return Unit
            }

            3 -> {
                val article = input as Article
                return Unit
            }

            4 -> {
                // The context is read through the composition-local accessor scope. The leanback
                // feature is Android's flag for TV devices.
                val currentContext = with(input as CompositionLocalAccessorScope) { LocalContext.currentValue }
                // TV devices get a different value than other devices
                return if (currentContext.packageManager.hasSystemFeature("android.software.leanback")) cl.g.b else cl.d_2.c
            }

            5 -> {
                val offset = input as d_2
                return Unit
            }

            6 -> {
                val offset = input as d_2
                return Unit
            }

            7 -> {
                val input = input as h0_2
                // Any h0_2 input gives true.
                return true
            }

            8 -> {
                input as Long
                return Unit
            }

            9 -> {
                // The result is false only for a non-null value whose a equals 2, so null gives
                // true.
                val seatbid = input as h0_2?
                return !(seatbid != null && seatbid.a == 2)
            }

            10 -> {
                input as Float
                return Unit
            }

            11 -> {
                val data = input as d_2
                // Unpacks both halves unless the value is the unspecified marker
                if ((data.a and 9223372034707292159L) != 9205357640488583168L) {
                    // The high 32 bits hold the first Float and the low 32 bits hold the second.
                    // For example, 0x3F80000040000000 unpacks to 1.0f and 2.0f.
                    return m(
                        Float.fromBits((data.a shr 32).toInt()),
                        Float.fromBits((data.a and 0xFFFFFFFFL).toInt())
                    )
                }
                return d1_2.a
            }

            12 -> {
                val mixedObject = input as m
                // This reverses mode 11. The mask stops a negative raw value from sign-extending
                // over the high half: -1.0f has raw bits 0xBF800000, which become
                // 0xFFFFFFFFBF800000 as a Long and 0x00000000BF800000 after masking.
                return d_2(
                    ((mixedObject.a.toRawBits().toLong() shl 32) or (mixedObject.b.toRawBits()
                        .toLong() and 0xFFFFFFFFL))
                )
            }

            13 -> {
                return p1_2(input as Long)
            }

            14 -> {
                val state = input as z_2
                return Unit
            }

            15 -> {
                // Modes 15 to 27 pass the input, cast where needed, to a library function and
                // return that function's result.
                return AFa1mSDK.e(input)
            }

            16 -> {
                return AFa1mSDK.c(input)
            }

            17 -> {
                return AFa1mSDK.a(input)
            }

            18 -> {
                return AFa1mSDK.f(input)
            }

            19 -> {
                return AFa1mSDK.j(input)
            }

            20 -> {
                return AFa1mSDK.k(input)
            }

            21 -> {
                return AFc1aSDK.g(input as String)
            }

            22 -> {
                return AndroidExtensionsKt.a(input as Byte)
            }

            23 -> {
                return JsonKt.a(input as h_2)
            }

            24 -> {
                return JsonKt.b(input as h_2)
            }

            25 -> {
                return SourcepointClient.e(input as b_2)
            }

            26 -> {
                return SourcepointClient.d(input as j_2)
            }

            27 -> {
                return WrapClientTimeoutErrorKt.a(input as md1.d_2)
            }

            28 -> {
                input as MidaVexState
                // The same MidaVexLoadingState object is returned whatever the input holds.
                return MidaVexLoadingState
            }

            else -> {
                input as MidaVexState
                // Each call builds a new Throwable with a fixed message, so its stack trace points
                // here.
                return MidaVexErrorState(Throwable("No shows found. Please try again later."))
            }
        }
    }
}
