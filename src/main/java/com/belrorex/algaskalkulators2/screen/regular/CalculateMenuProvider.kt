/*
 * Turns the calculate action of an options menu into a computation for one of four input screens,
 * picked by the classId given at construction. When the calculate item is chosen, the matching
 * branch casts the fragment to its screen type and reads its input widgets. It then either shows a
 * zero-values toast, or writes the results into that fragment's ss object and navigates to the
 * result screen. The result screens can only see the new figures because ss is filled before
 * navigation. Every other menu item is left unhandled.
 */
package com.belrorex.algaskalkulators2.screen.regular

import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.Toast
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import com.belrorex.algaskalkulators2.R
import com.belrorex.algaskalkulators2.calculate.credit.CreditParameters
import com.belrorex.algaskalkulators2.calculate.mother.MotherSalaryPart
import com.belrorex.algaskalkulators2.calculate.salary.GeneralCalc
import com.belrorex.algaskalkulators2.calculate.unemployed.UnemployedBenefitCalculator2020
import com.belrorex.algaskalkulators2.calculate.unemployed.UnemployedPart
import com.belrorex.algaskalkulators2.enumeration.MaternityTerm
import com.belrorex.algaskalkulators2.enumeration.MaternityVacationType
import com.belrorex.algaskalkulators2.enumeration.TermType
import com.belrorex.algaskalkulators2.screen.credit.CreditCalculatorEnterFragment
import com.belrorex.algaskalkulators2.screen.mother.MotherSalaryEnterFragment
import com.belrorex.algaskalkulators2.screen.unemployed.UnemployedEnterFragment
import com.belrorex.algaskalkulators2.service.Common
import org.joda.time.Days
import org.joda.time.LocalDate
import org.joda.time.Months
import java.util.ArrayList
import java.util.HashMap

/**
 * classId picks the branch: 0 for RegularEnterFragment, 1 for CreditCalculatorEnterFragment, 2 for
 * MotherSalaryEnterFragment, and any other value for UnemployedEnterFragment. If fragment is a
 * different type, the cast throws ClassCastException when the calculate item is first chosen.
 */
class CalculateMenuProvider(

    val fragment: Fragment,
    val classId: Int

    ) : MenuProvider {

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // All four branches react only to common_action_calculate, which is one of the items
        // inflated here.
        menuInflater.inflate(R.menu.actions_menu, menu)
    }

    /**
     * Items are never enabled, hidden or retitled before display.
     */
    override fun onPrepareMenu(menu: Menu) {
    }

    /**
     * Returns true for the calculate item, even when validation fails and only a toast is shown.
     * Returns false for any other item, so the host can hand it to other providers.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (classId) {
            0 -> {
                if (menuItem.itemId == R.id.common_action_calculate) {
                    // Only valid while classId 0 is paired with a RegularEnterFragment.
                    val cFragment = fragment as RegularEnterFragment

                    // Throws IllegalArgumentException when ss is null. The cast makes no copy, so
                    // the writes below land in the map the next screen reads.
                    val hashMap: HashMap<String, GeneralCalc?> =
                        requireNotNull(cFragment.ss).map as HashMap<String, GeneralCalc?>

                    // Every tap rebuilds all twelve keys, replacing earlier results, and each key
                    // is passed unchanged to createGeneralCalc.
                    hashMap["2016"] = cFragment.createGeneralCalc("2016")
                    hashMap["2017"] = cFragment.createGeneralCalc("2017")
                    hashMap["2018"] = cFragment.createGeneralCalc("2018")
                    hashMap["2019"] = cFragment.createGeneralCalc("2019")
                    hashMap["2020"] = cFragment.createGeneralCalc("2020")
                    hashMap["2021"] = cFragment.createGeneralCalc("2021")
                    hashMap["2022.I"] = cFragment.createGeneralCalc("2022.I")
                    hashMap["2022.II"] = cFragment.createGeneralCalc("2022.II")
                    hashMap["2023"] = cFragment.createGeneralCalc("2023")
                    hashMap["2024"] = cFragment.createGeneralCalc("2024")
                    hashMap["2025"] = cFragment.createGeneralCalc("2025")
                    hashMap["2026"] = cFragment.createGeneralCalc("2026")

                    // Only the "2026" entry decides what happens next. If it is null, there is no
                    // navigation and no toast, yet the item still counts as handled.
                    val res: GeneralCalc? = hashMap["2026"]
                    if (res != null) {
                        // A netto of zero or below blocks navigation. The other eleven entries
                        // have still been written to the map.
                        if (res.getNetto() > 0) {
                            Common.hideKeyboard(cFragment.mActivity)

                            //navigate to next fragment
                            cFragment.callback?.navigateToFragment(R.id.action_regularEnterFragment_to_regularPagerFragment)
                        } else {
                            // Printed before the toast so the failing calculation can be
                            // inspected.
                            res.printInfo()
                            Toast.makeText(
                                cFragment.mActivity,
                                cFragment.resources.getString(R.string.zero_values),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                    // The tap counts as handled whether or not the screen changed.
                    true
                } else {
                    false
                }
            }
            1 -> {
                if (menuItem.itemId == R.id.common_action_calculate) {
                    val cFragment = fragment as CreditCalculatorEnterFragment
                    // Stays null if any field read or parse below throws, which routes to the
                    // toast path.
                    var credit: CreditParameters? = null
                    try {
                        val mCredit = cFragment.binding.creditAmountEditText.numericValue
                        // toInt throws NumberFormatException for empty text or text such as
                        // "12.5", and the catch below absorbs it.
                        val mTerm = cFragment.binding.termEditText.text.toString().toInt()
                        // With the switch on, a term of 5 is stored as 5 YEAR; with it off, as 5
                        // MONTH.
                        val mType =
                            if (cFragment.binding.switchTerm.isChecked) TermType.YEAR
                            else TermType.MONTH
                        val mInterestRate = cFragment.binding.interestRateEditText.text.toString().toDouble()

                        credit = CreditParameters(mCredit, mTerm, mType, mInterestRate)
                    } catch (ex: Exception) {
                        // Every exception is caught and logged under the fragment tag instead of
                        // reaching the user.
                        Log.e(cFragment.tag, ex.toString())
                    }
                    // Navigation needs a parsed object whose amount, rate and term are all
                    // non-zero. The checks are exact comparisons with zero.
                    if (credit != null && credit.credit != 0.0 && credit.interestRate != 0.0 && credit.term != 0) {
                        cFragment.ss?.parameters = credit

                        // ss.parameters is set before this call so the calculate screen finds the
                        // new values.
                        cFragment.callback?.navigateToFragment(R.id.action_creditCalculatorEnterFragment_to_creditCalculatorCalculateFragment)
                    } else {
                        Toast.makeText(
                            cFragment.activity,
                            cFragment.resources.getString(R.string.zero_values),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    true
                } else {
                    false
                }
            }
            2 -> {
                // Defaults that the term switch below replaces; days ends up 365 on every path.
                var coefficient = 0.0
                var days = 0
                // The term used when the switch is off.
                val maternityTerm = MaternityTerm.OneYear

                if (menuItem.itemId == R.id.common_action_calculate) {
                    val cFragment = fragment as MotherSalaryEnterFragment

                    when {
                        // Blank text is checked before numericValue is read. Both failures show
                        // the same toast.
                        cFragment.binding.grossEditText.text.isNullOrBlank() -> {
                            Toast.makeText(
                                cFragment.activity,
                                cFragment.resources.getString(R.string.zero_values),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        cFragment.binding.grossEditText.numericValue == 0.0 -> {
                            Toast.makeText(
                                cFragment.activity,
                                cFragment.resources.getString(R.string.zero_values),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        else -> {
                            // If ss is null, calculator is null: every assignment through ?. is
                            // skipped, along with the whole calculation block.
                            val calculator = cFragment.ss?.calculator

                            calculator?.birthDate = cFragment.birthDate

                            calculator?.salary =
                                cFragment.binding.grossEditText.numericValue

                            // Switch on selects OneAndHalfYEars, off selects OneYear.
                            calculator?.maternityTerm =
                                if (cFragment.binding.switchTerm.isChecked) MaternityTerm.OneAndHalfYEars
                                else maternityTerm

                            calculator?.registeredInTime =
                                cFragment.binding.switchMotherRegisteredInTime.isChecked

                            calculator?.problematicBirthProcess =
                                cFragment.binding.switchHardBirth.isChecked

                            calculator?.planningToWork =
                                cFragment.binding.switchWorkDuringVacation.isChecked

                            if (calculator != null) {
                                // These two day counts are reset on every tap and then chosen by
                                // the switches below.
                                calculator.sicknessDaysShort = 56
                                calculator.sicknessDaysLong = 70

                                // The share of the daily salary paid for the sick-list parts.
                                calculator.percentOfSalaryForBirth = 0.8

                                // Only the coefficient differs: 0.6 for OneYear, 0.4375 otherwise.
                                when (calculator.maternityTerm) {
                                    MaternityTerm.OneYear -> {
                                        coefficient = 0.6
                                        days = 365
                                    }
                                    MaternityTerm.OneAndHalfYEars -> {
                                        coefficient = 0.4375
                                        days = 365
                                    }
                                    else -> {
                                        coefficient = 0.4375
                                        days = 365
                                    }
                                }

                                // average salary per day
                                val salaryPerDay = calculator.salary * 12 / days

                                // Salary 1000 gives salaryPerDay = 12000 / 365 ≈ 32.8767, so
                                // perDayForBirth ≈ 26.3014.
                                calculator.perDayForBirth =
                                    calculator.percentOfSalaryForBirth * salaryPerDay

                                // For OneYear, 32.8767 × 0.6 ≈ 19.7260 per day. When
                                // planningToWork is set, that is multiplied by 0.3 to ≈ 5.9178.
                                calculator.perDayForMaternity =
                                    salaryPerDay * coefficient *
                                            if (calculator.planningToWork) 0.3 else 1.0

                                calculator.let {
                                    // registeredInTime gives 70 days before birth, otherwise 56.
                                    it.daysBeforeBirth =
                                        if (it.registeredInTime) it.sicknessDaysLong else it.sicknessDaysShort
                                }

                                calculator.let {
                                    // problematicBirthProcess gives 70 days after birth, otherwise
                                    // 56.
                                    it.daysAfterBirth =
                                        if (it.problematicBirthProcess) it.sicknessDaysLong else it.sicknessDaysShort
                                }

                                // A fresh map and zero total on each tap keep parts and sums from
                                // earlier taps out of the result. Key -1 is the part before birth,
                                // key 0 the part after it, and keys 1 to months the vacation
                                // parts.
                                calculator.salaryPartList = HashMap()
                                calculator.totalSalary = 0.0

                                calculator.salaryPartList.let {

                                    // Spans from daysBeforeBirth days before birthDate up to
                                    // birthDate. With 56 days and 26.3014 per day, 1472.88 after
                                    // rounding.
                                    it?.set(-1, MotherSalaryPart(
                                            -1,
                                        calculator.birthDate.minusDays(
                                                calculator.daysBeforeBirth
                                            ),
                                            calculator.birthDate,
                                            MaternityVacationType.SickListOne,
                                            Common.round(
                                                calculator.perDayForBirth
                                                    .times(calculator.daysBeforeBirth), 2)
                                        ))

                                    // Starts the day after birth and ends daysAfterBirth + 1 days
                                    // after birth. The amount uses daysAfterBirth, not the length
                                    // of that span. The end date is where vacation part 1 begins
                                    // counting.
                                    it?.set(0, MotherSalaryPart(
                                            0,
                                        calculator.birthDate.plusDays(1),
                                        calculator.birthDate.plusDays(
                                                calculator.daysAfterBirth
                                                .plus(1)),
                                            MaternityVacationType.SickListTwo,
                                            Common.round(
                                                calculator.perDayForBirth
                                                    .times(calculator.daysAfterBirth), 2)
                                        ))

                                    // Counts whole months to the last day of the term. From the
                                    // 15th of one month to the 14th a year later gives 11; the
                                    // 1.5-year term gives 17.
                                    val months: Int = if (calculator.maternityTerm == MaternityTerm.OneYear) {
                                        Months.monthsBetween(calculator.birthDate,
                                            calculator.birthDate.plusYears(1).minusDays(1)
                                        ).months
                                    } else
                                    { Months.monthsBetween(
                                            calculator.birthDate,
                                            calculator.birthDate.
                                            plusYears(1).plusMonths(6).minusDays(1)
                                        ).months
                                    }

                                    var partEnd: LocalDate?
                                    var partStart: LocalDate?

                                    // one vacation part per month, keyed from 1
                                    for (i in 1..months) {
                                        // Each part starts the day after the previous key's end,
                                        // so part 1 follows part 0. A missing previous entry makes
                                        // partStart null, and requireNotNull below then throws.
                                        partStart = calculator.salaryPartList?.get(i - 1)?.endDate?.plusDays(1)

                                        // The last day of partStart's calendar month; a start on
                                        // the 27th of a 31-day month ends on the 31st.
                                        partEnd = partStart?.dayOfMonth()?.withMaximumValue()

                                        // The final part ends at the last day of the term rather
                                        // than at a month end, so the term's remaining days go
                                        // into it.
                                        if (i == months) {
                                            partEnd =
                                                if (calculator.maternityTerm == MaternityTerm.OneYear)
                                                    calculator.birthDate.plusYears(1).minusDays(1)
                                                else calculator.birthDate.plusYears(1).plusMonths(6).minusDays(1)
                                        }

                                        // Amount = perDayForMaternity × inclusive day count, e.g.
                                        // 19.7260 × 31 days ≈ 611.51.
                                        calculator.salaryPartList?.set(i, MotherSalaryPart(
                                                i,
                                                requireNotNull(partStart),
                                                requireNotNull(partEnd),
                                                MaternityVacationType.Vacation,
                                                Common.round(
                                                    calculator.perDayForMaternity.times(
                                                        Days.daysBetween(partStart, partEnd).days.plus(1)
                                                    ), 2)
                                            ))

                                        // Sums only the vacation parts here; a missing entry adds
                                        // 0.0.
                                        calculator.totalSalary =
                                            calculator.totalSalary.plus(
                                            calculator.salaryPartList?.get(i)?.salary ?: 0.0
                                        )
                                    }

                                    // The sick-list parts are added after the loop. Key -1 throws
                                    // if absent.
                                    calculator.totalSalary =
                                        calculator.totalSalary.plus(
                                            requireNotNull(calculator.salaryPartList?.get(-1)).salary
                                        )

                                    // Rounding to two decimals happens once, on the full total,
                                    // after key 0 is added.
                                    calculator.totalSalary =
                                        Common.round(calculator.totalSalary.plus(
                                            requireNotNull(calculator.salaryPartList?.get(0)).salary
                                        ), 2)

                                    }
                                }

                                // Runs after the calculation block whether or not calculator was
                                // null.
                                cFragment.callback?.navigateToFragment(R.id.action_motherSalaryEnterFragment_to_motherSalaryCalculateFragment)
                            }
                        }
                    // Handled in both the toast and the navigation case.
                    true
                } else {
                    false
                }
            }
            else -> {
                if (menuItem.itemId == R.id.common_action_calculate) {
                    val cFragment = fragment as UnemployedEnterFragment

                    // May be null; that surfaces at requireNotNull(mSetup) below as an
                    // IllegalArgumentException, after the keyboard is already hidden.
                    val sessionState = cFragment.ss

                    when {
                        cFragment.binding.averageMonthGrossIncomeEditText.text.isNullOrBlank() -> {
                            Toast.makeText(
                                cFragment.activity,
                                cFragment.resources.getString(R.string.zero_values),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        cFragment.binding.averageMonthGrossIncomeEditText.numericValue == 0.0 -> {
                            Toast.makeText(
                                cFragment.activity,
                                cFragment.resources.getString(R.string.zero_values),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        else -> {
                            Common.hideKeyboard(cFragment.mActivity)

                            val mSetup = sessionState?.setup
                            mSetup?.gross = cFragment.binding.averageMonthGrossIncomeEditText.numericValue

                            // A new calculator and empty list on each tap, so no months or totals
                            // carry over from an earlier tap.
                            val benefit = UnemployedBenefitCalculator2020()
                            benefit.partList = ArrayList()

                            requireNotNull(mSetup)

                            // The same setup object as in the session, so the gross just written
                            // is the one used below.
                            benefit.setup = mSetup

                            // share of the gross salary depends on the work experience
                            val basePayment = when (mSetup.experience.ordinal) {
                                // Ordinals 0 to 3 give 50 to 65 percent of gross, and any further
                                // constant throws. This depends on the declaration order of the
                                // experience enum. Gross 1000 at ordinal 2 gives 600.
                                0 -> benefit.setup.gross * 0.50
                                1 -> benefit.setup.gross * 0.55
                                2 -> benefit.setup.gross * 0.60
                                3 -> benefit.setup.gross * 0.65
                                else -> throw NoWhenBranchMatchedException()
                            }

                            // With base 600, the months are 600, 600, 450, 450, 300, 300, 270 and
                            // 270, totalling 3240.
                            for (i in 1..8) {
                                //1. un 2.m. – apmaksa 100 procentu apmērā no iepriekšējās iztrūkuma dienas atlīdzības
                                if (i in 1..2) {
                                    // Each month is rounded before it is added, so total is the
                                    // sum of the rounded monthly amounts.
                                    val mMonth: Double = Common.round(1.0 * basePayment, 2)
                                    benefit.partList?.add(
                                        UnemployedPart(i, 100.0, mMonth)
                                    )

                                    benefit.total += mMonth
                                }
                                //3.un 4.m. – apmaksa 75 procentu apmērā no iepriekšējās iztrūkuma dienas atlīdzības
                                else if (i in 3..4) {
                                    val mMonth: Double = Common.round(0.75 * basePayment, 2)
                                    benefit.partList?.add(
                                        UnemployedPart(i, 75.0, mMonth)
                                    )

                                    benefit.total += mMonth
                                }
                                //5.un 6.m. – apmaksa 50 procentu apmērā no iepriekšējās iztrūkuma dienas atlīdzības
                                else if (i in 5..6) {
                                    val mMonth: Double = Common.round(0.50 * basePayment, 2)
                                    benefit.partList?.add(
                                        UnemployedPart(i, 50.0, mMonth)
                                    )

                                    benefit.total += mMonth
                                }
                                //7. un 8. m. – apmaksa 45 procentu apmērā no iepriekšējās iztrūkuma dienas atlīdzības
                                else {
                                    // Covers months 7 and 8, because the loop stops at 8.
                                    val mMonth: Double = Common.round(0.45 * basePayment, 2)
                                    benefit.partList?.add(
                                        UnemployedPart(i, 45.0, mMonth)
                                    )

                                    benefit.total += mMonth
                                }
                            }

                            // sessionState is non-null at this point, since a null one would have
                            // made mSetup null and failed earlier.
                            sessionState?.benefit = benefit

                            // The result screen reads benefit from the session state set just
                            // above.
                            cFragment.callback.navigateToFragment(R.id.action_unemployedEnterFragment_to_unemployedCalculateFragment)
                        }
                    }
                    true
                } else {
                    false
                }
            }
        }
    }

    /**
     * No cleanup is needed when the menu closes.
     */
    override fun onMenuClosed(menu: Menu) {
    }
}
