package com.belrorex.algaskalkulators2.calculate.credit

import java.math.BigDecimal

data class CreditPayment(
    /**
     * Credit month number
     */
    val month: Int,

    /**
     * Payment for percent
     */
    val interest: BigDecimal,

    /**
     * Payment for loan
     */
    val principal: BigDecimal,

    val balance: BigDecimal
)
