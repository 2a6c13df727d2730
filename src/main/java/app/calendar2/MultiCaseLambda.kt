/*
 * Bundles several unrelated callbacks into one function type: each instance captures up to five
 * values plus a case index, and invoke casts those values and its argument to the types that case
 * expects before running its body. Case 0 feeds one drag event per animation frame into the
 * velocity tracker and the scroll target, case 1 registers list rows, case 2 adds up measured
 * sizes and reports once all are in, case 3 maps a tap through the zoom transform onto image hit
 * regions, case 4 draws a text cursor, case 5 dispatches a back-stack entry, and any other index
 * copies selection state onto a handle.
 */
package app.calendar2

import android.graphics.Bitmap
import android.os.Bundle

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.ViewConfiguration

import backstack.BackStackEntry
import callbacks.TapCallback
import controls.InputController
import drawapi.DrawLines
import drawing.NodeDrawScope
import drawing.NodeLocals
import entries.EntrySettings
import geometry.PixelSize
import imagemap.ImageMap
import imagemapui.RegionTapCallback
import imagemath.ImageMapping
import layoutinfo.CursorDefaults
import layoutinfo.LayoutHolder
import layoutpass.MeasureResult
import lazylist.ItemListScope
import lazylist.ItemListScopeImpl
import listing.ListingContentType
import listing.ListingDefaults
import listing.ListingRowContent
import measuring.MeasureNode
import measuring.MeasuredSizes
import navigation.EntryDispatcher
import paint.CursorBrush
import providers.SizeSource
import ranges.RangeSupport
import regions.HitRegion
import shapes.BoxBounds
import shapes.PointValue
import textfield.CursorState
import textfield.HandleState
import textfield.HostHolder
import textlayout.OffsetMapper
import textlayout.TextEditState
import textlayout.TextSelection
import zoom.TransformState

import kotlin.jvm.internal.Ref
import kotlin.math.floor

/**
 * Function object shared by several call sites; [caseIndex] selects the body that runs
 * and [value1] to [value5] hold the values it captured.
 */
class MultiCaseLambda(
   val value1: Any?,
   val value2: Any?,
   val value3: Any?,
   val value4: Any?,
   val value5: Any?,
   val caseIndex: Int,
): Function1<Any?, Any?> {

   /**
    * Builds a case 2 instance; flags is dropped and node moves to value5, so the slots line up
    * with what case 2 reads.
    */
   constructor(
      sizes: ArrayList<Any?>?,
      counter: Ref.IntRef,
      expected: List<*>,
      onComplete: Function1<*, *>?,
      flags: Int,
      node: MeasureNode,
   ) : this(sizes, counter, expected, onComplete, node, 2)

   /**
    * Builds a case 5 instance; finished is stored last in value5 and the other arguments shift up
    * one slot, matching the reads in case 5.
    */
   constructor(
      finished: Ref.BooleanRef,
      entries: ArrayList<Any?>,
      cursor: Ref.IntRef,
      dispatcher: EntryDispatcher,
      arguments: Bundle?,
   ) : this(entries, cursor, dispatcher, arguments, finished, 5)

   /**
    * Case 0 returns a Boolean and every other case returns Unit; if caseIndex does not match the
    * captured value types, the first cast throws ClassCastException.
    */
   override fun invoke(p: Any?): Any? {
      return when (caseIndex) {
         0 -> {
            val marqueeAnimation = value1 as DragScrollNode
            val marqueeAnimationParams = value2 as Ref.ObjectRef<DragEvent>
            val offset = value3 as Ref.FloatRef
            val prevOffset = value4 as ScrollDriver
            val isRunning = value5 as Ref.BooleanRef
            val multiplyByPixels = p as Float

            // At most one event is taken per call; when none is waiting, no state changes and
            // false is returned.
            val animationParams = DragScrollNode.pollEvent(marqueeAnimation.eventChannel)

            if (animationParams != null) {
               val tracker = marqueeAnimation.velocityTracker
               val uptime = animationParams.uptimeMillis
               val position = animationParams.offset
               // the offset packs x in the high and y in the low 32 bits
               tracker.horizontal.addSample(Float.fromBits((position shr 32).toInt()), uptime)
               tracker.vertical.addSample(Float.fromBits((position and 0xffffffffL).toInt()), uptime)
               // The stored event is replaced by its merge with the new one, and the target offset
               // is recomputed from the merged offset after the scroll direction is applied.
               val merged = marqueeAnimationParams.element.merge(animationParams)
               marqueeAnimationParams.element = merged
               offset.element = prevOffset.offsetToValue(prevOffset.applyDirectionToOffset(merged.offset))
               // isRunning becomes true only when the new target differs by more than a negligible
               // amount from the value passed in, so the caller can tell that another settle pass
               // is needed.
               isRunning.element = !DeltaChecks.isNegligible(offset.element - multiplyByPixels)
            }

            animationParams != null
         }

         1 -> {
            val items = value1 as List<*>
            val composableType = value2 as List<*>
            val composableItems = value3 as Function1<*, *>
            val composableIndexInChunk = value4 as EntrySettings
            val itemProvider = value5 as Function1<*, *>
            val scope = p as ItemListScope

            // All items.size rows are registered in one addItems call with no keys, and both the
            // content-type lambda and the row content capture the same items list.
            val contentType = ListingDefaults.contentType
            val listSize = items.size
            val typeLambda = ListingContentType(items, 3, contentType)
            val lambda: ComposableLambda = composableLambdaInstance(
               -632812321,
               true,
               ListingRowContent(items, composableType, composableItems, composableIndexInChunk, itemProvider)
            )
            (scope as ItemListScopeImpl).addItems(listSize, null, typeLambda, lambda)

            Unit
         }

         2 -> {
            val jsonArray = value1 as MutableList<Any?>?
            val counter = value2 as Ref.IntRef
            val expected = value3 as List<*>
            val onComplete = value4 as Function1<Any?, Any?>?
            val node = value5 as MeasureNode
            val fromArray = p as MeasureResult

            // A null sizes list counts as zero entries, so that result adds 0 to the list.
            val count = fromArray.sizes?.count() ?: 0
            var measuredHeight = 0
            for (i in 0 until count) {
               // sizes pack width in the high and height in the low 32 bits
               val size = fromArray.sizes?.get(i) ?: 0L
               // Sizes are summed along the node's axis: with sizes (100 wide, 40 high) and (80,
               // 60), a vertical node gets 100 and a horizontal one gets 180.
               measuredHeight += if (node.orientation == ScrollAxis.Vertical) {
                  (size and 0xffffffffL).toInt()
               } else {
                  (size shr 32).toInt()
               }
            }

            // When the list is null, nothing is recorded and onComplete is never invoked.
            jsonArray?.add(measuredHeight)

            // The count is checked with this result included, so with two expected entries and the
            // counter starting at 0 the calls see 0 and then 1, the callback fires on the second
            // result, and the counter then stays at 1.
            if (counter.element + 1 == expected.size) {
               if (onComplete != null && jsonArray != null) {
                  onComplete.invoke(MeasuredSizes(jsonArray))
               }
            } else {
               counter.element++
            }

            Unit
         }

         3 -> {
            val sizeSource = value1 as SizeSource
            val imageMap = value2 as ImageMap
            val tempInfo: Bitmap = imageMap.bitmap
            val transform = value3 as TransformState
            val onTap = value4 as TapCallback
            val onRegionTap = value5 as RegionTapCallback
            val position = p as PointValue

            // A zero view size means there is nothing to map the tap against, so the tap is
            // ignored.
            val viewSize = (sizeSource.invoke() as PixelSize).packedValue
            if (PixelSize.isSame(viewSize, 0L)) {
               Unit
            } else {
               val viewWidth = (viewSize shr 32).toInt().toFloat()
               val viewHeight = (viewSize and 0xffffffffL).toInt().toFloat()
               val bitmapWidth = tempInfo.width.toFloat()
               val bitmapHeight = tempInfo.height.toFloat()
               val packedPosition = position.packedValue
               val xBits = (packedPosition shr 32).toInt()
               val tapX = Float.fromBits(xBits)
               val yBits = (packedPosition and 0xffffffffL).toInt()
               val tapY = Float.fromBits(yBits)
               val scale = transform.scale()
               val panX = transform.panX()
               val panY = transform.panY()
               val sourceWidth = imageMap.sourceWidth
               val sourceHeight = imageMap.sourceHeight
               val hitRegions = imageMap.hitRegions

               var hit: HitRegion? = null
               // Region hit testing needs at least one region and a positive source width and
               // height; otherwise hit stays null.
               if (hitRegions.isNotEmpty() && !(sourceWidth <= 0f) && !(sourceHeight <= 0f)) {
                  val imagePoint = ImageMapping.toImagePoint(
                     tapX, tapY, viewWidth, viewHeight, scale, panX, panY, bitmapWidth, bitmapHeight
                  )
                  if (imagePoint != null) {
                     // map the bitmap point into the coordinate space of the hit regions
                     val regionX = imagePoint.x * sourceWidth / bitmapWidth
                     val regionY = imagePoint.y * sourceHeight / bitmapHeight
                     // When regions overlap, the first match in list order wins.
                     hit = hitRegions.firstOrNull { (it as HitRegion).bounds.contains(regionX, regionY) } as HitRegion?
                  }
               }

               // onTap runs when a region was hit or when the tap maps to a point in the image,
               // and the mapping is recomputed from the same inputs.
               if (hit != null || ImageMapping.toImagePoint(
                     Float.fromBits(xBits), Float.fromBits(yBits), viewWidth, viewHeight,
                     transform.scale(), transform.panX(), transform.panY(), bitmapWidth, bitmapHeight
                  ) != null
               ) {
                  onTap.invoke()
               }
               // The region callback always runs after the general tap callback.
               if (hit != null) {
                  onRegionTap.invoke(hit)
               }
               Unit
            }
         }

         5 -> {
            val shouldFinish = value5 as Ref.BooleanRef
            val aList = value1 as ArrayList<Any?>
            val indexCursor = value2 as Ref.IntRef
            val handleParam = value3 as EntryDispatcher
            val Bundle = value4 as Bundle?
            val variableNameRange = p as BackStackEntry

            // The flag is set before the lookup, so it is set even when the entry is not found.
            shouldFinish.element = true

            val VariableId = aList.indexOf(variableNameRange)
            val userInputRange = if (VariableId != -1) {
               val start = indexCursor.element
               val shouldStart = VariableId + 1
               // Takes the entries from the cursor through the found entry and moves the cursor
               // just past it: with the cursor at 1 and the entry at index 3, indices 1 to 3 are
               // passed and the cursor becomes 4. The found index must not fall below the cursor,
               // or subList throws.
               aList.subList(start, shouldStart).also { indexCursor.element = shouldStart }
            } else {
               // When the entry is missing, an empty list is passed and the cursor is left
               // unchanged.
               emptyList()
            }

            handleParam.dispatch(variableNameRange.destination, Bundle, variableNameRange, userInputRange)

            Unit
         }

         4 -> {
            val sliderOffset = value1 as CursorState
            val visited = value2 as OffsetMapper
            val pointerInput = value3 as TextSelection
            val eventHeight = value4 as LayoutHolder
            val density = value5 as CursorBrush
            val drawScope = p as NodeDrawScope

            // The content is drawn first so the cursor line paints over it.
            drawScope.drawContent()
            val currentValue = sliderOffset.alpha.floatValue
            // At zero alpha the cursor is not drawn at all.
            if (currentValue != 0f) {
               val range = pointerInput.range
               val marker = RangeSupport.marker
               // The cursor sits at the selection start, taken from the high 32 bits of the range
               // and mapped through the offset mapper.
               val startOffset = visited.mapOffset((range shr 32).toInt())
               val relativeLine = eventHeight.currentLayout()
               // With no layout, a zero box is used, so the line has zero height.
               val colorData = relativeLine?.let { it.layout.cursorRect(startOffset) }
                  ?: BoxBounds(0f, 0f, 0f, 0f)
               // The cursor width is converted to pixels and floored, but it is never thinner than
               // one pixel.
               var BorderData = floor(drawScope.toPx_0680j_4(CursorDefaults.width))
               if (BorderData < 1f) {
                  BorderData = 1f
               }
               val halfWidth = BorderData / 2
               // The line's centre x is clamped so the whole width stays on the canvas; with width
               // 2 on a 300 px canvas, left 299.5 gives 300.5, which clamps to 299.
               var clampedX = colorData.left + halfWidth
               val maxX = Float.fromBits((drawScope.canvasScope.size() shr 32).toInt()) - halfWidth
               if (clampedX > maxX) {
                  clampedX = maxX
               }
               if (clampedX < halfWidth) {
                  clampedX = halfWidth
               }
               // odd widths are centred on a half pixel
               val location = if (BorderData.toInt() % 2 == 1) {
                  floor(clampedX) + 0.5f
               } else {
                  Math.rint(clampedX.toDouble()).toFloat()
               }

               // Packs x into the high and y into the low 32 bits, the same layout this file reads
               // from offsets, so the line runs vertically from the box top to its bottom.
               val start = (location.toRawBits().toLong() shl 32) or (colorData.top.toRawBits().toLong() and 0xffffffffL)
               val end = (location.toRawBits().toLong() shl 32) or (colorData.bottom.toRawBits().toLong() and 0xffffffffL)
               DrawLines.drawLine(drawScope, density, start, end, BorderData, alpha = currentValue)
            }

            Unit
         }

         else -> {
            // Any other index fills the handle state from the captured selection, edit state,
            // controller and change callback.
            val styleCache = value1 as TextSelection
            val fontMetadata = value2 as HostHolder
            val doneTypingState = value3 as TextEditState
            val cameraController = value4 as InputController
            val canvasScope = value5 as Function1<*, *>?

            val coroutineScope = p as HandleState

            // When the host is null, the text layout, text config and view configuration are all
            // set to null.
            val direction = fontMetadata.host

            coroutineScope.selection = styleCache
            coroutineScope.editState = doneTypingState
            coroutineScope.controller = cameraController
            coroutineScope.onChange = canvasScope
            coroutineScope.textLayout = direction?.textLayout
            coroutineScope.textConfig = direction?.textConfig
            coroutineScope.viewConfiguration = direction?.let {
               NodeLocals.readLocal(it, LocalViewConfiguration) as ViewConfiguration
            }

            Unit
         }
      }
   }
}
