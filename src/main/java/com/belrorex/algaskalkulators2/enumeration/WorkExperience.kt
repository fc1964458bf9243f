/*
 * Four ordered work-experience brackets, from EXP_1_9 up to EXP_30_INFINITE.
 */
package com.belrorex.algaskalkulators2.enumeration

enum class WorkExperience {
    EXP_1_9, EXP_10_19, EXP_20_29, EXP_30_INFINITE
}
