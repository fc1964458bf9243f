/*
 * Holds the inputs and results of one maternity salary calculation as mutable fields with no logic
 * of its own, so other code must set the inputs and fill in the totals and parts.
 */
package com.belrorex.algaskalkulators2.calculate.mother

import com.belrorex.algaskalkulators2.enumeration.MaternityTerm
import org.joda.time.LocalDate

class MotherSalaryCalculator {
    var perDayForMaternity: Double = 0.0
    var perDayForBirth: Double = 0.0
    var totalSalary: Double = 0.0

    var planningToWork: Boolean = false
    var registeredInTime: Boolean = true
    /**
     * Reading this before anything assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var salaryPartList: HashMap<Int, MotherSalaryPart>
    var salary: Double = 1000.0
    /**
     * The default is the date on which the calculator is constructed.
     */
    var birthDate: LocalDate = LocalDate.now()
    var daysBeforeBirth: Int = 0
    var daysAfterBirth: Int = 0
    var percentOfSalaryForBirth: Double = 0.0
    var maternityTerm: MaternityTerm = MaternityTerm.OneYear
    var problematicBirthProcess: Boolean = false
    var sicknessDaysLong: Int = 0
    var sicknessDaysShort: Int = 0
}
