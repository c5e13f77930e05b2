/*
 * Builds argument-free NavDirections for the three actions out of the splash screen, to the
 * language picker, home and promotion; the private constructor leaves only the companion
 * functions.
 */
package com.jalrario.amalalkuwaitapp.ui.starting

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.jalrario.amalalkuwaitapp.R

class SplashFragmentDirections private constructor() {
  companion object {
    fun actionSplashFragmentToLanguageFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splashFragment_to_languageFragment)

    fun actionSplashFragmentToHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splashFragment_to_homeFragment)

    fun actionSplashFragmentToPromotionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splashFragment_to_promotionFragment)
  }
}
