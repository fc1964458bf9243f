/*
 * Describes one dated, typed piece of a maternity payment, ordered by its index.
 */
package com.belrorex.algaskalkulators2.calculate.mother

import com.belrorex.algaskalkulators2.enumeration.MaternityVacationType
import org.joda.time.LocalDate

data class MotherSalaryPart(
    val index: Int,
    val startDate: LocalDate,
    val endDate: LocalDate,
    val vacationType: MaternityVacationType,
    val salary: Double
) : Comparable<MotherSalaryPart> {
    override fun compareTo(other: MotherSalaryPart): Int {
        // Only index decides the order, and equal indexes give 1, never 0.
        return if (this.index < other.index) -1 else 1
    }
}
