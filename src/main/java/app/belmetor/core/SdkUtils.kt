package app.belmetor.core

import app.dispatch2.q0_2
import android.accounts.NetworkErrorException
import android.app.Activity
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.ParcelFileDescriptor
import android.provider.Settings
import android.util.LongSparseArray
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.view.translation.ViewTranslationResponse
import bg1.b0_2
import c00.k_2
import callback.u0
import com.android.billingclient.api.m0_2
import com.google.android.gms.internal.ads.dx_2
import com.google.android.gms.internal.ads.mx_2
import com.google.android.gms.internal.ads.om
import com.google.android.gms.internal.ads.p21_2
import com.google.android.gms.internal.ads.r90_2
import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation
import en.g
import app.document.a0_2
import app.document.a1
import app.document.a2_2
import app.document.b1_2
import app.document.c1_2
import app.document.e1_2
import app.document.f1_2
import app.document.g1
import app.document.h0_2
import app.document.j1
import app.document.j2
import app.document.k1_2
import app.document.l1
import app.document.m1_2
import app.document.n1_2
import app.document.o1_2
import app.document.s0_2
import app.document.s1_2
import app.document.u
import app.document.v0
import app.document.y
import app.tasks2.x_2
import ga1.u1_2
import h91.j0_2
import h91.w1_2
import app.resources2.d0_2
import app.entitlement.ui.j_2
import app.session.metrics.d_2
import app.session.metrics.m
import app.session.metrics.n_2
import app.session.metrics.o_2
import io.reactivex.internal.operators.observable.r4_2
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.URL
import java.net.UnknownHostException
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import app.feedback2.c0_2
import app.ui.q_2
import disposable.e_2
import app.player.state.r3_2
import project.serialization.x0_2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import ov.f_2
import ov.i_2
import app.graphql.builder.k0_2
import crdt.n0_2
import crdt.o0_2
import crdt.w
import retrofit2.HttpException
import sg1.d1_2
import app.airship2.s_2
import ug1.h_2
import app.work2.p
import yf1.z_2

abstract class SdkUtils {

    abstract fun onError(error: Throwable)

    abstract fun onEvent(event: s_2)

    companion object {

        const val NO_FLAGS = 0

        // Starts as null. @JvmField makes it a plain public static field for Java callers, so
        // reads and writes go straight to the field without accessors or locking.
        @JvmField
        var sharedInstance: g? = null

        @JvmStatic
        fun readEntries(statement: wv.c_2): List<f_2> {
            val idColumn = vi.a_2.h(statement, "id")
            val seqColumn = vi.a_2.h(statement, "seq")
            val fromColumn = vi.a_2.h(statement, "from")
            val toColumn = vi.a_2.h(statement, "to")
            val entries = buildList {
                while (statement.r1()) {
                    // Both id and seq are stored as longs and truncated to Int here.
                    val id = statement.getLong(idColumn).toInt()
                    val seq = statement.getLong(seqColumn).toInt()
                    val fromName = statement.U0(fromColumn)
                    val toName = statement.U0(toColumn)
                    // The f_2 constructor takes the two names before seq, which is not the order
                    // the columns are read in.
                    add(f_2(id, fromName, toName, seq))
                }
            }
            // sorted() uses f_2's own natural ordering, so the result order does not depend on the
            // order the statement returned rows in.
            return entries.sorted()
        }

        @JvmStatic
        fun notifyAddIndex(connection: wv.a_2, name: String, unique: Boolean): i_2? {
            return connection.v1("PRAGMA index_xinfo(`$name`)").use { statement ->
                val seqnoColumn = vi.a_2.h(statement, "seqno")
                val cidColumn = vi.a_2.h(statement, "cid")
                val nameColumn = vi.a_2.h(statement, "name")
                val descColumn = vi.a_2.h(statement, "desc")
                // vi.a_2.h yields -1 for an absent column. Returning null from the use block makes
                // the whole method return null.
                if (seqnoColumn == -1 || cidColumn == -1 || nameColumn == -1 || descColumn == -1) {
                    return@use null
                }
                // Both maps are keyed by seqno, so a repeated seqno overwrites the earlier column
                // and order. Example rows (seqno 0, cid 2, a, desc 1), (seqno 1, cid 0, b, desc 0)
                // and (seqno 2, cid -1) leave 0→a/DESC and 1→b/ASC; the third row is skipped.
                val columnsBySeqno = LinkedHashMap<Int, String>()
                val ordersBySeqno = LinkedHashMap<Int, String>()
                while (statement.r1()) {
                    // Negative column ids belong to auxiliary columns of the index
                    if (statement.getLong(cidColumn).toInt() < 0) {
                        continue
                    }
                    val seqno = statement.getLong(seqnoColumn).toInt()
                    val columnName = statement.U0(nameColumn)
                    // Any desc value above zero counts as descending; zero or negative gives ASC.
                    val order = if (statement.getLong(descColumn) > 0L) "DESC" else "ASC"
                    columnsBySeqno[seqno] = columnName
                    ordersBySeqno[seqno] = order
                }
                // Columns are ordered by comparator q_2(5) and orders by q_2(6). Entry i of each
                // list must describe the same index column, so both comparators have to put the
                // entries in the same order.
                val columns = columnsBySeqno.entries.sortedWith(q_2(5)).map { it.value }.toList()
                val orders = ordersBySeqno.entries.sortedWith(q_2(6)).map { it.value }.toList()
                i_2(name, unique, columns, orders)
            }
        }

        @JvmStatic
        fun resolveClassByFqName(module: z_2, fqName: xg1.c_2): yf1.f_2? {
            val lookupLocation = gg1.c_2.FROM_BUILTINS
            if (!fqName.d()) {
                // This is a hard cast, so a module.Z result that is not a b0_2 throws
                // ClassCastException instead of returning null.
                val packageScope = (module.Z(fqName.e()) as b0_2).h
                // The first try looks up fqName.f() directly in the scope for fqName.e(). Only a
                // classifier that is a yf1.f_2 is accepted.
                val classifier = packageScope.f(fqName.f(), lookupLocation)
                val topLevelClass = classifier as? yf1.f_2
                if (topLevelClass != null) {
                    return topLevelClass
                }
                // Otherwise look the short name up inside the outer class
                val outerClass = resolveClassByFqName(module, fqName.e())
                // When the outer class cannot be resolved, its scope is null, the nested lookup is
                // skipped and the method returns null.
                val outerScope = outerClass?.V()
                val nestedClassifier = if (outerScope != null) outerScope.f(fqName.f(), lookupLocation) else null
                if (nestedClassifier is yf1.f_2) {
                    return nestedClassifier
                }
            }
            return null
        }

        @JvmStatic
        fun registerSubscriber(subscriber: la.f_2): e_2 {
            return ka.a_2.c.l1(subscriber)
        }

        @JvmStatic
        fun toContentValues(session: d_2): m0_2 {
            val values = m0_2(12)
            values.I("session_id", session.b, true)
            values.G(session.j, "duration", false)
            values.H("v2_session_sent", u81.g.c(session.g), false)
            values.I("stitching_state", session.f.name, false)
            values.I("sync_status", session.k.name, true)
            val productionUsage = session.i
            val productionUsageJson: String?
            if (productionUsage != null) {
                val map = HashMap<String, Any>()
                productionUsage.a(map)
                productionUsageJson = JSONObjectInstrumentation.toString(JSONObject(map as Map<*, *>))
            } else {
                productionUsageJson = null
            }
            values.I("production_usage", productionUsageJson, false)
            // The Int is masked into an unsigned 32-bit long. For example, c = -1 is stored as
            // 4294967295, and readSession's toInt() turns it back into -1.
            values.G(session.c.toLong() and 0xffffffffL, "session_random_id", true)
            values.H("sr_enabled", u81.g.c(session.l), true)
            values.H("sr_evaluated", u81.g.c(session.m), true)
            val startTime = session.h
            values.G(startTime.b, "background_start_time", false)
            values.G(startTime.a, "nano_start_time", false)
            values.G(startTime.c, "foreground_start_time", false)
            val userData = session.d
            values.I("uuid", userData.a, true)
            values.I("user_events", userData.f, false)
            values.I("user_attributes", userData.d, false)
            values.I("user_email", userData.c, false)
            // A null user name is stored as an empty string, so readSession reads back "" rather
            // than null.
            values.I("user_name", userData.b ?: "", false)
            values.H("users_page_enabled", u81.g.c(userData.e), false)
            val appData = session.e
            values.I("app_token", appData.a, false)
            values.I("os", appData.b, false)
            values.I("device", appData.c, false)
            values.I("sdk_version", appData.e, false)
            values.I("app_version", appData.d, false)
            values.I("locale", appData.f, false)
            values.I("screen_size", appData.g, false)
            val ratingDialogDetection = session.n
            // When the value is null the column is left out of the values entirely rather than
            // written as null.
            if (ratingDialogDetection != null) {
                values.I("rating_dialog_detection", ratingDialogDetection, false)
            }
            return values
        }

        @JvmStatic
        fun mapToError(
            throwable: Throwable,
            source: String?,
            details: String?,
            endpoint: String?,
            defaultsMask: Int,
        ): z30.b_2 {
            val sourceName = if ((defaultsMask and 1) != 0) null else source
            val endpointName = if ((defaultsMask and 4) != 0) null else endpoint
            val errorContext = y30.b_2(120, endpointName, sourceName, details, null, null, null, null)
            // The cheap type checks come first. A NetworkErrorException becomes an offline network
            // error, an existing z30.b_2 passes through unchanged, and any non-Exception Throwable
            // is wrapped as INTERNAL_ERROR.
            val error: z30.b_2 = if (throwable is NetworkErrorException) {
                z30.a_2(y30.n_2.NETWORK_OFFLINE, throwable, null, 4)
            } else if (throwable is z30.b_2) {
                throwable
            } else if (throwable !is Exception) {
                z30.b_2(y30.c_2.INTERNAL_ERROR, null, throwable, null, 10)
            } else {
                // Rethrow so the typed catch clauses pick the matching error kind
                val result: ic0.l_2 = try {
                    throw throwable
                } catch (e: CancellationException) {
                    throw e
                } catch (e: qz.b_2) {
                    val requestContext = y30.b_2(121, null, sourceName, details, null, null, null, null)
                    val httpError = z30.c_2(e.a, e, requestContext)
                    k0_2.h(httpError, "exception", httpError)
                } catch (e: qz.c_2) {
                    val reason = if (e.cause is UnknownHostException) {
                        y30.m.NETWORK_OFFLINE
                    } else if (e.cause is SocketTimeoutException) {
                        y30.m.NETWORK_TIMEOUT
                    } else {
                        y30.m.APOLLO_ERROR
                    }
                    val requestContext = y30.b_2(121, null, sourceName, details, null, null, null, null)
                    val apolloError = z30.d_2(reason, e, requestContext)
                    k0_2.i(apolloError, "exception", apolloError)
                } catch (e: qz.a_2) {
                    val requestContext = y30.b_2(121, null, sourceName, details, null, null, null, null)
                    val apolloError = z30.d_2(y30.m.APOLLO_ERROR, e, requestContext)
                    k0_2.i(apolloError, "exception", apolloError)
                } catch (e: SocketTimeoutException) {
                    val requestContext = y30.b_2(125, null, sourceName, null, null, null, null, null)
                    val networkError = z30.a_2(y30.n_2.NETWORK_TIMEOUT, e, requestContext)
                    k0_2.g(networkError, "exception", networkError)
                } catch (e: UnknownHostException) {
                    val requestContext = y30.b_2(125, null, sourceName, null, null, null, null, null)
                    val networkError = z30.a_2(y30.n_2.NETWORK_OFFLINE, e, requestContext)
                    k0_2.g(networkError, "exception", networkError)
                } catch (e: ConnectException) {
                    val requestContext = y30.b_2(125, null, sourceName, null, null, null, null, null)
                    val networkError = z30.a_2(y30.n_2.NETWORK_OFFLINE, e, requestContext)
                    k0_2.g(networkError, "exception", networkError)
                } catch (e: HttpException) {
                    val code = e.code()
                    val url = e.response()?.raw()?.request?.url?.toString()
                    val requestContext = y30.b_2(116, url, sourceName, null, e.code().toString(), null, null, null)
                    val httpError = z30.c_2(code, e, requestContext)
                    k0_2.h(httpError, "exception", httpError)
                } catch (e: z30.b_2) {
                    j_2(e)
                } catch (e: Exception) {
                    val requestContext = y30.b_2(121, null, sourceName, details, null, null, null, null)
                    val genericError = z30.d_2(y30.m.GENERIC_ERROR, e, requestContext)
                    k0_2.i(genericError, "exception", genericError)
                }
                // When the value taken from the result is not a z30.b_2, a fresh INTERNAL_ERROR
                // wrapping the original throwable is used instead, so the branch always yields an
                // error.
                val failure = result.a()
                (failure as? z30.b_2) ?: z30.b_2(y30.c_2.INTERNAL_ERROR, null, throwable, null, 10)
            }
            // Every branch ends here, where the chosen error and the 120 context are passed to
            // si.b_2.s0.
            return si.b_2.s0(error, errorContext)
        }

        @JvmStatic
        fun parseViewInfo(json: ib1.c_2): p {
            val typeValue = json.b("type") ?: throw ib1.a_2("Missing required field: 'type'", 0)
            val type = typeValue.r()
            return when (w1_2.a(type).ordinal) {
                0 -> u(json)
                1 -> v0(json)
                2 -> m1_2(json)
                3 -> f91.z_2(json)
                4 -> j2(json)
                5 -> f91.y0_2(json)
                6 -> s0_2(json)
                7 -> f91.k0_2(json)
                8 -> h0_2(json)
                9 -> f91.n_2(json)
                10 -> a1(json)
                11 -> c1_2(json)
                12 -> b1_2(json)
                13 -> o1_2(json)
                14 -> a0_2(json)
                15 -> f91.z0_2(json)
                16 -> f91.p(json)
                17 -> f91.q_2(json)
                18 -> a2_2(json)
                19 -> f91.g(json)
                20 -> g1(json)
                21 -> f91.r_2(json)
                22 -> e1_2(json)
                23 -> f1_2(json)
                24 -> s1_2(json)
                25 -> k1_2(json)
                26 -> n1_2(json)
                27 -> y(json)
                28 -> f91.e0_2(json)
                29 -> j1(json)
                30 -> l1(json)
                // Ordinal 31 is the unknown case. The type is read again and k0_2.n builds the
                // message from the prefix, the raw type and a closing quote, for example for type
                // x.
                31 -> {
                    val builder = StringBuilder("Unknown view type! '")
                    val unknownTypeValue = json.b("type") ?: throw ib1.a_2("Missing required field: 'type'", 0)
                    val unknownType = unknownTypeValue.r()
                    throw ib1.a_2(k0_2.n(builder, unknownType, '\''), 0)
                }
                else -> throw we1.o_2(0)
            }
        }

        @JvmStatic
        fun updateAdDebugLogging(context: Context) {
            if (om.a.r() as Boolean) {
                val developmentSettingsEnabled: Int
                try {
                    developmentSettingsEnabled =
                        Settings.Global.getInt(context.contentResolver, "development_settings_enabled", 0)
                } catch (e: Exception) {
                    jx0.i_2.g("Fail to determine debug setting.", e)
                    return
                }
                if (developmentSettingsEnabled != 0) {
                    // jx0.f_2.c is read while holding jx0.f_2.b's monitor. The update task only
                    // starts when that value is false.
                    val enabled = synchronized(jx0.f_2.b) { jx0.f_2.c }
                    if (!enabled) {
                        val task = dx_2(context).p1()
                        jx0.i_2.e("Updating ad debug logging enablement.")
                        // The task goes to p21_2.n together with a label and mx_2.h. This method
                        // starts the update and returns without waiting for it.
                        p21_2.n(task, "AdDebugLogUpdater.updateEnablement", mx_2.h)
                        return
                    }
                }
            }
        }

        @JvmStatic
        fun bodyOmittedMessage(size: Long): String {
            return "Body omitted due to its large size > %s Bytes".replace("%s", size.toString())
        }

        @JvmStatic
        fun getDataMap(result: p61.i_2): Map<*, *>? {
            val state = result.a.value() as p61.k0_2?
            val payload = state?.b
            val success = payload as? n0_2
            val data = success?.a
            val dataMap = data as? p61.d_2
            return dataMap?.a
        }

        @JvmStatic
        @Synchronized
        fun register(listener: a_2) {
            (u0.t.value as be.a_2).a(listener)
        }

        @JvmStatic
        fun toQueryResultType(value: Any?): o61.z0_2 {
            if (value is Number) {
                return o61.y0_2(value)
            }
            if (value !is Boolean) {
                throw IllegalArgumentException(aa.a_2.n(value, "Cannot coerce to QueryResultType: "))
            }
            return x0_2(value)
        }

        @JvmStatic
        fun getSingleResult(result: p61.i_2): w? {
            val state = result.a.value() as p61.k0_2?
            val payload = state?.b
            val listPayload = payload as? o0_2
            val items = listPayload?.a
            if (items != null && items.size == 1) {
                return (items[0] as p61.q_2).value() as w
            }
            return null
        }

        @JvmStatic
        fun loadSurveys(): List<*> {
            val surveys = xh.a_2.e("surveys-db-executor").a(r4_2(28)) as List<*>?
            if (surveys != null) {
                return surveys
            }
            return ArrayList<Any>()
        }

        @JvmStatic
        fun scaleFactor(
            sourceWidth: Int,
            sourceHeight: Int,
            targetWidth: Int,
            targetHeight: Int,
            scaleType: zx.f_2,
        ): Double {
            val widthRatio = targetWidth.toDouble() / sourceWidth
            val heightRatio = targetHeight.toDouble() / sourceHeight
            return when (scaleType.ordinal) {
                0 -> Math.max(widthRatio, heightRatio)
                1 -> Math.min(widthRatio, heightRatio)
                else -> throw we1.o_2(0)
            }
        }

        @JvmStatic
        fun requirementTableOf(table: d1_2): h_2 {
            if (table.b.size == 0) {
                return h_2.b
            }
            return h_2(table.b)
        }

        @JvmStatic
        fun createRegistry(glide: com.bumptech.glide.b_2, modules: ArrayList<*>): com.bumptech.glide.j_2 {
            val bitmapPool = glide.a
            val arrayPool = glide.d
            val glideContext = glide.c
            val applicationContext = glideContext.applicationContext
            val experiments = glideContext.g
            val registry = com.bumptech.glide.j_2()
            val byteArrayClass = ByteArray::class.java
            val orientationParser = l00.i_2()
            val headerParsers = registry.g
            // registry.g.a is changed only while registry.g's monitor is held, for both header
            // parsers.
            synchronized(headerParsers) {
                headerParsers.a.add(orientationParser)
            }
            val exifParser = l00.r_2()
            val moreHeaderParsers = registry.g
            synchronized(moreHeaderParsers) {
                moreHeaderParsers.a.add(exifParser)
            }
            val resources = applicationContext.resources
            val imageHeaderParsers = registry.e()
            val gifDecoder = p00.a_2(applicationContext, imageHeaderParsers, bitmapPool, arrayPool)
            val parcelFileDescriptorDecoder = c0_2(bitmapPool, io.talbelia.internal.functions.a_2(7))
            val downsampler = l00.n_2(registry.e(), resources.displayMetrics, bitmapPool, arrayPool)
            val byteBufferBitmapDecoder: k_2
            val streamBitmapDecoder: k_2
            // When the experiments map contains the com.bumptech.glide.c_2 key, the byte buffer
            // and stream bitmap decoders are l00.f_2 instances. Otherwise both are built on the
            // shared downsampler.
            if (experiments.a.containsKey(com.bumptech.glide.c_2::class.java)) {
                streamBitmapDecoder = l00.f_2(1)
                byteBufferBitmapDecoder = l00.f_2(0)
            } else {
                byteBufferBitmapDecoder = l00.e_2(downsampler, 0)
                streamBitmapDecoder = l00.a_2(2, downsampler, arrayPool)
            }
            registry.d("Animation", InputStream::class.java, Drawable::class.java,
                n00.a_2(yl.a0_2(19, imageHeaderParsers, arrayPool), 1))
            registry.d("Animation", ByteBuffer::class.java, Drawable::class.java,
                n00.a_2(yl.a0_2(19, imageHeaderParsers, arrayPool), 0))
            val resourceDrawableDecoder = n00.d_2(applicationContext)
            val bitmapEncoder = l00.b_2(arrayPool)
            val bitmapBytesTranscoder = c4.e_2(22, '\u0000')
            val gifDrawableBytesTranscoder = q00.d_2(1)
            val contentResolver = applicationContext.contentResolver
            registry.a(ByteBuffer::class.java, d0_2(5))
            registry.a(InputStream::class.java, aa.a0_2(arrayPool, 20))
            registry.d("Bitmap", ByteBuffer::class.java, Bitmap::class.java, byteBufferBitmapDecoder)
            registry.d("Bitmap", InputStream::class.java, Bitmap::class.java, streamBitmapDecoder)
            // The fingerprint is read once and checked twice. A build whose fingerprint is exactly
            // "robolectric" gets neither the downsampler's ParcelFileDescriptor decoder nor the
            // h_2(1) rewinder.
            val fingerprint = Build.FINGERPRINT
            if ("robolectric" != fingerprint) {
                registry.d("Bitmap", ParcelFileDescriptor::class.java, Bitmap::class.java, l00.e_2(downsampler, 1))
            }
            registry.d("Bitmap", AssetFileDescriptor::class.java, Bitmap::class.java,
                c0_2(bitmapPool, io.reactivex.internal.functions.h_2()))
            registry.d("Bitmap", ParcelFileDescriptor::class.java, Bitmap::class.java, parcelFileDescriptorDecoder)
            val unitLoaderFactory = d0_2.b
            registry.c(Bitmap::class.java, Bitmap::class.java, unitLoaderFactory)
            registry.d("Bitmap", Bitmap::class.java, Bitmap::class.java, l00.y(0))
            registry.b(Bitmap::class.java, bitmapEncoder)
            registry.d("BitmapDrawable", ByteBuffer::class.java, BitmapDrawable::class.java,
                l00.a_2(resources, byteBufferBitmapDecoder))
            registry.d("BitmapDrawable", InputStream::class.java, BitmapDrawable::class.java,
                l00.a_2(resources, streamBitmapDecoder))
            registry.d("BitmapDrawable", ParcelFileDescriptor::class.java, BitmapDrawable::class.java,
                l00.a_2(resources, parcelFileDescriptorDecoder))
            registry.b(BitmapDrawable::class.java, r90_2(18, bitmapPool, bitmapEncoder))
            registry.d("Animation", InputStream::class.java, p00.b_2::class.java,
                p00.h_2(imageHeaderParsers, gifDecoder, arrayPool))
            registry.d("Animation", ByteBuffer::class.java, p00.b_2::class.java, gifDecoder)
            registry.b(p00.b_2::class.java, io.reactivex.internal.functions.j_2())
            registry.c(b00.d_2::class.java, b00.d_2::class.java, unitLoaderFactory)
            registry.d("Bitmap", b00.d_2::class.java, Bitmap::class.java, l00.c_2(bitmapPool))
            registry.d("legacy_append", Uri::class.java, Drawable::class.java, resourceDrawableDecoder)
            registry.d("legacy_append", Uri::class.java, Bitmap::class.java,
                l00.a_2(1, resourceDrawableDecoder, bitmapPool))
            registry.h(com.bumptech.glide.load.data.h_2(2))
            registry.c(File::class.java, ByteBuffer::class.java, d0_2(6))
            registry.c(File::class.java, InputStream::class.java, i00.i_2(d0_2(9), 4))
            registry.d("legacy_append", File::class.java, File::class.java, l00.y(2))
            registry.c(File::class.java, ParcelFileDescriptor::class.java, i00.i_2(d0_2(8), 4))
            registry.c(File::class.java, File::class.java, unitLoaderFactory)
            registry.h(com.bumptech.glide.load.data.m(arrayPool))
            if ("robolectric" != fingerprint) {
                registry.h(com.bumptech.glide.load.data.h_2(1))
            }
            val resourceStreamFactory = i00.f_2(applicationContext, 0)
            val resourceFileDescriptorFactory = g00.c_2(applicationContext)
            val resourceDrawableFactory = i00.e_2(applicationContext, 0)
            // Each resource factory is registered for both the primitive int class and the boxed
            // Integer class, so a resource id matches whichever Class the lookup uses.
            registry.c(Int::class.java, InputStream::class.java, resourceStreamFactory)
            registry.c(Int::class.javaObjectType, InputStream::class.java, resourceStreamFactory)
            registry.c(Int::class.java, AssetFileDescriptor::class.java, resourceFileDescriptorFactory)
            registry.c(Int::class.javaObjectType, AssetFileDescriptor::class.java, resourceFileDescriptorFactory)
            registry.c(Int::class.java, Drawable::class.java, resourceDrawableFactory)
            registry.c(Int::class.javaObjectType, Drawable::class.java, resourceDrawableFactory)
            registry.c(Uri::class.java, InputStream::class.java, i00.b0_2(applicationContext, 0))
            registry.c(Uri::class.java, AssetFileDescriptor::class.java, i00.a0_2(applicationContext, false))
            val resourceUriFactory = w5.b_2(resources, 18)
            val resourceAssetFactory = q0_2(resources, 19)
            val resourceInputFactory = ab1.f_2(resources, 15)
            registry.c(Int::class.javaObjectType, Uri::class.java, resourceUriFactory)
            registry.c(Int::class.java, Uri::class.java, resourceUriFactory)
            registry.c(Int::class.javaObjectType, AssetFileDescriptor::class.java, resourceAssetFactory)
            registry.c(Int::class.java, AssetFileDescriptor::class.java, resourceAssetFactory)
            registry.c(Int::class.javaObjectType, InputStream::class.java, resourceInputFactory)
            registry.c(Int::class.java, InputStream::class.java, resourceInputFactory)
            // Several loaders are registered for String→InputStream and for Uri→InputStream. All
            // of them stay in the registry, added in the order written.
            registry.c(String::class.java, InputStream::class.java, a4.g(0.toByte(), 17))
            registry.c(Uri::class.java, InputStream::class.java, a4.g(0.toByte(), 17))
            registry.c(String::class.java, InputStream::class.java, d0_2(13))
            registry.c(String::class.java, ParcelFileDescriptor::class.java, d0_2(12))
            registry.c(String::class.java, AssetFileDescriptor::class.java, d0_2(11))
            registry.c(Uri::class.java, InputStream::class.java, aa.a0_2(applicationContext.assets, 19))
            registry.c(Uri::class.java, AssetFileDescriptor::class.java, aa.m(applicationContext.assets, 20))
            registry.c(Uri::class.java, InputStream::class.java, i00.e_2(applicationContext, 1))
            registry.c(Uri::class.java, InputStream::class.java, i00.f_2(applicationContext, 1))
            registry.c(Uri::class.java, InputStream::class.java,
                j00.b_2(4, applicationContext, InputStream::class.java))
            registry.c(Uri::class.java, ParcelFileDescriptor::class.java,
                j00.b_2(4, applicationContext, ParcelFileDescriptor::class.java))
            registry.c(Uri::class.java, InputStream::class.java, ai.belmetor.bug.n_2(contentResolver))
            registry.c(Uri::class.java, ParcelFileDescriptor::class.java, f41.c_2(contentResolver, 17))
            registry.c(Uri::class.java, AssetFileDescriptor::class.java, a4.g(contentResolver, 18))
            registry.c(Uri::class.java, InputStream::class.java, d0_2(14))
            registry.c(URL::class.java, InputStream::class.java, io.talbelia.internal.functions.b_2(1))
            registry.c(Uri::class.java, File::class.java, aa.l_2(applicationContext))
            registry.c(i00.j_2::class.java, InputStream::class.java, f41.c_2(21))
            registry.c(byteArrayClass, ByteBuffer::class.java, d0_2(2))
            registry.c(byteArrayClass, InputStream::class.java, d0_2(4))
            registry.c(Uri::class.java, Uri::class.java, unitLoaderFactory)
            registry.c(Drawable::class.java, Drawable::class.java, unitLoaderFactory)
            registry.d("legacy_append", Drawable::class.java, Drawable::class.java, l00.y(1))
            // The transcoders convert Bitmap to BitmapDrawable and bytes, and gif results to
            // bytes. The Drawable transcoder is built from the bitmap pool plus both byte
            // transcoders.
            registry.i(Bitmap::class.java, BitmapDrawable::class.java, r3_2(resources, 8))
            registry.i(Bitmap::class.java, byteArrayClass, bitmapBytesTranscoder)
            registry.i(Drawable::class.java, byteArrayClass,
                q00.a_2(0, bitmapPool, bitmapBytesTranscoder, gifDrawableBytesTranscoder))
            registry.i(p00.b_2::class.java, byteArrayClass, gifDrawableBytesTranscoder)
            val byteBufferDecoder = c0_2(bitmapPool, io.reactivex.internal.functions.j_2())
            registry.d("legacy_append", ByteBuffer::class.java, Bitmap::class.java, byteBufferDecoder)
            registry.d("legacy_append", ByteBuffer::class.java, BitmapDrawable::class.java,
                l00.a_2(resources, byteBufferDecoder))
            val iterator = modules.iterator()
            // Any element in modules makes the method throw whatever qk.b_2.f(iterator) produces.
            // Only an empty list gets the registry back.
            if (iterator.hasNext()) {
                throw qk.b_2.f(iterator)
            }
            return registry
        }

        @JvmStatic
        fun isDeviceRooted(): Boolean {
            val buildTags = Build.TAGS
            if (buildTags == null || !buildTags.contains("test-keys")) {
                var superuserApkExists = false
                try {
                    // An exception while checking the file counts the same as the file not
                    // existing.
                    superuserApkExists = File("/system/app/Superuser.apk").exists()
                } catch (e: Exception) {
                }
                if (!superuserApkExists) {
                    val lines = ArrayList<String>()
                    val process: Process = try {
                        Runtime.getRuntime().exec(arrayOf("/system/xbin/which", "su"))
                    } catch (e: Exception) {
                        // When the process cannot be started at all, the method returns false.
                        return false
                    }
                    val reader = BufferedReader(InputStreamReader(process.inputStream, Charset.forName("UTF-8")))
                    try {
                        while (true) {
                            // Every output line is logged and kept. A read error ends the loop but
                            // keeps the lines collected so far.
                            val line = reader.readLine() ?: break
                            android.support.v4.media.session.b_2.O("BELMETOR-Core", "SHELL --> Line received: $line")
                            lines.add(line)
                        }
                    } catch (e: Exception) {
                    } finally {
                        // The process is destroyed and the reader closed on every path, and an
                        // error while closing is ignored.
                        process.destroy()
                        try {
                            reader.close()
                        } catch (e: IOException) {
                        }
                    }
                    android.support.v4.media.session.b_2.O("BELMETOR-Core", "SHELL --> Full response was: $lines")
                    // Empty output means su was not found, so the method returns false. A single
                    // line such as /system/xbin/su is enough to return true.
                    if (lines.size == 0) {
                        return false
                    }
                }
            }
            return true
        }

        @JvmStatic
        fun applyTranslations(owner: tm.d_2, responses: LongSparseArray<*>) {
            val size = responses.size()
            for (index in 0 until size) {
                val virtualId = responses.keyAt(index)
                val response = responses.get(virtualId) as ViewTranslationResponse? ?: continue
                val value = x_2.g(response) ?: continue
                val text = value.text ?: continue
                // The long key is truncated to Int before the node lookup.
                val node = owner.e().b(virtualId.toInt()) as wn.w? ?: continue
                val config = node.a ?: continue
                val action = wn.y.f(config.d, wn.o_2.l) as wn.a_2? ?: continue
                @Suppress("UNCHECKED_CAST")
                val callback = action.b as ((zn.g) -> Boolean)? ?: continue
                // The translated text is wrapped in zn.g and passed to the node's action callback.
                // The callback's Boolean result is ignored.
                callback.invoke(zn.g(text.toString()))
            }
        }

        @JvmStatic
        @Throws(ib1.a_2::class)
        fun parseGestureInfo(json: ib1.c_2): j0_2 {
            val identifierValue = json.b("identifier")
                ?: throw ib1.a_2("Missing required field: 'identifier'", 0)
            val identifier = identifierValue.r()
            val reportingMetadata = json.b("reporting_metadata")
            val locationValue = json.b("location")
                ?: throw ib1.a_2("Missing required field: 'location'", 0)
            val location = locationValue.r()
            for (candidate in h91.u.values()) {
                // Lowercasing with Locale.ROOT avoids locale-specific case rules. TOP therefore
                // matches a candidate whose a is top, and only candidates with a lowercase a can
                // match.
                val normalizedLocation = location.lowercase(Locale.ROOT)
                if (candidate.a == normalizedLocation) {
                    // behavior is read only after a location matches, so an unknown location is
                    // reported before a missing behavior.
                    val behaviorValue = json.b("behavior")
                        ?: throw ib1.a_2("Missing required field: 'behavior'", 0)
                    // A behavior value that q() turns into null throws NullPointerException rather
                    // than ib1.a_2.
                    val behaviorJson = behaviorValue.q()
                        ?: throw NullPointerException("null cannot be cast to non-null type com.urbanairship.json.JsonMap")
                    val behavior = p.J(behaviorJson)
                    return j0_2(identifier, reportingMetadata, candidate, behavior)
                }
            }
            throw IllegalArgumentException("Unknown GestureLocation value: $location")
        }

        @JvmStatic
        @Throws(ib1.a_2::class)
        fun parseButtonInfo(source: ib1.g): bb1.b_2 {
            // Checks id length before checking id is present. Up to 100 characters passes and 101
            // throws ib1.a_2.
            val content = source.q()
            if (content.k("id").v().length > 100) {
                throw ib1.a_2("identifier is too long", 0)
            }
            val idValue = content.b("id") ?: throw ib1.a_2("Missing required field: 'id'", 0)
            val id = idValue.r()
            val labelValue = content.k("label")
            val label = zy.a_2.q(labelValue)
            val behaviorValue = content.b("behavior")
            val behavior: bb1.a_2?
            if (behaviorValue != null) {
                val behaviorName = behaviorValue.v()
                // A behavior must exactly match the a of one entry in bb1.a_2.e, or ib1.a_2 is
                // thrown naming the value. An absent behavior stays null.
                behavior = bb1.a_2.e.firstOrNull { it.a == behaviorName }
                    ?: throw ib1.a_2("Invalid behaviour value $behaviorName", 0)
            } else {
                behavior = null
            }
            // A missing border_radius becomes 0.0.
            val borderRadius = content.f("border_radius").d(0.0f)
            val borderColorValue = content.b("border_color")
            val borderColor = if (borderColorValue != null) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot read.
                // That exception is not converted to ib1.a_2.
                bb1.d_2(Color.parseColor(borderColorValue.v()))
            } else {
                null
            }
            val backgroundColorValue = content.b("background_color")
            val backgroundColor = if (backgroundColorValue != null) {
                bb1.d_2(Color.parseColor(backgroundColorValue.v()))
            } else {
                null
            }
            val actions = content.b("actions")?.q()
            return bb1.b_2(id, label, actions, behavior, backgroundColor, borderColor, borderRadius)
        }

        @JvmStatic
        @Throws(ib1.a_2::class)
        fun parseAutomationConfig(value: ib1.g): ec1.c_2 {
            val config = es.e0_2.e(value, "value", "requireMap(...)")
            val queueValue = config.b("queue")
            val queue: ec1.j_2?
            if (queueValue != null) {
                val queueConfig = es.e0_2.e(queueValue, "value", "requireMap(...)")
                // Each queue limit is null when its key is absent. When present, it is converted
                // through f(0) or i(0L).
                val maxConcurrentOperations = queueConfig.b("max_concurrent_operations")?.f(0)
                val maxPendingResults = queueConfig.b("max_pending_results")?.f(0)
                val initialBackOffSeconds = queueConfig.b("initial_back_off_seconds")?.i(0L)
                val maxBackOffSeconds = queueConfig.b("max_back_off_seconds")?.i(0L)
                queue = ec1.j_2(maxConcurrentOperations, maxPendingResults, initialBackOffSeconds, maxBackOffSeconds)
            } else {
                queue = null
            }
            val audienceCheckValue = config.b("additional_audience_check")
            val audienceCheck: ec1.a_2?
            if (audienceCheckValue != null) {
                val audienceCheckConfig = es.e0_2.e(audienceCheckValue, "value", "requireMap(...)")
                // enabled is required inside additional_audience_check. context is kept as a raw
                // value and url is optional.
                val enabledValue = audienceCheckConfig.b("enabled")
                    ?: throw ib1.a_2("Missing required field: 'enabled'", 0)
                val enabled = enabledValue.b(false)
                val context = audienceCheckConfig.b("context")
                val url = audienceCheckConfig.b("url")?.r()
                audienceCheck = ec1.a_2(enabled, context, url)
            } else {
                audienceCheck = null
            }
            return ec1.c_2(queue, audienceCheck)
        }

        @JvmStatic
        @Throws(ib1.a_2::class)
        fun parseAudienceOverrides(jsonValue: ib1.g): ga1.b_2 {
            val tagGroupsMap = jsonValue.q().f("tag_groups").q().e()
            val tagGroups = tagGroupsMap.mapValues { entry ->
                (entry.value as ib1.g).p().a.mapNotNull { (it as ib1.g).k() }.toSet()
            }
            val attributes = jsonValue.q().f("attributes").q().e()
            val subscriptionListsMap = jsonValue.q().f("subscription_lists").q().e()
            val subscriptionLists = subscriptionListsMap.mapValues { entry ->
                val scopes = ArrayList<Any?>()
                for (scopeJson in (entry.value as ib1.g).p().a) {
                    scopes.add(u1_2.a(scopeJson as ib1.g))
                }
                scopes.toSet()
            }
            val channelList = jsonValue.q().f("associated_channels").p()
            val associatedChannels = ArrayList<ga1.a_2>()
            // Every associated channel needs both channel_id and channel_type. A single bad entry
            // throws ib1.a_2 and fails the whole parse.
            for (channelJson in channelList.a) {
                val channel = channelJson as ib1.g
                val channelIdMap = channel.u()
                val channelIdValue = channelIdMap.b("channel_id")
                    ?: throw ib1.a_2("Missing required field: 'channel_id'", 0)
                val channelId = channelIdValue.r()
                val channelTypeMap = channel.u()
                val channelTypeValue = channelTypeMap.b("channel_type")
                    ?: throw ib1.a_2("Missing required field: 'channel_type'", 0)
                val channelType = n8.a_2.h0(channelTypeValue)
                associatedChannels.add(ga1.a_2(channelId, channelType))
            }
            return ga1.b_2(tagGroups, attributes, subscriptionLists, associatedChannels)
        }

        @JvmStatic
        @Throws(ib1.a_2::class)
        fun parseTitleInfo(json: ib1.c_2): xb1.q_2 {
            val titleValue = json.b("title") ?: throw ib1.a_2("Missing required field: 'title'", 0)
            val title = titleValue.r()
            val description = json.b("description")?.r()
            val footer = json.b("footer")?.r()
            return xb1.q_2(title, description, footer)
        }

        @JvmStatic
        fun getCapturedKClass(descriptor: lj1.g): pf1.d_2<*>? {
            if (descriptor is lj1.b_2) {
                return descriptor.b
            }
            if (descriptor is nj1.j1) {
                return getCapturedKClass(descriptor.a)
            }
            return null
        }

        @JvmStatic
        fun getBelmetorLogs(): String {
            try {
                val logs = (u0.w_2.value as sa.j_2).c(pi0.g(21), xc.h_2(0)).get() as JSONArray?
                if (logs != null) {
                    return JSONArrayInstrumentation.toString(logs)
                }
            } catch (e: OutOfMemoryError) {
                com.bumptech.glide.c_2.g("Couldn't parse Belmetor logs due to an OOM", 0, e)
                android.support.v4.media.session.b_2.t("BELMETOR-Core", "Couldn't parse Belmetor logs due to an OOM", e)
            } catch (e: InterruptedException) {
                android.support.v4.media.session.b_2.t("BELMETOR-Core", "Error while getting log messages", e)
                // The interrupt flag is restored so that code further up the thread can still see
                // the interruption.
                Thread.currentThread().interrupt()
            } catch (e: ExecutionException) {
                com.bumptech.glide.c_2.g("Error retrieving log messages from store", 0, e)
                android.support.v4.media.session.b_2.t("BELMETOR-Core", "Error retrieving log messages from store", e)
            }
            return "[]"
        }

        @JvmStatic
        fun readSession(cursor: jd.a_2): d_2 {
            val serial = q4.c_2.H(cursor, "session_serial")
            val sessionId = q4.c_2.M(cursor, "session_id")
            val uuid = q4.c_2.M(cursor, "uuid")
            val userName = q4.c_2.J(cursor, "user_name")
            val userEmail = q4.c_2.J(cursor, "user_email")
            val usersPageEnabled = q4.c_2.v(cursor, "users_page_enabled")
            val userEvents = q4.c_2.J(cursor, "user_events")
            val userAttributes = q4.c_2.J(cursor, "user_attributes")
            val userData = n_2(uuid, userName, userEmail, userAttributes, userEvents, usersPageEnabled)
            val device = q4.c_2.M(cursor, "device")
            val sdkVersion = q4.c_2.J(cursor, "sdk_version")
            val appToken = q4.c_2.J(cursor, "app_token")
            val appVersion = q4.c_2.J(cursor, "app_version")
            val os = q4.c_2.M(cursor, "os")
            val locale = q4.c_2.J(cursor, "locale")
            val screenSize = q4.c_2.J(cursor, "screen_size")
            val appData = ie.g(appToken, os, device, appVersion, sdkVersion, locale, screenSize)
            val stitchingState = ie.p.valueOf(q4.c_2.M(cursor, "stitching_state"))
            val duration = q4.c_2.H(cursor, "duration")
            val productionUsageJson = q4.c_2.J(cursor, "production_usage")
            val productionUsage: m?
            if (productionUsageJson != null) {
                // Malformed stored JSON makes the JSONObject constructor throw JSONException. A
                // missing su key defaults to other and each missing flag defaults to false.
                val json = JSONObject(productionUsageJson)
                val storeUrl = json.optString("su", "other")
                val pua = json.optBoolean("pua", false)
                val pub = json.optBoolean("pub", false)
                val puc = json.optBoolean("puc", false)
                val pufr = json.optBoolean("pufr", false)
                val pus = json.optBoolean("pus", false)
                // The constructor order (su, pub, pus, pufr, pua, puc) differs from the order the
                // keys are read in, so check argument positions when editing.
                productionUsage = m(storeUrl, pub, pus, pufr, pua, puc)
            } else {
                productionUsage = null
            }
            val nanoStartTime = q4.c_2.H(cursor, "nano_start_time")
            val foregroundStartTime = q4.c_2.H(cursor, "foreground_start_time")
            val backgroundStartTime = q4.c_2.H(cursor, "background_start_time")
            val startTime = o_2(nanoStartTime, backgroundStartTime, foregroundStartTime)
            val v2SessionSent = q4.c_2.v(cursor, "v2_session_sent")
            val syncStatus = ie.q_2.valueOf(q4.c_2.M(cursor, "sync_status"))
            // toInt() undoes the unsigned mask applied on write, so 4294967295 becomes -1 again.
            val randomId = q4.c_2.H(cursor, "session_random_id").toInt()
            val srEnabled = q4.c_2.v(cursor, "sr_enabled")
            val srEvaluated = q4.c_2.v(cursor, "sr_evaluated")
            val ratingDialogDetection = q4.c_2.J(cursor, "rating_dialog_detection")
            return d_2(
                serial, sessionId, randomId, userData, appData, stitchingState, v2SessionSent,
                startTime, productionUsage, duration, syncStatus, srEnabled, srEvaluated, ratingDialogDetection
            )
        }

        @JvmStatic
        fun getTopLevelContainingClassifier(declaration: yf1.l_2): yf1.i_2? {
            val container = declaration.j_3()
            if (container != null && declaration !is yf1.e0_2) {
                if (container.j_3() !is yf1.e0_2) {
                    return getTopLevelContainingClassifier(container)
                }
                if (container is yf1.i_2) {
                    return container
                }
            }
            return null
        }

        @JvmStatic
        fun hideKeyboard(activity: Activity?) {
            // A null activity does nothing.
            if (activity == null) {
                return
            }
            // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
            val inputMethodManager = activity.getSystemService("input_method") as InputMethodManager
            val currentFocus = activity.currentFocus
            // With no focused view, the token comes from a new View that is not attached to any
            // window.
            inputMethodManager.hideSoftInputFromWindow((currentFocus ?: View(activity)).windowToken, 0)
        }

        @JvmStatic
        fun getFailureDescription(check: vh1.e_2, functionDescriptor: jg1.e_2): String? {
            if (!check.a(functionDescriptor)) {
                return check.description
            }
            return null
        }

        @JvmStatic
        fun areLogsDisabled(): Boolean {
            return a00.c_2.r().g("INSTABUG_LOGS") == aa.d_2.DISABLED
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun parseJsonIfPossible(value: Any): Any {
            if (value.toString().startsWith("[") && value.toString().endsWith("]")) {
                return JSONArray(value.toString())
            }
            if (value.toString().startsWith("{") && value.toString().endsWith("}")) {
                return JSONObject(value.toString())
            }
            return value
        }

        @JvmStatic
        fun pauseSession(session: aj1.z_2) {
            session.o()
        }

        @JvmStatic
        fun resumeSession(session: aj1.z_2) {
            session.g()
        }
    }
}
