/*
 * Identifies screens. PreferencesFragment stores PREFERENCE in ScreenState before it asks the host
 * to check the matching drawer item.
 */
package com.belrorex.algaskalkulators2.enumeration

enum class ScreenCode {
    // MainScreen.setDrawerPositionChecked matches these by position
    REGULAR_ENTER, REGULAR_CALCULATE, PREFERENCE, ENTRY, MOTHER_ENTER, MOTHER_CALCULATE, UNEMPLOYED_ENTER, UNEMPLOYED_CALCULATE, CREDIT_ENTER, CREDIT_CALCULATE
}
