/*
 * One Parcelable.Creator class serves many types, and the constructor's kind picks which type it
 * builds. createFromParcel must read fields in exactly the order each type writes them. The kind
 * numbers must also match the CREATOR fields that pass them, such as 1 for EnterMainPage and 2 for
 * InsiderAcquisitionStep. newArray uses the same numbering for typed arrays, and any kind above 28
 * falls through to UrlNavigation.
 */
package app.main

import android.os.Parcel
import android.os.Parcelable
import app.core.ContentEntry
import app.deeplink3.NavActionWithArgs
import app.deeplink3.UrlNavigation
import app.insider.InsiderAcquisitionOnboardingState
import app.items.ItemListState
import app.navigation.route.NavigationAnalyticsData
import app.task2.AdditionalDownloadRequestInfo
import inapp.display.MessageKeyParcelable
import java.util.Date
import com.urbanairship.json.JsonValue
import app.dispatch15.m
import app.dispatch15.n_2
import app.dispatch15.o_2
import ns.a_2
import app.url.j0_2
import fragment.b_2
import fragment.c1_2
import fragment.c_2
import fragment.n0_2
import fragment.w0

class ParcelFactory(val kind: Int) : Parcelable.Creator<Any?> {

    override fun createFromParcel(parcel: Parcel): Any? {
        return when (kind) {
            // Kinds 0 and 4 to 12 read one int and ignore it, then return the same object instance
            // each time. The int must still be read so the parcel position moves past it.
            0 -> {
                parcel.readInt()
                PageBundle
            }
            // The bundle is loaded with EnterMainPage's class loader; a null bundle fails the !!
            // check with NullPointerException.
            1 -> EnterMainPage(parcel.readBundle(EnterMainPage::class.java.classLoader)!!)
            2 -> {
                // A null string throws NullPointerException, and a name matching no constant makes
                // valueOf throw IllegalArgumentException.
                val enumStr = parcel.readString()!!
                InsiderAcquisitionStep(
                    InsiderAcquisitionOnboardingState.valueOf(enumStr)
                )
            }
            // The int becomes a boolean: 0 is false and any other value is true, so 1 gives
            // InsiderCreateAccount(true).
            3 -> InsiderCreateAccount(parcel.readInt() != 0)
            4 -> {
                parcel.readInt()
                SessionStepFour
            }
            5 -> {
                parcel.readInt()
                SessionStepFive
            }
            6 -> {
                parcel.readInt()
                SessionStepSix
            }
            7 -> {
                parcel.readInt()
                WindAtmosphereKt1
            }
            8 -> {
                parcel.readInt()
                SessionStepEight
            }
            9 -> {
                parcel.readInt()
                OverlayLifecycleHandler
            }
            10 -> {
                parcel.readInt()
                SessionStepTen
            }
            11 -> {
                parcel.readInt()
                HSVConversions
            }
            12 -> {
                parcel.readInt()
                VibrationHelper
            }
            // These types restore themselves through a constructor that takes the parcel.
            13 -> o_2(parcel)
            14 -> m(parcel)
            15 -> n_2(parcel)
            16 -> a_2(parcel.readInt())
            17 -> {
                // ContentEntry reads, in order, three strings, two serialized dates, a flag, an
                // optional map, a string, two JsonValues and two flags.
                val firstText = parcel.readString()
                val secondText = parcel.readString()
                val thirdText = parcel.readString()
                val firstDate = parcel.readSerializable() as Date?
                val secondDate = parcel.readSerializable() as Date?
                val flag = parcel.readInt() != 0
                // A leading int marks the map. 0 means null; otherwise a size follows, then that
                // many key-value string pairs. For example, 1, 2, k1, v1, k2, v2 yields a
                // two-entry map in insertion order.
                val map: LinkedHashMap<String?, String?>?
                if (parcel.readInt() == 0) {
                    map = null
                } else {
                    val size = parcel.readInt()
                    map = LinkedHashMap(size)
                    for (i in 0 until size) {
                        map.put(parcel.readString(), parcel.readString())
                    }
                }
                val fourthText = parcel.readString()
                // Both JsonValue entries are resolved with ContentEntry's class loader.
                val firstValue = parcel.readParcelable<JsonValue>(ContentEntry::class.java.classLoader)
                val secondValue = parcel.readParcelable<JsonValue>(ContentEntry::class.java.classLoader)
                val secondFlag = parcel.readInt() != 0
                val thirdFlag = parcel.readInt() != 0
                ContentEntry(
                    firstText, secondText, thirdText, firstDate, secondDate, flag, map,
                    fourthText, firstValue, secondValue, secondFlag, thirdFlag
                )
            }
            18 -> {
                val idValue = parcel.readString()!!
                MessageKeyParcelable(idValue)
            }
            19 -> {
                val state = j0_2(parcel)
                // The flag is one byte read after the constructor has consumed its own fields, so
                // it sits last in the stream.
                state.a = parcel.readByte().toInt() != 0
                state
            }
            20 -> b_2(parcel)
            21 -> c_2(parcel)
            22 -> {
                // The object is built empty, then gets a string and an int in that order.
                val info = n0_2()
                info.a = parcel.readString()
                info.b = parcel.readInt()
                info
            }
            23 -> {
                // e, f and g get defaults first, then fields a through h are all overwritten from
                // the parcel. c is a b_2 array, while g and h are lists read with the c_2 and n0_2
                // creators.
                val state = w0()
                state.e = null
                state.f = ArrayList()
                state.g = ArrayList()
                state.a = parcel.createStringArrayList()
                state.b = parcel.createStringArrayList()
                state.c = parcel.createTypedArray(b_2.CREATOR)
                state.d = parcel.readInt()
                state.e = parcel.readString()
                state.f = parcel.createStringArrayList()
                state.g = parcel.createTypedArrayList(c_2.CREATOR)
                state.h = parcel.createTypedArrayList(n0_2.CREATOR)
                state
            }
            24 -> c1_2(parcel)
            25 -> {
                // Reads a head parcelable, a flag, a counted list of parcelables and a trailing
                // string; a count of 0 gives an empty list.
                val item = parcel.readParcelable<Parcelable>(ItemListState::class.java.classLoader)
                val flag = parcel.readInt() != 0
                val size = parcel.readInt()
                val items = ArrayList<Parcelable?>(size)
                for (i in 0 until size) {
                    items.add(parcel.readParcelable(ItemListState::class.java.classLoader))
                }
                val text = parcel.readString()
                ItemListState(item, flag, items, text)
            }
            26 -> {
                val firstText = parcel.readString()
                val secondText = parcel.readString()
                val thirdText = parcel.readString()
                val firstNumber = parcel.readInt()
                val secondNumber = parcel.readInt()
                // The stream holds three strings then two ints, but the constructor takes the ints
                // first, so the arguments are reordered here.
                NavigationAnalyticsData(firstNumber, secondNumber, firstText, secondText, thirdText)
            }
            // Arguments are evaluated left to right, so the parameter order is the stream order:
            // five strings, two ints, a string and two int-encoded flags.
            27 -> AdditionalDownloadRequestInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
            // Reads an int, then a bundle loaded with NavActionWithArgs's class loader.
            28 -> NavActionWithArgs(
                parcel.readInt(),
                parcel.readBundle(NavActionWithArgs::class.java.classLoader)
            )
            else -> UrlNavigation(parcel.readInt(), parcel.readString())
        }
    }

    /**
     * Returns a null-filled array of the type for kind. For example, kind 25 with size 3 gives
     * three null ItemListState slots.
     */
    override fun newArray(size: Int): Array<out Any?> {
        return when (kind) {
            0 -> arrayOfNulls<PageBundle>(size)
            1 -> arrayOfNulls<EnterMainPage>(size)
            2 -> arrayOfNulls<InsiderAcquisitionStep>(size)
            3 -> arrayOfNulls<InsiderCreateAccount>(size)
            4 -> arrayOfNulls<SessionStepFour>(size)
            5 -> arrayOfNulls<SessionStepFive>(size)
            6 -> arrayOfNulls<SessionStepSix>(size)
            7 -> arrayOfNulls<WindAtmosphereKt1>(size)
            8 -> arrayOfNulls<SessionStepEight>(size)
            9 -> arrayOfNulls<OverlayLifecycleHandler>(size)
            10 -> arrayOfNulls<SessionStepTen>(size)
            11 -> arrayOfNulls<HSVConversions>(size)
            12 -> arrayOfNulls<VibrationHelper>(size)
            13 -> arrayOfNulls<o_2>(size)
            14 -> arrayOfNulls<m>(size)
            15 -> arrayOfNulls<n_2>(size)
            16 -> arrayOfNulls<a_2>(size)
            17 -> arrayOfNulls<ContentEntry>(size)
            18 -> arrayOfNulls<MessageKeyParcelable>(size)
            19 -> arrayOfNulls<j0_2>(size)
            20 -> arrayOfNulls<b_2>(size)
            21 -> arrayOfNulls<c_2>(size)
            22 -> arrayOfNulls<n0_2>(size)
            23 -> arrayOfNulls<w0>(size)
            24 -> arrayOfNulls<c1_2>(size)
            25 -> arrayOfNulls<ItemListState>(size)
            26 -> arrayOfNulls<NavigationAnalyticsData>(size)
            27 -> arrayOfNulls<AdditionalDownloadRequestInfo>(size)
            28 -> arrayOfNulls<NavActionWithArgs>(size)
            else -> arrayOfNulls<UrlNavigation>(size)
        }
    }
}
