/*
 * Robolectric tests of the credit calculator. A 10000 loan at 5 % is entered as 24 months and then
 * as 2 years, and both entries must give the same annuity figures and schedule rows. Going back
 * must keep the last entered values. A zero rate must be refused with a toast and no navigation.
 */
package com.belrorex.algaskalkulators2

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.switchmaterial.SwitchMaterial
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem

@RunWith(RobolectricTestRunner::class)
class CreditTest {

    /**
     * Fills the amount, term, switch and rate, then runs calculate. years set to true checks the
     * switch, so the term counts in years.
     */
    private fun enter(screens: Screens, amount: String, term: String, years: Boolean, rate: String) {
        screens.view<EditText>(R.id.creditAmountEditText).setText(amount)
        screens.view<EditText>(R.id.termEditText).setText(term)
        screens.view<SwitchMaterial>(R.id.switchTerm).isChecked = years
        screens.view<EditText>(R.id.interestRateEditText).setText(rate)
        screens.calculate()
    }

    /**
     * Scrolls first because RecyclerView binds only rows near the visible ones.
     * findViewHolderForAdapterPosition returns null for an unbound position, and !! would then
     * throw.
     */
    private fun row(screens: Screens, position: Int, id: Int): String {
        val list = screens.view<RecyclerView>(R.id.creditPaymentListRecyclerView)
        list.scrollToPosition(position)
        screens.idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id).text.toString()
    }

    @Test
    fun monthsAndYearsGiveTheSameSchedule() {
        val screens = Screens()
        screens.open(R.id.action_global_creditEntryFragment)
        for ((term, years) in listOf("24" to false, "2" to true)) {
            enter(screens, "10000", term, years, "5")
            assertEquals(R.id.creditCalculatorCalculateFragment, screens.destination)
            // 10000 x r / (1 - (1 + r)^-24) with r = 5 % / 12
            assertEquals("438.71", screens.text(R.id.creditMonthlyPaymentEditText))
            // 24 x 438.71 = 10529.04, and minus the 10000 borrowed this leaves 529.04, the total
            // interest.
            assertEquals("529.04", screens.text(R.id.creditOverpaymentEditText))
            assertEquals("24", screens.text(R.id.creditPaymentsEditText))
            // month 1: interest 10000 x r = 41.67, principal 397.04
            assertEquals("41.67", row(screens, 0, R.id.adapter_credit_calculator_interest_payment_edit_text))
            assertEquals("397.04", row(screens, 0, R.id.adapter_credit_calculator_principal_payment_edit_text))
            // 10000 - 397.04 = 9602.96.
            assertEquals("9602.96", row(screens, 0, R.id.adapter_credit_calculator_balance_edit_text))
            assertEquals("24", row(screens, 23, R.id.adapter_credit_calculator_payment_number_edit_text))
            // After payment 24 the balance is 0.11, not 0, so the schedule keeps a small remainder
            // rather than adjusting the last payment.
            assertEquals("0.11", row(screens, 23, R.id.adapter_credit_calculator_balance_edit_text))

            // back on the enter screen, the last values stand
            screens.activity.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
            screens.idle()
            assertEquals(R.id.creditCalculatorEnterFragment, screens.destination)
            assertEquals(term, screens.text(R.id.termEditText))
            assertEquals(years, screens.view<SwitchMaterial>(R.id.switchTerm).isChecked)
        }
        // The last pass entered years, so the caption must be the years text set by the term
        // switch listener.
        assertEquals(screens.activity.getString(R.string.credit_calculator_term_years), screens.text(R.id.termTextView))
        // Compared as a number with zero tolerance, so a formatted value such as "10000.00" still
        // passes.
        assertEquals(10000.0, screens.text(R.id.creditAmountEditText).toDouble(), 0.0)
    }

    @Test
    fun zeroRateIsRefused() {
        val screens = Screens()
        screens.open(R.id.action_global_creditEntryFragment)
        enter(screens, "10000", "24", false, "0")
        assertEquals(screens.activity.getString(R.string.zero_values), screens.toast())
        // The refused input leaves the user on the enter screen.
        assertTrue(screens.destination == R.id.creditCalculatorEnterFragment)
    }
}
