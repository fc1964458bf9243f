/*
 * Shows a read-only breakdown of salary taxes for one tax year, taken from a shared map of
 * GeneralCalc results held by ScreenState. onAttach keeps the host activity and its
 * CallbackInterface. onCreateView inflates the binding and reads the year argument. onViewCreated
 * marks the screen, locks the output fields and calls populateGUI. populateGUI looks up the chosen
 * year and the "2026" entry, fills each field with formatted amounts, and picks a one-, two- or
 * three-bracket income tax layout by year and gross; any exception ends in a toast and a stack
 * trace.
 */
package com.belrorex.algaskalkulators2.screen.regular

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import com.belrorex.algaskalkulators2.screen.ScreenState
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.belrorex.algaskalkulators2.R
import com.belrorex.algaskalkulators2.calculate.salary.GeneralCalc
import com.belrorex.algaskalkulators2.callbacks.CallbackInterface
import com.belrorex.algaskalkulators2.databinding.RegularCalculateFragmentBinding
import com.belrorex.algaskalkulators2.enumeration.ScreenCode
import com.belrorex.algaskalkulators2.service.Common

import java.util.HashMap

class RegularCalculateFragment : Fragment() {

    /**
     * Host activity, set in onAttach; used for the window's soft input mode, the action bar
     * subtitle and the error toast.
     */
    private lateinit var mActivity: FragmentActivity

    /**
     * The same host object seen as CallbackInterface; onAttach throws if the host does not
     * implement it.
     */
    private lateinit var callback: CallbackInterface

    private lateinit var binding: RegularCalculateFragmentBinding

    /**
     * Key into the GeneralCalc map; set in onCreateView, so it is ready before onViewCreated calls
     * populateGUI.
     */
    private lateinit var taxYear: String

    /**
     * Read once when the fragment is constructed and may be null; then the cast in populateGUI
     * throws, and the catch shows the toast.
     */
    private val appData: ScreenState? = ScreenState.getInstance()

    companion object {
        // Lets a field take clicks but not focus, so the keyboard never edits it; a null view is
        // ignored.
        fun setClickableButNotEditable(v: View?){
            v?.isFocusable = false
            v?.isClickable = true
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as FragmentActivity
        // Rethrows the cast failure with the host's string as its message, so the error names the
        // host that lacks the interface.
        callback = try {
            context as CallbackInterface
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.regular_calculate_fragment, container, false)
        binding = RegularCalculateFragmentBinding.bind(root)
        // All values here are outputs, so the soft keyboard is kept hidden.
        mActivity.window.setSoftInputMode (WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // Missing arguments or a missing key fall back to "2026", which is also the base year for
        // the delta shown at the end.
        taxYear = arguments?.getString("arg_tax_year") ?: "2026"
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appData?.screenCode = ScreenCode.REGULAR_CALCULATE
        callback.enableDrawerIndicator(false)
        callback.setDrawerPositionChecked()

        setClickableButNotEditable(binding.gross)
        setClickableButNotEditable(binding.grossJob)
        setClickableButNotEditable(binding.vsaaPayment)
        setClickableButNotEditable(binding.vsaaPaymentEmployer)
        setClickableButNotEditable(binding.vsaaPaymentEmployee)
        setClickableButNotEditable(binding.iin)
        setClickableButNotEditable(binding.riskPayment)
        setClickableButNotEditable(binding.cash)
        setClickableButNotEditable(binding.taxable)
        setClickableButNotEditable(binding.totalTax)
        setClickableButNotEditable(binding.taxYearEditText)

        Common.setActionBarSubtitle(mActivity, getString(R.string.regular_taxes))
        populateGUI()
    }

    @Suppress("UNCHECKED_CAST")
    private fun populateGUI() {
        try {
            // Unchecked cast; a null appData or a map of another type fails here or at first use,
            // and both cases land in the catch below.
            val generalCalcBook = appData?.map as HashMap<String, GeneralCalc>
            // Base year for the delta; looked up before the shown year, so a map without "2026"
            // fails before any field is set.
            val tax2026 = generalCalcBook["2026"]
                ?: throw IllegalArgumentException()
            val gc = generalCalcBook[taxYear]
                ?: throw IllegalArgumentException()

            binding.taxYearEditText.setText(gc.taxYear)

            binding.gross.setText(
                Common.format(gc.gross)
            )
            // With a tax book and no tax23, taxable income is the sum of the three bracket parts;
            // otherwise gross is shown unchanged.
            binding.taxable.setText(
                if (gc.taxBook && !gc.tax23) Common.format(gc.taxable1 + gc.taxable2 + gc.taxable3)
                else Common.format(gc.gross)
            )

            // Deductions read as employee VSAA + nonTaxableAmount + nonTaxableForFamily; tax23
            // forces the middle term to zero, and no tax book shows all three as zero. E.g. gross
            // 1000 and calculatedVSAA 0.1 give a first term of 100.
            binding.taxableDeduction.setText(
                if (gc.taxBook && !gc.tax23) {
                    Common.format(gc.gross * gc.calculatedVSAA) + " + " +
                            Common.format(gc.nonTaxableAmount) + " + " +
                            Common.format(gc.nonTaxableForFamily)
                } else if (gc.taxBook && gc.tax23) {
                    Common.format(gc.gross * gc.calculatedVSAA) + " + " +
                            Common.format(0.0) + " + " +
                            Common.format(gc.nonTaxableForFamily)
                } else {
                    Common.format(0.0) + " + " +
                            Common.format(0.0) + " + " +
                            Common.format(0.0)
                }
            )

            binding.grossJob.setText(Common.format(gc.jobGrossPayment))
            // Total VSAA adds the employer payment to the employee share, and its percent adds
            // both rates, times 100.
            binding.vsaaPayment.setText(
                Common.format(gc.jobVSAAPayment + gc.calculatedVSAA * gc.gross) + " (" +
                        Common.format(100 * (gc.calculatedVSAA + gc.calculatedJobVSAA)) + "%)"
            )
            binding.vsaaPaymentEmployer.setText(
                Common.format(gc.jobVSAAPayment) + " (" + Common.format(gc.calculatedJobVSAA * 100) + "%)"
            )
            binding.vsaaPaymentEmployee.setText(
                Common.format(gc.calculatedVSAA * gc.gross) + " (" + Common.format(gc.calculatedVSAA * 100) + "%)"
            )

            // Monthly gross at which the third bracket starts; years not listed get 0.0, so under
            // the older-year rules below any positive gross counts as above it.
            val pointOfCalculate2 = when(gc.taxYear) {
                "2018" -> 4583.3341666666665 //55 000 * 5 / 60
                "2019" -> 5233.3341666666665 //62 800 * 5 / 60
                "2020" -> 5233.3341666666665 //62 800 * 5 / 60
                "2021" -> 5233.3341666666665 //62 800 * 5 / 60
                "2022.I" -> 5233.3341666666665 //62 800 * 5 / 60
                "2022.II" -> 5233.3341666666665 //62 800 * 5 / 60
                "2023" -> 5233.3341666666665 //62 800 * 5 / 60
                "2024" -> 5233.3341666666665 //62 800 * 5 / 60
                "2025" -> 8775.0 //105 300 * 5 / 60
                "2026" -> 8775.0
                else -> 0.0
            }

            // For 2025 and 2026 only gross picks the layout, whatever the tax book flags. E.g.
            // gross 10000 is not below 8775 but is below 16666.67, so two brackets on three lines.
            if (gc.taxYear in listOf("2025", "2026")) {
                if (gc.gross < pointOfCalculate2) {
                    binding.iin.setLines(1)
                    binding.iin.setText(
                        Common.format(gc.taxableMultipliedByIIN) + " (" + Common.formatPct(gc.getIin() * 100) + "%)"
                    )
                } else if (gc.gross < 16666.666666666668) {
                    binding.iin.setLines(3)
                    binding.iin.setText(
                        "    " + Common.format(gc.taxableCalculate1 * gc.getIin()) + " (" + Common.formatPct(gc.getIin() * 100) + "%)" + "\n" +
                                "+ " + Common.format(gc.taxableCalculate2 * gc.iin2) + " (" + Common.formatPct(gc.iin2 * 100) + "%)" + "\n" +
                                "= " + Common.format(gc.taxableMultipliedByIIN)
                    )
                } else {
                    binding.iin.setLines(4)
                    binding.iin.setText(
                        "    " + Common.format(gc.taxableCalculate1 * gc.getIin()) + " (" + Common.formatPct(gc.getIin() * 100) + "%)" + "\n" +
                                "+ " + Common.format(gc.taxableCalculate2 * gc.iin2) + " (" + Common.formatPct(gc.iin2 * 100) + "%)" + "\n" +
                                "+ " + Common.format(gc.taxableCalculate3 * gc.iin3) + " (" + Common.formatPct(gc.iin3 * 100) + "%)" + "\n" +
                                "= " + Common.format(gc.taxableMultipliedByIIN)
                    )
                }
            } else if (gc.taxYear in listOf("2016", "2017")) {
                binding.iin.setLines(1)
                binding.iin.setText(
                    Common.format(gc.taxableMultipliedByIIN) + " (" + Common.formatPct(gc.getIin() * 100) + "%)"
                )
            } else if (gc.gross <= 1667.0008333333333 && gc.taxBook && !gc.tax23) {
                binding.iin.setLines(1)
                binding.iin.setText(
                    Common.format(gc.taxableMultipliedByIIN) + " (" + Common.formatPct(gc.getIin() * 100) + "%)"
                )
            } else if (gc.gross <= pointOfCalculate2 && gc.taxBook && !gc.tax23) {
                binding.iin.setLines(3)
                binding.iin.setText(
                    "    " + Common.format(gc.taxableCalculate1 * gc.getIin()) + " (" + Common.formatPct(gc.getIin() * 100) + "%)" + "\n" +
                            "+ " + Common.format(gc.taxableCalculate2 * gc.iin2) + " (" + Common.formatPct(gc.iin2 * 100) + "%)" + "\n" +
                            "= " + Common.format(gc.taxableMultipliedByIIN)
                )
            } else if (gc.gross > pointOfCalculate2 && gc.taxBook && !gc.tax23) {
                binding.iin.setLines(4)
                binding.iin.setText(
                    "    " + Common.format(gc.taxableCalculate1 * gc.getIin()) + " (" + Common.formatPct(gc.getIin() * 100) + "%)" + "\n" +
                            "+ " + Common.format(gc.taxableCalculate2 * gc.iin2) + " (" + Common.formatPct(gc.iin2 * 100) + "%)" + "\n" +
                            "+ " + Common.format(gc.taxableCalculate3 * gc.iin3) + " (" + Common.formatPct(gc.iin3 * 100) + "%)" + "\n" +
                            "= " + Common.format(gc.taxableMultipliedByIIN)
                )
            } else {
                binding.iin.setLines(1)
                binding.iin.setText(
                    Common.format(gc.taxableMultipliedByIIN) + " (" + Common.formatPct(gc.iin2 * 100) + "%)"
                )
            }
            binding.riskPayment.setText(Common.format(gc.riskTax))

            // Total tax is employee VSAA plus income tax plus employer VSAA plus risk tax.
            binding.totalTax.setText(
                Common.format(
                    gc.calculatedVSAA * gc.gross + (gc.taxableMultipliedByIIN + gc.jobVSAAPayment) + gc.riskTax
                )
            )
            binding.cash.setText(
                Common.format(
                    gc.netto
                )
            )

            // The delta is hidden when 2026 itself is shown; otherwise it is this year's netto
            // minus 2026's. E.g. 900 - 950 gives -50.
            if ("2026" == taxYear) binding.cashDelta.visibility = View.GONE
            else binding.cashDelta.setText(
                "\u03942026 = " + Common.format(
                    gc.netto - tax2026.netto
                )
            )

            gc.printInfo()
        } catch (e: Exception) {
            // Fields filled before the failure keep their values; the toast only reports that
            // values are missing.
            Toast.makeText(
                mActivity,
                resources.getString(R.string.zero_values),
                Toast.LENGTH_LONG
            ).show()
            e.printStackTrace()
        }
    }
}
