/*
 * Holds the result of a credit calculation: the monthly payment, the total overpayment, and each
 * month's payment.
 */
package com.belrorex.algaskalkulators2.calculate.credit

import java.math.BigDecimal

data class CreditCalculationResult(
    val monthlyPayment: BigDecimal,
    val overpayment: BigDecimal,

    /**
     * Payments by credit month number
     */
    val payments: Map<Int, CreditPayment>
)
