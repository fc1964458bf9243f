/*
 * Disability group. GeneralCalc applies vsaaDisability for GRP1 and GRP2 and treats any non-NONE
 * group specially together with pension.
 */
package com.belrorex.algaskalkulators2.enumeration

enum class Disability {
    NONE, GRP1, GRP2, GRP3
}
