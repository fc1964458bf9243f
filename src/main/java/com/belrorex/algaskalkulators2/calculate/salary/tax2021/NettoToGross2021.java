/*
 * Solves for the gross that produces a given netto under the 2021 rules. The constructor stores
 * the netto. calculate estimates gross, corrects it over a number of passes that grows with gross,
 * and then stores the taxable bands. printInfo reports values rebuilt from the stored gross, so it
 * is meaningful only after calculate.
 */
package com.belrorex.algaskalkulators2.calculate.salary.tax2021;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import kotlin.Unit;

public final class NettoToGross2021 extends GeneralCalc2021 {

    public NettoToGross2021(double netto) {
        setNetto(netto);
    }

    private final Unit getGrossFromNetto() {
        // The estimate treats all income as first-band income and reads the minimums at the gross
        // held before this call. Without a tax book getIIN returns the second rate, so the
        // estimate uses that rate.
        double nettoN3 = this.getNetto() - this.getIIN() * this.getNonTaxableAmount();
        double forFamilyN3 = this.getIIN() * this.getNonTaxableForFamily();
        double HN3 = 1 - (this.getIIN() - this.getCalculatedVSAA() * this.getIIN() + this.getCalculatedVSAA());
        double gross = (nettoN3 - forFamilyN3) / HN3;
        // An estimate below the minimums means no income tax is due, so gross is rebuilt from VSAA
        // alone.
        if (gross < this.getNonTaxableAmount() + this.getNonTaxableForFamily()) {
            gross = this.getNetto() / (1.0 - this.getCalculatedVSAA());
        }

        this.setGross(gross < 0.0 ? 0.0 : gross);

        this.print("Gross before correction: " + this.getGross());
        int divisor;
        if (this.getGross() < 1667.0008333333333) {
            divisor = 67;
        } else if (this.getGross() < 5233.3341666666665) {
            divisor = 134;
        } else {
            divisor = 201;
        }
        // Gross 3000 falls in the middle range, so 3000 / 134 ≈ 22.4 gives 23 passes.
        double attempts = this.getGross() / divisor;

        // Scale gross repeatedly so that the resulting netto approaches the requested one.
        for (int i = 0; i < attempts; ++i) {
            double grossBefore = this.getGross();
            // This is the netto implied by the current gross, including the self-employed branch
            // of getTaxableMultipliedByIIN. The ratio of requested to implied netto rescales
            // gross.
            double difference = this.getGross() - this.getTaxableMultipliedByIIN() - this.getCalculatedVSAA() * this.getGross();
            this.setGross(grossBefore * this.getNetto() / difference);
        }
        this.print("Gross after correction: " + this.getGross());
        return Unit.INSTANCE;
    }

    @Override
    public void calculate() {
        // The band getters read gross, so it must be solved before they are stored.
        getGrossFromNetto();
        setTaxable1(getTaxableCalculate1());
        setTaxable2(getTaxableCalculate2());
        setTaxable3(getTaxableCalculate3());
    }

    @Override
    public void printInfo() {
        NumberFormat df = new DecimalFormat("0.0000");
        print("Netto to Gross >>>");
        print("Year: " + getTaxYear());
        print("Gross: " + df.format(getGross()) + " EUR");
        print("Gross Job: " + df.format(getJobGrossPayment()));
        print("Taxable1 (20%): " + df.format(getTaxable1()));
        print("Taxable2 (23%): " + df.format(getTaxable2()));
        print("Taxable3 (31,4%): " + df.format(getTaxable3()));
        print("Taxable Sum: " + df.format((getTaxable1() + getTaxable2() + getTaxable3())));
        print("IIN: " + df.format(getTaxableMultipliedByIIN()));
        print("VSAA: " + df.format(getCalculatedVSAA() * this.getGross()));
        print("VSAA Job: " + df.format(getJobVSAAPayment()));
        print("TaxBook: " + getTaxBook());
        print("PensionAge: " + getPensionAge());
        print("Disability: " + getDisability());
        print("Political: " + getPolitical());
        print("NonTaxable: " + df.format(getNonTaxableAmount()));
        print("ForFamily: " + df.format(getNonTaxableForFamily()));
        print("Netto: " + df.format(getNetto()) + " EUR");
    }
}
