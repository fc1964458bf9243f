package com.belrorex.algaskalkulators2.calculate.salary

import com.belrorex.algaskalkulators2.enumeration.Disability
import com.belrorex.algaskalkulators2.enumeration.SalaryType

abstract class GeneralCalc {
    // VSAA - sociālas apdrošināšanas
    var selfEmployedBaseMin = 620.0 // Minimālā Viena pašnodarbinātā personas apdrošināšanas kategorija

    open var jobVSAA: Double = 0.0 // Amatu algas daļa vsaa maksājumam
    open var jobVsaaPensionJob: Double = 0.0 // Vecuma pensionsāru amata VSAA maksājuma maksimums
    open var jobVsaaPensionAge: Double = 0.0 // Vecuma pensionāram amata VSAA maksājuma maksimums

    open var vsaa: Double = 0.0 // MaksājSociālās apdr.VSAA iemaksas (pensiju) likme
    open var vsaaDisability: Double = 0.0 // Maksājums VSAA invalīdiem - 1./2.grupas invalīdi
    open var vsaaPensionJob: Double = 0.0 // Maksājums VSAA pensionāriem un inv - papildus + amata VSAA maximālā apmērs
    open var vsaaPensionAge: Double = 0.0 // Maksājums VSAA pensionāram - papildus
    open var vsaaSelfEmployed: Double = 0.0 // Maksājums VSAA pašnodarbinātajam, minimālas algas apmērā
    open var vsaaSelfEmployedLandLord: Double = 0.0 // Maksājums VSAA iedzīvotājam, minimālas algas apmērā, otras iztikas avots ir ieņēmumi no nekustamā īpašuma
    open var vsaaSelfEmployedForeigner: Double = 0.0 // Maksājums VSAA iedzīvotājam, minimālas algas apmērā, iedzīvotājam, kurš nebūs LR rezidents
    open var vsaaSelfEmployedPensionAge: Double = 0.0 // Maksājums VSAA pašnodarbinātajam, minimālas algas apmērā

    var baseMax: Double = 0.0 // Maksājuma bāze ārējais vsaa maksājums
    var baseMin: Double = 0.0 // Minimālā VSAA maksājuma bāze - amata elementa minimālie apmēri
    var baseMinGrp1: Double = 0.0 // Minimālā VSAA maksājuma bāze - amata elementa minimālie apmēri 1.grupas invalīdiem
    var baseMinGrp2: Double = 0.0 // Minimālā VSAA maksājuma bāze - amata elementa minimālie apmēri 2.grupas invalīdiem
    var baseMinGrp3: Double = 0.0 // Minimālā VSAA maksājuma bāze - amata elementa minimālie apmēri 3.grupas invalīdiem
    var baseMinPolitical: Double = 0.0 // Minimālā VSAA maksājuma bāze - amata elementa minimālie apmēri politiskai bezdarbnieka iemaksai
    var baseMinPension: Double = 0.0 // Minimālā VSAA maksājuma bāze - amata elementa minimālie apmēri pensiju reformai

    open var netto: Double = 0.0
    open var gross: Double = 0.0

    open var iin: Double = 0.0 // Ienāksnodoklis + Obligātas iemaksu sociālās apdrošināšanas obligātās iemaksu daļas (ubezpechanieLikme)
    open var iin2: Double = 0.0 // Strādnieku nodokļa daļa, kas ieturama no algas (nodoklisLikme)
    open var iin3: Double = 0.0 // Pachala noliktais apdroshinatas personas aprekinu koeficients pe-rio-dam, kad veic darbibu par algu (algasLikme)

    open var taxable1: Double = 0.0 // IIN vai Pachala noliktais apdrošinātās personas aprēķinu koeficients periodam, kad veic darbību par algu
    open var taxable2: Double = 0.0 // Strādnieku nodokļa daļa, kas ieturama no algas
    open var taxable3: Double = 0.0 // Obligātas iemaksu sociālās apdrošināšanas obligātās iemaksu daļas

    var tax23: Boolean = false //Attiecas "Likums par nodokļiem un nodevām 23.panta pirmajā daļā minētais nodoklis, ko uzskata par veikto strādājošo iemaksu

    // Taxable, ko ņem reizē ar IIN likmi
    open var riskTax: Double = 0.0 // Bezdarba risks (izņemot pašnodarbinātas personas, kas ir nodrošinātas obligātā sociālajā apdrošināšanā), kā arī negadījuma apdrošināšana gadījumā ar darba veikšanu arī četrām apdrošināšanas lēmuma devēja nodokļa klasēm

    open var political: Boolean = false // Iemaksa nacionālajam bezdarba apdrošināšanas fondam bezdarbnieka piedalīšanās izmaksās iemaksu 1,5 apmērā
    open var pension: Boolean = false // Iestājas obligātā pensiju apdrošināšanā
    open var pensionJob: Boolean = false // Amata VSAA maximālā apmera piemerosana (VSAA iemaksas 1-gr invalidiem, vecuma pensionariem un pensioneriem)
    open var pensionAge: Boolean = false // Pensionāram papildus iemaksas vēl uz 1 gadu
    open var selfEmployed: Boolean = false // Pašnodarbinātais
    open var landLord: Boolean = false // Iedzīvotājam, kas otras iztikas avots ir ieņēmumi no nekustamā īpašuma
    open var foreigner: Boolean = false // Iedzīvotājam, kurš nebūs LR rezidents

    open var disability: Disability = Disability.NONE

    open var taxBook: Boolean = true // Nodokla samazinajums
    open var knownNonTaxableMinimum = 0.0
    open var family: Int = 0

    open var forFamily: Double = 0.0 // neapliekamais algas minimums ģimenei

    open val nonTaxableForFamily: Double
        get() {
            return forFamily * family
        }
    lateinit var taxYear: String

    lateinit var inputSalaryType: SalaryType
    var inputSalaryValue: Double = 0.0

    abstract fun init()

    abstract val jobVSAAPayment: Double

    open fun getCalculatedJobVSAA(): Double {
        if (pensionJob || disability != Disability.NONE && pension) {
            jobVSAA = jobVsaaPensionJob
        }
        if (pensionAge) {
            jobVSAA = jobVsaaPensionAge
        }
        if (selfEmployed || landLord || foreigner) {
            jobVSAA = 0.00;
        }
        return jobVSAA
    }

    open fun getCalculatedVSAA(): Double {
        if (landLord || selfEmployed || foreigner) {
            if (foreigner) {
                vsaa = vsaaSelfEmployedForeigner
            }
            if (selfEmployed && !foreigner) {
                vsaa = vsaaSelfEmployed
            }
            if (selfEmployed && pensionAge && !foreigner) {
                vsaa = vsaaSelfEmployedPensionAge
            }
            if (landLord && !foreigner) {
                vsaa = vsaaSelfEmployedLandLord
            }
        } else {
            if (listOf(Disability.GRP1, Disability.GRP2).contains(disability)) {
                vsaa = vsaaDisability;
            }
            if (pensionJob || disability != Disability.NONE && pension) {
                vsaa = vsaaPensionJob;
            }
            if (pensionAge) {
                vsaa = vsaaPensionAge;
            }
        }
        return vsaa
    }

    abstract val nonTaxableAmount: Double

    abstract val taxableCalculate1: Double

    abstract val taxableCalculate2: Double

    abstract val taxableCalculate3: Double

    abstract val taxableMultipliedByIIN: Double

    open val IIN: Double
        get() {
            return iin
        }
    abstract val jobGrossPayment: Double

    abstract fun calculate()

    abstract fun printInfo()
}
