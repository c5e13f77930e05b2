/*
 * Collects an email and a password, checks that both are filled, and passes them to UserManager's
 * log-in. On success it leaves the screen and reloads the cart; on failure it shows the returned
 * message. A progress dialog covers the asynchronous call and is dismissed inside its callback.
 * The backFragment argument, defaulting to home, is only passed on to sign-up.
 */
package com.jalrario.amalalkuwaitapp.ui.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.jalrario.amalalkuwaitapp.R
import com.jalrario.amalalkuwaitapp.logic.CartManager
import com.jalrario.amalalkuwaitapp.logic.UserManager
import com.jalrario.amalalkuwaitapp.ui.shared.BaseFragment
import com.google.android.material.textfield.TextInputEditText
import io.swagger.client.model.UserLogInInputModel

class LogInFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflateRootView(R.layout.fragment_log_in, inflater, container, savedInstanceState)

    /**
     * Null when the fragment was opened without an arguments bundle; fromBundle throws if the
     * bundle holds the key with a null value.
     */
    private fun getSafeArgs() = arguments?.let { LogInFragmentArgs.fromBundle(it) }

    override fun setUpUI() {
        val backFragment = getSafeArgs()?.backFragment ?: "home"

        requireView().findViewById<TextView>(R.id.close_text_view).setOnClickListener {
            navController?.popBackStack()
        }

        requireView().findViewById<Button>(R.id.create_account_button).setOnClickListener {
            val directions =
                LogInFragmentDirections.actionLogInFragmentToSignUpFragment(backFragment)
            navController?.navigate(directions)
        }

        requireView().findViewById<Button>(R.id.sign_in_button).setOnClickListener {
            logIn()
        }
    }

    private fun logIn() {
        val email = requireView().findViewById<TextInputEditText>(R.id.email_edit_text).text
        // The email is checked first, so with both fields empty only the email error appears and
        // the password field is never read.
        if (email.isNullOrBlank()) showErrorDialog(getString(R.string.email_cannot_be_empty))
        else {
            val password =
                requireView().findViewById<TextInputEditText>(R.id.password_edit_text).text
            if (password.isNullOrBlank()) showErrorDialog(getString(R.string.password_cannot_be_empty))
            else {
                val userLogInInputModel = UserLogInInputModel()
                // The email text fills the model's userName field.
                userLogInInputModel.userName = email.toString()
                userLogInInputModel.password = password.toString()
                showProgressDialog(getString(R.string.please_wait))
                // A null errorMessage in the callback means success; any non-null string is shown
                // to the user unchanged.
                UserManager.getInstance(context).logIn(userLogInInputModel) { errorMessage ->
                    dismissProgressDialog()
                    if (errorMessage != null) {
                        showErrorDialog(errorMessage)
                    } else {
                        navController?.popBackStack()
                        // The cart is reloaded only on success, after the back navigation has been
                        // requested.
                        CartManager.getInstance(context).load()
                    }
                }
            }
        }
    }

}
