/*
 * Form screen that creates a new customer address or edits an existing one, then hands the result
 * back through PickerHandler. loadExistingAddress fills the fields from AddressManager when a
 * nonzero addressId arrives, or starts from an empty model. The country row registers a one-shot
 * callback on PickerHandler before navigating to the country picker, and that callback writes the
 * country into the shared address field. save checks the form, copies every field into the same
 * address object, passes it to PickerHandler.addressHandler and pops back.
 */
package com.jalrario.amalalkuwaitapp.ui.addresses

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.jalrario.amalalkuwaitapp.R
import com.jalrario.amalalkuwaitapp.logic.AddressManager
import com.jalrario.amalalkuwaitapp.logic.PickerHandler
import com.jalrario.amalalkuwaitapp.ui.shared.BaseFragment
import com.google.android.material.textfield.TextInputEditText
import com.zeugmasolutions.localehelper.LocaleHelper

import io.swagger.client.model.CustomerAddressOutputModel

import java.util.Locale

import net.rimoto.intlphoneinput.IntlPhoneInput

class AddAddressFragment : BaseFragment() {

    /**
     * The single model that both the country callback and save write into; loadExistingAddress
     * makes it non-null.
     */
    var address: CustomerAddressOutputModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflateRootView(R.layout.fragment_add_address, inflater, container, savedInstanceState)
    }

    override fun setUpUI() {
        // Runs before any listener is attached, so address is already set when the country
        // callback or save writes to it; it needs the view to exist because it fills the fields.
        loadExistingAddress()

        val locale = Locale.getDefault()
        // This flag picks the phone text alignment and also whether the Arabic or English country
        // name is shown and stored.
        val rtl = LocaleHelper.isRTL(locale)

        // An empty phone input starts on the "kw" country entry, and the next line clears the
        // inner edit text's hint.
        requireView().findViewById<IntlPhoneInput>(R.id.phone_number_input).setEmptyDefault("kw")
        requireView().findViewById<IntlPhoneInput>(R.id.phone_number_input).findViewById<EditText>(R.id.intl_phone_edit__phone).hint = ""
        val phone = requireView().findViewById<IntlPhoneInput>(R.id.phone_number_input).findViewById<EditText>(R.id.intl_phone_edit__phone)
        phone.setHintTextColor((requireActivity()).getColor(R.color.whiteColor))
        if (rtl) {
            phone.gravity = Gravity.RIGHT
        } else {
            phone.gravity = Gravity.LEFT
        }

        val countryTextView = requireView().findViewById<TextView>(R.id.country_text_view)

        // The handler is set before navigating so the picker can call it; it stores the name in
        // the displayed language (nameAr when RTL), stores the code, then calls
        // resetCountrySelectionHandler.
        requireView().findViewById<RelativeLayout>(R.id.choose_country_relativeLayout).setOnClickListener { 
            val pickerHandler = PickerHandler.getInstance(context)
            pickerHandler.countrySelectionHandler = {
                if (rtl) {
                    countryTextView.text = it.nameAr
                    address?.countryName = it.nameAr
                } else {
                    countryTextView.text = it.nameEn
                    address?.countryName = it.nameEn
                }
                address?.countryCode = it.code
                pickerHandler.resetCountrySelectionHandler()
            }
            navController?.navigate(R.id.action_addAddressFragment_to_countryPickerFragment)
        }

        requireView().findViewById<Button>(R.id.save_address_button).setOnClickListener { 
            save()
        }

        requireView().findViewById<ImageView>(R.id.back_image_view).setOnClickListener { 
            navController?.popBackStack()
        }
    }

    private fun loadExistingAddress() {
        // Missing arguments and an addressId of 0 both mean a new address; any other id is looked
        // up and each field is copied into its view.
        val addressId = safeArgs?.addressId ?: 0L
        if (addressId != 0L) {
            address = AddressManager.getInstance(context).getAddress(addressId)
            requireView().findViewById<TextInputEditText>(R.id.full_name_edit_text).setText(address?.fullName)
            requireView().findViewById<IntlPhoneInput>(R.id.phone_number_input).setNumber(address?.mobilePhoneNumber)
            requireView().findViewById<TextInputEditText>(R.id.line1_edit_text).setText(address?.line1)
            requireView().findViewById<TextInputEditText>(R.id.line2_edit_text).setText(address?.line2)
            requireView().findViewById<TextInputEditText>(R.id.email_edit_text).setText(address?.email)
            requireView().findViewById<TextInputEditText>(R.id.city_edit_text).setText(address?.city)
            requireView().findViewById<TextInputEditText>(R.id.region_edit_text).setText(address?.stateProvince)
            requireView().findViewById<TextInputEditText>(R.id.postal_code_edit_text).setText(address?.postalCode)
            requireView().findViewById<EditText>(R.id.additionalNotesEditText).setText(address?.deliveryInstructions)
            requireView().findViewById<TextView>(R.id.country_text_view).setText(address?.countryName)
        }

        // This also covers an id for which getAddress returns null, so the form stays empty and a
        // fresh model is edited.
        if (address == null) {
            address = CustomerAddressOutputModel()
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with one dialog, so an empty name
     * plus an invalid phone reports only the name. Region, postal code and notes are optional.
     * Country is checked on the model, because only the picker callback sets it.
     */
    private fun save() {
        // Validate all fields.

        // Full name..
        if (requireView().findViewById<TextInputEditText>(R.id.full_name_edit_text).text.isNullOrEmpty())  {
            showErrorDialog(getString(R.string.fullname_cannot_be_empty))
            return
        }

        // Phone
        if (!requireView().findViewById<IntlPhoneInput>(R.id.phone_number_input).isValid)  {
            showErrorDialog(getString(R.string.phone_number_is_required))
            return
        }

        // Email
        if (requireView().findViewById<TextInputEditText>(R.id.email_edit_text).text.isNullOrEmpty()) {
            showErrorDialog(getString(R.string.email_is_required))
            return
        }

        // Country
        if (address?.countryCode.isNullOrEmpty()) {
            showErrorDialog(getString(R.string.pealse_pick_a_country))
            return
        }

        // City
        if (requireView().findViewById<TextInputEditText>(R.id.city_edit_text).text.isNullOrEmpty()) {
            showErrorDialog(getString(R.string.city_is_required))
            return
        }

        // Line 1
        if (requireView().findViewById<TextInputEditText>(R.id.line1_edit_text).text.isNullOrEmpty()) {
            showErrorDialog(getString(R.string.line_1_field_cannot_be_empty))
            return
        }

        // Line 2
        if (requireView().findViewById<TextInputEditText>(R.id.line2_edit_text).text.isNullOrEmpty()) {
            showErrorDialog(getString(R.string.line_2_field_cannot_be_empty))
            return
        }

        // All seems fine, lets save
        address?.fullName = requireView().findViewById<TextInputEditText>(R.id.full_name_edit_text).text.toString()
        address?.mobilePhoneNumber= requireView().findViewById<IntlPhoneInput>(R.id.phone_number_input).number
        address?.line1 = requireView().findViewById<TextInputEditText>(R.id.line1_edit_text).text.toString()
        address?.line2 = requireView().findViewById<TextInputEditText>(R.id.line2_edit_text).text.toString()
        address?.email = requireView().findViewById<TextInputEditText>(R.id.email_edit_text).text.toString()
        address?.city = requireView().findViewById<TextInputEditText>(R.id.city_edit_text).text.toString()
        address?.stateProvince = requireView().findViewById<TextInputEditText>(R.id.region_edit_text).text.toString()
        address?.postalCode = requireView().findViewById<TextInputEditText>(R.id.postal_code_edit_text).text.toString()
        address?.deliveryInstructions = requireView().findViewById<EditText>(R.id.additionalNotesEditText).text.toString()

        // OK, return with this address.
        PickerHandler.getInstance(context).addressHandler.invoke(address)
        // No saving happens here; the filled model goes to PickerHandler's addressHandler, and
        // popBackStack returns to whichever screen opened this form.
        navController?.popBackStack()
    }

    /**
     * This is rebuilt from arguments on every access and is null when the fragment has no
     * arguments bundle.
     */
    private val safeArgs: AddAddressFragmentArgs?
    get() {
        arguments?.let {
            return AddAddressFragmentArgs.fromBundle(it)
        }
        return null
    }
}
