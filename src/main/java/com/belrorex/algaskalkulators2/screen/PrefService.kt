/*
 * A single shared instance caches the theme string. loadTheme reads it from sharedPreferences and
 * savePreferences writes it back. sharedPreferences must be assigned before either call, or
 * lateinit access throws.
 */
package com.belrorex.algaskalkulators2.screen

import android.content.SharedPreferences

// Keeps the chosen theme in the shared preferences that MainScreen hands in
class PrefService private constructor() {
    lateinit var sharedPreferences: SharedPreferences
    var theme: String? = null

    fun loadTheme(): String? {
        theme = sharedPreferences.getString(THEME, null)
        return theme
    }

    fun savePreferences() {
        // A null theme removes the key. commit writes synchronously before returning.
        sharedPreferences.edit().putString(THEME, theme).commit()
    }

    companion object {
        private const val THEME = "theme"
        private val instance = PrefService()

        fun getInstance(): PrefService? = instance
    }
}
