/*
 * Lets fragments ask their host activity to navigate and to update the drawer.
 */
package com.belrorex.algaskalkulators2.callbacks

interface CallbackInterface {
    fun navigateToFragment(navCode: Int)

    fun enableDrawerIndicator(isEnabled: Boolean)

    fun setDrawerPositionChecked()
}
