/*
 * Carries the single backFragment navigation argument between a Bundle and a typed value,
 * defaulting to "home" both in the constructor and when the key is absent.
 */
package com.jalrario.amalalkuwaitapp.ui.account

import android.os.Bundle

import androidx.navigation.NavArgs

data class SignUpFragmentArgs(
  val backFragment: String = "home"
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("backFragment", this.backFragment)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SignUpFragmentArgs {
      bundle.classLoader = SignUpFragmentArgs::class.java.classLoader
      val __backFragment : String
      // A key that is present but holds null throws IllegalArgumentException rather than falling
      // back to "home".
      if (bundle.containsKey("backFragment")) {
        __backFragment = bundle.getString("backFragment")
            ?: throw IllegalArgumentException("Argument \"backFragment\" is marked as non-null but was passed a null value.")
      } else {
        __backFragment = "home"
      }
      return SignUpFragmentArgs(__backFragment)
    }
  }
}
