/*
 * The address form's only navigation action, to the country picker. It takes no arguments, so only
 * its id is carried.
 */
package com.jalrario.amalalkuwaitapp.ui.addresses

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.jalrario.amalalkuwaitapp.R

class AddAddressFragmentDirections private constructor() {
    companion object {
        fun actionAddAddressFragmentToCountryPickerFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_addAddressFragment_to_countryPickerFragment)
        }
    }
}
