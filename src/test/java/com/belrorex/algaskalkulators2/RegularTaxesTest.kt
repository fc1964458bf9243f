/*
 * Runs the regular salary calculator from its enter screen and checks results for each tax year.
 * enter starts the app with a salary typed in, and calculate moves to a pager whose pages are
 * RegularCalculateFragments, told apart by their "arg_tax_year" argument. Results are checked both
 * as text on a page and as values in ScreenState's singleton map, keyed by year and read right
 * after a calculate. The last test sets fields on year calculators directly, with no screens.
 */
package com.belrorex.algaskalkulators2

import android.widget.CheckBox
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.ViewPager
import com.belrorex.algaskalkulators2.calculate.salary.GeneralCalc
import com.belrorex.algaskalkulators2.calculate.salary.tax2024.first.GrossToNetto2024
import com.belrorex.algaskalkulators2.calculate.salary.tax2026.first.GrossToNetto2026
import com.belrorex.algaskalkulators2.screen.ScreenState
import com.belrorex.algaskalkulators2.screen.regular.RegularCalculateFragment
import com.belrorex.algaskalkulators2.screen.regular.RegularEnterFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem

@RunWith(RobolectricTestRunner::class)
class RegularTaxesTest {

    private fun enter(salary: String): Screens {
        val screens = Screens()
        screens.open(R.id.action_global_regularEnterFragment)
        screens.view<EditText>(R.id.salaryEditText).setText(salary)
        return screens
    }

    /**
     * The map lives in a singleton, so it holds whatever was calculated last; each test reads it
     * only after its own calculate.
     */
    private fun years(): Map<String, GeneralCalc> = ScreenState.getInstance().map

    /**
     * Pages are matched by argument, not by position, so the order of pages doesn't matter; first
     * throws if no page for that year was created.
     */
    private fun page(screens: Screens, year: String) = screens.fragment.childFragmentManager.fragments.filterIsInstance<RegularCalculateFragment>()
        .first { it.requireArguments().getString("arg_tax_year") == year }.requireView()

    @Test
    fun grossWithTwoDependantsIsPagedByYear() {
        val screens = enter("1500")
        // Ticking the family box comes first; clicking the familySize field then opens a dialog
        // with a picker.
        screens.click(screens.view<CheckBox>(R.id.familyCheckbox))
        screens.click(screens.view<EditText>(R.id.familySize))
        val dialog = screens.dialog()
        // The picker has no id that is used here, so find walks the dialog's view tree for the
        // first NumberPicker and sets its value before OK is pressed.
        screens.find(dialog.window!!.decorView, NumberPicker::class.java)!!.value = 2
        screens.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE))
        assertEquals("2", screens.text(R.id.familySize))

        screens.calculate()
        assertEquals(R.id.regularPagerFragment, screens.destination)
        val pager = screens.fragment.requireView() as ViewPager
        // 2022 is split into two periods, so there are twelve titles for eleven calendar years.
        val titles = (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it).toString() }
        assertEquals(listOf("2016", "2017", "2018", "2019", "2020", "2021", "2022.I", "2022.II", "2023", "2024", "2025", "2026"), titles)
        // Index 11 is the last title, so the pager opens on 2026.
        assertEquals(11, pager.currentItem)

        // 2026: 1500 - 10.5 % VSAOI (157.50) - 550 minimum - 2 x 250 = 292.50 taxed at 25.5 % = 74.59
        val page = page(screens, "2026")
        // Cash is gross minus VSAOI minus tax: 1500 - 157.50 - 74.59 = 1267.91.
        assertEquals("1267.91", page.findViewById<EditText>(R.id.cash).text.toString())
        assertEquals("74.59 (25.5%)", page.findViewById<EditText>(R.id.iin).text.toString())
        assertEquals("1854.21", page.findViewById<EditText>(R.id.grossJob).text.toString())

        // 2024: the minimum falls from 500 by gross: 500 - 1000 / 1300 x 500 = 115.38; 727.12 taxed at 20 %
        assertEquals(1197.077, years().getValue("2024").netto, 0.001)
        // 2017: 60 minimum, 2 x 175, 23 %: (1500 - 157.50 - 60 - 350) x 0.23 = 214.48
        assertEquals(1128.025, years().getValue("2017").netto, 0.001)
        // 2016: 75 minimum
        assertEquals(1131.475, years().getValue("2016").netto, 0.001)
    }

    @Test
    fun nettoGivesTheGrossThatYieldsIt() {
        val screens = enter("1000")
        // Child 1 of the salary type group makes the typed amount a netto, so calculate searches
        // for the gross that yields it.
        screens.click(screens.view<RadioGroup>(R.id.salaryTypeRadioGroup).getChildAt(1))
        screens.calculate()
        assertEquals(R.id.regularPagerFragment, screens.destination)
        for ((year, calc) in years()) {
            // Each year's computed gross is typed back in as a gross on a fresh app, and its netto
            // must return to 1000 within a cent. This shows the search inverts the forward
            // calculation for every year in the map.
            val enter = enter(calc.gross.toString())
            (enter.fragment as RegularEnterFragment).createGeneralCalc(year)!!.let {
                assertEquals(year, 1000.0, it.netto, 0.01)
            }
        }
    }

    @Test
    fun selfEmployedNettoIsGrossedUpPastItsFixedTax() {
        val screens = enter("1000")
        screens.click(screens.view<RadioGroup>(R.id.salaryTypeRadioGroup).getChildAt(1))
        screens.click(screens.view<CheckBox>(R.id.selfEmployed))
        screens.calculate()
        // 2026: 1000 plus the fixed 700 tax, less 31.07 % VSAOI; the first correction overshoots it
        assertEquals(1700 / (1 - 0.3107), years().getValue("2026").gross, 0.02)
    }

    @Test
    fun grossAboveTheTopThresholdListsAllThreeRates() {
        val screens = enter("20000")
        screens.calculate()
        val page = page(screens, "2026")
        // (8775 - 2100 VSAOI - 550) x 25.5 %, 11225 x 33 %, 3333.33 x 3 %
        assertEquals("    1561.88 (25.5%)\n+ 3704.25 (33%)\n+ 100.00 (3%)\n= 5366.12", page.findViewById<EditText>(R.id.iin).text.toString())
    }

    @Test
    fun disabilityGroupAndBrutoAfterNetoAreReadAsShown() {
        val screens = enter("1500")
        screens.click(screens.view<RadioGroup>(R.id.salaryTypeRadioGroup).getChildAt(1))
        screens.click(screens.view<CheckBox>(R.id.disabilityGroup))
        screens.calculate()
        // group 1, chosen from the start, has a 154 minimum in 2026
        assertEquals(154.0, years().getValue("2026").nonTaxableAmount, 0.001)

        // Home pops back to the enter screen, whose fields keep the 1500 and netto choice, so only
        // radioGa2b1 changes before the second calculate.
        screens.activity.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        screens.idle()
        assertEquals(R.id.regularEnterFragment, screens.destination)
        screens.click(screens.view(R.id.radioGa2b1))
        screens.calculate()
        assertEquals(1500.0, years().getValue("2026").gross, 0.001)
    }

    @Test
    fun zeroSalaryIsRefused() {
        // An empty field counts as zero: calculate shows the zero_values toast and stays on the
        // enter screen.
        val screens = enter("")
        screens.calculate()
        assertEquals(screens.activity.getString(R.string.zero_values), screens.toast())
        assertEquals(R.id.regularEnterFragment, screens.destination)
    }

    @Test
    fun taxBracketsAndTheTaxBook() {
        // Sets gross, taxBook and knownNonTaxableMinimum, then calls init before calculate on each
        // call, because netto is only read after both have run.
        fun netto(calc: GeneralCalc, gross: Double, taxBook: Boolean = true): Double {
            calc.gross = gross
            calc.taxBook = taxBook
            calc.knownNonTaxableMinimum = -1.0
            calc.init()
            calc.calculate()
            return calc.netto
        }
        // 2026 second bracket from 8775 at 33 %: 7175 x 0.255 + 1225 x 0.33
        assertEquals(6716.125, netto(GrossToNetto2026(0), 10000.0), 0.001)
        // and 3 % more from 16666.67
        assertEquals(12533.875, netto(GrossToNetto2026(0), 20000.0), 0.001)
        // 2024 without a tax book: 23 % of gross less its VSAOI, no minimum
        assertEquals(1033.725, netto(GrossToNetto2024(0), 1500.0, taxBook = false), 0.001)
    }
}
