/*
 * Computes a 2017 net monthly salary. init() loads the fixed rates and allowances, and the public
 * flags choose which of them apply. calculate() then derives netto and taxable1 from gross. The
 * employee rate, the employer rate and the non-taxable minimum are picked by getCalculatedVSAA,
 * getCalculatedJobVSAA and getNonTaxableAmount, and each writes its pick back into vsaa, jobVSAA
 * or baseMin. Because these are shared fields, init() must run before any calculation, and a call
 * where no flag matches returns whatever an earlier call or setter left behind.
 */
package com.belrorex.algaskalkulators2.calculate.salary.tax2017;

import com.belrorex.algaskalkulators2.calculate.salary.GeneralCalc;
import com.belrorex.algaskalkulators2.enumeration.Disability;

import java.text.DecimalFormat;
import java.util.Arrays;

import kotlin.text.StringsKt;

public class GrossToNetto2017 extends GeneralCalc {

    /**
     * Starts at 60 from init(). getNonTaxableAmount overwrites it for pension, political or
     * disability cases, and the new value stays for later calls.
     */
    public double baseMin;
    public double baseMinPolitical;
    public double baseMinGrp1;
    public double baseMinGrp2;
    public double baseMinGrp3;
    public double iin;
    /**
     * Holds the employee rate most recently chosen by getCalculatedVSAA, not only the 0.105 set by
     * init().
     */
    public double vsaa;
    public double vsaaPensionJob;
    public double vsaaPensionAge;
    public double vsaaDisability;
    public double vsaaSelfEmployed;
    public double gross;
    public double jobVSAA;
    public double jobVsaaPensionJob;
    public double jobVsaaPensionAge;
    /**
     * Added to the employer cost as a flat amount in getJobGrossPayment; it is not multiplied by
     * gross.
     */
    public double riskTax;
    /**
     * Filled only by calculate(), so getTaxable1 returns 0 until calculate() has run.
     */
    public double taxable1;
    public double forFamily;
    public boolean landLord;
    public double vsaaSelfEmployedLandLord;
    public boolean selfEmployed;
    public double vsaaSelfEmployedPensionAge;
    public double vsaaSelfEmployedForeigner;
    public boolean foreigner;
    public int family;
    public boolean political;
    public boolean pension;
    public boolean pensionAge;
    /**
     * Its default of 0 is not the -1 sentinel, so unless it is set, getNonTaxableAmount returns 0
     * whenever a tax book is held.
     */
    public double knownNonTaxableMinimum;
    public boolean pensionJob;
    public Disability disability = Disability.NONE;

    /**
     * When false, getNonTaxableAmount returns 0 before any minimum is considered.
     */
    public boolean taxBook = true;

    @Override
    public double getTaxableMultipliedByIIN() {
        // Uses the taxable base after it is clamped at zero, so with the 0.23 rate the income tax
        // is never negative.
        return getIin() * getTaxableCalculate();
    }

    @Override
    public void init() {
        taxYear = "2017";
        iin = 0.23;
        baseMin = 60;
        vsaa = 0.105;
        jobVSAA = 0.2359;
        forFamily = 175;
        riskTax = 0.36;
        vsaaPensionJob = 0.0957;
        vsaaPensionAge = 0.0916;
        vsaaDisability = 0.105;
        jobVsaaPensionJob = 0.2185;
        jobVsaaPensionAge = 0.2057;
        baseMinPolitical = 154;
        baseMinGrp1 = 154;
        baseMinGrp2 = 154;
        baseMinGrp3 = 120;
        vsaaSelfEmployedLandLord = 0.2638;
        vsaaSelfEmployedPensionAge = 0.2925;
        vsaaSelfEmployed = 0.3113;
        vsaaSelfEmployedForeigner = 0.3171;
    }

    @Override
    public void calculate() {
        // Example with gross 1000, no flags, no dependants and the known minimum set to -1:
        // taxable = 1000 - 105 - 60 = 835, so IIN = 835 * 0.23 = 192.05 and netto = 1000 - 192.05
        // - 105 = 702.95.
        netto = gross
                - getTaxableMultipliedByIIN()
                - (getCalculatedVSAA() * gross);
        // Stored so that getTaxable1 can report the base without recomputing it.
        taxable1 = getTaxableCalculate();
    }

    public double getTaxableCalculate() {
        // Takes the employee social tax, the non-taxable minimum and 175 per dependant off gross.
        // Example: gross 300 with 2 dependants gives 300 - 31.5 - 60 - 350 = -141.5, which is
        // clamped to 0.
        double r = gross
                - (getCalculatedVSAA() * gross)
                - getNonTaxableAmount()
                - getNonTaxableForFamily();
        return r < 0 ? 0 : r;
    }

    @Override
    public double getTaxableCalculate1() {
        return 0;
    }

    @Override
    public double getTaxable2() {
        return 0;
    }

    @Override
    public double getTaxable3() {
        return 0;
    }

    @Override
    public double getTaxableCalculate2() {
        return 0;
    }

    @Override
    public double getTaxableCalculate3() {
        return 0;
    }

    @Override
    public double getNonTaxableForFamily() {
        return (forFamily * family);
    }

    @Override
    public double getIin2() {
        return 0;
    }

    @Override
    public double getIin3() {
        return 0;
    }

    @Override
    public double getTaxable1() {
        return taxable1;
    }

    @Override
    public double getJobGrossPayment() {
        // Example with gross 1000 and the init() employer rate: 1000 + 235.9 + 0.36 = 1236.26.
        return gross + getJobVSAAPayment() + riskTax;
    }

    @Override
    public double getGross() {
        return gross;
    }

    @Override
    public void setGross(double gross) {
        this.gross = gross;
    }

    @Override
    public void printInfo() {
        String tax = "0.0000";
        // The pattern formats amounts with four decimal places, so 702.95 becomes 702.9500.
        DecimalFormat df = new DecimalFormat(tax);
        String s = "Year: " + getTaxYear();
        s = "Gross: " + df.format(getGross()) + " EUR";
        s = "Gross Job: " + df.format(getJobGrossPayment());
        s = "Taxable: " + df.format(getTaxable1());
        s = "IIN: " + df.format(getTaxableMultipliedByIIN());
        s = "VSAA: " + df.format(getCalculatedVSAA() * getGross());
        s = "VSAA Job: " + df.format(getJobVSAAPayment());
        s = "TaxBook: " + getTaxBook();
        s = "PensionAge: " + getPensionAge();
        s = "Disability: " + getDisability();
        s = "Political: " + getPolitical();
        s = "NonTaxable: " + df.format(getNonTaxableAmount());
        s = "ForFamily: " + df.format(getNonTaxableForFamily());

        s = "Netto: " + df.format(0.0);
        s = StringsKt.trimIndent(s);
    }

    @Override
    public double getCalculatedVSAA() {
        // In this branch later checks override earlier ones. A non-foreign landlord gets the
        // landlord rate even when also self-employed, and a foreigner always gets the foreigner
        // rate.
        if (getLandLord() || getSelfEmployed() || getForeigner()) {
            if (getForeigner()) {
                vsaa = getVsaaSelfEmployedForeigner();
            }
            if (getSelfEmployed() && !getForeigner()) {
                vsaa = getVsaaSelfEmployed();
            }
            if (getSelfEmployed() && getPensionAge() && !getForeigner()) {
                vsaa = getVsaaSelfEmployedPensionAge();
            }
            if (getLandLord() && !getForeigner()) {
                vsaa = getVsaaSelfEmployedLandLord();
            }
        } else {
            // Employee cases, in increasing priority: disability groups 1 and 2, then pension job
            // or a disabled pensioner, then pension age, which wins over both.
            if (Arrays.asList(Disability.GRP1, Disability.GRP2).contains(getDisability())) {
                vsaa = getVsaaDisability();
            }
            if (getPensionJob() || (Disability.NONE != getDisability() && getPension())) {
                vsaa = getVsaaPensionJob();
            }
            if (getPensionAge()) {
                vsaa = getVsaaPensionAge();
            }
        }
        // When no condition matched, the value returned is whatever vsaa already held.
        return vsaa;
    }

    @Override
    public double getCalculatedJobVSAA() {
        // This uses the same pension priority as the employee rate, with pension age applied last.
        if (getPensionJob() || (Disability.NONE != getDisability() && getPension())) {
            jobVSAA = getJobVsaaPensionJob();
        }
        if (getPensionAge()) {
            jobVSAA = getJobVsaaPensionAge();
        }
        // Checked last so that self-employed, landlord or foreign cases owe no employer share,
        // even at pension age.
        if (getSelfEmployed() || getLandLord() || getForeigner()) {
            jobVSAA = 0;
        }
        return jobVSAA;
    }

    @Override
    public boolean getForeigner() {
        return foreigner;
    }

    @Override
    public double getJobVSAA() {
        return jobVSAA;
    }

    @Override
    public double getJobVSAAPayment() {
        // Recomputes the employer rate on every call, so it also overwrites the jobVSAA field.
        return getGross() * getCalculatedJobVSAA();
    }

    @Override
    public double getRiskTax() {
        return riskTax;
    }

    @Override
    public double getKnownNonTaxableMinimum() {
        return knownNonTaxableMinimum;
    }

    @Override
    public double getNonTaxableAmount() {
        // Without a tax book nothing is exempt, and baseMin is then left unchanged.
        if (!getTaxBook()) return 0;
        // The 0 set here holds only when the person is not political and has no disability group.
        // Otherwise the checks below replace it.
        if (getPension()) {
            baseMin = 0;
        }
        if (getPolitical()) {
            baseMin = baseMinPolitical;
        } else {
            // Disability.NONE matches no case, so baseMin keeps its current value, which may have
            // been set by an earlier call.
            switch (disability) {
                case GRP1:
                    baseMin = baseMinGrp1;
                    break;
                case GRP2:
                    baseMin = baseMinGrp2;
                    break;
                case GRP3:
                    baseMin = baseMinGrp3;
                    break;
            }
        }
        // -1 means no known minimum was given, so the computed one is used
        if (knownNonTaxableMinimum != -1) {
            return knownNonTaxableMinimum;
        }
        return baseMin;
    }

    @Override
    public double getVsaa() {
        // Returns the stored rate without recomputing it; call getCalculatedVSAA to apply the
        // current flags.
        return vsaa;
    }

    @Override
    public void setVsaa(double vsaa) {
        this.vsaa = vsaa;
    }

    @Override
    public double getJobVsaaPensionJob() {
        return jobVsaaPensionJob;
    }

    @Override
    public double getJobVsaaPensionAge() {
        return jobVsaaPensionAge;
    }

    @Override
    public double getVsaaPensionJob() {
        return vsaaPensionJob;
    }

    @Override
    public double getVsaaPensionAge() {
        return vsaaPensionAge;
    }

    @Override
    public double getVsaaSelfEmployed() {
        return vsaaSelfEmployed;
    }

    @Override
    public double getVsaaDisability() {
        return vsaaDisability;
    }

    @Override
    public double getVsaaSelfEmployedForeigner() {
        return vsaaSelfEmployedForeigner;
    }

    @Override
    public boolean getPensionAge() {
        return pensionAge;
    }

    @Override
    public boolean getPensionJob() {
        return pensionJob;
    }

    @Override
    public boolean getPension() {
        return pension;
    }

    @Override
    public Disability getDisability() {
        return disability;
    }

    @Override
    public boolean getPolitical() {
        return political;
    }

    @Override
    public int getFamily() {
        return family;
    }

    @Override
    public boolean getSelfEmployed() {
        return selfEmployed;
    }

    @Override
    public double getVsaaSelfEmployedPensionAge() {
        return vsaaSelfEmployedPensionAge;
    }

    @Override
    public double getVsaaSelfEmployedLandLord() {
        return vsaaSelfEmployedLandLord;
    }

    @Override
    public boolean getLandLord() {
        return landLord;
    }

    @Override
    public double getForFamily() {
        return forFamily;
    }

    @Override
    public double getIin() {
        return iin;
    }

    @Override
    public void setLandLord(boolean landLord) {
        this.landLord = landLord;
    }

    @Override
    public void setSelfEmployed(boolean selfEmployed) {
        this.selfEmployed = selfEmployed;
    }

    @Override
    public void setForeigner(boolean foreigner) {
        this.foreigner = foreigner;
    }

    @Override
    public void setPensionJob(boolean pensionJob) {
        this.pensionJob = pensionJob;
    }

    @Override
    public void setPension(boolean pension) {
        this.pension = pension;
    }

    @Override
    public void setDisability(Disability disability) {
        this.disability = disability;
    }

    @Override
    public void setPolitical(boolean political) {
        this.political = political;
    }

    @Override
    public void setFamily(int family) {
        this.family = family;
    }

    @Override
    public void setPensionAge(boolean pensionAge) {
        this.pensionAge = pensionAge;
    }

    @Override
    public void setTaxBook(boolean taxBook) {
        // This takes effect on the next call to getNonTaxableAmount or calculate().
        this.taxBook = taxBook;
    }

    @Override
    public void setJobVSAA(double jobVSAA) {
        // The value set here is replaced by the next getCalculatedJobVSAA call whenever a pension,
        // pension-age, self-employed, landlord or foreigner flag applies.
        this.jobVSAA = jobVSAA;
    }

    @Override
    public void setKnownNonTaxableMinimum(double knownNonTaxableMinimum) {
        // Any value other than -1, including 0, becomes the non-taxable amount for holders of a
        // tax book.
        this.knownNonTaxableMinimum = knownNonTaxableMinimum;
    }

    @Override
    public boolean getTaxBook() {
        return taxBook;
    }
}
