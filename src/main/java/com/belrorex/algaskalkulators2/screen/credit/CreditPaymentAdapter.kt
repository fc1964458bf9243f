package com.belrorex.algaskalkulators2.screen.credit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belrorex.algaskalkulators2.R

class CreditPaymentAdapter(
    private val mContext: androidx.fragment.app.FragmentActivity,
    private val mGroups: List<CreditPaymentPart>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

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

        mContext.runOnUiThread {
            viewHolder.paymentNumberEditText.setText(mGroups[viewHolder.adapterPosition].paymentNumber.toString())
            viewHolder.balanceEditText.setText(mGroups[viewHolder.adapterPosition].balance.toString())
            viewHolder.interestPaymentEditText.setText(mGroups[viewHolder.adapterPosition].interestPayment.toString())
            viewHolder.principalPaymentEditText.setText(mGroups[viewHolder.adapterPosition].principalPayment.toString())
        }

    }

    override fun getItemCount(): Int {
        return mGroups.size
    }


}
