/*
 * Converts a saved customer address back into an input model, for example for editing, and gives a
 * short one-line label for it.
 */
package com.jalrario.amalalkuwaitapp.swaggerextensions

import io.swagger.client.model.CustomerAddressInputModel
import io.swagger.client.model.CustomerAddressOutputModel

fun CustomerAddressOutputModel.toInputModel(): CustomerAddressInputModel {

        val address : CustomerAddressInputModel = CustomerAddressInputModel();


        address.fullName = fullName
        address.mobilePhoneNumber = mobilePhoneNumber
        address.line1 = line1
        address.line2 = line2
        address.email = email
        address.city = city
        address.stateProvince = stateProvince
        address.postalCode = postalCode
        address.deliveryInstructions = deliveryInstructions
        // The output model's id is stored as addressId, matching the reverse mapping in
        // toOutputModel.
        address.addressId = id
        address.countryName = countryName
        address.countryCode = countryCode

        return address;

    }
fun CustomerAddressOutputModel.summary(): String {
        // Kotlin string templates print null as "null", so a missing name or city shows up
        // literally, e.g. "null, Salmiya".
        return  "$name, $city"
    }
