/*
 * Converts between gross and net pay through the GeneralCalc2018 deduction getters, passing 1 to
 * the parent. A classId of 0 makes calculate derive netto from gross. Any other classId reverses
 * it: gross is estimated in closed form from netto and then rescaled until the netto it yields
 * matches. After either path taxable1, taxable2 and taxable3 are refreshed, so the caller sets
 * gross or netto first and reads the results after calculate. printInfo formats those figures to
 * four decimals.
 */
package com.belrorex.algaskalkulators2.calculate.salary.tax2019;

import com.belrorex.algaskalkulators2.calculate.salary.tax2018.GeneralCalc2018;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Objects;

import kotlin.text.StringsKt;

public final class GrossToNetto2019 extends GeneralCalc2018 {
    public final int classId;

    /**
     * Only i varies per instance; it picks which way calculate converts.
     */
    public GrossToNetto2019(int i) {
        super(1);
        this.classId = i;
    }

    @Override
    public final void calculate() {
        switch (this.classId) {
            case 0:
                // Net equals gross less the tax from getTaxableMultipliedByIIN and less VSAA times
                // gross.
                this.netto = (this.gross - getTaxableMultipliedByIIN()) - (getCalculatedVSAA() * this.gross);
                this.taxable1 = getTaxableCalculate1();
                this.taxable2 = getTaxableCalculate2();
                this.taxable3 = getTaxableCalculate3();
                return;
            default:
                // Inverts the flat-rate relation netto = gross − IIN·(gross·(1 − VSAA) −
                // nonTaxable − family) − VSAA·gross. For example, with IIN 0.2, VSAA 0.1 and zero
                // allowances, netto 720 divided by 0.72 gives 1000.
                double grossEstimate = ((this.netto - (getIIN() * getNonTaxableAmount())) - (getIIN() * getNonTaxableForFamily())) / (1 - (getIIN() - (getIIN() * getCalculatedVSAA()) + getCalculatedVSAA()));
                // An estimate under the allowances means no income tax in that relation, so gross
                // is netto/(1 − VSAA).
                if (grossEstimate < getNonTaxableAmount() + getNonTaxableForFamily()) {
                    grossEstimate = this.netto / (1 - getCalculatedVSAA());
                }
                // Zero here also gives zero iterations, leaving gross at 0.
                if (grossEstimate < 0.0d) {
                    grossEstimate = 0.0f;
                }
                this.gross = grossEstimate;
                // Larger estimates get more passes, at least one for any positive value. For
                // example, 3000 gives 3000/134 ≈ 22.4 and 23 passes, and 6000 falls past 5233.33
                // to give 6000/201 ≈ 29.9 and 30 passes.
                double iterations = grossEstimate / (grossEstimate < 1667.0008333333333d ? 67 : grossEstimate < 5233.3341666666665d ? 134 : 201);
                // Scale gross until the netto computed from it matches the requested netto
                for (int i = 0; i < iterations; i++) {
                    double computedNetto = (this.gross - getTaxableMultipliedByIIN()) - (getCalculatedVSAA() * this.gross);
                    double gross2 = this.gross;
                    double netto = this.netto;
                    // Either branch scales gross by the ratio of wanted to computed netto, and
                    // that ratio is 1 once they match.
                    if (netto > computedNetto) {
                        gross2 *= netto / computedNetto;
                    } else {
                        gross2 /= computedNetto / netto;
                    }
                    this.gross = gross2;
                }
                // Filled once gross is final.
                this.taxable1 = getTaxableCalculate1();
                this.taxable2 = getTaxableCalculate2();
                this.taxable3 = getTaxableCalculate3();
                return;
        }
    }

    @Override
    public final void printInfo() {
        // Values are formatted but not output
        switch (this.classId) {
            case 0:
                // Every figure gets exactly four decimals in the default locale, so 12 becomes
                // 12.0000.
                NumberFormat numberFormat = new DecimalFormat("0.0000");
                "Year: ".concat(getTaxYear());
                numberFormat.format(this.gross);
                numberFormat.format(getJobGrossPayment());
                numberFormat.format(this.taxable1);
                numberFormat.format(this.taxable2);
                numberFormat.format(this.taxable3);
                numberFormat.format((this.taxable1 + this.taxable2) + this.taxable3);
                numberFormat.format(getTaxableMultipliedByIIN());
                numberFormat.format(getCalculatedVSAA() * this.gross);
                numberFormat.format(getJobVSAAPayment());
                Objects.toString(this.disability);
                numberFormat.format(getNonTaxableAmount());
                numberFormat.format(getNonTaxableForFamily());
                // This branch differs from the default one only by the label and trimIndent here.
                StringsKt.trimIndent("Netto: " + numberFormat.format(this.netto));
                return;
            default:
                NumberFormat numberFormat2 = new DecimalFormat("0.0000");
                "Year: ".concat(getTaxYear());
                numberFormat2.format(this.gross);
                numberFormat2.format(getJobGrossPayment());
                numberFormat2.format(this.taxable1);
                numberFormat2.format(this.taxable2);
                numberFormat2.format(this.taxable3);
                numberFormat2.format((this.taxable1 + this.taxable2) + this.taxable3);
                numberFormat2.format(getTaxableMultipliedByIIN());
                numberFormat2.format(getCalculatedVSAA() * this.gross);
                numberFormat2.format(getJobVSAAPayment());
                Objects.toString(this.disability);
                numberFormat2.format(getNonTaxableAmount());
                numberFormat2.format(getNonTaxableForFamily());
                numberFormat2.format(this.netto);
                return;
        }
    }
}
