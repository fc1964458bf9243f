/*
 * Converts between a gross and a netto amount using deduction getters inherited from
 * GeneralCalc2018, in a direction chosen by classId. With classId 0, calculate reads gross and
 * writes netto; otherwise it keeps netto as the target and solves for gross. The solve starts from
 * a closed-form estimate and applies proportional corrections, stopping as soon as the current
 * gross gives a netto within 0.01 of the target, or after 1000 passes. taxable1 to taxable3 are
 * filled afterwards, and printInfo formats the results.
 */
package com.belrorex.algaskalkulators2.calculate.salary.tax2024.first;

import com.belrorex.algaskalkulators2.calculate.salary.tax2018.GeneralCalc2018;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Objects;

import kotlin.text.StringsKt;

public final class GrossToNetto2024 extends GeneralCalc2018 {
    /**
     * Only 0 selects the gross-to-netto branch; every other value solves for gross.
     */
    public final int classId;

    public GrossToNetto2024(int i) {
        super(7);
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
                // Since the denominator equals (1 - VSAA)(1 - IIN), this is the gross that would
                // yield the target netto if netto were gross*(1 - VSAA)*(1 - IIN) plus IIN times
                // both allowances.
                this.gross = ((this.netto - (getIIN() * getNonTaxableAmount())) - (getIIN() * getNonTaxableForFamily())) / (1 - (getCalculatedVSAA() + (getIIN() - (getIIN() * getCalculatedVSAA()))));
                // An estimate below the combined allowances is replaced by the gross that gives
                // the target netto with only VSAA deducted.
                if (this.gross < getNonTaxableAmount() + getNonTaxableForFamily()) {
                    this.gross = this.netto / (1 - getCalculatedVSAA());
                }
                if (this.gross < 0) {
                    this.gross = 0;
                }
                // Refine the gross estimate until the resulting netto is close to the target
                boolean z = false;
                int intValue = 0;
                // After 1000 passes without meeting the tolerance, gross keeps its last scaled
                // value.
                while (!z && intValue < 1000) {
                    intValue++;
                    double taxableMultipliedByIIN = (this.gross - getTaxableMultipliedByIIN()) - (getCalculatedVSAA() * this.gross);
                    // The test comes before scaling, so on success gross is exactly the value
                    // whose netto fell within 0.01: achieving 999.995 against 1000 stops with that
                    // gross unchanged.
                    if (Math.abs(taxableMultipliedByIIN - this.netto) < 0.01d) {
                        z = true;
                    } else {
                        // Wanting 1000 and getting 950 raises gross by about 5.3 percent for the
                        // next pass.
                        this.gross *= this.netto / taxableMultipliedByIIN;
                    }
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
