/*
 * Collects a sign-up form of full name, email, phone number and password, checks each field in
 * turn, and passes the filled model to UserManager.signUp behind a progress dialog. setUpUI styles
 * the phone input and wires the sign-up, back and terms buttons. signUp reads the optional
 * backFragment argument to choose where to pop back once the callback reports no error. Each field
 * is looked up again from requireView on every use, so no view references are kept between calls.
 */
package com.jalrario.amalalkuwaitapp.ui.account

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView

import com.jalrario.amalalkuwaitapp.R
import com.jalrario.amalalkuwaitapp.logic.UserManager
import com.jalrario.amalalkuwaitapp.ui.shared.BaseFragment
import com.google.android.material.textfield.TextInputEditText
import com.zeugmasolutions.localehelper.LocaleHelper

import io.swagger.client.model.UserSignUpInputModel

import java.util.Locale

import net.rimoto.intlphoneinput.IntlPhoneInput

class SignUpFragment : BaseFragment() {
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View {
    return inflateRootView(R.layout.fragment_sign_up, inflater, container, savedInstanceState)
  }

  override fun setUpUI() {
    val locale = Locale.getDefault()
    val isRTL = LocaleHelper.isRTL(locale)

    // The phone field's inner EditText is reached inside the IntlPhoneInput through the id
    // intl_phone_edit__phone, then restyled white with an empty hint.
    requireView().findViewById<IntlPhoneInput>(R.id.phone_number_input).setEmptyDefault("kw")
    val editText = requireView().findViewById<IntlPhoneInput>(R.id.phone_number_input)
        .findViewById<EditText>(R.id.intl_phone_edit__phone)
    editText.setBackgroundTintList(activity!!.getColorStateList(R.color.whiteColor))
    editText.hint = ""
    editText.setTextColor(activity!!.getColor(R.color.whiteColor))
    // Text alignment follows the default locale's direction, so it is right-aligned when
    // LocaleHelper reports an RTL locale.
    if (isRTL)
      editText.gravity = Gravity.RIGHT
    else
      editText.gravity = Gravity.LEFT
    requireView().findViewById<Button>(R.id.sign_up_button).setOnClickListener { signUp() }
    requireView().findViewById<ImageView>(R.id.back_image_view).setOnClickListener {
      navController?.popBackStack()
    }
    requireView().findViewById<Button>(R.id.terms_button).setOnClickListener {
      navController?.navigate(R.id.action_signUpFragment_to_termsFragment)
    }
  }

  private fun signUp() {
    // Without arguments getSafeArgs returns null, and backFragment falls back to "home", the same
    // default SignUpFragmentArgs uses.
    val safeArgs = getSafeArgs()
    val backFragment = safeArgs?.backFragment ?: "home"

    // Checks run in the order name, email, phone, password and stop at the first failure, which
    // shows one dialog and returns without calling UserManager. Blank means empty or whitespace
    // only.
    if (requireView().findViewById<TextInputEditText>(R.id.full_name_edit_text).text == null
        || requireView().findViewById<TextInputEditText>(
            R.id.full_name_edit_text).text!!.isBlank()) {
      showErrorDialog(getString(R.string.fullname_cannot_be_empty))
      return
    }

    if (requireView().findViewById<TextInputEditText>(R.id.email_edit_text).text == null
        || requireView().findViewById<TextInputEditText>(R.id.email_edit_text).text!!.isBlank()) {
      showErrorDialog(getString(R.string.email_cannot_be_empty))
      return
    }

    // The phone is judged by IntlPhoneInput's own isValid rather than by a blank check.
    if (!requireView().findViewById<IntlPhoneInput>(R.id.phone_number_input).isValid) {
      showErrorDialog(getString(R.string.invalid_phone))
      return
    }

    if (requireView().findViewById<TextInputEditText>(R.id.password_edit_text).text == null
        || requireView().findViewById<TextInputEditText>(
            R.id.password_edit_text).text!!.isBlank()) {
      showErrorDialog(getString(R.string.password_cannot_be_empty))
      return
    }

    val userSignUpInputModel =
      UserSignUpInputModel()
    userSignUpInputModel.name =
        requireView().findViewById<TextInputEditText>(R.id.full_name_edit_text).text.toString()
    userSignUpInputModel.email =
        requireView().findViewById<TextInputEditText>(R.id.email_edit_text).text.toString()
    userSignUpInputModel.phoneNumber =
        requireView().findViewById<IntlPhoneInput>(R.id.phone_number_input).number
    userSignUpInputModel.password =
        requireView().findViewById<TextInputEditText>(R.id.password_edit_text).text.toString()
    userSignUpInputModel.confirmPassword =
        requireView().findViewById<TextInputEditText>(R.id.password_edit_text).text.toString()

    showProgressDialog(getString(R.string.please_wait))
    // A non-null callback argument is shown as the error. Null means success, and the back stack
    // is then popped to homeFragment or checkoutChooseAddressFragment, keeping that destination.
    // Any other backFragment value stays on this screen.
    UserManager.getInstance(context).signUp(userSignUpInputModel) {
      dismissProgressDialog()
      when {
        it != null -> showErrorDialog(it)
        backFragment == "home" -> {
          navController?.popBackStack(R.id.homeFragment, false)
        }
        backFragment == "checkoutChooseAddress" -> {
          navController?.popBackStack(R.id.checkoutChooseAddressFragment, false)
        }
      }
    }

  }

  /**
   * Arguments are parsed only when a Bundle was supplied.
   */
  private fun getSafeArgs() = arguments?.let { SignUpFragmentArgs.fromBundle(it) }
}
