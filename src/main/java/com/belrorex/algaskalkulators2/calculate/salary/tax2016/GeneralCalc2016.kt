package com.belrorex.algaskalkulators2.calculate.salary.tax2016

import com.belrorex.algaskalkulators2.calculate.salary.tax2017.GeneralCalc2017

// 2016 had 2017's rates; only the monthly non-taxable minimum differed (75 EUR)
abstract class GeneralCalc2016 : GeneralCalc2017() {

    override fun init() {
        super.init()
        setTaxYear("2016")
        baseMin = 75.0
    }
}
