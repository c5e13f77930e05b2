/*
 * Lets the user choose English or Arabic. Each button records the choice in LanguageManager,
 * applies the resulting locale to the host activity and then navigates to the promotion screen,
 * always in that order.
 */
package com.jalrario.amalalkuwaitapp.ui.starting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.jalrario.amalalkuwaitapp.R
import com.jalrario.amalalkuwaitapp.logic.LanguageManager
import com.jalrario.amalalkuwaitapp.ui.shared.BaseFragment
import com.google.android.material.button.MaterialButton
import com.zeugmasolutions.localehelper.LocaleAwareCompatActivity

class LanguageFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflateRootView(R.layout.fragment_language, inflater, container, savedInstanceState)
    }

    override fun setUpUI() {
        // The cast requires the host to be a LocaleAwareCompatActivity; any other host throws
        // here, before either listener is set.
        val localizationActivity = activity as LocaleAwareCompatActivity
        val languageManager = LanguageManager.getInstance(context)

        requireView().findViewById<MaterialButton?>(R.id.englishButton)?.setOnClickListener {
            languageManager.setCurrentLanguageToEnglish()
            // The locale is read only after the setter has run, so updateLocale receives the
            // language just chosen.
            localizationActivity.updateLocale(languageManager.currentLocale)
            navController?.navigate(R.id.action_languageFragment_to_promotionFragment)
        }
        requireView().findViewById<MaterialButton?>(R.id.arabicButton)?.setOnClickListener {
            languageManager.setCurrentLanguageToArabic()
            localizationActivity.updateLocale(languageManager.currentLocale)
            navController?.navigate(R.id.action_languageFragment_to_promotionFragment)
        }
    }
}
