/*
 * Finds the gross salary that produces a given net under the 2024 rules. The constructor stores
 * the net. calculate searches for the gross, stores it, and then stores the three band incomes for
 * that gross. The search starts from a closed-form guess and corrects it by proportional scaling,
 * with each round re-running the whole tax calculation of GeneralCalc2024.
 */
package com.belrorex.algaskalkulators2.calculate.salary.tax2024.first;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public final class NettoToGross2024 extends GeneralCalc2024 {

    public NettoToGross2024(double netto) {
        setNetto(netto);
    }

    private double grossFromNetto() {
        // This solves net = gross - IIN * (gross - contribution - allowance - family relief) -
        // contribution for gross under a single rate, with the allowance read for the gross held
        // before this call.
        double grossCalculated = ((getNetto() -
                (getIIN() * getNonTaxableAmount()) -
                (getIIN() * getNonTaxableForFamily())) /
                (1 - (getIIN() - (getCalculatedVSAA() * getIIN()) + getCalculatedVSAA())));

        // A guess below the untaxed amounts means no income tax, so only the contribution is
        // removed: a net of 400 at a rate of 0.105 gives about 446.93.
        if (grossCalculated < (getNonTaxableAmount() + getNonTaxableForFamily())) {
            grossCalculated = getNetto() / (1 - getCalculatedVSAA());
        }

        if (grossCalculated < 0) grossCalculated = 0.0;
        setGross(grossCalculated);

        int iterationCount = 0;
        // The check comes before scaling, so on exit the stored gross is the one whose net fell
        // within 0.01 of the target, unless 1000 rounds pass first.
        while (iterationCount++ < 1000) {
            double netto2 = getGross() - getTaxableMultipliedByIIN() - (getCalculatedVSAA() * getGross());
            if (Math.abs(netto2 - getNetto()) < 0.01) break;
            setGross(getGross() * (getNetto() / netto2));
        }

        return getGross();
    }

    @Override
    public void calculate() {
        // grossFromNetto has already stored the gross, and the band values below read it.
        setGross(grossFromNetto());
        setTaxable1(getTaxableCalculate1());
        setTaxable2(getTaxableCalculate2());
        setTaxable3(getTaxableCalculate3());
    }

    @Override
    public void printInfo() {
        // Figures are recomputed from the stored gross at print time and shown to four decimals.
        NumberFormat formatter = new DecimalFormat("0.0000");
        print("Netto to Gross >>>");
        print("Year: " + getTaxYear());
        print("Gross: " + formatter.format(getGross()) + " EUR");
        print("Gross Job: " + formatter.format(getJobGrossPayment()));
        print("Taxable1 (20%): " + formatter.format(getTaxable1()));
        print("Taxable2 (23%): " + formatter.format(getTaxable2()));
        print("Taxable3 (31,4%): " + formatter.format(getTaxable3()));
        print("Taxable Sum: " + formatter.format(getTaxable1() + getTaxable2() + getTaxable3()));
        print("IIN: " + formatter.format(getTaxableMultipliedByIIN()));
        print("VSAA: " + formatter.format(getCalculatedVSAA() * getGross()));
        print("VSAA Job: " + formatter.format(getJobVSAAPayment()));
        print("TaxBook: " + getTaxBook());
        print("PensionAge: " + getPensionAge());
        print("Disability: " + getDisability());
        print("Political: " + getPolitical());
        print("NonTaxable: " + formatter.format(getNonTaxableAmount()));
        print("ForFamily: " + formatter.format(getNonTaxableForFamily()));
        print("Netto: " + formatter.format(getNetto()) + " EUR");
    }
}
