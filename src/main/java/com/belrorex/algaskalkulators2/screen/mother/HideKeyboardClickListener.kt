/*
 * Dialog button handler that hides the soft keyboard through the fragment's host activity; which
 * button was pressed is ignored.
 */
package com.belrorex.algaskalkulators2.screen.mother

import android.content.DialogInterface

import com.belrorex.algaskalkulators2.service.Common

class HideKeyboardClickListener(private val fragment: MotherSalaryEnterFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        Common.hideKeyboard(fragment.mActivity);
    }
}
