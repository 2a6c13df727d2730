package ai.belmetor.bug

import action.ActionCallback
import android.content.Context
import android.graphics.Color
import android.os.Process
import android.support.v4.media.session.b_2
import app.bugreport.util.BugReportUtils
import app.util4.CommonHelpers
import com.google.android.gms.internal.ads.c0_2
import com.google.android.gms.internal.ads.de0_2
import com.google.android.gms.internal.ads.g80_2
import com.google.android.gms.internal.ads.qu1
import com.google.android.gms.internal.ads.ru1
import com.google.android.gms.internal.ads.xe_2
import core.Invoker
import core.ShakeInvoker
import core.ValueHolder
import app.media6.DataSourceReadException
import datasource.HttpStatusException
import datasource.UnrecoverableSourceException
import delegate.ValueDelegate
import fallback.FallbackOptions
import gradient.ColorStops
import invocation.AudioModeButtons
import app.misc.InvocationManager
import io.reactivex.internal.operators.observable.i4_2
import io.reactivex.internal.operators.observable.m4_2
import io.reactivex.internal.operators.observable.q4_2
import io.talbelia.internal.functions.d_2
import java.io.FileNotFoundException
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReferenceArray
import json.JsonReader
import loader.UnexpectedLoadException
import math.MathUtils
import app.dispatch27.DataSourceException
import message.MessageSource
import parsing.ValueParser
import receiver.ValueReceiver
import reflect.KFunctionBase
import selection.ConvivaConnector
import selection.TextFieldSelectionHandles
import task.Task
import types.ItemListHolder

class ConfigTask(val kind: Int,) : ActionCallback, g80_2 ,
    de0_2 ,  ValueParser ,
    i4_2,
    Task, MessageSource,
    ValueDelegate
   , TextFieldSelectionHandles
{
    public var  value: Int = 0

    public  constructor(loadMode:Int,kind: Int):  this(kind){
        this.value = loadMode
    }

    public  constructor(navTimeMs:ConfigTask):  this(7){
        this.value  = navTimeMs.value
    }


    constructor(owner:qu1 , initialValue:Int) : this(10) {
        this.value = initialValue
    }

    constructor(owner: qu1,initialValue: Int, extra: Long) : this(9) {
        this.value = initialValue
    }

    constructor(owner: qu1,initialValue: Int, first: xe_2, second: xe_2) : this(11) {
        this.value = initialValue
    }

    public  constructor(ky:ConfigTask,f:Byte ):  this(13){
        this.value  = ky.value
    }

    constructor() : this(21) {
        this.value = Process.myPid()
    }

    override fun call(): m4_2 {
        return q4_2(this.value )
    }

    override fun d(context: Context, name:String, flag:Boolean): Int {
        return  0
    }

    override fun parseColorStops(reader: JsonReader, scale: Float): Any {
        val words: MutableList<Float> = java.util.ArrayList()

        var r = 0
        var g = 0
        var b: Int
        var hasOpacityStops: Boolean = reader.peek() == 1
        if (hasOpacityStops) {
            reader.beginArray()
        }
        while (reader.hasNext()) {
            words.add(reader.nextDouble().toFloat())
        }

        // A single stop starting at 1 becomes two stops of the same color at 0 and 1.
        if (words.size == 4 && words[0] == 1f) {
            words[0] = 0f
            words.add(1f)
            words.add(words[1])
            words.add(words[2])
            words.add(words[3])
            value = 2
        }

        if (hasOpacityStops) {
            reader.endArray()
        }

        if (this.value == -1) {
            value = words.size / 4
        }
        val colorStopCount = this.value
        var pos = FloatArray(colorStopCount)
        var colors1 = IntArray(colorStopCount)

        for (i in 0 until value * 4) {
            val stopIndex = i / 4
            val component = words[i]
            when (i % 4) {
                0 -> if (stopIndex > 0 && pos[stopIndex - 1] >= component) {
                    pos[stopIndex] = component + 0.01f
                } else {
                    pos[stopIndex] = component
                }

                1 -> r = (component * 255.0).toInt()
                2 -> g = (component * 255.0).toInt()
                3 -> {
                    b = (component * 255.0).toInt()
                    colors1[stopIndex] = Color.argb(255, r, g, b)
                }
            }
        }

        val gradientColorStops = ColorStops(pos, colors1)
        if (words.size > value * 4) {
            val hasOpacityStopsCount = (words.size - value * 4) / 2
            val opacityPositions = FloatArray(hasOpacityStopsCount)
            val opacityValues = FloatArray(hasOpacityStopsCount)
            var index = 0
            for (i in value * 4 until words.size) {
                if (i % 2 == 0) {
                    opacityPositions[index] = words[i]
                } else {
                    opacityValues[index] = words[i]
                    index++
                }
            }
            var colorStopPositions = gradientColorStops.positions
            // Without color stops, the opacity positions are used as they are.
            if (colorStopPositions.size == 0) {
                colorStopPositions = opacityPositions
            } else if (hasOpacityStopsCount != 0) {
                // Merge both sorted position lists, keeping equal positions only once.
                val unionCount = colorStopPositions.size + hasOpacityStopsCount
                val unionPositions = FloatArray(unionCount)

                var uniqueCount = 0
                var colorStopsIndex = 0
                var opacityStopsIndex = 0
                for (unionIndex in 0 until unionCount) {
                    val colorStopsPosition = if (colorStopsIndex < colorStopPositions.size) colorStopPositions[colorStopsIndex] else Float.NaN
                    val opacityStopsPosition = if (opacityStopsIndex < hasOpacityStopsCount) opacityPositions[opacityStopsIndex] else Float.NaN
                    if (opacityStopsPosition.isNaN() || colorStopsPosition < opacityStopsPosition) {
                        unionPositions[unionIndex] = colorStopsPosition
                        colorStopsIndex++
                    } else if (colorStopsPosition.isNaN() || opacityStopsPosition < colorStopsPosition) {
                        unionPositions[unionIndex] = opacityStopsPosition
                        opacityStopsIndex++
                    } else {
                        unionPositions[unionIndex] = colorStopsPosition
                        colorStopsIndex++
                        opacityStopsIndex++
                        uniqueCount++
                    }
                }

                colorStopPositions = if (uniqueCount == 0) unionPositions else unionPositions.copyOf(unionCount - uniqueCount)
            }

            val colorStopColors = IntArray(colorStopPositions.size)
            for (index in colorStopPositions.indices) {
                val offset = colorStopPositions[index]
                val colorStopsIndex = pos.binarySearch(offset)
                val opacityStopsIndex = opacityPositions.binarySearch(offset)
                val color: Int
                if (colorStopsIndex >= 0 && opacityStopsIndex <= 0) {
                    // The offset is one of the color stops: keep its color and interpolate the opacity.
                    val existingColor = colors1[colorStopsIndex]
                    color = if (hasOpacityStopsCount < 2 || offset <= opacityPositions[0]) {
                        Color.argb((opacityValues[0] * 255.0f).toInt(), Color.red(existingColor),
                            Color.green(existingColor), Color.blue(existingColor))
                    } else {
                        var alpha: Float? = null
                        for (i in 1 until hasOpacityStopsCount) {
                            val stopPosition = opacityPositions[i]
                            if (stopPosition < offset && i != hasOpacityStopsCount - 1) {
                                continue
                            }
                            alpha = if (stopPosition <= offset) {
                                opacityValues[i]
                            } else {
                                val previousStop = opacityPositions[i - 1]
                                MathUtils.lerp(opacityValues[i - 1], opacityValues[i],
                                    (offset - previousStop) / (stopPosition - previousStop))
                            }
                            break
                        }
                        if (alpha == null) {
                            throw IllegalArgumentException("Unreachable code.")
                        }
                        Color.argb((alpha * 255.0f).toInt(), Color.red(existingColor), Color.green(existingColor),
                            Color.blue(existingColor))
                    }
                } else {
                    // The offset comes from the opacity stops: use its opacity and interpolate the color.
                    val opacityInsertionIndex = if (opacityStopsIndex < 0) {
                        // binarySearch returns (-(insertion point)-1) when the key is not found,
                        // where "insertion point" is location for the key in sorted order.
                        -(opacityStopsIndex + 1)
                    } else {
                        opacityStopsIndex
                    }
                    val opacityStopValue = opacityValues[opacityInsertionIndex]
                    color = if (colorStopCount >= 2 && offset != pos[0]) {
                        var blended: Int? = null
                        for (i in 1 until colorStopCount) {
                            val colorStopOffset = pos[i]
                            if (colorStopOffset < offset && i != colorStopCount - 1) {
                                continue
                            }
                            blended = if (i == colorStopCount - 1 && offset >= colorStopOffset) {
                                // The offset is at or beyond the last color stop.
                                Color.argb((opacityStopValue * 255.0f).toInt(), Color.red(colors1[i]),
                                    Color.green(colors1[i]), Color.blue(colors1[i]))
                            } else {
                                // Interpolate between the surrounding color stops.
                                val previousColorStopOffset = pos[i - 1]
                                val mixed = CommonHelpers.blendColor(colors1[i - 1],
                                    ((offset - previousColorStopOffset) /
                                            (colorStopOffset - previousColorStopOffset)), colors1[i])
                                Color.argb((opacityStopValue * 255.0f).toInt(), Color.red(mixed), Color.green(mixed),
                                    Color.blue(mixed))
                            }
                            break
                        }
                        blended ?: throw IllegalArgumentException("Unreachable code.")
                    } else {
                        colors1[0]
                    }
                }

                colorStopColors[index] = color

            }
            return ColorStops(colorStopPositions, colorStopColors)

        }

        return gradientColorStops
    }

    override fun selectThird(
        time: Long,
        first: ConvivaConnector,
        second: ConvivaConnector,
        third: ConvivaConnector
    ): ConvivaConnector {
        return third
    }


    override fun getDelegatedValue(thisRef: Any?, property: KFunctionBase): Any? {
        return (thisRef as ItemListHolder).items.get(value)
    }

    override fun describeDigitRange(): String = when (kind) {
        14 -> "expected at least ${value} digits"
        else -> "expected at most ${value} digits"
    }

    override fun j(context: Context, s: String ): Int {
        return  value
    }

    override fun getLimit(): Int {
        return  value
    }

    override fun getDefaultValue(): Int {
        return 0
    }

    override fun o(value: Any?) {
       when (kind) {
           5 -> (value as ValueReceiver).receive(this.value)
            9 -> (value as ru1).f(this.value)
            10 -> (value as ru1).a(this.value)
           else -> (value as ru1).e(this.value)
       }


    }
    fun resolveBase(var1:Int):Int{
        var base:Int = value
        if (base == -1) {
            base = if (var1 == 7) {
                6
            }else{
                3
            }
        }
        return  base
    }

    fun mapToFlag():Int {
         var flag:Int
         
              when (value){
                  2-> flag = 10
                  5->  flag = 11
                  29-> flag = 12
                  22-> flag = 1073741824
                  23->flag = 15
                  42->flag =  16
                  else -> flag =  0
              }
        return  flag
    }



    override fun runTask() {

      when(kind){
          0-> BugReportUtils.showBugReporting(value )
          1-> {
              b_2.r("",
                  "Setting ShakingThreshold to: " + value)
              val settings = InvocationManager.getInstance().settings as AudioModeButtons
              val threshold = value
              if (threshold > 0) {
                  val invokerArray = InvocationManager.getInstance().invokers as AtomicReferenceArray<*>?
                  val invokers: Array<Invoker?>? = if (invokerArray == null) {
                      null
                  } else {
                      @Suppress("UNCHECKED_CAST")
                      val copy = java.lang.reflect.Array.newInstance(Invoker::class.java, invokerArray.length()) as Array<Invoker?>
                      for (i in 0 until invokerArray.length()) {
                          copy[i] = invokerArray.get(i) as Invoker?
                      }
                      copy
                  }
                  val list: List<Invoker?>? = invokers?.asList()
                  if (list != null) {
                      synchronized(AudioModeButtons.configMutex) {
                          (settings.currentThreshold as AtomicInteger).set(threshold)
                          for (invoker in list) {
                              if (invoker is ShakeInvoker) {
                                  invoker.detector.threshold = threshold
                              }
                          }
                      }
                  }
              }
          }
        else-> {
          val offset = value
          d_2.w()
          if (d_2.A()) {
            b_2.r("", "Seetting FloatingButtonOffset: " + offset)
            val settings = (InvocationManager.getInstance().settings as AudioModeButtons)
            val config = settings.buttonConfig as ValueHolder

            config.intValue = offset
            AudioModeButtons.notifyDelegateButtonOffsetChanged()
          }
        }

      }
    }

    override fun selectByTime(
        time: Long,
        first: ConvivaConnector,
        second: ConvivaConnector,
        third: ConvivaConnector
    ): ConvivaConnector {
        if (time < (value * 1000000L)) {
            return first
        } else {
            return second
        }
    }

    companion object{

        @JvmStatic
        fun getValueIgnoreCase(c: TransportResponse, s: String): String? {
           return c.headers.entries.firstOrNull { (it.key as String?).equals(s, ignoreCase = true) }?.value as String?
        }



         @JvmStatic
         fun createRetryPolicy(r: FallbackOptions, e: ValueHolder): c0_2? {
            val c = e.objectValue as IOException?
              if (c is HttpStatusException) {
                val errorCode = c.responseCode
                if (errorCode == 403 || errorCode == 404 || errorCode == 410 || errorCode == 416
                    || errorCode == 500 || errorCode == 503
                ) {
                    if (!r.reverseOrder) {
                        if (r.isAvailable(1)) {
                            return c0_2(1, 300000L)
                        }
                        if (r.isAvailable(2)) {
                            return c0_2(2, 60000L)
                        }
                    } else {
                        if (r.isAvailable(2)) {
                            return c0_2(2, 60000L)
                        }
                        if (r.isAvailable(1)) {
                            return c0_2(1, 300000L)
                        }
                    }
                }
            }

            // We didn't handle the exception.
            return null
        }

         @JvmStatic
         fun getRetryDelay(e: ValueHolder): Long {
            val c = e.objectValue as IOException?
            var cause: Throwable? = c
            while (cause != null) {
                if (cause is DataSourceException ||
                    cause is FileNotFoundException ||
                    cause is UnrecoverableSourceException ||
                    cause is UnexpectedLoadException ||
                    cause is DataSourceReadException &&
                    cause.reason == 2008) {
                    // Errors that are not worth retrying.
                    return -9223372036854775807L
                }
                cause = cause.cause
            }
            return Math.min((e.intValue - 1) * 1000, 5000).toLong()
        }
    }
}
