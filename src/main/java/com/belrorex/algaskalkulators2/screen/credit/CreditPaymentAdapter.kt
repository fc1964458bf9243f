/*
 * Shows one shared row layout either as a credit repayment schedule or as a list of unemployment
 * benefit parts, with the mode fixed by classId for the adapter's whole life. onCreateViewHolder
 * inflates the row, and ViewHolder caches its label and value views. onBindViewHolder then casts
 * the list element to the type the mode expects and copies its fields into the value views.
 */
package com.belrorex.algaskalkulators2.screen.credit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belrorex.algaskalkulators2.R
import com.belrorex.algaskalkulators2.calculate.credit.CreditPayment
import com.belrorex.algaskalkulators2.calculate.unemployed.UnemployedPart
import com.belrorex.algaskalkulators2.service.Common

/**
 * mGroups is untyped, so its elements must match classId: CreditPayment for 0 and UnemployedPart
 * for any other value, or the cast in onBindViewHolder throws ClassCastException.
 */
class CreditPaymentAdapter(
    private val mContext: androidx.fragment.app.FragmentActivity,
    private val mGroups: List<*>,
    // 0: credit payments, otherwise unemployment benefit parts
    private val classId: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each row has four label/value pairs; in credit mode the labels keep their layout text, and
     * in benefit mode they are rewritten.
     */
    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        val paymentNumberTextView: TextView = itemView.findViewById(R.id.adapter_credit_calculator_payment_number_text_view)
        val paymentNumberEditText: EditText = itemView.findViewById(R.id.adapter_credit_calculator_payment_number_edit_text)
        val principalPaymentTextView: TextView = itemView.findViewById(R.id.adapter_credit_calculator_principal_payment_text_view)
        val principalPaymentEditText: EditText = itemView.findViewById(R.id.adapter_credit_calculator_principal_payment_edit_text)
        val interestPaymentTextView: TextView = itemView.findViewById(R.id.adapter_credit_calculator_interest_payment_text_view)
        val interestPaymentEditText: EditText = itemView.findViewById(R.id.adapter_credit_calculator_interest_payment_edit_text)
        val balanceTextView: TextView = itemView.findViewById(R.id.adapter_credit_calculator_balance_text_view)
        val balanceEditText: EditText = itemView.findViewById(R.id.adapter_credit_calculator_balance_edit_text)

    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_credit_calculator_part, parent, false)

        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder

        // onBindViewHolder is called on the main thread, where runOnUiThread runs the block at
        // once rather than posting it.
        mContext.runOnUiThread {
            if (classId == 0) {
                val payment = mGroups[viewHolder.adapterPosition] as CreditPayment
                viewHolder.paymentNumberEditText.setText(payment.month.toString())
                viewHolder.balanceEditText.setText(payment.balance.toString())
                viewHolder.interestPaymentEditText.setText(payment.interest.toString())
                viewHolder.principalPaymentEditText.setText(payment.principal.toString())
            } else {
                val part = mGroups[viewHolder.adapterPosition] as UnemployedPart
                // Because classId never changes, every recycled row passes through this branch
                // again, so rewriting the captions and hiding the balance on each bind keeps all
                // rows alike.
                viewHolder.paymentNumberTextView.setText(R.string.unemployed_month)
                viewHolder.principalPaymentTextView.setText(R.string.unemployed_percent)
                viewHolder.interestPaymentTextView.setText(R.string.unemployed_amount)
                viewHolder.paymentNumberEditText.setText(part.index.toString())
                // Percent and amount go through Common's formatters, while the credit values above
                // use plain toString().
                viewHolder.principalPaymentEditText.setText(Common.formatPct(part.percent))
                viewHolder.interestPaymentEditText.setText(Common.format(part.value))
                viewHolder.balanceTextView.visibility = View.GONE
                viewHolder.balanceEditText.visibility = View.GONE
            }
        }

    }

    /**
     * One row per element; an empty list shows no rows, and onBindViewHolder is never called.
     */
    override fun getItemCount(): Int {
        return mGroups.size
    }


}
