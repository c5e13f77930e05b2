/*
 * Exposes this screen's one navigation action, to the terms screen, as NavDirections with no
 * arguments.
 */
package com.jalrario.amalalkuwaitapp.ui.account

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.jalrario.amalalkuwaitapp.R

class SignUpFragmentDirections private constructor() {
  companion object {
    fun actionSignUpFragmentToTermsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_signUpFragment_to_termsFragment)
  }
}
