package com.belrorex.algaskalkulators2.calculate.unemployed

/**
 * Klase, kas glabā informāciju par vienu modeļa dalījumu.
 * Implementē interfeisu Comparable, lai varētu kārtot objektu sarakstus pēc indeksiem.
 *
 * @property index daļas indekss modelī (kalpo kā kārtošanas atslēga)
 * @property percent daļas apmērs procentos
 * @property value daļas vērtība
 */
data class UnemployedPart(
    val index: Int,
    val percent: Double,
    val value: Double
) : Comparable<UnemployedPart> {

    /**
     * Salīdzina šo daļu ar citu, izmantojot indeksu.
     *  - Atgriež -1, ja šī daļa ir ar mazāku indeksu.
     *  - Atgriež 0, ja indeksi ir vienādi.
     *  - Atgriež 1, ja šī daļa ir ar lielāku indeksu.
     *
     * @param other cita UnemployedPart, ar kuru salīdzina
     */
    override fun compareTo(other: UnemployedPart): Int =
        if (this.index < other.index) -1 else if (this.index == other.index) 0 else 1
}
