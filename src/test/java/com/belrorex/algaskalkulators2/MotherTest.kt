/*
 * Robolectric tests of the mother-salary calculator. A helper picks a birth date in the date
 * dialog, enters a 1200 monthly salary, sets four switches and calculates. The tests check the
 * total, the row count and single payment rows, including a monthly part that starts on the 30th,
 * and that a zero salary is refused.
 */
package com.belrorex.algaskalkulators2

import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.switchmaterial.SwitchMaterial
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MotherTest {

    // Born 2026-01-15, salary 1200 a month: 39.4521 a day
    private fun enter(term: Boolean, registered: Boolean, hardBirth: Boolean, work: Boolean, birth: IntArray = intArrayOf(2026, 0, 15)): Screens {
        val screens = Screens()
        screens.open(R.id.action_global_motherSalaryEnterFragment)
        screens.click(screens.view(R.id.birthDateEditText))
        val dialog = screens.dialog()
        // Sets the date directly on the picker found inside the dialog's view tree. The positive
        // button then confirms it.
        screens.find(dialog.window!!.decorView, DatePicker::class.java)!!.updateDate(birth[0], birth[1], birth[2])
        screens.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE))
        screens.view<EditText>(R.id.grossEditText).setText("1200")
        // All four switches are set, even to false, so each test states every choice.
        screens.view<SwitchMaterial>(R.id.switchTerm).isChecked = term
        screens.view<SwitchMaterial>(R.id.switchMotherRegisteredInTime).isChecked = registered
        screens.view<SwitchMaterial>(R.id.switchHardBirth).isChecked = hardBirth
        screens.view<SwitchMaterial>(R.id.switchWorkDuringVacation).isChecked = work
        screens.calculate()
        return screens
    }

    @Test
    fun oneYearListsTheSicknessAndMonthlyParts() {
        val screens = enter(term = false, registered = true, hardBirth = false, work = false)
        assertEquals(R.id.motherSalaryCalculateFragment, screens.destination)
        assertEquals("Kopā: 11243.86 EUR", screens.text(R.id.totalMotherSalaryTextView))

        val list = screens.view<RecyclerView>(R.id.motherSalaryListRecyclerView)
        // 13 rows: one part before birth and one after, plus 11 monthly rows.
        assertEquals(13, list.adapter!!.itemCount)
        fun row(position: Int, id: Int) =
            list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id).text.toString()
        // 70 days before birth at 80 %: 70 x 31.5616
        assertEquals("2209.32 EUR (kopā izmaksāts 2209.32 EUR)", row(0, R.id.paymentTextView))
        // 56 days after birth, paid up to here: 2209.32 + 1767.45
        assertEquals("1767.45 EUR (kopā izmaksāts 3976.77 EUR)", row(1, R.id.paymentTextView))
        // Rows beyond the first few are bound only after scrolling, so the list scrolls before row
        // 3 is read.
        list.scrollToPosition(3)
        screens.idle()
        // April at 60 %: 30 x 23.6712
        assertEquals("710.14 EUR (kopā izmaksāts 5112.99 EUR)", row(3, R.id.paymentTextView))
        assertEquals("Vecāku pabalsts", row(3, R.id.paymentTypeTextView))
        // At position 3 the index reads 2, so this numbering does not follow the list position.
        assertEquals("2", row(3, R.id.indexTextView))
    }

    @Test
    fun firstMonthlyPartStartingOnThe30thEndsWithItsMonth() {
        // born 2025-12-03: the monthly parts start on 30 January
        val screens = enter(term = false, registered = true, hardBirth = false, work = false, birth = intArrayOf(2025, 11, 3))
        val list = screens.view<RecyclerView>(R.id.motherSalaryListRecyclerView)
        list.scrollToPosition(3)
        screens.idle()
        fun row(position: Int) =
            list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.paymentTextView).text.toString()
        // 30 and 31 January, then all of February: 2 and 28 x 23.6712
        assertEquals("47.34 EUR (kopā izmaksāts 4024.11 EUR)", row(2))
        // 4024.11 + 662.79 = 4686.90, and the earlier 47.34 is 2 x 23.6712 rounded.
        assertEquals("662.79 EUR (kopā izmaksāts 4686.90 EUR)", row(3))
    }

    @Test
    fun eachSwitchChangesTheFigures() {
        // 18 months at 43.75 % of which 30 % while working, 56 days before and 70 after birth
        val screens = enter(term = true, registered = false, hardBirth = true, work = true)
        // The longer term pays less in total, 6431.16 against 11243.86 for one year, but needs 19
        // rows against 13.
        assertEquals("Kopā: 6431.16 EUR", screens.text(R.id.totalMotherSalaryTextView))
        assertEquals(19, screens.view<RecyclerView>(R.id.motherSalaryListRecyclerView).adapter!!.itemCount)
    }

    @Test
    fun zeroSalaryIsRefused() {
        // Only the salary is entered; the test expects the zero-values toast and no navigation.
        val screens = Screens()
        screens.open(R.id.action_global_motherSalaryEnterFragment)
        screens.view<EditText>(R.id.grossEditText).setText("0")
        screens.calculate()
        assertEquals(screens.activity.getString(R.string.zero_values), screens.toast())
        assertEquals(R.id.motherSalaryEnterFragment, screens.destination)
    }
}
