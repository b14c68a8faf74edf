package unnamed

import android.view.View
import android.widget.EditText

/**
 * Form cards: [clipCard] clips a card to its rounded background; [bindFields] lets a tap on a
 * field's container focus the field and marks the container activated while its field has focus.
 */
object CardClipHelper {
    fun clipCard(card: View) {
        card.clipToOutline = true
    }

    fun bindFields(vararg fields: Pair<EditText, View>) {
        for ((field, container) in fields) {
            container.setOnClickListener { field.requestFocus() }
            field.setOnFocusChangeListener { _, hasFocus -> container.isActivated = hasFocus }
        }
    }
}
