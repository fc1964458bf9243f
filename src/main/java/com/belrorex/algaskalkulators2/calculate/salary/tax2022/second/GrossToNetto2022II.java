/*
 * Converts between a gross and a netto amount using deduction getters inherited from
 * GeneralCalc2018, in a direction chosen by classId. With classId 0, calculate reads gross and
 * writes netto. With any other value it keeps netto as the target and solves for gross, starting
 * from a closed-form estimate and applying a set number of proportional correction passes. Both
 * branches finish by filling taxable1 to taxable3, which printInfo then formats together with the
 * other figures.
 */
package com.belrorex.algaskalkulators2.calculate.salary.tax2022.second;

import com.belrorex.algaskalkulators2.calculate.salary.tax2018.GeneralCalc2018;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Objects;

import kotlin.text.StringsKt;

public final class GrossToNetto2022II extends GeneralCalc2018 {
    /**
     * Only 0 selects the gross-to-netto branch; every other value takes the default branch and
     * solves for gross.
     */
    public final int classId;

    public GrossToNetto2022II(int i) {
        super(5);
        this.classId = i;
    }

    @Override
    public final void calculate() {
        switch (this.classId) {
            case 0:
                this.netto = (this.gross - getTaxableMultipliedByIIN()) - (getCalculatedVSAA() * this.gross);
                this.taxable1 = getTaxableCalculate1();
                this.taxable2 = getTaxableCalculate2();
                this.taxable3 = getTaxableCalculate3();
                return;
            default:
                double d = this.netto - (getIIN() * getNonTaxableAmount());
                // Since the denominator equals (1 - VSAA)(1 - IIN), this is the gross that would
                // yield the target netto if netto were gross*(1 - VSAA)*(1 - IIN) plus IIN times
                // both allowances.
                double d2 = (d - (getIIN() * getNonTaxableForFamily())) / (1 - (getCalculatedVSAA() + (getIIN() - (getIIN() * getCalculatedVSAA()))));
                // An estimate below the combined allowances is replaced by the gross that gives
                // the target netto with only VSAA deducted.
                if (d2 < getNonTaxableAmount() + getNonTaxableForFamily()) {
                    d2 = this.netto / (1 - getCalculatedVSAA());
                }
                // A negative target would otherwise seed the loop with a negative gross; a start
                // of 0 gives a pass count of 0.
                if (d2 < 0) {
                    d2 = 0;
                }
                this.gross = d2;
                // Number of refinement steps depends on the size of the initial estimate
                double d3 = d2 / (d2 < 1667.0008333333333d ? 67.0d : d2 < 5233.3341666666665d ? 134.0d : 201.0d);
                int i = 0;
                // The pass count is fractional and there is no convergence test, so 1000 / 67 ≈
                // 14.9 gives 15 passes and 6000 / 201 ≈ 29.9 gives 30.
                while (i < d3) {
                    double d4 = (this.gross - getTaxableMultipliedByIIN()) - (getCalculatedVSAA() * this.gross);
                    // Scales gross by wanted over achieved netto: wanting 1000 and getting 1020
                    // lowers gross by about 2 percent.
                    this.gross *= this.netto / d4;
                    i++;
                }
                this.taxable1 = getTaxableCalculate1();
                this.taxable2 = getTaxableCalculate2();
                this.taxable3 = getTaxableCalculate3();
                return;
        }
    }

    @Override
    public final void printInfo() {
        switch (this.classId) {
            case 0:
                // The pattern always shows four fraction digits and at least one integer digit, so
                // 0.5 becomes 0.5000.
                NumberFormat decimalFormat = new DecimalFormat("0.0000");
                "Year: ".concat(getTaxYear());
                decimalFormat.format(this.gross);
                decimalFormat.format(getJobGrossPayment());
                decimalFormat.format(this.taxable1);
                decimalFormat.format(this.taxable2);
                decimalFormat.format(this.taxable3);
                decimalFormat.format(this.taxable1 + this.taxable2 + this.taxable3);
                decimalFormat.format(getTaxableMultipliedByIIN());
                decimalFormat.format(getCalculatedVSAA() * this.gross);
                decimalFormat.format(getJobVSAAPayment());
                // For a null disability this yields "null" instead of throwing.
                Objects.toString(this.disability);
                decimalFormat.format(getNonTaxableAmount());
                decimalFormat.format(getNonTaxableForFamily());
                StringsKt.trimIndent("Netto: " + decimalFormat.format(this.netto));
                return;
            default:
                NumberFormat decimalFormat2 = new DecimalFormat("0.0000");
                "Year: ".concat(getTaxYear());
                decimalFormat2.format(this.gross);
                decimalFormat2.format(getJobGrossPayment());
                decimalFormat2.format(this.taxable1);
                decimalFormat2.format(this.taxable2);
                decimalFormat2.format(this.taxable3);
                decimalFormat2.format(this.taxable1 + this.taxable2 + this.taxable3);
                decimalFormat2.format(getTaxableMultipliedByIIN());
                decimalFormat2.format(getCalculatedVSAA() * this.gross);
                decimalFormat2.format(getJobVSAAPayment());
                Objects.toString(this.disability);
                decimalFormat2.format(getNonTaxableAmount());
                decimalFormat2.format(getNonTaxableForFamily());
                decimalFormat2.format(this.netto);
                return;
        }
    }
}
