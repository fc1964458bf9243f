/*
 * The two maternity term choices, OneYear and OneAndHalfYEars.
 */
package com.belrorex.algaskalkulators2.enumeration

enum class MaternityTerm {
    OneYear, OneAndHalfYEars
}
