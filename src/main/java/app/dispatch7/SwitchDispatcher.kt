/*
 * Wraps one target object and an integer type code, and answers each interface call by casting the
 * target to the type that call expects and invoking it. A mismatched target or code therefore
 * shows up as a ClassCastException at call time, not at construction. Both values are fixed when
 * the object is built, so one class yields different callbacks per instance. The e entry point
 * parses a JSON string into either a contact identity or a list of contact channels. In b, two
 * more instances (types 11 and 12) share one object so that accept and apply_2 cooperate inside
 * one reactive chain.
 */
package app.dispatch7

import app.continuation.m

import android.webkit.WebView

import com.google.android.gms.internal.ads.r90_2
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.urbanairship.UALog
import com.urbanairship.job.AirshipWorker

import app.articledetail.s1_2

import app.callbacks5.k_2
import app.callbacks5.l_2

import ga1.f0_2
import ga1.g0

import app.cache2.i_2

import io.reactivex.a0_2
import io.reactivex.b0_2
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import io.reactivex.functions.o_2
import io.reactivex.internal.operators.flowable.a1
import io.reactivex.internal.operators.flowable.r_2
import io.reactivex.q_2
import io.reactivex.y

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap

import kotlin.Pair
import kotlin.jvm.internal.v0
import kotlin.reflect.KClass

import app.network.request.s_2

import project.serialization.d1_2

import app.graphql.builder.k0_2

import app.concurrent2.j_2

import app.airship2.c0_2

import app.result.e0_2

import app.fence.t

/**
 * Holder for many small callbacks; [type] selects which behaviour the wrapped [target] provides.
 */
class SwitchDispatcher(
    @JvmField val target: Any?,
    @JvmField val type: Int
) : o_2, Consumer<Any?>, t, Predicate<Any>, b0_2, s_2, c0_2, bz0.g, j_2 {

    // Parses the contact identity payload; returns null when the status check on [i] fails.
    private fun parseContactIdentity(
        i: Int,
        s: String?,
        map: LinkedHashMap<*, *>
    ): Any? {
        // The target must be a y91.c_2 because its c field is used below as the clock; any other
        // target throws ClassCastException before any JSON is read.
        val owner = target as y91.c_2
        // Parse problems never produce null: a missing field or a wrong kind of value throws
        // ib1.a_2 out of this method, so a null result only ever means p.x(i) was false.
        if (com.uber.rxdogtag.p.x(i)) {
            // The string s is parsed once and converted with u(); every field below is looked up
            // either on this root or on the contact object taken from it.
            val root = ib1.g.s(s).u()
            // The cast happens here, before parsing, so a target whose c field is not a gc1.f_2
            // fails without any JSON work.
            val clock = owner.c as gc1.f_2
            // A missing "contact" key throws ib1.a_2 naming the field; contact is looked up again
            // from root each time it is needed, and this first lookup is the one that reports its
            // absence.
            val contactObject = root.b("contact") ?: throw ib1.a_2("Missing required field: 'contact'", 0)
            val className: KClass<*> = ib1.c_2::class
            // The chain compares a fixed class against a list of supported types. With className
            // set to ib1.c_2::class, the q() branch supplies the value, and a null from q()
            // becomes a NullPointerException naming JsonMap. Every later chain in this method
            // follows the same pattern with its own fixed class.
            val jsonMap = if (className == String::class) {
                contactObject.r() as ib1.c_2
            } else if (className == CharSequence::class) {
                contactObject.r() as ib1.c_2
            } else if (className == Boolean::class) {
                contactObject.b(false) as ib1.c_2
            } else if (className == Long::class) {
                contactObject.i(0L) as ib1.c_2
            } else if (className == e0_2::class) {
                e0_2(contactObject.i(0L)) as ib1.c_2
            } else if (className == Double::class) {
                contactObject.c(0.0) as ib1.c_2
            } else if (className == Float::class) {
                contactObject.d(0.0f) as ib1.c_2
            } else if (className == Int::class) {
                contactObject.f(0) as ib1.c_2
            } else if (className == we1.b0_2::class) {
                we1.b0_2(contactObject.f(0)) as ib1.c_2
            } else if (className == ib1.b_2::class) {
                (contactObject.p()
                    ?: throw NullPointerException("null cannot be cast to non-null type com.urbanairship.json.JsonMap")) as ib1.c_2
            } else if (className == ib1.c_2::class) {
                contactObject.q()
                    ?: throw NullPointerException("null cannot be cast to non-null type com.urbanairship.json.JsonMap")
            } else if (className == ib1.g::class) {
                contactObject as ib1.c_2
            } else {
                // Reached only for a class missing from the list; the message is assembled by
                // k0_2.l from the class and the text around the field name "contact".
                throw ib1.a_2(
                    k0_2.l(
                        ib1.c_2::class.java,
                        StringBuilder("Invalid type '"),
                        "' for field 'contact'"
                    ), 0
                )
            }
            // contact_id is read from the nested contact object, not from root, and must be
            // present or ib1.a_2 is thrown.
            val obj2 = jsonMap.b("contact_id") ?: throw ib1.a_2("Missing required field: 'contact_id'", 0)
            val className2: KClass<*> = String::class
            // With className2 fixed to String, the r() branch gives the value directly;
            // channel_association_timestamp and token below are read the same way.
            val strVal = if (className2 == String::class) {
                obj2.r()
            } else if (className2 == CharSequence::class) {
                obj2.r()
            } else if (className2 == Boolean::class) {
                obj2.b(false) as String
            } else if (className2 == Long::class) {
                obj2.i(0L) as String
            } else if (className2 == e0_2::class) {
                e0_2(obj2.i(0L)) as String
            } else if (className2 == Double::class) {
                obj2.c(0.0) as String
            } else if (className2 == Float::class) {
                obj2.d(0.0f) as String
            } else if (className2 == Int::class) {
                obj2.f(0) as String
            } else if (className2 == we1.b0_2::class) {
                we1.b0_2(obj2.f(0)) as String
            } else if (className2 == ib1.b_2::class) {
                (obj2.p()
                    ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")) as String
            } else if (className2 == ib1.c_2::class) {
                (obj2.q()
                    ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")) as String
            } else if (className2 == ib1.g::class) {
                obj2 as String
            } else {
                throw ib1.a_2("Invalid type 'String' for field 'contact_id'", 0)
            }
            // contact is looked up on root and converted with q() a second time; this copy is the
            // source of is_anonymous.
            val obj3 = root.b("contact") ?: throw ib1.a_2("Missing required field: 'contact'", 0)
            val className3: KClass<*> = ib1.c_2::class
            val contactValue = if (className3 == String::class) {
                obj3.r() as ib1.c_2
            } else if (className3 == CharSequence::class) {
                obj3.r() as ib1.c_2
            } else if (className3 == Boolean::class) {
                obj3.b(false) as ib1.c_2
            } else if (className3 == Long::class) {
                obj3.i(0L) as ib1.c_2
            } else if (className3 == e0_2::class) {
                e0_2(obj3.i(0L)) as ib1.c_2
            } else if (className3 == Double::class) {
                obj3.c(0.0) as ib1.c_2
            } else if (className3 == Float::class) {
                obj3.d(0.0f) as ib1.c_2
            } else if (className3 == Int::class) {
                obj3.f(0) as ib1.c_2
            } else if (className3 == we1.b0_2::class) {
                we1.b0_2(obj3.f(0)) as ib1.c_2
            } else if (className3 == ib1.b_2::class) {
                (obj3.p()
                    ?: throw NullPointerException("null cannot be cast to non-null type com.urbanairship.json.JsonMap")) as ib1.c_2
            } else if (className3 == ib1.c_2::class) {
                obj3.q()
                    ?: throw NullPointerException("null cannot be cast to non-null type com.urbanairship.json.JsonMap")
            } else if (className3 == ib1.g::class) {
                obj3 as ib1.c_2
            } else {
                throw ib1.a_2(
                    k0_2.l(
                        ib1.c_2::class.java,
                        StringBuilder("Invalid type '"),
                        "' for field 'contact'"
                    ), 0
                )
            }
            val obj4 = contactValue.b("is_anonymous")
                ?: throw ib1.a_2("Missing required field: 'is_anonymous'", 0)
            // Boolean selects the b(false) branch, which yields the value without a cast;
            // is_anonymous must be present inside contact.
            val className4: KClass<*> = Boolean::class
            val boolValue = if (className4 == String::class) {
                obj4.r() as Boolean
            } else if (className4 == CharSequence::class) {
                obj4.r() as Boolean
            } else if (className4 == Boolean::class) {
                obj4.b(false)
            } else if (className4 == Long::class) {
                obj4.i(0L) as Boolean
            } else if (className4 == e0_2::class) {
                e0_2(obj4.i(0L)) as Boolean
            } else if (className4 == Double::class) {
                obj4.c(0.0) as Boolean
            } else if (className4 == Float::class) {
                obj4.d(0.0f) as Boolean
            } else if (className4 == Int::class) {
                obj4.f(0) as Boolean
            } else if (className4 == we1.b0_2::class) {
                we1.b0_2(obj4.f(0)) as Boolean
            } else if (className4 == ib1.b_2::class) {
                (obj4.p()
                    ?: throw NullPointerException("null cannot be cast to non-null type kotlin.Boolean")) as Boolean
            } else if (className4 == ib1.c_2::class) {
                (obj4.q()
                    ?: throw NullPointerException("null cannot be cast to non-null type kotlin.Boolean")) as Boolean
            } else if (className4 == ib1.g::class) {
                obj4 as Boolean
            } else {
                throw ib1.a_2("Invalid type 'Boolean' for field 'is_anonymous'", 0)
            }
            // A third lookup of contact supplies the object that holds
            // channel_association_timestamp.
            val contactObjectForMap =
                root.b("contact") ?: throw ib1.a_2("Missing required field: 'contact'", 0)
            val className5: KClass<*> = ib1.c_2::class
            val mapValue = if (className5 == String::class) {
                contactObjectForMap.r() as ib1.c_2
            } else if (className5 == CharSequence::class) {
                contactObjectForMap.r() as ib1.c_2
            } else if (className5 == Boolean::class) {
                contactObjectForMap.b(false) as ib1.c_2
            } else if (className5 == Long::class) {
                contactObjectForMap.i(0L) as ib1.c_2
            } else if (className5 == e0_2::class) {
                e0_2(contactObjectForMap.i(0L)) as ib1.c_2
            } else if (className5 == Double::class) {
                contactObjectForMap.c(0.0) as ib1.c_2
            } else if (className5 == Float::class) {
                contactObjectForMap.d(0.0f) as ib1.c_2
            } else if (className5 == Int::class) {
                contactObjectForMap.f(0) as ib1.c_2
            } else if (className5 == we1.b0_2::class) {
                we1.b0_2(contactObjectForMap.f(0)) as ib1.c_2
            } else if (className5 == ib1.b_2::class) {
                (contactObjectForMap.p()
                    ?: throw NullPointerException("null cannot be cast to non-null type com.urbanairship.json.JsonMap")) as ib1.c_2
            } else if (className5 == ib1.c_2::class) {
                contactObjectForMap.q()
                    ?: throw NullPointerException("null cannot be cast to non-null type com.urbanairship.json.JsonMap")
            } else if (className5 == ib1.g::class) {
                contactObjectForMap as ib1.c_2
            } else {
                throw ib1.a_2(
                    k0_2.l(
                        ib1.c_2::class.java,
                        StringBuilder("Invalid type '"),
                        "' for field 'contact'"
                    ), 0
                )
            }
            // The timestamp is a required field of contact, read as a string and handed to i_2.b
            // on the next step to get the associated date.
            val timestampHolder = mapValue.b("channel_association_timestamp")
                ?: throw ib1.a_2("Missing required field: 'channel_association_timestamp'", 0)
            val className6: KClass<*> = String::class
            val timestampString = if (className6 == String::class) {
                timestampHolder.r()
            } else if (className6 == CharSequence::class) {
                timestampHolder.r()
            } else if (className6 == Boolean::class) {
                timestampHolder.b(false) as String
            } else if (className6 == Long::class) {
                timestampHolder.i(0L) as String
            } else if (className6 == e0_2::class) {
                e0_2(timestampHolder.i(0L)) as String
            } else if (className6 == Double::class) {
                timestampHolder.c(0.0) as String
            } else if (className6 == Float::class) {
                timestampHolder.d(0.0f) as String
            } else if (className6 == Int::class) {
                timestampHolder.f(0) as String
            } else if (className6 == we1.b0_2::class) {
                we1.b0_2(timestampHolder.f(0)) as String
            } else if (className6 == ib1.b_2::class) {
                (timestampHolder.p()
                    ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")) as String
            } else if (className6 == ib1.c_2::class) {
                (timestampHolder.q()
                    ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")) as String
            } else if (className6 == ib1.g::class) {
                timestampHolder as String
            } else {
                throw ib1.a_2(
                    "Invalid type 'String' for field 'channel_association_timestamp'",
                    0
                )
            }
            // The timestamp is converted before the token fields are read, so anything i_2.b
            // throws leaves the method before token or token_expires_in is examined.
            val channelAssociatedDate = i_2.b(timestampString)
            // token and token_expires_in sit on root, beside contact rather than inside it.
            val obj6 = root.b("token") ?: throw ib1.a_2("Missing required field: 'token'", 0)
            val className7: KClass<*> = String::class
            val tokenString = if (className7 == String::class) {
                obj6.r()
            } else if (className7 == CharSequence::class) {
                obj6.r()
            } else if (className7 == Boolean::class) {
                obj6.b(false) as String
            } else if (className7 == Long::class) {
                obj6.i(0L) as String
            } else if (className7 == e0_2::class) {
                e0_2(obj6.i(0L)) as String
            } else if (className7 == Double::class) {
                obj6.c(0.0) as String
            } else if (className7 == Float::class) {
                obj6.d(0.0f) as String
            } else if (className7 == Int::class) {
                obj6.f(0) as String
            } else if (className7 == we1.b0_2::class) {
                we1.b0_2(obj6.f(0)) as String
            } else if (className7 == ib1.b_2::class) {
                (obj6.p()
                    ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")) as String
            } else if (className7 == ib1.c_2::class) {
                (obj6.q()
                    ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")) as String
            } else if (className7 == ib1.g::class) {
                obj6 as String
            } else {
                throw ib1.a_2("Invalid type 'String' for field 'token'", 0)
            }
            // The clock is read after the token and before token_expires_in, and its reading is
            // the base the expiry is added to. For example, a reading of 1,000,000 and a
            // token_expires_in of 3,600 give 1,003,600.
            val currentTime = clock.currentTimeMillis()
            // token_expires_in must be present on root; only the sum below is passed on, not the
            // raw value.
            val obj7 = root.b("token_expires_in")
                ?: throw ib1.a_2("Missing required field: 'token_expires_in'", 0)
            // Long selects the i(0L) branch, so the value comes straight from i without a cast.
            val className8: KClass<*> = Long::class
            val expiresInValue = if (className8 == String::class) {
                obj7.r() as Long
            } else if (className8 == CharSequence::class) {
                obj7.r() as Long
            } else if (className8 == Boolean::class) {
                obj7.b(false) as Long
            } else if (className8 == Long::class) {
                obj7.i(0L)
            } else if (className8 == e0_2::class) {
                e0_2(obj7.i(0L)) as Long
            } else if (className8 == Double::class) {
                obj7.c(0.0) as Long
            } else if (className8 == Float::class) {
                obj7.d(0.0f) as Long
            } else if (className8 == Int::class) {
                obj7.f(0) as Long
            } else if (className8 == we1.b0_2::class) {
                we1.b0_2(obj7.f(0)) as Long
            } else if (className8 == ib1.b_2::class) {
                (obj7.p()
                    ?: throw NullPointerException("null cannot be cast to non-null type kotlin.Long")) as Long
            } else if (className8 == ib1.c_2::class) {
                (obj7.q()
                    ?: throw NullPointerException("null cannot be cast to non-null type kotlin.Long")) as Long
            } else if (className8 == ib1.g::class) {
                obj7 as Long
            } else {
                throw ib1.a_2("Invalid type 'Long' for field 'token_expires_in'", 0)
            }
            // ga1.p takes date, absolute expiry, contact_id, token and is_anonymous in that order,
            // which differs from the order they were read; any reordering of the locals must keep
            // this argument order.
            return ga1.p(
                channelAssociatedDate,
                expiresInValue.toLong() + currentTime,
                strVal,
                tokenString,
                boolValue
            )
        }

        return null
    }

    // Parses the "channels" list into email and sms contact channels; unknown types are skipped.
    private fun dispatch(i: Int, s: String?, map: LinkedHashMap<*, *>): ArrayList<g0>? {
        // Only the type of the target is checked here; a target that is not an r90_2 throws
        // ClassCastException before parsing.
        target as r90_2
        // As in parseContactIdentity, a false p.x(i) yields null, while a malformed payload throws
        // ib1.a_2 instead of returning null.
        val resultList: ArrayList<g0>? =
            if (com.uber.rxdogtag.p.x(i)) {
                val channelsArray = ib1.g.s(s).u().k("channels").t()
                val containerList = channelsArray.a
                val k = containerList.size
                // Presized to k because every container entry produces exactly one converted
                // object; an entry that is not an ib1.g throws ClassCastException.
                val containerMapped = ArrayList<ib1.c_2>(k)
                for (obj in containerList) {
                    containerMapped.add((obj as ib1.g).u())
                }
                // The output only grows for recognised channel types, so it can be shorter than k.
                // An empty channels array returns an empty list, not null.
                val destinationList = ArrayList<g0>()
                for (channelJson in containerMapped) {
                    // Every channel needs a type. One entry lacking it throws ib1.a_2, and the
                    // exception leaves both the loop and the method, discarding channels already
                    // parsed.
                    val typeHolder =
                        channelJson.b("type") ?: throw ib1.a_2("Missing required field: 'type'", 0)
                    val className: KClass<*> = String::class
                    val channelTypeString = when (className) {
                        String::class -> typeHolder.r()
                        CharSequence::class -> typeHolder.r()
                        Boolean::class -> typeHolder.b(false) as String
                        Long::class -> typeHolder.i(0L) as String
                        e0_2::class -> e0_2(typeHolder.i(0L)) as String
                        Double::class -> typeHolder.c(0.0) as String
                        Float::class -> typeHolder.d(0.0f) as String
                        Int::class -> typeHolder.f(0) as String
                        we1.b0_2::class -> we1.b0_2(typeHolder.f(0)) as String
                        ib1.b_2::class -> (typeHolder.p()
                            ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")) as String
                        ib1.c_2::class -> (typeHolder.q()
                            ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")) as String
                        ib1.g::class -> typeHolder as String
                        else -> throw ib1.a_2("Invalid type 'String' for field 'type'", 0)
                    }
                    // Matching is exact on the string, so a value such as "EMAIL" does not match
                    // "email" and is skipped through the else branch with a warning.
                    val channelResult: g0? = when (channelTypeString) {
                        "email" -> {
                            val channelIdHolder = channelJson.b("channel_id")
                                ?: throw ib1.a_2("Missing required field: 'channel_id'", 0)
                            val className2: KClass<*> = String::class
                            val channelIdString = when (className2) {
                                String::class -> channelIdHolder.r()
                                CharSequence::class -> channelIdHolder.r()
                                Boolean::class -> channelIdHolder.b(false) as String
                                Long::class -> channelIdHolder.i(0L) as String
                                e0_2::class -> e0_2(channelIdHolder.i(0L)) as String
                                Double::class -> channelIdHolder.c(0.0) as String
                                Float::class -> channelIdHolder.d(0.0f) as String
                                Int::class -> channelIdHolder.f(0) as String
                                we1.b0_2::class -> we1.b0_2(channelIdHolder.f(0)) as String
                                ib1.b_2::class -> (channelIdHolder.p()
                                    ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")) as String
                                ib1.c_2::class -> (channelIdHolder.q()
                                    ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")) as String
                                ib1.g::class -> channelIdHolder as String
                                else -> throw ib1.a_2("Invalid type 'String' for field 'channel_id'", 0)
                            }
                            val emailHolder = channelJson.b("email_address")
                                ?: throw ib1.a_2("Missing required field: 'email_address'", 0)
                            val className3: KClass<*> = String::class
                            val emailAddress = when (className3) {
                                String::class -> emailHolder.r()
                                CharSequence::class -> emailHolder.r()
                                Boolean::class -> emailHolder.b(false) as String
                                Long::class -> emailHolder.i(0L) as String
                                e0_2::class -> e0_2(emailHolder.i(0L)) as String
                                Double::class -> emailHolder.c(0.0) as String
                                Float::class -> emailHolder.d(0.0f) as String
                                Int::class -> emailHolder.f(0) as String
                                we1.b0_2::class -> we1.b0_2(emailHolder.f(0)) as String
                                ib1.b_2::class -> (emailHolder.p()
                                    ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")) as String
                                ib1.c_2::class -> (emailHolder.q()
                                    ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")) as String
                                ib1.g::class -> emailHolder as String
                                else -> throw ib1.a_2("Invalid type 'String' for field 'email_address'", 0)
                            }
                            // The four opt values come from si.b_2.Y rather than the
                            // required-field pattern. They are read commercial first, but ga1.a0_2
                            // takes the transactional pair before the commercial pair, so that
                            // argument order must be kept when editing.
                            val commercialOptedIn =
                                si.b_2.Y(channelJson, "commercial_opted_in")
                            val commercialOptedOut =
                                si.b_2.Y(channelJson, "commercial_opted_out")
                            val transactionalOptedIn =
                                si.b_2.Y(channelJson, "transactional_opted_in")
                            val transactionalOptedOut =
                                si.b_2.Y(channelJson, "transactional_opted_out")
                            val emailRegistrationOptions = ga1.a0_2(
                                channelIdString,
                                emailAddress,
                                transactionalOptedIn,
                                transactionalOptedOut,
                                commercialOptedIn,
                                commercialOptedOut
                            )
                            // The email registration options are wrapped in ga1.c0_2, which
                            // becomes the g0 added to the result for this entry.
                            ga1.c0_2(emailRegistrationOptions)
                        }

                        "sms" -> {
                            val channelId = channelJson.b("channel_id")
                                ?: throw ib1.a_2("Missing required field: 'channel_id'", 0)
                            val className2: KClass<*> = String::class
                            val channelString = when (className2) {
                                String::class -> channelId.r()
                                CharSequence::class -> channelId.r()
                                Boolean::class -> channelId.b(false) as String
                                Long::class -> channelId.i(0L) as String
                                e0_2::class -> e0_2(channelId.i(0L)) as String
                                Double::class -> channelId.c(0.0) as String
                                Float::class -> channelId.d(0.0f) as String
                                Int::class -> channelId.f(0) as String
                                we1.b0_2::class -> we1.b0_2(channelId.f(0)) as String
                                ib1.b_2::class -> (channelId.p()
                                    ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")) as String
                                ib1.c_2::class -> (channelId.q()
                                    ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")) as String
                                ib1.g::class -> channelId as String
                                else -> throw ib1.a_2("Invalid type 'String' for field 'channel_id'", 0)
                            }
                            // msisdn, opt_in and sender are all required for an sms entry. Any one
                            // missing throws ib1.a_2 for the whole list, unlike an unknown type,
                            // which only skips its own entry.
                            val msisdnHolder = channelJson.b("msisdn")
                                ?: throw ib1.a_2("Missing required field: 'msisdn'", 0)
                            val className4: KClass<*> = String::class
                            val msisdn = when (className4) {
                                String::class -> msisdnHolder.r()
                                CharSequence::class -> msisdnHolder.r()
                                Boolean::class -> msisdnHolder.b(false) as String
                                Long::class -> msisdnHolder.i(0L) as String
                                e0_2::class -> e0_2(msisdnHolder.i(0L)) as String
                                Double::class -> msisdnHolder.c(0.0) as String
                                Float::class -> msisdnHolder.d(0.0f) as String
                                Int::class -> msisdnHolder.f(0) as String
                                we1.b0_2::class -> we1.b0_2(msisdnHolder.f(0)) as String
                                ib1.b_2::class -> (msisdnHolder.p()
                                    ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")) as String
                                ib1.c_2::class -> (msisdnHolder.q()
                                    ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")) as String
                                ib1.g::class -> msisdnHolder as String
                                else -> throw ib1.a_2("Invalid type 'String' for field 'msisdn'", 0)
                            }
                            val optInHolder = channelJson.b("opt_in")
                                ?: throw ib1.a_2("Missing required field: 'opt_in'", 0)
                            // Boolean selects the b(false) branch, so opt_in is returned without a
                            // cast.
                            val className5: KClass<*> = Boolean::class
                            val optInValue = when (className5) {
                                String::class -> optInHolder.r() as Boolean
                                CharSequence::class -> optInHolder.r() as Boolean
                                Boolean::class -> optInHolder.b(false)
                                Long::class -> optInHolder.i(0L) as Boolean
                                e0_2::class -> e0_2(optInHolder.i(0L)) as Boolean
                                Double::class -> optInHolder.c(0.0) as Boolean
                                Float::class -> optInHolder.d(0.0f) as Boolean
                                Int::class -> optInHolder.f(0) as Boolean
                                we1.b0_2::class -> we1.b0_2(optInHolder.f(0)) as Boolean
                                ib1.b_2::class -> (optInHolder.p()
                                    ?: throw NullPointerException("null cannot be cast to non-null type kotlin.Boolean")) as Boolean
                                ib1.c_2::class -> (optInHolder.q()
                                    ?: throw NullPointerException("null cannot be cast to non-null type kotlin.Boolean")) as Boolean
                                ib1.g::class -> optInHolder as Boolean
                                else -> throw ib1.a_2("Invalid type 'Boolean' for field 'opt_in'", 0)
                            }
                            val senderHolder = channelJson.b("sender")
                                ?: throw ib1.a_2("Missing required field: 'sender'", 0)
                            val className6: KClass<*> = String::class
                            val sender = when (className6) {
                                String::class -> senderHolder.r()
                                CharSequence::class -> senderHolder.r()
                                Boolean::class -> senderHolder.b(false) as String
                                Long::class -> senderHolder.i(0L) as String
                                e0_2::class -> e0_2(senderHolder.i(0L)) as String
                                Double::class -> senderHolder.c(0.0) as String
                                Float::class -> senderHolder.d(0.0f) as String
                                Int::class -> senderHolder.f(0) as String
                                we1.b0_2::class -> we1.b0_2(senderHolder.f(0)) as String
                                ib1.b_2::class -> (senderHolder.p()
                                    ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")) as String
                                ib1.c_2::class -> (senderHolder.q()
                                    ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")) as String
                                ib1.g::class -> senderHolder as String
                                else -> throw ib1.a_2("Invalid type 'String' for field 'sender'", 0)
                            }
                            // ga1.e0_2 takes channel_id, msisdn, opt_in and sender in the order
                            // they were read; f0_2 then wraps the options as the g0 for this
                            // entry.
                            val registrationOptions = ga1.e0_2(
                                channelString,
                                msisdn,
                                optInValue,
                                sender
                            )
                            f0_2(registrationOptions)
                        }

                        else -> {
                            // An unknown type logs a warning and gives null, so only that entry is
                            // dropped. For example, types email, push and sms produce two results,
                            // in that order.
                            UALog.w("Unrecognized contact channel type $channelTypeString")
                            null
                        }
                    }

                    // Filtering on null is what removes unrecognised types; kept entries stay in
                    // input order.
                    if (channelResult != null) {
                        destinationList.add(channelResult)
                    }
                }
                destinationList
            } else null
        return resultList
    }

    /**
     * Selects the parser by type: 20 goes to parseContactIdentity and every other value goes to
     * the channel-list parser. map!! is evaluated before either parser runs, so a null map throws
     * NullPointerException even when p.x(i) would have led to null.
     */
    override fun e(i: Int, s: String?, map: LinkedHashMap<*, *>?): Any? {
        return when (type) {
            20 -> parseContactIdentity(i, s, map!!)
            else -> dispatch(i, s, map!!)
        }
    }

    /**
     * The target is invoked as a function and its result cast to Boolean; a target of another
     * type, or a non-Boolean result, throws ClassCastException.
     */
    override fun test(o: Any): Boolean {
        val predicate = target as ft0.e_2
        return predicate(o) as Boolean
    }

    /**
     * Picks the function type by code: 2, 4 and 5 share et0.g, 11 is the success step built in b,
     * 13 uses dt0.j_2, and every other code is treated as s1_2. Any return value of the call is
     * discarded.
     */
    override fun accept(t: Any?) {
        val lambda = target
        when (type) {
            2, 4, 5 -> (lambda as et0.g)(t)
            11 -> (lambda as k_2)(t)
            13 -> (lambda as dt0.j_2)(t)
            else -> (lambda as s1_2)(t)
        }
    }

    /**
     * Each code fixes both the function type of the target and the type its result is cast to.
     * Codes 9 and 10 share one mapping, as do 12 and 14; 12 is the mapper built in b, and 18
     * returns the raw result. Unlisted codes go to i51.f_2 with a d1_2 result, and any mismatch
     * throws ClassCastException.
     */
    override fun apply_2(obj: Any): Any? {
        val lambda = target
        return when (type) {
            1 -> (lambda as et0.g)(obj) as Pair<*, *>?
            3 -> (lambda as m)(obj) as Pair<*, *>?
            9 -> (lambda as g61.f_2)(obj) as q_2?
            10 -> (lambda as g61.f_2)(obj) as q_2?
            12 -> (lambda as l_2)(obj) as xk1.a_2?
            14 -> (lambda as l_2)(obj) as xk1.a_2?
            15 -> (lambda as ed1.c_2)(obj) as xk1.a_2?
            18 -> (lambda as ft0.e_2)(obj)
            24 -> (lambda as k_2)(obj) as q_2?
            25 -> (lambda as h61.e_2)(obj) as Pair<*, *>?
            26 -> (lambda as gt0.e_2)(obj) as Pair<*, *>?
            0 -> (lambda as ed1.c_2)(obj) as q_2?
            else -> (lambda as i51.f_2)(obj) as d1_2?
        }
    }

    /**
     * The target must be a g61.p and is passed only to the mapper. Both steps built here receive
     * the same sharedRef object, so any state kept in it is shared between the success step and
     * the mapper.
     */
    override fun b(upstream: y): a0_2 {
        val lambda = target as g61.p
        val sharedRef = v0(0)
        // Type 11 routes this instance to the k_2 case of accept; k_2 is built from sharedRef and
        // 0.
        val successStep = SwitchDispatcher(k_2(sharedRef, 0), 11)
        val single = io.reactivex.internal.operators.single.d_2(upstream, successStep, 1)
        // Type 12 routes this instance to the l_2 case of apply_2, whose result is cast to
        // xk1.a_2?.
        val mapper = SwitchDispatcher(l_2(sharedRef, lambda, 0), 12)
        // If the single already implements io.reactivex.internal.fuseable.b_2, its own b()
        // supplies the flowable; otherwise it is wrapped by o_2 with 3. Either path yields the
        // io.reactivex.g that r_2 combines with the mapper.
        val flowable: io.reactivex.g = if ((single as Any) is io.reactivex.internal.fuseable.b_2) {
            (single as io.reactivex.internal.fuseable.b_2).b()
        } else {
            io.reactivex.internal.operators.flowable.o_2(single, 3)
        }
        val mapped = r_2(flowable, mapper, 3)
        // a1 wraps the mapped flowable to produce the a0_2 that this interface method must return.
        return a1(mapped)
    }

    /**
     * The target must be an i10.d_2; the value reaches the repository through its c store.
     */
    fun onUuidReceived(s: String?) {
        val logger = target as i10.d_2
        // The value is logged with the tag i10.d_2.g before anything is stored, even when it is
        // null.
        LogInstrumentation.i(i10.d_2.g, "Belmetor UUID: $s")
        val store = logger.c
        // A null value is stored as an empty string rather than skipped, so the repository always
        // receives a non-null value.
        val uuid = s ?: ""
        val repository = store.a
        // The write is wrapped in an aa.e_2 built from 13, the repository and the value, and that
        // wrapper is handed to repository.p.a.a.
        repository.p.a.a(aa.e_2(13, repository, uuid))
    }

    /**
     * Only a non-null string is used. It is run as script in the WebView, and the null callback
     * means the script's result is ignored.
     */
    override fun onResult(str: Any?) {
        val callback = target as w5.b_2
        val codeString = str as String?
        if (codeString != null) {
            // The view is held through the WeakReference in callback.b; if it has been collected,
            // get() returns null and the script is not run.
            val view = (callback.b as WeakReference<*>).get() as WebView?
            view?.evaluateJavascript(
                codeString,
                null
            )
        }
    }

    /**
     * Type 7 passes the c array of an ny0.e_2 target to xs.a_2.c; every other code passes the b
     * array of a y91.c_2 target to xs.a_2.d. Both also pass j and data.
     */
    override fun a(j: Long, data: wr.u?) {
        val word = target
        when (type) {
            7 -> xs.a_2.c(j, data, (word as ny0.e_2).c as Array<xs.b0_2>?)
            else -> xs.a_2.d(j, data, (word as y91.c_2).b as Array<xs.b0_2>?)
        }
    }

    /**
     * obj is cast to h41.c_2? only as a type check, so a non-null obj of another type throws
     * ClassCastException; the returned Task comes from Tasks.d with the target.
     */
    override fun h(obj: Any?): Task<*> {
        val runnable = target as h41.e_2
        obj as h41.c_2?
        return Tasks.d(runnable)
    }

    /**
     * Runs one background job described by the worker's input data. On the normal path, completion
     * is reported through costFinished, which is built from the completer and passed either to the
     * back-off branch or to the scheduled run.
     */
    override fun j(completer: to.i_2?): Any? {
        val worker = target as AirshipWorker
        val jobInfo = try {
            // Only ib1.a_2 is caught and turned into null after logging; other exceptions leave
            // the method.
            com.bumptech.glide.c_2.p(worker.inputData)
        } catch (e: ib1.a_2) {
            UALog.e(e, "Failed to parse jobInfo.")
            null
        }

        var result: Any? = jobInfo
        if (jobInfo == null) {
            // Without job info, the completer is finished at once with ww.t() and its result is
            // returned. completer!! throws NullPointerException if no completer was supplied.
            result = completer!!.a(ww.t())
        } else {
            // runAttemptCount is logged and later passed to hb1.a_2 as the Long attempt number.
            val runAttemptCount = worker.runAttemptCount
            UALog.v("Running job: %s, work Id: %s run attempt: %s", jobInfo, worker.id, runAttemptCount)
            // Both the rate-limit state and the scheduler used below are reached through this
            // object, obtained from the application context.
            val dispatcher = hb1.c_2.f(worker.applicationContext)
            val attempt = runAttemptCount.toLong()
            val costFinished = cc1.e_2(completer, 2)
            UALog.v("Running job: %s, run attempt: %s", jobInfo, attempt)
            // A positive value means the job must wait. It is reported as FAILURE and handed back
            // to dispatcher.b with that delay, and none of the bookkeeping or execution below
            // happens. Zero or a negative value runs the job now; for example, 0 runs and 1
            // defers.
            val backOffMillis = dispatcher.d(jobInfo)
            if (backOffMillis > 0L) {
                costFinished.accept(hb1.f_2.FAILURE)
                dispatcher.b(jobInfo, backOffMillis)
            } else {
                // Record this run against each of the job's rate limits.
                for (constraintItem in jobInfo.h as HashSet<String>) {
                    val limiter = dispatcher.c
                    // Each update runs while holding limiter.b, so other code that also locks it
                    // sees each list change as a whole.
                    synchronized(limiter.b) {
                        val jobs = (limiter.d as HashMap<*, *>)[constraintItem] as MutableList<Long>?
                        val limit = (limiter.e as HashMap<*, *>)[constraintItem] as hb1.g?
                        limiter.c as gc1.f_2
                        // The timestamp comes from System.currentTimeMillis() and is taken inside
                        // the lock.
                        val now = System.currentTimeMillis()
                        // A key is recorded only when it has both a list in limiter.d and a limit
                        // in limiter.e. For example, keys {"a","b"} with only "a" configured add a
                        // single timestamp, to "a".
                        if (jobs != null && limit != null) {
                            jobs.add(now)
                            // The timestamp is appended first, so t9.m.l always sees this run in
                            // the list, together with the limit and the same now.
                            t9.m.l(jobs, limit, now)
                        }
                    }
                }

                val scheduler = dispatcher.b
                // hb1.a_2 bundles the dispatcher, job info, attempt and costFinished. It is run
                // through fs.j_2 on the scheduler's b executor, and j returns after submitting it
                // without waiting.
                val future = hb1.a_2(dispatcher, jobInfo, attempt, costFinished)
                (scheduler.b as gc1.s_2).execute(fs.j_2(5, scheduler, jobInfo, future))
            }
        }
        // jobInfo is returned on both the deferred and the executed paths; only the unparseable
        // case returns the completer's value.
        return result
    }
}
