/*
 * Carries the inputs of a credit calculation: the amount, the term length with its unit, and the
 * interest rate.
 */
package com.belrorex.algaskalkulators2.calculate.credit

import com.belrorex.algaskalkulators2.enumeration.TermType

data class CreditParameters(
    val credit: Double,
    val term: Int,
    val termType: TermType,
    val interestRate: Double
)
