/*
 * Routes a touch on one of two text fields through the field itself while its input type is
 * TYPE_NULL, then restores the type and focuses the field. classId chooses the field: 0 is the
 * family-size field of a RegularEnterFragment, and any other value is the birth-date field of a
 * MotherSalaryEnterFragment. The fragment must be of the matching class or the cast throws.
 */
package com.belrorex.algaskalkulators2.screen.regular

import android.text.InputType
import android.view.MotionEvent
import android.view.View

import androidx.fragment.app.Fragment

import com.belrorex.algaskalkulators2.screen.mother.MotherSalaryEnterFragment

// Passes the touch to the field with its input type cleared, so that no soft keyboard opens
class NoKeyboardTouchListener(private val fragment: Fragment,
                                  private val classId: Int) :
        View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (classId) {
            0 -> {
                // The type is saved first so that the field accepts typed input again once this
                // touch has been handled.
                val inputType = (fragment as RegularEnterFragment).binding.familySize.inputType
                fragment.binding.familySize.inputType = InputType.TYPE_NULL
                fragment.binding.familySize.onTouchEvent(event)
                fragment.binding.familySize.inputType = inputType
                fragment.binding.familySize.requestFocus()
                // Returning true consumes the event, so the view's own touch handling does not run
                // a second time.
                return true
            }
            else -> {
                val birthDateEditText = (fragment as MotherSalaryEnterFragment).binding.birthDateEditText
                val inputType = birthDateEditText.inputType
                birthDateEditText.inputType = InputType.TYPE_NULL
                birthDateEditText.onTouchEvent(event)
                birthDateEditText.inputType = inputType
                birthDateEditText.requestFocus()
                return true
            }
        }
    }

}
