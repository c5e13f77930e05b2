/*
 * Builds the navigation action from log-in to sign-up. The private constructor leaves the
 * companion factory as the only entry point, and callers see the private action class only as
 * NavDirections.
 */
package com.jalrario.amalalkuwaitapp.ui.account

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jalrario.amalalkuwaitapp.R

class LogInFragmentDirections private constructor() {
    private data class ActionLogInFragmentToSignUpFragment(
        val backFragment: String = "home"
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_logInFragment_to_signUpFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            // Uses the same backFragment key that LogInFragmentArgs reads and writes.
            result.putString("backFragment", this.backFragment)
            return result
        }
    }

    companion object {
        fun actionLogInFragmentToSignUpFragment(backFragment: String = "home"):
                NavDirections = ActionLogInFragmentToSignUpFragment(backFragment)
    }
}
