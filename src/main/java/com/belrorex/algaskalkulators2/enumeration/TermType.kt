/*
 * Unit of CreditParameters.term, either months or years.
 */
package com.belrorex.algaskalkulators2.enumeration

enum class TermType {
    MONTH, YEAR
}
