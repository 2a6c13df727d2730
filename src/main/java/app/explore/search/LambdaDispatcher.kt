/*
 * Returns a value chosen by the integer given at construction each time the object is invoked.
 * Most indices yield Unit, and one throws. Others build values: a consent-grant object, an article
 * theme picked from the test environment, a check for Espresso on the classpath, and
 * kotlinx.serialization serializers for the QuickLinkStatus sealed hierarchy and its object
 * subclasses. Nothing is cached, so every serializer branch builds new instances on each call. The
 * file-level Suppress lets the code use the internal ObjectSerializer and SealedClassSerializer
 * classes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.explore.search

import com.sourcepoint.cmplibrary.model.exposed.GDPRPurposeGrants
import environment.ArticleThemeEnum
import environment.TestEnvironment
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer
import app.quicklinks2.InProgressSerializer
import app.quicklinks2.QuickLinkSerializer
import quicklinks.QuickLinkStatus
import quicklinks.QuickLinkStatusInProgress
import quicklinks.QuickLinkStatusNew
import quicklinks.QuickLinkStatusNone
import quicklinks.QuickLinkStatusSaved

/**
 * Implements () -> Any?, so an instance can be passed wherever a zero-argument lambda returning
 * Any? is expected; index stays fixed for the object's lifetime.
 */
class LambdaDispatcher(val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (index) {
            0 -> Unit
            1 -> Unit
            2 -> Unit
            3 -> Unit
            4 -> Unit
            5 -> Unit
            6 -> Unit
            7 -> Unit
            8 -> Unit
            9 -> Unit
            10 -> Unit
            11 -> Unit
            12 -> Unit
            // Invoking with index 13 never returns a value; it throws IllegalStateException with
            // this fixed message.
            13 -> throw IllegalStateException("No LocalVideoSessionHolder provided")
            14 -> Unit
            15 -> Unit
            16 -> Unit
            17 -> GDPRPurposeGrants.a()
            // Reads TestEnvironment.espressoPresent.value on every call: true gives INSTRUMENTED,
            // false gives NORMAL.
            18 -> if (TestEnvironment.espressoPresent.value) ArticleThemeEnum.INSTRUMENTED else ArticleThemeEnum.NORMAL
            19 -> {
                // Espresso on the classpath means the app runs under an instrumented test
                var present = false
                // Class.forName throws ClassNotFoundException when the class is absent; that case
                // is swallowed and leaves present false, while any other exception propagates to
                // the caller.
                try {
                    Class.forName("androidx.test.espresso.Espresso")
                    present = true
                } catch (e: ClassNotFoundException) {
                }
                present
            }
            20 -> QuickLinkStatus.serializer()
            21 -> {
                // The subclasses array and subclassSerializers must stay in the same order,
                // because SealedClassSerializer pairs them by position: InProgress with
                // InProgressSerializer, New with newSerializer, None with noneSerializer, Saved
                // with savedSerializer; unequal lengths make the constructor throw.
                val baseClass = QuickLinkStatus::class
                val subclasses =
                    arrayOf<KClass<out QuickLinkStatus>>(
                        QuickLinkStatusInProgress::class,
                        QuickLinkStatusNew::class,
                        QuickLinkStatusNone::class,
                        QuickLinkStatusSaved::class
                    )
                // Object serializers need no fields; the empty array means the object carries no
                // serial annotations.
                val newSerializer =
                    ObjectSerializer(
                        "com.priraro.liskov.core.model.quicklinks.QuickLinkStatus.New",
                        QuickLinkStatusNew,
                        emptyArray()
                    )
                val noneSerializer =
                    ObjectSerializer(
                        "com.priraro.liskov.core.model.quicklinks.QuickLinkStatus.None",
                        QuickLinkStatusNone,
                        emptyArray()
                    )
                val savedSerializer =
                    ObjectSerializer(
                        "com.priraro.liskov.core.model.quicklinks.QuickLinkStatus.Saved",
                        QuickLinkStatusSaved,
                        emptyArray()
                    )
                val subclassSerializers =
                    arrayOf<KSerializer<out QuickLinkStatus>>(
                        InProgressSerializer,
                        newSerializer,
                        noneSerializer,
                        savedSerializer
                    )
                // The first argument is the polymorphic base serial name, and the trailing empty
                // array is the base class annotations.
                SealedClassSerializer(
                    "com.priraro.liskov.core.model.quicklinks.QuickLinkStatus",
                    baseClass,
                    subclasses,
                    subclassSerializers,
                    emptyArray()
                )
            }
            // Indices 22 to 24 build the same object serializers as index 21, with identical
            // serial names, but as standalone results.
            22 ->
                ObjectSerializer(
                    "com.priraro.liskov.core.model.quicklinks.QuickLinkStatus.New",
                    QuickLinkStatusNew,
                    emptyArray()
                )
            23 ->
                ObjectSerializer(
                    "com.priraro.liskov.core.model.quicklinks.QuickLinkStatus.None",
                    QuickLinkStatusNone,
                    emptyArray()
                )
            24 ->
                ObjectSerializer(
                    "com.priraro.liskov.core.model.quicklinks.QuickLinkStatus.Saved",
                    QuickLinkStatusSaved,
                    emptyArray()
                )
            25 -> nj1.d_2(QuickLinkSerializer, 0)
            26 -> r3.k_2.a("io.ktor.client.plugins.SaveBody")
            // Indices 27, 28 and every value not listed, including negatives, return Unit.
            27 -> Unit
            28 -> Unit
            else -> Unit
        }
    }
}
