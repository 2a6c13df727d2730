/*
 * Spinner adapter whose closed view shows each item as text and whose drop-down rows are radio
 * buttons, with only the row at selectedPosition checked. Both methods reuse convertView when one
 * is given and otherwise inflate their own layout. Each item is cast to CharSequence for display.
 */
package app.search4

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.RadioButton
import android.widget.TextView
import com.priraro.lamarr.R

class SortingSpinnerAdapter(
    private val context: ContextThemeWrapper,
    private val items: ArrayList<Any>
) : ArrayAdapter<Any>(context, R.layout.sorting_spinner_item, items) {
    private val itemLayoutId = R.layout.sorting_spinner_item
    private val dropDownLayoutId = R.layout.sorting_spinner_drop_down_item
    var selectedPosition: Int = 0 // position shown as checked in the drop-down list

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context)
            .inflate(itemLayoutId, parent, false)
        val textView = view?.findViewById<TextView>(R.id.spinnerItemTextView)
        // An item that is not a CharSequence makes this cast throw.
        textView?.text = items[position] as CharSequence
        return view ?: super.getView(position, null, parent)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context)
            .inflate(dropDownLayoutId, parent, false)
        val rb = view?.findViewById<RadioButton>(R.id.spinnerDropDownItemRadioButton)
        rb?.text = items[position] as CharSequence
        // isChecked is set on every bind, not only when true, so a reused row does not keep a
        // check from another position. Rows already shown keep their state until they are bound
        // again.
        rb?.isChecked = position == selectedPosition
        return view ?: super.getView(position, null, parent)
    }
}
