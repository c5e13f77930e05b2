/*
 * Typed navigation arguments for the address form, carrying one addressId under the key
 * "addressId" in both toBundle and fromBundle.
 */
package com.jalrario.amalalkuwaitapp.ui.addresses

import android.os.Bundle

import androidx.navigation.NavArgs

data class AddAddressFragmentArgs(
    val addressId: Long = 0L
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("addressId", this.addressId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddAddressFragmentArgs {
            bundle.setClassLoader(AddAddressFragmentArgs::class.java.classLoader)
            val __addressId : Long
            // A missing key yields 0L, matching the constructor default, which the form reads as a
            // new address.
            if (bundle.containsKey("addressId")) {
                __addressId = bundle.getLong("addressId")
            } else {
                __addressId = 0L
            }
            return AddAddressFragmentArgs(__addressId)
        }
    }
}
