/*
 * Converts the single backFragment navigation argument between a Bundle and a typed value, with
 * home as the default.
 */
package com.jalrario.amalalkuwaitapp.ui.account

import android.os.Bundle
import androidx.navigation.NavArgs

data class LogInFragmentArgs(
    val backFragment: String = "home"
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("backFragment", this.backFragment)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LogInFragmentArgs {
            // Setting the class loader first lets the bundle unpack values stored with this app's
            // classes.
            bundle.classLoader = LogInFragmentArgs::class.java.classLoader
            val __backFragment : String?
            if (bundle.containsKey("backFragment")) {
                __backFragment = bundle.getString("backFragment")
                if (__backFragment == null) {
                    throw IllegalArgumentException("Argument \"backFragment\" is marked as non-null but was passed a null value.")
                }
            } else {
                __backFragment = "home"
            }
            return LogInFragmentArgs(__backFragment)
        }
    }
}
