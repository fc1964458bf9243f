/*
 * Works out take-home pay from gross pay, or the gross pay needed for a requested take-home pay,
 * using the allowances, rates and fields inherited from GeneralCalc2018. The classId field picks
 * the direction. The caller sets gross, or netto and iin, on the parent before calling
 * calculate(). That call writes back the other amount and then refreshes taxable1, taxable2 and
 * taxable3. printInfo formats the same figures to four decimal places.
 */
package com.belrorex.algaskalkulators2.calculate.salary.tax2025.first;

import com.belrorex.algaskalkulators2.calculate.salary.tax2018.GeneralCalc2018;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Objects;

import kotlin.text.StringsKt;

public final class GrossToNetto2025 extends GeneralCalc2018 {
    // 0: gross to netto, otherwise netto to gross
    public final int classId;

    public GrossToNetto2025(int classId) {
        super(8);
        this.classId = classId;
    }

    @Override
    public final void calculate() {
        switch (classId) {
            case 0:
                // Take-home pay is gross minus the IIN amount from the parent, minus the VSAA
                // share of gross.
                netto = gross - getTaxableMultipliedByIIN() - getCalculatedVSAA() * gross;
                // These are computed after netto is set, so they read the state this branch has
                // just written.
                taxable1 = getTaxableCalculate1();
                taxable2 = getTaxableCalculate2();
                taxable3 = getTaxableCalculate3();
                return;
            default: {
                double a = (netto - (getNonTaxableAmount() * iin) - (getNonTaxableForFamily() * iin));
                double b = (iin - (getCalculatedVSAA() * iin));
                // Closed-form inverse of netto = c*(1 - VSAA - iin*(1 - VSAA)) + allowances*iin.
                // For example, netto 1000, iin 0.2, VSAA 0.1 and allowances 500 give a = 900, b =
                // 0.18 and c = 900 / 0.72 = 1250.
                double c = a / (1 - (b + getCalculatedVSAA()));

                // An estimate below the allowances means no income tax applies, so only VSAA is
                // reversed. For example, netto 300 gives c of about 277.78, which is below 500, so
                // c becomes 300 / 0.9, about 333.33.
                if (c < (getNonTaxableAmount() + getNonTaxableForFamily())) {
                    c = netto / (1 - getCalculatedVSAA());
                }

                gross = c < 0 ? 0 : c;

                // Scale gross until the resulting netto matches the requested one
                for (int i = 0; i < 1000; i++) {
                    // p is the take-home pay the current gross would produce, computed the same
                    // way as in case 0.
                    double p = gross - getTaxableMultipliedByIIN() - (getCalculatedVSAA() * gross);
                    if (Math.abs(p - netto) < 0.01) break;
                    // Proportional correction, for example gross 1250 with p 990 becomes about
                    // 1262.63. After 1000 passes gross keeps its last value even if it is still
                    // off by 0.01 or more.
                    gross = gross * (netto / p);
                }

                taxable1 = getTaxableCalculate1();
                taxable2 = getTaxableCalculate2();
                taxable3 = getTaxableCalculate3();
                return;
            }
        }
    }

    @Override
    public final void printInfo() {
        switch (classId) {
            case 0: {
                // The pattern always shows four decimals, so 1234.5 formats as "1234.5000".
                NumberFormat df = new DecimalFormat("0.0000");
                "Year: ".concat(getTaxYear());
                df.format(gross);
                df.format(getJobGrossPayment());
                df.format(taxable1);
                df.format(taxable2);
                df.format(taxable3);
                df.format(taxable1 + taxable2 + taxable3);
                df.format(getTaxableMultipliedByIIN());
                df.format(getCalculatedVSAA() * gross);
                df.format(getJobVSAAPayment());
                Objects.toString(disability);
                df.format(getNonTaxableAmount());
                df.format(getNonTaxableForFamily());
                StringsKt.trimIndent("Netto: " + df.format(netto));
                return;
            }
            default: {
                NumberFormat df = new DecimalFormat("0.0000");
                "Year: ".concat(getTaxYear());
                df.format(gross);
                df.format(getJobGrossPayment());
                df.format(taxable1);
                df.format(taxable2);
                df.format(taxable3);
                df.format(taxable1 + taxable2 + taxable3);
                df.format(getTaxableMultipliedByIIN());
                df.format(getCalculatedVSAA() * gross);
                df.format(getJobVSAAPayment());
                Objects.toString(disability);
                df.format(getNonTaxableAmount());
                df.format(getNonTaxableForFamily());
                df.format(netto);
                return;
            }
        }
    }
}
