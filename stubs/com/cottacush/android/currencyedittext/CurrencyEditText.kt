// Stand-in for CurrencyEditText (com.cottacush, not served): an EditText whose numericValue reads back the amount in it.
package com.cottacush.android.currencyedittext

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class CurrencyEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    // Grouping marks and currency signs are skipped; what is left is read as a number
    val numericValue: Double
        get() = text.toString().replace(Regex("[^0-9.Ee-]"), "").toDoubleOrNull() ?: 0.0
}
