/*
 * Provides the input screen for credit amount, annual interest rate and term. On view creation it
 * registers the calculate menu and the term-unit switch listener. If ScreenState already holds
 * parameters, it refills the fields and sets the switch and labels to years or months to match
 * them.
 */
package com.belrorex.algaskalkulators2.screen.credit

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.belrorex.algaskalkulators2.screen.ScreenState
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.belrorex.algaskalkulators2.R
import com.belrorex.algaskalkulators2.callbacks.CallbackInterface
import com.belrorex.algaskalkulators2.databinding.CreditCalculatorEnterFragmentBinding
import com.belrorex.algaskalkulators2.enumeration.ScreenCode
import com.belrorex.algaskalkulators2.enumeration.TermType
import com.belrorex.algaskalkulators2.screen.regular.CalculateMenuProvider
import com.belrorex.algaskalkulators2.service.Common

class CreditCalculatorEnterFragment : Fragment() {

    private val tag = "CreditCalculatorEnterFragment"
    private lateinit var mActivity: FragmentActivity
    lateinit var binding: CreditCalculatorEnterFragmentBinding
    var callback: CallbackInterface? = null
    /**
     * This is the same singleton ScreenState that the calculation screen reads its parameters
     * from.
     */
    val ss: ScreenState? = ScreenState.getInstance()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as FragmentActivity
        callback = try {
            context as CallbackInterface
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.credit_calculator_enter_fragment, container, false)
        binding = CreditCalculatorEnterFragmentBinding.bind(view)
        mActivity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ss?.screenCode = ScreenCode.CREDIT_ENTER
        // Passes true to the drawer indicator, where the calculation screen passes false.
        callback?.enableDrawerIndicator(true)
        callback?.setDrawerPositionChecked()
        Common.setActionBarSubtitle(mActivity, getString(R.string.credit_calculator))
        // The provider is bound to viewLifecycleOwner at RESUMED. Its menu items appear only while
        // the view is resumed and are removed when the view is destroyed.
        requireActivity().addMenuProvider(
            CalculateMenuProvider(this, 1),
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )


        // The listener is set before the switch is checked below. A programmatic isChecked change
        // that flips the state also reaches this listener.
        binding.switchTerm.setOnCheckedChangeListener(CreditTermSwitchListener(this))

        // If no parameters have been stored yet, the fields keep their layout defaults.
        ss?.parameters?.let {
            binding.creditAmountEditText.setText(it.credit.toString())
            binding.interestRateEditText.setText(it.interestRate.toString())
            binding.termEditText.setText(it.term.toString())
            // A checked switch means the term is in years and an unchecked one means months, and
            // the label texts are updated to match.
            when (it.termType) {
                TermType.YEAR -> {
                    binding.switchTerm.isChecked = true
                    binding.termTextView.text = getString(R.string.credit_calculator_term_years)
                    binding.switchTerm.text = getString(R.string.credit_calculator_years)
                }
                TermType.MONTH -> {
                    binding.switchTerm.isChecked = false
                    binding.termTextView.text = getString(R.string.credit_calculator_term_months)
                    binding.switchTerm.text = getString(R.string.credit_calculator_months)
                }
            }
        }
    }
}
