/*
 * Shows the credit calculation result screen. On view creation it reads the loan parameters from
 * the shared ScreenState and computes a fixed annuity monthly payment. It then builds a
 * month-by-month schedule of interest, principal and remaining balance and fills the text fields
 * and the RecyclerView. If ScreenState or its parameters are null, no calculation runs and the
 * fields stay empty.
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
import androidx.recyclerview.widget.LinearLayoutManager
import com.belrorex.algaskalkulators2.R
import com.belrorex.algaskalkulators2.calculate.credit.CreditCalculationResult
import com.belrorex.algaskalkulators2.calculate.credit.CreditPayment
import com.belrorex.algaskalkulators2.callbacks.CallbackInterface
import com.belrorex.algaskalkulators2.databinding.CreditCalculatorCalculateFragmentBinding
import com.belrorex.algaskalkulators2.enumeration.ScreenCode
import com.belrorex.algaskalkulators2.enumeration.TermType
import com.belrorex.algaskalkulators2.service.Common
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.pow

class CreditCalculatorCalculateFragment : Fragment() {

    private var callback: CallbackInterface? = null
    private lateinit var binding: CreditCalculatorCalculateFragmentBinding
    private lateinit var mActivity: FragmentActivity
    /**
     * Shared screen state obtained from a singleton accessor; every use is null-safe, so a null
     * instance just skips the state update and the calculation.
     */
    private val ss: ScreenState? = ScreenState.getInstance()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as FragmentActivity
        // The host activity must implement CallbackInterface; otherwise attaching fails with a
        // ClassCastException whose message is the context's string form.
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
        val view = inflater.inflate(R.layout.credit_calculator_calculate_fragment, container, false)
        binding = CreditCalculatorCalculateFragmentBinding.bind(view)
        mActivity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Records the current screen code in the shared state, passing false to the drawer
        // indicator where the entry screen passes true.
        ss?.screenCode = ScreenCode.CREDIT_CALCULATE
        binding.creditPaymentListRecyclerView.layoutManager = LinearLayoutManager(mActivity)
        callback?.enableDrawerIndicator(false)
        callback?.setDrawerPositionChecked()
        Common.setActionBarSubtitle(mActivity, getString(R.string.credit_calculator))
        // calculation

        val result = ss?.parameters?.let {
            val term = it.term
            val credit = it.credit
            // Converts the annual percent rate to a monthly fraction, for example 12 becomes 12 /
            // 12 / 100 = 0.01.
            val monthlyInterestRate = it.interestRate / 12.0 / 100
            // Annuity formula P·r·(1+r)^n / ((1+r)^n − 1), with n in months and YEAR terms
            // multiplied by 12. For P = 1000, r = 0.01 and n = 12 this gives about 88.849.
            val monthlyPayment = credit * monthlyInterestRate * (1 + monthlyInterestRate).pow(
                when (it.termType) {
                    TermType.MONTH -> term
                    TermType.YEAR -> term * 12
                }
            ) / ((1 + monthlyInterestRate).pow(
                when (it.termType) {
                    TermType.MONTH -> term
                    TermType.YEAR -> term * 12
                }
            ) - 1)
            // Going through toString keeps the decimal form of the double before rounding half up
            // to cents, so 88.849 becomes 88.85.
            val monthlyPaymentBD = BigDecimal(monthlyPayment.toString()).setScale(2, RoundingMode.HALF_UP).toDouble()
            // The total of the rounded payments minus the principal, for example 88.85 × 12 − 1000
            // = 66.20.
            val overpayment = monthlyPaymentBD * when (it.termType) {
                TermType.MONTH -> term
                TermType.YEAR -> term * 12
            } - credit
            val overpaymentBD = BigDecimal(overpayment.toString()).setScale(2, RoundingMode.HALF_UP)
            var creditBD = BigDecimal(credit.toString())
            // Produces one CreditPayment per month, from 1 to n, while the loop updates the
            // running balance in creditBD.
            val payments = (1..when (it.termType) {
                TermType.MONTH -> term
                TermType.YEAR -> term * 12
            }).map { month ->
                val interestBD = (creditBD * BigDecimal(monthlyInterestRate.toString())).setScale(2, RoundingMode.HALF_UP)
                val principalBD = (BigDecimal(monthlyPaymentBD.toString()) - interestBD).setScale(2, RoundingMode.HALF_UP)
                creditBD -= principalBD
                // Because each step rounds to cents, the last principal can exceed the remaining
                // balance, so the balance is clamped at zero.
                if (creditBD < BigDecimal.ZERO) {
                    creditBD = BigDecimal.ZERO
                }
                val paidInterestBD = (BigDecimal(monthlyPaymentBD.toString()) - principalBD).setScale(2, RoundingMode.HALF_UP)
                CreditPayment(
                    month,
                    paidInterestBD,
                    principalBD,
                    creditBD
                )
            }
            // Month numbers are unique, so associateBy keys each payment by its month without any
            // collisions.
            CreditCalculationResult(BigDecimal(monthlyPaymentBD.toString()), overpaymentBD, payments.associateBy { it.month })
        }


        result?.let {
            val months = it.payments
            binding.creditMonthlyPaymentEditText.setText(it.monthlyPayment.toString())
            binding.creditOverpaymentEditText.setText(it.overpayment.toString())
            // The number of payments equals the number of map entries, which is the term in
            // months.
            binding.creditPaymentsEditText.setText(months.size.toString())
            // The adapter receives the payments as a list ordered by month number rather than as
            // the map.
            val paymentsArray = months.values.sortedBy { it.month }
            val creditPaymentAdapter = CreditPaymentAdapter(mActivity, paymentsArray, 0)
            binding.creditPaymentListRecyclerView.adapter = creditPaymentAdapter
        }
    }
}
