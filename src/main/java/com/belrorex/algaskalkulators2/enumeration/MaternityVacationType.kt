/*
 * Maternity period kinds: two sick-list types and vacation.
 */
package com.belrorex.algaskalkulators2.enumeration

enum class MaternityVacationType {
    SickListOne, SickListTwo, Vacation
}
