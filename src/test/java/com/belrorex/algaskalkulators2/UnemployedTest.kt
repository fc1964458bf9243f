/*
 * Checks the unemployment benefit calculator. calculate opens its enter screen on a fresh app,
 * types the average monthly gross income, clicks the given work-experience radio button and
 * presses calculate. The results screen shows a total line and a RecyclerView with one row per
 * month. The expected numbers follow from a base share of income, paid at falling percentages over
 * eight months.
 */
package com.belrorex.algaskalkulators2

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UnemployedTest {

    /**
     * experience is the id of a radio button, not a number of years.
     */
    private fun calculate(income: String, experience: Int): Screens {
        val screens = Screens()
        screens.open(R.id.action_global_unemployedEnterFragment)
        screens.view<EditText>(R.id.average_month_gross_income_edit_text).setText(income)
        screens.click(screens.view(experience))
        screens.calculate()
        return screens
    }

    @Test
    fun eightMonthsByWorkExperience() {
        // 1-9 years: the base is 50 % of 1000; months 1-2 at 100 %, 3-4 at 75 %, 5-6 at 50 %, 7-8 at 45 %
        var screens = calculate("1000", R.id.unemployed_work_exp_1_9_years_radio_button)
        assertEquals(R.id.unemployedCalculateFragment, screens.destination)
        // 500 x (1 + 1 + 0.75 + 0.75 + 0.5 + 0.5 + 0.45 + 0.45) = 500 x 5.4 = 2700.
        assertEquals("Kopā: 2700.00 EUR", screens.text(R.id.unemployed_benefit_list_total_income_text_view))
        val list = screens.view<RecyclerView>(R.id.unemployed_benefit_list_recycle_view)
        assertEquals(8, list.adapter!!.itemCount)
        // Position 2 is month three, the first at 75 %: 500 x 0.75 = 375.00. The row uses the
        // credit calculator's ids, so the principal field shows the percent, labelled Procenti,
        // and the interest field shows the amount.
        val row = list.findViewHolderForAdapterPosition(2)!!.itemView
        fun text(id: Int) = row.findViewById<TextView>(id).text.toString()
        assertEquals("3", text(R.id.adapter_credit_calculator_payment_number_edit_text))
        assertEquals("75", text(R.id.adapter_credit_calculator_principal_payment_edit_text))
        assertEquals("375.00", text(R.id.adapter_credit_calculator_interest_payment_edit_text))
        assertEquals("Procenti", text(R.id.adapter_credit_calculator_principal_payment_text_view))

        // 20-29 years: 60 % of 1000
        screens = calculate("1000", R.id.unemployed_work_exp_20_29_years_radio_button)
        // Base 600: 600 x 5.4 = 3240.
        assertEquals("Kopā: 3240.00 EUR", screens.text(R.id.unemployed_benefit_list_total_income_text_view))
    }

    @Test
    fun emptyIncomeIsRefused() {
        // An empty income is refused with the zero_values toast, and the app stays on the enter
        // screen.
        val screens = calculate("", R.id.unemployed_work_exp_10_19_years_radio_button)
        assertEquals(screens.activity.getString(R.string.zero_values), screens.toast())
        assertEquals(R.id.unemployedEnterFragment, screens.destination)
    }
}
