/*
 * Packs many small one-argument functions into one Function1, with an integer that picks the case
 * on every call. Each case casts its argument to the type it expects, then either runs a side
 * effect and returns Unit or returns a value such as a label key, a FollowShow built from an
 * InsiderSection, or an SdkConfiguration field. Cases use one another: case 13 joins labels
 * through a SwitchFunction(11), and case 20 calls normalize, which tests modifiers with a
 * SwitchFunction(21).
 */
package app.teaser

import android.os.Build
import android.util.Log
import androidx.glance.appwidget.MyPackageReplacedReceiver
import app.event.InsiderSection
import app.broadcast.PlaybackMode
import app.broadcast.SectionType
import app.midavex.FollowShow
import app.labels.LabelData
import app.text.StringFormatter
import com.priraro.lamarr.R
import com.welredor.android.EventTrackerImpl
import com.welredor.android.config.api.model.SdkConfiguration
import proto.io.a_2

/**
 * switching_field is fixed for the instance, so an instance always runs the same case; an argument
 * of the wrong type makes that case's cast throw.
 */
class SwitchFunction(val switching_field: Int) : Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        return when (switching_field) {
            0 -> {
                wn.c0_2.a(o as wn.e0_2)
                Unit
            }
            1 -> {
                wn.c0_2.a(o as wn.e0_2)
                Unit
            }
            2 -> {
                // Cases like this one only cast the argument and return Unit, so the cast is their
                // only check.
                o as wn.e0_2
                Unit
            }
            3 -> {
                o as wn.e0_2
                Unit
            }
            4 -> {
                o as wn.e0_2
                Unit
            }
            5 -> {
                wn.c0_2.a(o as wn.e0_2)
                Unit
            }
            6 -> (o as pn.z1_2).X() / 2
            7 -> {
                wn.b0_2.c(o as wn.e0_2)
                Unit
            }
            8 -> {
                wn.c0_2.a(o as wn.e0_2)
                Unit
            }
            9 -> {
                wn.c0_2.a(o as wn.e0_2)
                Unit
            }
            10 -> {
                o as wn.e0_2
                Unit
            }
            11 -> {
                // For example, "ab" gives "2:ab", so joining "a" and "bc" yields "1:a2:bc" while
                // joining "ab" and "c" yields "2:ab1:c".
                val item = o as LabelData
                // Length-prefixed so that joined labels stay unambiguous
                "${item.label.length}:${item.label}"
            }
            12 -> {
                o as wn.e0_2
                Unit
            }
            13 -> {
                // Every element must be LabelData, because each goes through case 11; an empty
                // list yields "".
                val columnItems = o as List<*>
                @Suppress("UNCHECKED_CAST")
                columnItems.joinToString(separator = "", transform = SwitchFunction(11) as (Any?) -> CharSequence)
            }
            14 -> {
                o as Boolean
                Unit
            }
            15 -> {
                // True only for a SHOW section with at least one UPCOMING event; a section with no
                // events gives false.
                val section = o as InsiderSection
                section.type == SectionType.SHOW && section.events.any { event -> event.mode == PlaybackMode.UPCOMING }
            }
            16 -> {
                val section = o as InsiderSection
                val id = section.id
                val display = section.name
                // A null name, description or title becomes "", so FollowShow always gets non-null
                // strings for them.
                val name = if (display == null) "" else display
                val description = section.description
                val about = if (description == null) "" else description
                // Takes the first UPCOMING event whose title is not blank; if there is none,
                // latest is "" even when other events exist.
                val show = section.events.firstOrNull { event -> event.mode == PlaybackMode.UPCOMING && !event.title.isBlank() }
                val title = show?.title
                val latest = if (title == null) "" else title
                val schedule = section.cadencePeriod
                // A null cadencePeriod stays null; any other value is capitalized before it goes
                // into FollowShow.
                FollowShow(id, name, about, latest, if (schedule != null) StringFormatter.capitalize(schedule) else null)
            }
            17 -> (o as FollowShow).id
            18 -> {
                // Accepts null and always returns true.
                o as tq.o_2?
                vq.e1_2.a
                true
            }
            19 -> {
                val builder: androidx.glance.appwidget.protobuf.v_2 = o as a_2
                MyPackageReplacedReceiver.a
                val message = yq.g.n().a() as yq.g
                // c() runs on the builder before its b field is cast and passed with the new
                // message to yq.n_2.s.
                builder.c()
                yq.n_2.s(builder.b as yq.n_2, message)
                Unit
            }
            20 -> normalize(o as tq.i_2)
            21 -> {
                val element = o as tq.o_2?
                element is cr.w || element is cr.n_2 || element is vq.x_2
            }
            22 -> {
                o as tq.o_2?
                false
            }
            23 -> {
                o as Int
                Unit
            }
            // Cases 24, 27 and 28 read SdkConfiguration fields; any value outside 0 to 28 reaches
            // else, which reads K like 24.
            24 -> (o as SdkConfiguration).K
            25 -> EventTrackerImpl.e(o as Throwable)
            26 -> EventTrackerImpl.g(o as SdkConfiguration)
            27 -> (o as SdkConfiguration).G
            28 -> (o as SdkConfiguration).H
            else -> (o as SdkConfiguration).K
        }
    }

    // Wraps lazy list items and elements with background or click modifiers into boxes
    // that carry the background image, the content and the ripple.
    private fun normalize(element: tq.i_2): tq.i_2 {
        // emittable is reassigned as wrapping goes on, so the result is either the same element,
        // possibly changed in place, or a new box that holds it.
        var emittable = element
        val isLazyListItem = emittable is xq.b_2
        // A lazy list item stays in place: its children move into one new box that takes the
        // item's d as its e and the item's e as its d, and that box becomes the item's only child.
        if (isLazyListItem) {
            val item = emittable as xq.b_2
            val children = item.c
            val box = cr.j_2()
            box.c.addAll(children)
            box.e = item.d
            box.d = item.e
            // Clearing must follow addAll, since children is the item's own list and clearing
            // first would leave the box empty.
            children.clear()
            children.add(box)
            item.d = cr.c_2.d
        }
        // Lazy list items and vq.a0_2 elements skip all the wrapping below.
        if (!isLazyListItem && emittable !is vq.a0_2) {
            val isButton = emittable is tq.j_2
            val emptyModifier = tq.n_2.a
            // Above API 30 a button's modifier is folded twice, and a non-null first component
            // from either fold ends the call with ClassCastException.
            if (isButton && Build.VERSION.SDK_INT > 30) {
                val button = emittable as tq.j_2
                val modifier = button.d
                val first: Pair<*, *> = if (modifier.b(vq.i1.c)) {
                    modifier.foldIn(null to emptyModifier, vq.d1_2.q) as Pair<*, *>
                } else {
                    null to modifier
                }
                if (first.component1() != null) {
                    throw ClassCastException()
                }
                val secondModifier = button.d
                val second: Pair<*, *> = if (secondModifier.b(vq.i1.d)) {
                    secondModifier.foldIn(null to emptyModifier, vq.d1_2.r) as Pair<*, *>
                } else {
                    null to secondModifier
                }
                if (second.component1() != null) {
                    throw ClassCastException()
                }
            }
            // The element is wrapped only when this test passes; otherwise it is returned
            // unchanged.
            if (emittable.b().b(dp0.i_2(isButton, emittable, 11))) {
                val contents = ArrayList<Any?>()
                val contentModifiers = ArrayList<Any?>()
                val modifier = emittable.b()
                // The first component is used as the background and the second as the modifier
                // left for later steps; when b(vq.i1.e) is false the pair is null and the whole
                // modifier, so nothing is removed.
                val backgroundPair: Pair<*, *> = if (modifier.b(vq.i1.e)) {
                    modifier.foldIn(null to emptyModifier, vq.d1_2.s) as Pair<*, *>
                } else {
                    null to modifier
                }
                val background = backgroundPair.component1() as tq.c_2?
                val remaining = backgroundPair.component2() as tq.p
                val backgroundImage: tq.k_2?
                if (background != null) {
                    // A button's background becomes an outline image layer tinted from its color
                    // provider; other elements keep the background among their own modifiers.
                    if (isButton) {
                        val image = tq.k_2()
                        image.a = xd.b_2.t(emptyModifier)
                        image.b = tq.a_2(R.drawable.glance_button_outline)
                        val colorProvider = background.a
                        if (colorProvider != null) {
                            image.c = l60.c_2(colorProvider, 25)
                        }
                        image.e = 2
                        backgroundImage = image
                    } else {
                        contentModifiers.add(background)
                        backgroundImage = null
                    }
                } else {
                    backgroundImage = null
                }
                // A count above one only logs, and processing goes on.
                if ((remaining.foldIn(0, vn0.a_2(5)) as Number).toInt() > 1) {
                    Log.w("GlanceAppWidget", "More than one clickable defined on the same GlanceModifier, only the last one will be used.")
                }
                val clickablePair: Pair<*, *> = if (remaining.b(vq.i1.f)) {
                    remaining.foldIn(null to emptyModifier, vq.d1_2.t) as Pair<*, *>
                } else {
                    null to remaining
                }
                val clickable = clickablePair.component1() as uq.b_2?
                val rest = clickablePair.component2() as tq.p
                // contents collects the box's modifiers in order: the clickable, which may be
                // null, then the outer layout modifier, then vq.b0_2(false) for buttons.
                contents.add(clickable)
                val backgroundRipple: tq.k_2?
                if (clickable != null && emittable !is vq.z_2 && (emittable !is tq.j_2 || Build.VERSION.SDK_INT < 31)) {
                    val rippleOverride = clickable.b
                    val ripple = if (rippleOverride != 0) {
                        tq.a_2(rippleOverride)
                    } else if (isButton) {
                        tq.a_2(R.drawable.glance_button_ripple)
                    } else {
                        tq.a_2(R.drawable.glance_ripple)
                    }
                    val image = tq.k_2()
                    image.a = xd.b_2.t(emptyModifier)
                    image.b = ripple
                    backgroundRipple = image
                } else {
                    backgroundRipple = null
                }
                // layout.a goes into the box's contents, and layout.b, through xd.b_2.t, goes into
                // the element's own modifiers.
                val layout: vq.c0_2 = if (rest.b(SwitchFunction(21))) {
                    rest.foldIn(vq.c0_2(null, 3), vn0.a_2(6)) as vq.c0_2
                } else {
                    vq.c0_2(rest, 1)
                }
                val outerModifier = layout.a
                val innerModifier = layout.b
                contents.add(outerModifier)
                contentModifiers.add(xd.b_2.t(innerModifier))
                // A button is replaced by a gr.a_2 that copies its modifier and fields a to c; if
                // the v fold returns null, vi.a_2.U(emptyModifier, 16, 8) joins the content
                // modifiers.
                if (emittable is tq.j_2) {
                    val button = emittable
                    contents.add(vq.b0_2(false))
                    val behavior = gr.a_2()
                    val buttonModifier = button.d
                    behavior.d = buttonModifier
                    behavior.a = button.a
                    behavior.b = button.b
                    behavior.c = button.c
                    if (buttonModifier.foldIn(null, vq.d1_2.v) == null) {
                        contentModifiers.add(vi.a_2.U(emptyModifier, 16, 8))
                    }
                    emittable = behavior
                }
                val box = cr.j_2()
                box.d = i9.a_2.w(contents)
                emittable.a(i9.a_2.w(contentModifiers))
                // isButton is used here because emittable already points to the replacement and is
                // no longer a tq.j_2.
                if (isButton) {
                    box.e = cr.c_2.e
                }
                // Children go in the order background image, element, ripple, and missing layers
                // are left out.
                val children = box.c
                if (backgroundImage != null) {
                    children.add(backgroundImage)
                }
                children.add(emittable)
                if (backgroundRipple != null) {
                    children.add(backgroundRipple)
                }
                emittable = box
            }
        }
        return emittable
    }
}
