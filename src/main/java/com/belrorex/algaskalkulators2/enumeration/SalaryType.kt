/*
 * Says whether GeneralCalc's inputSalaryValue is a gross or a net amount.
 */
package com.belrorex.algaskalkulators2.enumeration

enum class SalaryType {
    GROSS, NETTO
}
