/*
 * Gives several unrelated objects one shape: an integer kind plus three untyped slots whose
 * meaning each constructor fixes. Analytics variants store content, navigation and detail or media
 * info and build property maps from them. The database variant keeps a connection, an in-use flag
 * and a lazily compiled statement that acquire hands out and release frees. The key variant keeps
 * a key class, a map from primitive class to factory, and the first primitive class; getPrimitive
 * reads the map. Members read the slots through unchecked casts, so calling one on a kind that
 * filled them differently throws ClassCastException.
 */
package app.foryou

import app.analytics.info.ContentInfo2
import app.analytics.info.EventDetail
import app.analytics.info.MediaInfo2
import app.analytics.info.NavigationInfo
import app.common.Description
import app.db.SqlDatabase
import app.db.SqlStatement
import app.dispatch4.CacheValueHandle
import app.keys.KeyMaker
import app.keys.KeyPrimitiveFactory
import app.text.StringBuilderExt
import app.util.EventProvider
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.crypto.tink.shaded.protobuf.a_2
import com.google.crypto.tink.shaded.protobuf.h_2
import java.security.GeneralSecurityException
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Event types for analytics tracking. [kind] tells which variant an instance is and how
 * [contentData], [navigationData] and [payload] are read; kind 1 is a key type manager
 * and kind 2 a shared, reusable database statement.
 */
public abstract class AnalyticsEvent : EventProvider {
    @JvmField val kind: Int
    @JvmField val contentData: Any?
    @JvmField val navigationData: Any?
    @JvmField val payload: Any?

    constructor(kind: Int, contentData: Any?, navigationData: Any?, payload: Any?) {
        this.kind = kind
        this.contentData = contentData
        this.navigationData = navigationData
        this.payload = payload
    }

    /**
     * Bits 1, 2 and 4 of [mask] leave out the content info, navigation info and event detail.
     */
    constructor(contentInfo: ContentInfo2?, navigationInfo: NavigationInfo?, eventDetail: EventDetail?, mask: Int) {
        kind = 0
        // Example: mask 3 sets bits 1 and 2, so the content and navigation info are cleared and
        // only the event detail is kept.
        val resolvedContentInfo = if ((mask and 1) != 0) null else contentInfo
        val resolvedNavigationInfo = if ((mask and 2) != 0) null else navigationInfo
        val resolvedEventDetail = if ((mask and 4) != 0) null else eventDetail
        contentData = resolvedContentInfo
        navigationData = resolvedNavigationInfo
        payload = resolvedEventDetail
    }

    constructor(contentInfo: ContentInfo2?, mediaInfo: MediaInfo2?, navigationInfo: NavigationInfo?) {
        kind = 5
        contentData = contentInfo
        payload = mediaInfo
        navigationData = navigationInfo
    }

    /**
     * The flag starts false, so the first acquire gets the shared statement; lazy defers compiling
     * it until that call.
     */
    constructor(database: SqlDatabase) {
        kind = 2
        contentData = database
        navigationData = AtomicBoolean(false)
        payload = lazy { database.compileStatement(createQuery()) }
    }

    constructor(keyClass: Class<*>, factories: Array<KeyPrimitiveFactory>) {
        kind = 1
        contentData = keyClass
        // Keys are primitive classes; a second factory for the same class throws before
        // navigationData and payload are assigned.
        val map = HashMap<Any?, KeyPrimitiveFactory>()
        for (factory in factories) {
            val primitiveClass = factory.primitiveClass
            if (map.containsKey(primitiveClass)) {
                throw IllegalArgumentException(
                    StringBuilderExt.appendClassName(
                        primitiveClass,
                        StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")
                    )
                )
            }
            map[primitiveClass] = factory
        }
        // With no factories the map is empty and payload holds Void's class.
        payload = if (factories.isNotEmpty()) {
            factories[0].primitiveClass
        } else {
            Void::class.java
        }
        navigationData = Collections.unmodifiableMap(map)
    }

    /**
     * Hands out the shared statement if it is free, otherwise compiles a new one.
     */
    open fun acquire(): SqlStatement {
        val database = contentData as SqlDatabase
        database.ensureAccessible()
        // compareAndSet lets exactly one caller hold the shared statement at a time; concurrent
        // callers each get a freshly compiled statement instead of waiting.
        if ((navigationData as AtomicBoolean).compareAndSet(false, true)) {
            return (payload as Lazy<*>).value as SqlStatement
        }
        return database.compileStatement(createQuery())
    }

    open fun version(): Int = 1

    @Throws(GeneralSecurityException::class)
    open fun getPrimitive(key: a_2, primitiveClass: Class<*>): Any? {
        // A class with no registered factory throws IllegalArgumentException naming it; with no
        // factories given, every class does.
        val factory = (navigationData as Map<*, *>)[primitiveClass] as KeyPrimitiveFactory?
            ?: throw IllegalArgumentException(
                "Requested primitive class " + primitiveClass.canonicalName + " not supported."
            )
        return factory.create(key)
    }

    override val properties: Map<String, Any?>
        get() = when (kind) {
            4 -> mapOf<String, Any?>(
                "event_name" to "article_summary_feedback",
                "event_type" to "article",
                "event_detail" to (payload as String)
            ) + (contentData as ContentInfo2).getMap() + (navigationData as NavigationInfo).getMap()
            else -> mapOf<String, Any?>(
                "event_name" to eventName,
                "event_type" to "audio"
            ) + (contentData as ContentInfo2).getMap() + (payload as MediaInfo2).getMap() +
                (navigationData as NavigationInfo).getMap()
        }

    /**
     * Frees the shared statement once it is handed back.
     */
    open fun release(statement: SqlStatement) {
        // The comparison is by identity, so only the shared statement clears the flag; reading the
        // lazy value here compiles it if it was never acquired.
        if (statement === (payload as Lazy<*>).value as SqlStatement) {
            (navigationData as AtomicBoolean).set(false)
        }
    }

    override val eventName: String
        get() = "article_summary_feedback"

    override fun toString(): String = when (kind) {
        // For kind 3, describe must be supplied or toString throws AbstractMethodError.
        3 -> javaClass.simpleName + ": " + describe()
        else -> super.toString()
    }

    // Only the variants that use the members below supply them.

    open fun createQuery(): String = throw AbstractMethodError()

    open fun describe(): Description = throw AbstractMethodError()

    open fun keyType(): String = throw AbstractMethodError()

    open fun keyMaterialType(): CacheValueHandle = throw AbstractMethodError()

    open fun keyFactory(): KeyMaker = throw AbstractMethodError()

    @Throws(InvalidProtocolBufferException::class)
    open fun parseKey(data: h_2): a_2 = throw AbstractMethodError()

    @Throws(GeneralSecurityException::class)
    open fun validateKey(key: a_2): Unit = throw AbstractMethodError()

}
