/*
 * Lists the parts of a maternity payment period, one row per part, showing its vacation type,
 * index, date range, its own payment and the running total paid so far. Rows are inflated in
 * onCreateViewHolder and their views cached in ViewHolder. onBindViewHolder reads the part at the
 * row's position and formats its dates with one shared date formatter.
 */
package com.belrorex.algaskalkulators2.screen.mother

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belrorex.algaskalkulators2.R
import com.belrorex.algaskalkulators2.calculate.mother.MotherSalaryPart
import com.belrorex.algaskalkulators2.service.Common

import java.text.DateFormat
import java.util.Locale

class MotherSalaryAdapter(
    private val mContext: androidx.fragment.app.FragmentActivity,
    private val mGroups: List<MotherSalaryPart>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Created once and shared by every instance, so the date style follows the default locale
         * in effect when the companion is first used; it is used only inside the bind block on the
         * UI thread.
         */
        val df: DateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault())
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        val paymentTypeTextView: TextView = itemView.findViewById(R.id.paymentTypeTextView)
        val indexTextView: TextView = itemView.findViewById(R.id.indexTextView)
        val dateFromTextView: TextView = itemView.findViewById(R.id.dateFromTextView)
        val dateToTextView: TextView = itemView.findViewById(R.id.dateToTextView)
        val paymentTextView: TextView = itemView.findViewById(R.id.paymentTextView)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_mother_salary_part, parent, false)

        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder

        mContext.runOnUiThread {
            // The string array is indexed by enum ordinal, so its entries must stay in the enum's
            // declaration order and be at least as many as its constants.
            viewHolder.paymentTypeTextView.text = mContext.resources.getStringArray(R.array.maternity_vacation_types)[mGroups[viewHolder.adapterPosition].vacationType.ordinal]
            viewHolder.indexTextView.text = mGroups[viewHolder.adapterPosition].index.toString()
            viewHolder.dateFromTextView.text = df.format(mGroups[viewHolder.adapterPosition].startDate.toDate())
            viewHolder.dateToTextView.text = df.format(mGroups[viewHolder.adapterPosition].endDate.toDate())
            // The running total sums salaries from the first row through this one; for example,
            // salaries of 100, 200 and 300 give 600 on the third row. It is recomputed over that
            // prefix on every bind.
            viewHolder.paymentTextView.text = mContext.getString(
                R.string.mother_payment_text_view,
                Common.format(mGroups[viewHolder.adapterPosition].salary),
                // paid in total up to and including this part
                Common.format(mGroups.take(viewHolder.adapterPosition + 1).sumOf { it.salary })
            )
        }

    }

    override fun getItemCount(): Int {
        return mGroups.size
    }
}
