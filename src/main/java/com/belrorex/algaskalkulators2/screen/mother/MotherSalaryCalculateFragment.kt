/*
 * Shows the mother salary calculation result: a total line and a list of salary parts, both taken
 * from the calculator held by the shared ScreenState. On attach the fragment stores the host
 * activity and the activity's CallbackInterface. When the view is created it marks the current
 * screen, turns off the drawer indicator and hides the keyboard. It then fills the total text and
 * attaches a RecyclerView adapter over the sorted parts, showing a toast if any of that throws.
 */
package com.belrorex.algaskalkulators2.screen.mother

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import com.belrorex.algaskalkulators2.screen.ScreenState
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.belrorex.algaskalkulators2.R
import com.belrorex.algaskalkulators2.callbacks.CallbackInterface
import com.belrorex.algaskalkulators2.databinding.MotherSalaryListFragmentBinding
import com.belrorex.algaskalkulators2.enumeration.ScreenCode
import com.belrorex.algaskalkulators2.service.Common

class MotherSalaryCalculateFragment : Fragment() {

    private val ss: ScreenState? = ScreenState.getInstance()

    private lateinit var binding: MotherSalaryListFragmentBinding
    private lateinit var callback: CallbackInterface

    private lateinit var mActivity: androidx.fragment.app.FragmentActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as androidx.fragment.app.FragmentActivity
        // If the host activity does not implement CallbackInterface, attaching fails with a
        // ClassCastException whose message is the context's string form.
        callback = try {
            context as CallbackInterface
        } catch (e: ClassCastException) {
            throw ClassCastException("$context")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The options menu is turned on so that onCreateOptionsMenu runs and clears any items
        // already in the menu.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.mother_salary_list_fragment, container, false)
        binding = MotherSalaryListFragmentBinding.bind(view)

        mActivity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The non-null assertion makes a null ScreenState crash here, and the later unqualified ss
        // use depends on it.
        ss!!.screenCode = ScreenCode.MOTHER_CALCULATE

        binding.motherSalaryListRecyclerView.layoutManager = LinearLayoutManager(mActivity)

        callback.enableDrawerIndicator(isEnabled = false)
        callback.setDrawerPositionChecked()
        Common.hideKeyboard(mActivity)

        try {
            // The "$1" placeholder in the template is replaced with the formatted total salary.
            binding.totalMotherSalaryTextView.text = getString(R.string.total_amount_of_funds_template)
                .replace("$1", Common.format(ss.calculator.totalSalary))
            populateListView()
        } catch (e: Exception) {
            Toast.makeText(activity, resources.getString(R.string.zero_values), Toast.LENGTH_LONG).show()
        }

    }

    private fun populateListView() {
        // Only the map values are kept, sorted by their natural order, and the keys are dropped. A
        // missing calculator or map gives an empty list, so the adapter shows no rows.
        val list =
            ss?.calculator?.salaryPartList?.values?.sorted() ?: emptyList()

        // Create the adapter to convert the array to views
        val adapter = MotherSalaryAdapter(mActivity, list)

        // Attach the adapter to the RecyclerView
        binding.motherSalaryListRecyclerView.adapter = adapter
    }
}
