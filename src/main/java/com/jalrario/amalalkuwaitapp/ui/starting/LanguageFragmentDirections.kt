/*
 * Builds argument-free NavDirections for the two actions out of the language screen, to home and
 * to promotion; the private constructor leaves only the companion functions.
 */
package com.jalrario.amalalkuwaitapp.ui.starting

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.jalrario.amalalkuwaitapp.R

class LanguageFragmentDirections private constructor() {
  companion object {
    fun actionLanguageFragmentToHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_languageFragment_to_homeFragment)

    fun actionLanguageFragmentToPromotionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_languageFragment_to_promotionFragment)
  }
}
