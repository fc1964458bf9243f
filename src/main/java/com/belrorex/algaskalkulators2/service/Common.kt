/*
 * Shared UI helpers: setting the action-bar subtitle, US-locale number formatting, hiding the
 * keyboard and half-up rounding.
 */
package com.belrorex.algaskalkulators2.service

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object Common {
    private val symbols = DecimalFormatSymbols(Locale.US)

    /**
     * The activity must be an AppCompatActivity, or the cast throws. Nothing is set when there is
     * no support action bar.
     */
    fun setActionBarSubtitle(activity: Activity, subtitle: String) {
        (activity as AppCompatActivity).supportActionBar?.subtitle = subtitle
    }

    // Amounts are written with two decimals and no grouping, so CurrencyEditText reads them back
    fun format(value: Double?): String = DecimalFormat("0.00", symbols).format(value ?: 0.0)

    /**
     * Gives up to two decimals and drops trailing zeros, so 12.5 becomes "12.5" and 12.0 becomes
     * "12".
     */
    fun formatPct(value: Double): String = DecimalFormat("0.##", symbols).format(value)

    fun hideKeyboard(activity: Activity) {
        // Falls back to the decor view when nothing has focus, so a window token is always
        // available.
        val view = activity.currentFocus ?: activity.window.decorView
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Rounds the decimal text rather than the binary value, so round(2.675, 2) gives 2.68, since
     * the string "2.675" rounds half up.
     */
    fun round(value: Double, places: Int): Double =
        BigDecimal(value.toString()).setScale(places, RoundingMode.HALF_UP).toDouble()
}
