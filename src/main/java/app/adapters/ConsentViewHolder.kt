/*
 * Holds the subviews of one consent row: the root layout, the checkbox and its text, and a
 * required-marker layout with its text and icon. Each property passes a findViewById lookup on the
 * row view to LazyFactory.create, so these IDs must exist in the layout this row is inflated from.
 */
package app.adapters

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.dispatch8.ViewHolderBase
import app.result.LazyFactory
import com.priraro.lamarr.R

class ConsentViewHolder(val view: View) : ViewHolderBase(view) {
    val rootLayout = LazyFactory.create {
        view.findViewById<LinearLayout>(R.id.consent_root_layout)
    }
    val checkboxText = LazyFactory.create {
        view.findViewById<TextView>(R.id.tv_checkbox)
    }
    val consentCheckBox = LazyFactory.create {
        view.findViewById<CheckBox>(R.id.cb_consent)
    }
    val layoutRequired = LazyFactory.create {
        view.findViewById<LinearLayout>(R.id.layout_required)
    }
    val requiredText = LazyFactory.create {
        view.findViewById<TextView>(R.id.required_tv)
    }
    val requiredIcon = LazyFactory.create {
        view.findViewById<AppCompatImageView>(R.id.required_iv)
    }
}
