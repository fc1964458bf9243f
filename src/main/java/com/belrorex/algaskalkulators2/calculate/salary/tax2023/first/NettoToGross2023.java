/*
 * Finds the gross salary that yields a given net under the 2023 rules. The constructor stores the
 * net. calculate searches for the gross, storing it as it goes, and then records the three band
 * incomes for it. The search starts from a closed-form guess and refines it by repeated
 * proportional scaling, re-running the full tax calculation of GeneralCalc2023 each round.
 */
package com.belrorex.algaskalkulators2.calculate.salary.tax2023.first;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import kotlin.Unit;

public final class NettoToGross2023 extends GeneralCalc2023 {
    public NettoToGross2023(double netto) {
        setNetto(netto);
    }

    private Unit getGrossFromNetto() {
        double grossCalculated;
        // The guess solves net = gross - IIN * (gross - contribution - allowance - family relief)
        // - contribution as if all income had one rate; the allowance and relief are read for the
        // gross held before this call.
        double tempNetto = getNetto() - (getIIN() * getNonTaxableAmount()) - (getIIN() * getNonTaxableForFamily());
        grossCalculated = tempNetto / (1 - (getIIN() - (getCalculatedVSAA() * getIIN()) + getCalculatedVSAA()));
        // If the guess cannot cover the untaxed amounts, income is taken as untaxed and only the
        // contribution is removed: a net of 400 at a rate of 0.105 gives 400 / 0.895 ≈ 446.93.
        if (grossCalculated < (getNonTaxableAmount() + getNonTaxableForFamily())) {
            grossCalculated = getNetto() / (1 - getCalculatedVSAA());
        }

        if (grossCalculated < 0) grossCalculated = 0;
        setGross(grossCalculated);
        print("2023: Gross before correction: " + getGross());

        int maxIterations = 1000; int iterationCount = 0;
        // Each round computes the net for the current gross and scales the gross by target over
        // computed net (800 against 780 multiplies it by about 1.0256). It stops when the net is
        // within 0.01 or after 1000 rounds; since scaling comes before the check, the last net
        // belongs to the gross before the final scaling.
        while(iterationCount++ < maxIterations) {
            grossCalculated = getGross() - getTaxableMultipliedByIIN() - (getCalculatedVSAA() * getGross()); //netto calculated
            setGross(getGross() * (getNetto() / grossCalculated)); //gross assumed
            if(Math.abs(grossCalculated - getNetto()) < 0.01) break;
        }
        print("2023: Gross after correction: " + getGross() + ", iterations: " + iterationCount);
        // The result lives in the stored gross; the return value carries nothing.
        return Unit.INSTANCE;
    }

    @Override
    public void calculate() {
        getGrossFromNetto();
        // Band values are stored after the search so they match the final gross.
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
