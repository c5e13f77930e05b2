/*
 * Supplies the one argument-free NavDirections from the promotion screen to home; the private
 * constructor leaves only the companion function.
 */
package com.jalrario.amalalkuwaitapp.ui.starting

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.jalrario.amalalkuwaitapp.R

class PromotionFragmentDirections private constructor() {
  companion object {
    fun actionPromotionFragmentToHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_promotionFragment_to_homeFragment)
  }
}
