/*
 * Holds the app's chosen language as a tag string and a matching Locale, and stores the choice
 * with Paper so it survives restarts. The init reads the stored values and falls back to English
 * when nothing is stored. Each of the two setters switches the language and writes both keys.
 */
package com.jalrario.amalalkuwaitapp.logic

import android.content.Context
import io.paperdb.Paper
import java.util.Locale

class LanguageManager private constructor(private var mContext: Context) {
    var currentLanguageString: String = "en-US"
    var currentLocale: Locale = Locale("en", "US")
    var isLanguageSet: Boolean = false

    companion object: SingletonHolder<LanguageManager, Context>(::LanguageManager)

    init {
        this.isLanguageSet = Paper.book().read("isLanguageSet", false)
        this.currentLanguageString = Paper.book().read("currentLanguageString", "en-US")
        /**
         * The Locale is not stored; it is rebuilt from the stored tag, so tag and Locale agree
         * after a restart.
         */
        this.currentLocale = this.localeFromCurrentLanguageString()
    }

    fun setCurrentLanguageToEnglish() {
        this.isLanguageSet = true
        this.currentLanguageString = "en-US"
        this.currentLocale = Locale("en", "US")

        Paper.book().write("currentLanguageString", this.currentLanguageString)
        Paper.book().write("isLanguageSet", this.isLanguageSet)
    }

    fun setCurrentLanguageToArabic() {
        this.isLanguageSet = true
        this.currentLanguageString = "ar-KW"
        this.currentLocale = Locale("ar", "KW")

        Paper.book().write("currentLanguageString", this.currentLanguageString)
        Paper.book().write("isLanguageSet", this.isLanguageSet)
    }

    /**
     * Any tag other than "en-US" maps to Arabic (Kuwait), including "ar-KW" and any unexpected
     * stored value.
     */
    private fun localeFromCurrentLanguageString(): Locale =
        if (this.currentLanguageString.equals("en-US")) {
            Locale("en", "US")
        } else {
            Locale("ar", "KW")
        }
}
