/*
 * Shows the result of an unemployment benefit calculation as a total line and a list of parts,
 * both read from the shared ScreenState singleton. onAttach takes the host both as
 * FragmentActivity and as CallbackInterface. onCreateView checks the layout's views and wraps them
 * in a binding, and onViewCreated fills them. The data in ss.benefit must be in place before this
 * screen is shown; if the part list is null or formatting fails, a toast reports zero values
 * instead.
 */
package com.belrorex.algaskalkulators2.screen.unemployed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import com.belrorex.algaskalkulators2.screen.ScreenState
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.belrorex.algaskalkulators2.R
import com.belrorex.algaskalkulators2.callbacks.CallbackInterface
import com.belrorex.algaskalkulators2.databinding.MotherSalaryListFragmentBinding
import com.belrorex.algaskalkulators2.enumeration.ScreenCode
import com.belrorex.algaskalkulators2.screen.credit.CreditPaymentAdapter
import com.belrorex.algaskalkulators2.service.Common

class UnemployedCalculateFragment : Fragment() {
    lateinit var mActivity: FragmentActivity
    lateinit var callback: CallbackInterface
    lateinit var binding: MotherSalaryListFragmentBinding

    /**
     * Same ScreenState instance the entry screen writes to; every access below guards it with ?.
     */
    val ss: ScreenState? = ScreenState.getInstance()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as FragmentActivity
        try {
            // A host that does not implement CallbackInterface fails here; the exception is
            // rethrown with the context's text as its message.
            callback = context as CallbackInterface
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so that onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Removes the items present in the menu when this runs, so this result screen shows none
        // of them.
        menu.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.unemployed_benefit_list_fragment, container, false)
        // Bind the views by hand; the first missing one is reported by its resource name
        var missingId = R.id.card_view
        // missingId moves ahead of each lookup, so the thrown message names the first absent view;
        // e.g. a present card view but no recycler reports unemployed_benefit_list_recycle_view.
        // The card and scroll views are only checked, not kept.
        if ((ViewBindings.findChildViewById(rootView, R.id.card_view) as CardView?) != null) {
            missingId = R.id.unemployed_benefit_list_recycle_view
            val recyclerView = ViewBindings.findChildViewById(rootView, R.id.unemployed_benefit_list_recycle_view) as RecyclerView?
            if (recyclerView != null) {
                missingId = R.id.unemployed_benefit_list_scroll_view
                if ((ViewBindings.findChildViewById(rootView, R.id.unemployed_benefit_list_scroll_view) as ScrollView?) != null) {
                    missingId = R.id.unemployed_benefit_list_total_income_text_view
                    val totalIncomeTextView =
                        ViewBindings.findChildViewById(rootView, R.id.unemployed_benefit_list_total_income_text_view) as TextView?
                    if (totalIncomeTextView != null) {
                        // The recycler and total text view of this list layout are stored in
                        // MotherSalaryListFragmentBinding, whose field names come from another
                        // screen.
                        binding = MotherSalaryListFragmentBinding(rootView as ConstraintLayout, recyclerView, totalIncomeTextView)
                        // Keeps the soft keyboard from opening by itself when this screen gets
                        // focus.
                        mActivity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

                        return binding.root
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ss?.screenCode = ScreenCode.UNEMPLOYED_CALCULATE
        binding.motherSalaryListRecyclerView.layoutManager = LinearLayoutManager(mActivity)
        // Drawer indicator is off on this result screen, while the entry screen turns it on.
        callback.enableDrawerIndicator(false)
        callback.setDrawerPositionChecked()
        Common.hideKeyboard(mActivity)

        try {
            // The template's "$1" placeholder is replaced by the formatted total; the total is set
            // before the list, so it stays shown even if populateListView throws.
            binding.totalMotherSalaryTextView.text = getString(R.string.total_amount_of_funds_template)
                    .replace("\$1", Common.format(ss?.let { it.benefit.total }))
            populateListView()
        } catch (e: Exception) {
            // Any failure above, including the IllegalArgumentException for a null part list, ends
            // here with the zero-values toast.
            Toast.makeText(activity, resources.getString(R.string.zero_values), Toast.LENGTH_LONG).show()
        }
    }

    fun populateListView() {
        // Sorts the parts by their natural order; a null ss or null partList makes the expression
        // null and throws, which onViewCreated turns into the toast.
        val list = ss?.let { it.benefit.partList?.sorted() }
            ?: throw IllegalArgumentException()
        // CreditPaymentAdapter from the credit package renders these parts; the 1 is passed
        // through unchanged.
        val adapter = CreditPaymentAdapter(mActivity, list, 1)
        binding.motherSalaryListRecyclerView.adapter = adapter
    }
}
