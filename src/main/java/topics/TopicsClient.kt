/*
 * Builds a client that forwards topics requests to an h_2 manager and returns each call's result
 * through a b0_2 wrapper. The factory picks how that manager is built from the Android SDK level
 * and from numbers read by c_2.a.a() and a_2.a.a(). On SDK 33 and up it wraps the platform
 * TopicsManager in f_2, with a mode argument chosen by range. On SDK 31 and 32 it builds the
 * manager through b_2 instead. Every other case yields no manager, so create returns null and
 * callers must handle that.
 */
package topics

import android.adservices.topics.TopicsManager
import android.content.Context
import android.os.Build
import android.util.Log
import b11.b0_2
import app.measurement.b_2
import cv.f_2
import cv.h_2
import app.support2.l_2
import pi1.d0_2
import app.threadcontext.o_2
import xu.a_2
import xu.c_2

class TopicsClient(private val mTopicsManager: h_2) {
    /** Requests the topics in a coroutine and returns the result as a future. */
    public fun getTopics(request: cv.b_2): b0_2<cv.c_2> =
        l_2.e(
            d0_2.f(
                d0_2.c(o_2.a),
                null,
                {
                    // The request is passed to the manager unchanged and nothing is cached, so
                    // each getTopics call issues a new request.
                    mTopicsManager.a(request)
                },
                3
            )
        )

    companion object {
        @JvmStatic
        fun create(context: Context): TopicsClient? {
            var manager: h_2? = null
            // Below SDK 33 the selector is 0, which matches no branch, so control falls to else;
            // on SDK 33 a value of 7 picks 5..10 and mode 4.
            when (if (Build.VERSION.SDK_INT >= 33) {
                c_2.a.a()
            } else {
                0
            }) {
                in 5..10 -> {

                    manager = f_2(
                        context.getSystemService(TopicsManager::class.java),
                        4
                    )

                }

                in 11..Int.MAX_VALUE -> {

                    manager = f_2(
                        context.getSystemService(TopicsManager::class.java),
                        2
                    )

                }
                4 -> {

                    manager = f_2(
                        context.getSystemService(TopicsManager::class.java),
                        3
                    )

                }
                else -> {

                    // Only SDK 31 and 32 read a_2.a.a(); elsewhere the value is 0, neither check
                    // passes and manager stays null.
                    val version =
                        if (Build.VERSION.SDK_INT == 31 || Build.VERSION.SDK_INT == 32) {
                            a_2.a.a()
                        } else {
                            0
                        }
                    // Values of 11 and up use b_2 with 3, values 9 and 10 use it with 4, and
                    // anything below 9 creates nothing.
                    if (version >= 11) {
                        try {
                            // If the class is absent, NoClassDefFoundError is caught and logged
                            // and manager stays null, so create returns null instead of throwing.
                            manager = b_2(context, 3).invoke(context) as h_2?
                        } catch (e: NoClassDefFoundError) {
                            Log.d(
                                "TopicsManager", "Unable to find adservices code, " +
                                        "check manifest for uses-library tag, versionS=${
                                            if (Build.VERSION.SDK_INT == 31 || Build.VERSION.SDK_INT == 32) {
                                                a_2.a.a()
                                            } else {
                                                0
                                            }
                                        }"
                            )
                        }

                    } else if (version >= 9) {
                        try {
                            manager = b_2(context, 4).invoke(context) as h_2?
                        } catch (e: NoClassDefFoundError) {
                            Log.d(
                                "TopicsManager", "Unable to find adservices code, " +
                                        "check manifest for uses-library tag, versionS=${
                                            if (Build.VERSION.SDK_INT == 31 || Build.VERSION.SDK_INT == 32) {
                                                a_2.a.a()
                                            } else {
                                                0
                                            }
                                        }"
                            )
                        }
                    }
                }
            }
            return manager?.let { TopicsClient(it) }
        }
    }
}
