/*
 * Rebuilds many unrelated objects from a Parcel, with the integer kind given at construction
 * deciding which layout is read and which type is built. createFromParcel reads values in a fixed
 * order per kind, so each branch must match the exact order the writer used. Some kinds read plain
 * sequential values, some read a tagged layout where every field carries a header and unknown
 * fields are skipped, and the rest hand the parcel to the target type's own constructor. newArray
 * uses the same kind to make a typed array of the class that createFromParcel builds, and any kind
 * outside 0 to 28 falls to the last branch of both.
 */
package app.accessibility2

import adrequest.AdRequestInfo
import android.app.PendingIntent
import android.content.Intent
import android.content.IntentSender
import android.media.MediaDescription
import android.media.session.MediaSession
import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.Parcelable
import androidx.versionedparcelable.ParcelImpl
import binderservice.InterfaceHolder
import binderservice.ServiceConstants
import binderservice.ServiceInterface
import binderservice.ServiceProxy
import com.priraro.liskov.core.model.article.SymeZaData
import com.priraro.liskov.core.model.article.SymeZaMethod
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel
import com.urbanairship.UALog
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonValue
import configs.ConfigParcel
import core.ActionRunnable
import core.CollectionState
import core.ConsumerE
import core.EntityConverters
import app.core4.ExtraBundle
import core.MediaContentDescription
import core.MediaDescriptionHolder
import core.PaywallDebugViewModel
import counts.IdCount
import dispatch.AccountInfo
import dispatch.CalendarMonthPreviewContent
import dispatch.ThemeTokens
import app.entitlement.ui.RecommenderMetadata
import app.entitlement.ui.UnexpectedReadsMetadata
import flags.FlagSet
import holders.IntegerHolder
import intents.IntentRequest
import intents.SenderRequest
import parcelfields.ParcelFieldReader
import pendingintents.IntentFlagPair
import pendingintents.PendingIntentHolder
import podcast.Podcast
import streams.ParcelStream
import textdata.TextPair
import viewstyle.ViewStyle
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.Objects

/**
 * An instance is bound to one kind for its whole life, so every object it creates and every array
 * it allocates is of that kind's type.
 */
class TypedParcelCreator(val kind: Int) : Parcelable.Creator<Any> {

  /**
   * Dispatches on kind. Every branch consumes exactly the bytes of its own layout and leaves the
   * parcel positioned after them, which matters when several objects are read back to back from
   * one parcel.
   */
  override fun createFromParcel(`in`: Parcel): Any = when (kind) {
      // The float is read after construction, so the constructor must not consume it. The zero
      // assignment is replaced by the float read on the next line.
      0 -> FloatHolder(`in`).apply {
        value = 0.0f
        value = `in`.readFloat()
      }
      // Turns a binder into a ServiceInterface: an object in the same process is used directly,
      // otherwise a ServiceProxy wraps the remote binder. A null binder leaves service null.
      1 -> {
        val holder = InterfaceHolder()
        val binder = `in`.readStrongBinder()
        // reading this field makes sure the stub class is initialized
        ServiceConstants.value
        var service: ServiceInterface? = null
        if (binder != null) {
          val local: IInterface? = binder.queryLocalInterface(ServiceInterface.DESCRIPTOR)
          if (local != null && local is ServiceInterface) {
            service = local
          } else {
            val proxy = ServiceProxy()
            service = proxy
            proxy.remote = binder
          }
        }
        holder.service = service
        holder
      }
      // Strings, a serialized Date and an int, then an int list written as a count followed by
      // that many ints. For example count 2 then 5 and 7 gives [5, 7], while a count of zero or
      // less gives an empty list and reads no further ints.
      2 -> Podcast(
        `in`.readString(),
        `in`.readString(),
        `in`.readString(),
        `in`.readString(),
        `in`.readString(),
        `in`.readString(),
        `in`.readSerializable() as Date?,
        `in`.readString(),
        `in`.readString(),
        `in`.readString(),
        `in`.readString(),
        `in`.readInt(),
        (0 until `in`.readInt()).mapTo(ArrayList()) { `in`.readInt() },
        `in`.readString(),
        `in`.readString(),
        `in`.readString(),
        `in`.readString(),
        `in`.readString()
      )
      // Booleans are stored as ints and only the value 1 counts as true, so 2 reads as false.
      3 -> ThemeTokens().apply {
        mContext = `in`.readInt()
        mType = `in`.readInt()
        mIsLightTheme = `in`.readInt() == 1
      }
      4 -> AccountInfo().apply {
        nameStringResourceId = `in`.readInt()
        iconId = `in`.readInt()
        isEnabled = `in`.readInt() == 1
        // The size is written before the array, and readIntArray also reads the array's own length
        // prefix and throws if it differs from the preallocated size. A size of zero or less reads
        // no array and keeps the field's default.
        val size = `in`.readInt()
        if (size > 0) {
          nextScreenChainResIds = IntArray(size)
          `in`.readIntArray(nextScreenChainResIds)
        }
      }
      5 -> CalendarMonthPreviewContent().apply {
        titleStringResourceId = `in`.readInt()
        weekDaysHeaderStringResourceId = `in`.readInt()
        // Two length-prefixed int arrays follow, each with the same double length check as in kind
        // 4. The sizes are stored in their own fields even when they are zero or negative and no
        // array is read.
        var size = `in`.readInt()
        countsForDaysOfMonth = size
        if (size > 0) {
          eventsCounts = IntArray(size)
          `in`.readIntArray(eventsCounts)
        }

        size = `in`.readInt()
        indexesIfDaysOnWhichWeLostAndRelaunchCheckIn = size
        if (size > 0) {
          daysOnWhichWeLostAndRelaunchCheckInArrayIndexes = IntArray(size)
          `in`.readIntArray(daysOnWhichWeLostAndRelaunchCheckInArrayIndexes)
        }

        isLostRelaunchCheckInApplicableForLastDayOfMonth = (`in`.readInt() == 1)
        isCheckInApplicableWithLongWeek = (`in`.readInt() == 1)
        isNextMonthRequiredAsLastWeekDaysAreClipped = (`in`.readInt() == 1)
        // The list's elements are loaded with the class loader that knows AccountInfo.
        accountInfoList = `in`.readArrayList(AccountInfo::class.java.classLoader)
      }
    // The five preset fields are all assigned again from the parcel further down, so after a
    // complete read they hold parcel values and not these presets.
    6 -> ViewStyle(0).apply {
        mEdgeWidthDPResId = 255
        mEdgeWidthDP = -2
        mColor = -2
        mHighlightColor = -2
        isCarouselImplementation = java.lang.Boolean.TRUE
        mStyleResId = `in`.readInt()
        mBackgroundResId = `in`.readSerializable() as Int?
        mBigFontSizeResId = `in`.readSerializable() as Int?
        mDefaultFontSizeResId = `in`.readSerializable() as Int?
        mSmallFontSizeResId = `in`.readSerializable() as Int?
        mFontNameResId = `in`.readSerializable() as Int?
        mColorResId = `in`.readSerializable() as Int?
        mHighlightColorResId = `in`.readSerializable() as Int?
        mEdgeWidthDPResId = `in`.readInt()
        // A plain int, a string and three ints sit between the two runs of serialized nullable
        // values, so their position in the stream must not change.
        mEdgeColor = `in`.readString()
        mEdgeWidthDP = `in`.readInt()
        mColor = `in`.readInt()
        mHighlightColor = `in`.readInt()
        mFontPath = `in`.readString()
        mFontSizeValue = `in`.readString()
        mDisplayStringResId = `in`.readInt()
        mUrlResId = `in`.readSerializable() as Int?
        mBigFontSizeDimenResId = `in`.readSerializable() as Int?
        mDefaultFontSizeDimenResId = `in`.readSerializable() as Int?
        mSmallFontSizeDimenResId = `in`.readSerializable() as Int?
        mFontWeightResId = `in`.readSerializable() as Int?
        mFontStyleResId = `in`.readSerializable() as Int?
        mLetterSpacingResId = `in`.readSerializable() as Int?
        mGuideForegroundColorResId = `in`.readSerializable() as Int?
        mGuideBackgroundColorResId = `in`.readSerializable() as Int?
        mGuideTextFontSizeResId = `in`.readSerializable() as Int?
        isCarouselImplementation = `in`.readSerializable() as Boolean?
        locale = `in`.readSerializable() as Locale?
        mIsUpscaledFontSizeEnabledResId = `in`.readSerializable() as Boolean?
    }
    // The parcel is handed whole to the versioned-parcelable wrapper, which reads its own layout.
    7 -> ParcelImpl(`in`)
    // Tagged layout: readObjectEnd gives the end position of this object, and each header's low 16
    // bits name the field id. Missing fields keep their initial null, a repeated id keeps its last
    // value, and ensureAtEnd checks that reading stopped exactly at the end position.
    8 -> {
        val end = ParcelFieldReader.readObjectEnd(`in`)
        var id: String? = null
        var label: String? = null
        var extra: String? = null
        while (`in`.dataPosition() < end) {
          val header = `in`.readInt()
          when (header and 0xFFFF) {
            1 -> id = ParcelFieldReader.readString(`in`, header)
            2 -> label = ParcelFieldReader.readString(`in`, header)
            3 -> extra = ParcelFieldReader.readString(`in`, header)
            else -> ParcelFieldReader.skipField(`in`, header)
          }
        }
        ParcelFieldReader.ensureAtEnd(`in`, end)
        TextPair(id, label, extra)
      }
      // Same tagged layout with field ids 2 to 12; id 1 is not handled and so is skipped like any
      // unknown id. The constructor takes the boolean from id 11 before the bundle from id 12.
      9 -> {
        val end = ParcelFieldReader.readObjectEnd(`in`)
        var neighboringContent = false
        var title: String? = null
        var description: String? = null
        var text: String? = null
        var id: String? = null
        var placement: String? = null
        var partner: String? = null
        var session: String? = null
        var callback: Intent? = null
        var listener: IBinder? = null
        var argsBundle: Bundle? = null
        while (`in`.dataPosition() < end) {
          val header = `in`.readInt()
          when (header and 0xFFFF) {
            2 -> title = ParcelFieldReader.readString(`in`, header)
            3 -> description = ParcelFieldReader.readString(`in`, header)
            4 -> text = ParcelFieldReader.readString(`in`, header)
            5 -> id = ParcelFieldReader.readString(`in`, header)
            6 -> placement = ParcelFieldReader.readString(`in`, header)
            7 -> partner = ParcelFieldReader.readString(`in`, header)
            8 -> session = ParcelFieldReader.readString(`in`, header)
            // The Intent is built through the platform Intent creator inside the tagged field.
            9 -> callback = ParcelFieldReader.readParcelable(`in`, header, Intent.CREATOR) as Intent?
            10 -> listener = ParcelFieldReader.readBinder(`in`, header)
            11 -> neighboringContent = ParcelFieldReader.readBoolean(`in`, header)
            12 -> argsBundle = ParcelFieldReader.readBundle(`in`, header)
            else -> ParcelFieldReader.skipField(`in`, header)
          }
        }
        ParcelFieldReader.ensureAtEnd(`in`, end)
        AdRequestInfo(
          title,
          description,
          text,
          id,
          placement,
          partner,
          session,
          callback,
          listener,
          neighboringContent,
          argsBundle
        )
      }
      // Field ids 2 to 30 are recognised except 15 and 20 to 23, which are skipped along with any
      // unknown id. Absent fields stay at false, 0, 0L or null.
      10 -> {
        val end = ParcelFieldReader.readObjectEnd(`in`)
        var flagField8 = false
        var intField11 = 0
        var intField12 = 0
        var flagField29 = false
        var longField30 = 0L
        var requestInfo: AdRequestInfo? = null
        var binderField3: IBinder? = null
        var binderField4: IBinder? = null
        var binderField5: IBinder? = null
        var binderField6: IBinder? = null
        var stringField7: String? = null
        var stringField9: String? = null
        var binderField10: IBinder? = null
        var stringField13: String? = null
        var flagSet: FlagSet? = null
        var stringField16: String? = null
        var configParcel: ConfigParcel? = null
        var binderField18: IBinder? = null
        var stringField19: String? = null
        var stringField24: String? = null
        var stringField25: String? = null
        var binderField26: IBinder? = null
        var binderField27: IBinder? = null
        var binderField28: IBinder? = null
          while (`in`.dataPosition() < end) {
            val header = `in`.readInt()
            when (header and 0xFFFF) {
              // A nested AdRequestInfo is read through its own creator, which is kind 9's tagged
              // layout.
              2 -> requestInfo = ParcelFieldReader.readParcelable(`in`, header, AdRequestInfo.CREATOR) as AdRequestInfo?
              3 -> binderField3 = ParcelFieldReader.readBinder(`in`, header)
              4 -> binderField4 = ParcelFieldReader.readBinder(`in`, header)
              5 -> binderField5 = ParcelFieldReader.readBinder(`in`, header)
              6 -> binderField6 = ParcelFieldReader.readBinder(`in`, header)
              7 -> stringField7 = ParcelFieldReader.readString(`in`, header)
              8 -> flagField8 = ParcelFieldReader.readBoolean(`in`, header)
              9 -> stringField9 = ParcelFieldReader.readString(`in`, header)
              10 -> binderField10 = ParcelFieldReader.readBinder(`in`, header)
              11 -> intField11 = ParcelFieldReader.readInt(`in`, header)
              12 -> intField12 = ParcelFieldReader.readInt(`in`, header)
              13 -> stringField13 = ParcelFieldReader.readString(`in`, header)
              14 -> flagSet = ParcelFieldReader.readParcelable(`in`, header, FlagSet.CREATOR) as FlagSet?
              16 -> stringField16 = ParcelFieldReader.readString(`in`, header)
              17 -> configParcel = ParcelFieldReader.readParcelable(`in`, header, ConfigParcel.CREATOR) as ConfigParcel?
              18 -> binderField18 = ParcelFieldReader.readBinder(`in`, header)
              19 -> stringField19 = ParcelFieldReader.readString(`in`, header)
              24 -> stringField24 = ParcelFieldReader.readString(`in`, header)
              25 -> stringField25 = ParcelFieldReader.readString(`in`, header)
              26 -> binderField26 = ParcelFieldReader.readBinder(`in`, header)
              27 -> binderField27 = ParcelFieldReader.readBinder(`in`, header)
              28 -> binderField28 = ParcelFieldReader.readBinder(`in`, header)
              29 -> flagField29 = ParcelFieldReader.readBoolean(`in`, header)
              30 -> longField30 = ParcelFieldReader.readLong(`in`, header)
              else -> ParcelFieldReader.skipField(`in`, header)
            }
          }
          ParcelFieldReader.ensureAtEnd(`in`, end)
          AdOverlayInfoParcel(
            requestInfo, binderField3, binderField4, binderField5, binderField6, stringField7, flagField8, stringField9,
            binderField10, intField11, intField12, stringField13, flagSet, stringField16, configParcel, binderField18,
            stringField19, stringField24, stringField25, binderField26, binderField27, binderField28, flagField29,
            longField30
          )
        }
      // The parcel is handed to the stream type's constructor, which reads its own layout.
      11 -> ParcelStream(`in`)
      // The value is stored as JSON text. A parse failure is logged and yields the JSON null
      // value, so a bad string does not throw from here.
      12 -> try {
        JsonValue.parseString(`in`.readString())
      } catch (e: JsonException) {
        UALog.e(e, "JsonValue - Unable to create JsonValue from parcel.")
        JsonValue.NULL
      }
    // Six doubles, passed to the constructor in the order they are read.
    13 -> RecommenderMetadata(
        `in`.readDouble(),
        `in`.readDouble(),
        `in`.readDouble(),
        `in`.readDouble(),
        `in`.readDouble(),
        `in`.readDouble()
      )
    // The read order differs from the constructor order. For example the int read second, right
    // after the first double, is passed as the eighth argument, and the boolean read fifth is
    // passed last.
    14 -> {
        val double1 = `in`.readDouble()
        val int1 = `in`.readInt()
        val double2 = `in`.readDouble()
        val double3 = `in`.readDouble()
        // Any nonzero int counts as true here, unlike kind 3 where only 1 does.
        val flag = `in`.readInt() != 0
        val double4 = `in`.readDouble()
        val double5 = `in`.readDouble()
        val double6 = `in`.readDouble()
        val double7 = `in`.readDouble()
        val text = `in`.readString()
        val int2 = `in`.readInt()
        val int3 = `in`.readInt()
        UnexpectedReadsMetadata(double1, double2, double3, double4, double5, double6, double7, int1, int2, int3, text, flag)
      }
    15 -> {
        // The request code comes first, then a presence flag; only a nonzero flag is followed by
        // an Intent, and zero gives a null Intent.
        val code = `in`.readInt()
        val intent = if (`in`.readInt() != 0) Intent.CREATOR.createFromParcel(`in`) else null
        IntentRequest(intent, code)
      }
    16 -> {
        // A null IntentSender throws NullPointerException here, while the fill-in Intent may be
        // null.
        val sender = `in`.readParcelable<IntentSender>(IntentSender::class.java.classLoader)!!
        val fillInIntent = `in`.readParcelable<Intent>(Intent::class.java.classLoader)
        val mask = `in`.readInt()
        val values = `in`.readInt()
        SenderRequest(sender, fillInIntent, mask, values)
      }
    // Tagged layout with field ids 1 and 2; index stays 0 when id 2 is absent.
    17 -> {
        val end = ParcelFieldReader.readObjectEnd(`in`)
        var type: String? = null
        var index = 0
          while (`in`.dataPosition() < end) {
            val header = `in`.readInt()
            when (header and 0xFFFF) {
              1 -> type = ParcelFieldReader.readString(`in`, header)
              2 -> index = ParcelFieldReader.readInt(`in`, header)
              else -> ParcelFieldReader.skipField(`in`, header)
            }
          }
          ParcelFieldReader.ensureAtEnd(`in`, end)
          IdCount(type, index)
        }
      // The parcel is handed to the bundle type's constructor.
      18 -> ExtraBundle(`in`)
      // Reads the platform MediaDescription first and then converts it into the holder type.
      19 -> MediaDescriptionHolder.fromPlatform(MediaDescription.CREATOR.createFromParcel(`in`))
      20 -> MediaContentDescription(`in`)
      21 -> PaywallDebugViewModel(`in`)
      22 -> {
        // Loaded with a null class loader; a missing token makes requireNonNull throw
        // NullPointerException.
        val token = `in`.readParcelable<MediaSession.Token>(null)
        ConsumerE(Objects.requireNonNull(token), null)
      }
      // The parcel is handed to the state type's constructor, which reads its own layout.
      23 -> CollectionState(`in`)
      24 -> ActionRunnable(`in`)
      25 -> {
        // An int followed by a float, in that order.
        val rating = `in`.readInt()
        val fraction = `in`.readFloat()
        EntityConverters(rating, fraction)
      }
      // Tagged layout with field ids 2 to 6; the two booleans default to false and both ints to 0.
      26 -> {
        val end = ParcelFieldReader.readObjectEnd(`in`)
        var type: String? = null
        var index = 0
        var index2 = 0
        var delimiter = false
        var remove = false
          while (`in`.dataPosition() < end) {
            val header = `in`.readInt()
            when (header and 0xFFFF) {
              2 -> type = ParcelFieldReader.readString(`in`, header)
              3 -> index = ParcelFieldReader.readInt(`in`, header)
              4 -> index2 = ParcelFieldReader.readInt(`in`, header)
              5 -> delimiter = ParcelFieldReader.readBoolean(`in`, header)
              6 -> remove = ParcelFieldReader.readBoolean(`in`, header)
              else -> ParcelFieldReader.skipField(`in`, header)
            }
          }
          ParcelFieldReader.ensureAtEnd(`in`, end)
          FlagSet(type, index, index2, delimiter, remove)
        }
      // The third string must name an SymeZaMethod constant exactly. A null throws
      // NullPointerException, and an unknown name throws IllegalArgumentException.
      27 -> SymeZaData(`in`.readString(), `in`.readString(), SymeZaMethod.valueOf(`in`.readString()!!))
      // The value is read after construction, so the constructor must not consume it. readValue
      // carries its own type tag and may give null.
      28 -> IntegerHolder(`in`).apply {
        value = `in`.readValue(IntegerHolder::class.java.classLoader) as Int?
      }
      else -> {
        // Reached for every kind outside 0 to 28, negative ones included. The PendingIntent may be
        // null, and any nonzero int after it means enabled.
        val pendingIntent = `in`.readParcelable<PendingIntent>(PendingIntentHolder::class.java.classLoader)
        val enabled = `in`.readInt() != 0
        IntentFlagPair(pendingIntent, enabled)
      }
    }

  /**
   * Each branch makes an array whose element type is the class built for the same kind, so storing
   * an object of a different class in it throws ArrayStoreException. The cast to an array of Any?
   * only changes the static type, and new kinds need a matching branch in both methods.
   */
  @Suppress("UNCHECKED_CAST")
  override fun newArray(size: Int): Array<Any?> = (when (kind) {
      0 -> arrayOfNulls<FloatHolder>(size)
      1 -> arrayOfNulls<InterfaceHolder>(size)
      2 -> arrayOfNulls<Podcast>(size)
      3 -> arrayOfNulls<ThemeTokens>(size)
      4 -> arrayOfNulls<AccountInfo>(size)
      5 -> arrayOfNulls<CalendarMonthPreviewContent>(size)
      6 -> arrayOfNulls<ViewStyle>(size)
      7 -> arrayOfNulls<ParcelImpl>(size)
      8 -> arrayOfNulls<TextPair>(size)
      9 -> arrayOfNulls<AdRequestInfo>(size)
      10 -> arrayOfNulls<AdOverlayInfoParcel>(size)
      11 -> arrayOfNulls<ParcelStream>(size)
      12 -> arrayOfNulls<JsonValue>(size)
      13 -> arrayOfNulls<RecommenderMetadata>(size)
      14 -> arrayOfNulls<UnexpectedReadsMetadata>(size)
      15 -> arrayOfNulls<IntentRequest>(size)
      16 -> arrayOfNulls<SenderRequest>(size)
      17 -> arrayOfNulls<IdCount>(size)
      18 -> arrayOfNulls<ExtraBundle>(size)
      19 -> arrayOfNulls<MediaDescriptionHolder>(size)
      20 -> arrayOfNulls<MediaContentDescription>(size)
      21 -> arrayOfNulls<PaywallDebugViewModel>(size)
      22 -> arrayOfNulls<ConsumerE>(size)
      23 -> arrayOfNulls<CollectionState>(size)
      24 -> arrayOfNulls<ActionRunnable>(size)
      25 -> arrayOfNulls<EntityConverters>(size)
      26 -> arrayOfNulls<FlagSet>(size)
      27 -> arrayOfNulls<SymeZaData>(size)
      28 -> arrayOfNulls<IntegerHolder>(size)
      else -> arrayOfNulls<IntentFlagPair>(size)
    }) as Array<Any?>
}
