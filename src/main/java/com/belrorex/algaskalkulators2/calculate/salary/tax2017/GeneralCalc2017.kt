/*
 * Works out 2017 employee and employer social contributions, non-taxable allowances and the income
 * tax base from inherited state such as gross, family and status flags. init sets the tax year and
 * loads the 2017 rates into inherited fields. The getters then read and sometimes overwrite those
 * fields (vsaa, jobVSAA, baseMin), so init must run first. Taxable income is gross minus the
 * employee share, the allowance and family relief, floored at zero, then multiplied by getIIN().
 */
package com.belrorex.algaskalkulators2.calculate.salary.tax2017

import com.belrorex.algaskalkulators2.calculate.salary.GeneralCalc
import com.belrorex.algaskalkulators2.enumeration.Disability

abstract class GeneralCalc2017 : GeneralCalc () {

    protected open val nettoFromGross = 0.0

    private fun init2017() {
        iin = 0.23

        baseMin = 60.0
        vsaa = 0.105
        jobVSAA = 0.2359
        forFamily = 175.0
        riskTax = 0.36

        vsaaPensionJob = 0.0957
        vsaaPensionAge = 0.0916
        vsaaDisability = vsaa
        jobVsaaPensionJob = 0.2185
        jobVsaaPensionAge = 0.2057
        baseMinPolitical = 154.0

        baseMinGrp1 = 154.0
        baseMinGrp2 = 154.0
        baseMinGrp3 = 120.0

        vsaaSelfEmployedLandLord = 0.2638
        vsaaSelfEmployedPensionAge = 0.2925
        vsaaSelfEmployed = 0.3113
        vsaaSelfEmployedForeigner = 0.3171
    }

    override fun getCalculatedJobVSAA(): Double {
        // Later checks win: pension age replaces the pension-job rate, and self-employed, landlord
        // or foreigner set the employer rate to zero.
        if (pensionJob || (disability != Disability.NONE && pension)) jobVSAA = jobVsaaPensionJob
        if (pensionAge) jobVSAA = jobVsaaPensionAge
        if (selfEmployed || landLord || foreigner) jobVSAA = 0.0
        return jobVSAA
    }

    override fun getCalculatedVSAA(): Double {
        if (!landLord && !selfEmployed && !foreigner) {
            if (listOf(Disability.GRP1, Disability.GRP2).contains(disability)) {
                vsaa = vsaaDisability
            }
            // The pension-job rate replaces the disability rate for disabled pensioners, and
            // pension age replaces both.
            if (pensionJob || (disability != Disability.NONE && pension)) {
                vsaa = vsaaPensionJob
            }

            if (pensionAge) vsaa = vsaaPensionAge
        } else {
            // The foreigner rate takes priority, and for everyone else the landlord rate overrides
            // the self-employed rates.
            if (foreigner) vsaa = vsaaSelfEmployedForeigner
            if (selfEmployed && !foreigner) vsaa = vsaaSelfEmployed
            if (selfEmployed && pensionAge && !foreigner) vsaa = vsaaSelfEmployedPensionAge
            if (landLord && !foreigner) vsaa = vsaaSelfEmployedLandLord
        }

        return vsaa
    }

    override fun getJobGrossPayment(): Double {
        // riskTax is added as a flat amount, not a rate: gross 1000 at 0.2359 gives 1000 + 235.9 +
        // 0.36 = 1236.26.
        return gross + getJobVSAAPayment() + riskTax
    }

    override fun getJobVSAAPayment(): Double {
        return gross * getCalculatedJobVSAA()
    }

    override fun getNonTaxableAmount(): Double {

        if (!taxBook) return 0.0
        // A political or disability value set below still overrides this zero.
        if (pension) { baseMin = 0.0 }

        baseMin = when {
                political -> baseMinPolitical
                disability == Disability.GRP1 -> baseMinGrp1
                disability == Disability.GRP2 -> baseMinGrp2
                disability == Disability.GRP3 -> baseMinGrp3
                else -> baseMin
            }

        // -1.0 means no known minimum was given, and any other value replaces the computed one.
        return if (knownNonTaxableMinimum == -1.0) baseMin else knownNonTaxableMinimum
    }

    override fun getNonTaxableForFamily(): Double {
        return forFamily * family
    }

    fun getTaxableCalculate(): Double {
        val calculatedGross = (gross - (getCalculatedVSAA() * gross))
        // Gross 1000 at vsaa 0.105 gives 895, and minus 60 and one dependant's 175 this leaves
        // 660.
        val taxable = ((calculatedGross) - getNonTaxableAmount()) - getNonTaxableForFamily()
        return if (taxable < 0) 0.0 else taxable
    }

    override fun getTaxableMultipliedByIIN(): Double {
        return getTaxableCalculate() * getIIN()
    }

    override fun init() {
        setTaxYear("2017")
        init2017()
    }
}
