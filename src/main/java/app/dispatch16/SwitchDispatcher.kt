/*
 * Uses one integer kind, fixed at construction, to choose which behaviour each of the many
 * interface methods runs, so a single class can stand in for many small callbacks. apply turns
 * objects into Bundles, strings, lists or derived numbers. accept releases resources, shuts down
 * executors or logs errors. dispatch parses HTTP response bodies as JSON once the status check
 * passes, and evaluate filters frame ids. Kind 6 creates a nested instance of kind 8 to map list
 * entries. cancel, shouldPause, getToken, onApplyInsets and test ignore kind and act the same on
 * every instance.
 */
package app.dispatch16

import android.database.sqlite.SQLiteDatabase
import android.os.BaseBundle
import android.os.Bundle
import android.util.Base64
import android.view.View
import androidx.compose.runtime.ShouldPauseCallback
import app.airship.contact.MatchResultParser
import app.api.TokenProvider
import app.cancel.Cancellable
import app.core6.BodyItemsKt
import app.dispatch27.AccountInfo
import app.dispatch27.ItemCache
import app.dispatch27.ItemsSource
import app.dispatch27.PlayerStatus
import app.events.Matcher
import app.executor.ExecutorCallback
import app.feedback.DiagnosticsStoreFactory
import app.identify.IsNotEmptyFunction
import xp.InsetsListener
import xp.InsetsUtils
import xp.WindowInsetsCompat
import app.metrics.AggregateMetrics
import app.metrics.MetricTransform
import app.collections.CollectionUtils
import app.collections.ImmutableLists
import app.mediasource.ArticleDataEvent
import app.mediasource.EditQueueCheckboxKt
import app.mediasource.FeatureFlags
import app.misc.Marker
import app.network.request.Dispatcher2
import app.priority.PriorityMapper
import app.tracking.Entry
import app.util3.TextHelpers
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.perf.FirebasePerfRegistrar
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation
import com.uber.rxdogtag.p
import extractor.Extractor
import io.reactivex.functions.Predicate
import io.talbelia.functions.a_2
import io.talbelia.functions.b_2
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.ExecutorService
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonValue

/**
 * kind is the only state. A kind that matches no listed branch falls to that method's else branch,
 * so each unlisted kind still runs a default path instead of failing on the kind itself.
 */
class SwitchDispatcher(@JvmField val kind: Int) :
    CardImageStyle, Dispatcher2, MetricTransform, Cancellable, Matcher, ShouldPauseCallback, Predicate<Any>,
    ExecutorCallback, TokenProvider, InsetsListener, Marker, b_2, a_2 {

    /**
     * The argument must have the type that the kind expects: an EditQueueCheckboxKt for 7 and an
     * ExecutorService for 23. Every other kind casts it to a Throwable, which may be null, and
     * logs it with a fixed tag and message. A mismatched type throws ClassCastException.
     */
    override fun accept(o: Any?) {
        when (kind) {
            7 -> {
                val executor = (o as EditQueueCheckboxKt).resource
                executor.release()
            }
            23 -> (o as ExecutorService).shutdown()
            else -> android.support.v4.media.session.b_2.t("BELMETOR-Core", "Error while starting session profiler", o as Throwable?)
        }
    }

    /**
     * The else branch covers every kind not listed here, including 0, 1 and 7, and treats the
     * argument as an ItemCache.
     */
    override fun apply(o: Any?): Any? = when (kind) {
        // Gives the simple class name only, with no package prefix.
        5 -> (o as Extractor).implementation().javaClass.simpleName
        // Kind 8 maps each entry of the list to its group
        6 -> ImmutableLists.copyOf(CollectionUtils.transform((o as FeatureFlags).currentTracks().groups, SwitchDispatcher(8)))
        8 -> (o as AccountInfo).group
        16 -> (o as Entry).key
        17 -> (o as Entry).value
        18 -> {
            o as ArticleDataEvent
            val bundle = Bundle()
            val key = ArticleDataEvent.GROUPS_KEY
            // The list is presized to the group count and filled in iteration order, so the groups
            // keep their order under GROUPS_KEY.
            bundle.putParcelableArrayList(key, ArrayList<Bundle>(o.groups.count).apply {
                val groups = o.groups
                val iterator = groups.listIterator(0)
                while (iterator.hasNext()) {
                    add((iterator.next() as AccountInfo).toBundle())
                }
            })
            bundle
        }
        24 -> {
            // The join keeps only transport contexts that at least one event refers to. DISTINCT
            // collapses a context that has many events into one row.
            val cursor = SQLiteInstrumentation.rawQuery(
                (o as SQLiteDatabase?)!!,
                "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                emptyArray()
            )
            val arrayList = ArrayList<Any?>()
            try {
                while (cursor.moveToNext()) {
                    val diagnosticsStoreFactory = DiagnosticsStoreFactory.create()
                    // The column indices 1, 2 and 3 follow the SELECT order: backend_name,
                    // priority, extras.
                    diagnosticsStoreFactory.setBackendName(cursor.getString(1))
                    diagnosticsStoreFactory.tertiary = PriorityMapper.fromInt(cursor.getInt(2))
                    val string = cursor.getString(3)
                    // A null extras column stays null. Otherwise the text is Base64-decoded with
                    // flag 0, which is Base64.DEFAULT.
                    diagnosticsStoreFactory.secondary = if (string == null) null else Base64.decode(string, 0)
                    arrayList.add(diagnosticsStoreFactory.buildResult())
                }
                arrayList
            } finally {
                // The cursor is closed even if building a row throws partway through the loop.
                cursor.close()
            }
        }
        // Adds one before scaling, so 4 gives 5000. A null argument throws through the !!
        // operator.
        25 -> ((o as Long?)!! + 1L) * 1000L
        // For example, name "a" with value 3 gives "a: 3".
        27 -> "${(o as ItemsSource).name}: ${o.value}"
        28 -> {
            val status = o as PlayerStatus
            val bundle: BaseBundle = Bundle()
            val type = status.type
            // Any field equal to 0 is left out, so a reader must treat a missing key as 0.
            if (type != 0) {
                bundle.putInt(PlayerStatus.TYPE_KEY, type)
            }
            val minValue = status.minValue
            if (minValue != 0) {
                bundle.putInt(PlayerStatus.MIN_VALUE_KEY, minValue)
            }
            val maxValue = status.maxValue
            if (maxValue != 0) {
                bundle.putInt(PlayerStatus.MAX_VALUE_KEY, maxValue)
            }
            bundle
        }
        else -> {
            val item = o as ItemCache
            val bundle = Bundle()
            // The uri is always written, while the fields below are written only when they are
            // non-null or non-zero.
            bundle.putParcelable(ItemCache.URI_KEY, item.uri)
            val mimeType = item.mimeType
            if (mimeType != null) {
                bundle.putString(ItemCache.MIME_TYPE_KEY, mimeType)
            }
            val language = item.language
            if (language != null) {
                bundle.putString(ItemCache.LANGUAGE_KEY, language)
            }
            val selectionFlags = item.selectionFlags
            if (selectionFlags != 0) {
                bundle.putInt(ItemCache.SELECTION_FLAGS_KEY, selectionFlags)
            }
            val roleFlags = item.roleFlags
            if (roleFlags != 0) {
                bundle.putInt(ItemCache.ROLE_FLAGS_KEY, roleFlags)
            }
            val label = item.label
            if (label != null) {
                bundle.putString(ItemCache.LABEL_KEY, label)
            }
            val id = item.id
            if (id != null) {
                bundle.putString(ItemCache.ID_KEY, id)
            }
            bundle
        }
    }

    // Frame ids are ASCII codes, three letters when majorVersion is 2. Kind 0 accepts every frame
    // except "PIC"/"APIC"; other kinds accept only "COMM" and "MLLT".
    override fun evaluate(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean = when (kind) {
        0 -> if (majorVersion == 2) id0 != 80 || id1 != 73 || id2 != 67
             else                   id0 != 65 || id1 != 80 || id2 != 73 || id3 != 67
        else -> id0 == 67 && id1 == 79 && id2 == 77 &&
                ((id3 == 77) || (majorVersion == 2)) ||
                id0 == 77 && id1 == 76 && id2 == 76 &&
                ((id3 == 84) || (majorVersion == 2))
    }

    override fun cancel() {
    }

    @Throws(JsonException::class)
    override fun dispatch(status: Int, body: String?, headers: LinkedHashMap<*, *>): Any? = when (kind) {
        1 -> Unit
        3 -> {
            if (p.x(status)) {
                // Both fields are required. A body missing either one throws JsonException naming
                // the missing field.
                JsonValue.parseString(body).requireMap().let { jSONObject ->
                    BodyItemsKt(
                        (jSONObject.get("user_id")
                            ?: throw JsonException("Missing required field: 'user_id'", 0)).optString(),
                        (jSONObject.get("password")
                            ?: throw JsonException("Missing required field: 'password'", 0)).optString()
                    )
                }
            } else {
                null
            }
        }
        4 ->
            if (p.x(status)) {
                // Uses opt accessors here, unlike kind 3, so a missing "messages" key does not hit
                // an explicit throw.
                JsonValue.parseString(body).optMap().opt("messages").optList()
            } else {
                null
            }
        else ->
            if (p.x(status) && body != null) {
                JsonValue.parseString(body)?.let { MatchResultParser.parse(it) }
            } else {
                null
            }
    }

    override fun onApplyInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        InsetsUtils.applyInsets(view, insets)
        // Returns the same insets object it received, after applying it to the view.
        return insets
    }


    override fun shouldPause(): Boolean {
        return false
    }

    override fun getToken(): String? {
        return TextHelpers.defaultConfig().token
    }

    override fun transform(container: AggregateMetrics?): Any = when (kind) {
        // Kind 2 goes through AbtRegistrar. Every other kind goes through FirebasePerfRegistrar.
        2 -> AbtRegistrar.a(container)
        else -> FirebasePerfRegistrar.a(container)
    }

    override fun test(o: Any): Boolean {
        // Casts the result to Boolean, so a non-Boolean result throws ClassCastException.
        return IsNotEmptyFunction.IS_NOT_EMPTY(o) as Boolean
    }
}
