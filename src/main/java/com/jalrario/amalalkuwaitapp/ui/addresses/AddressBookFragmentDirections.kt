/*
 * Builds the navigation request from the address book to the add-address screen. It carries one
 * Long argument under the key "addressId", which defaults to 0L.
 */
package com.jalrario.amalalkuwaitapp.ui.addresses

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jalrario.amalalkuwaitapp.R

class AddressBookFragmentDirections private constructor() {
  private data class ActionAddressBookFragmentToAddAddressFragment(
    val addressId: Long = 0L
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_addressBookFragment_to_addAddressFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // Each call builds a fresh Bundle that holds only this key.
      result.putLong("addressId", this.addressId)
      return result
    }
  }

  companion object {
    fun actionAddressBookFragmentToAddAddressFragment(addressId: Long = 0L):
        NavDirections = ActionAddressBookFragmentToAddAddressFragment(addressId)
  }
}
