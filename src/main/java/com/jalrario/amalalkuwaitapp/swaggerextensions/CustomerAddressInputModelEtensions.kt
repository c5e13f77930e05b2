/*
 * Converts a customer address input into the two other address shapes the app uses: a cart address
 * for checkout and an output model. Both copy the contact, location and instruction fields across
 * by name.
 */
package com.jalrario.amalalkuwaitapp.swaggerextensions

import io.swagger.client.model.CartAddressInputModel
import io.swagger.client.model.CustomerAddressInputModel
import io.swagger.client.model.CustomerAddressOutputModel

fun CustomerAddressInputModel.toCartAddressModel(): CartAddressInputModel {

        // The address id is not carried over to the cart address, so the result cannot be traced
        // back to a saved customer address.
        val address : CartAddressInputModel = CartAddressInputModel();

        address.fullName = fullName
        address.email = email
        address.postalCode = postalCode
        address.mobilePhoneNumber = mobilePhoneNumber
        address.line1 = line1
        address.line2 = line2
        address.deliveryInstructions = deliveryInstructions
        address.countryCode = countryCode
        address.countryName = countryName
        address.city = city
        address.stateProvince = stateProvince
        // The cart address's name is always the literal "--" rather than anything taken from the
        // source.
        address.name = "--"

        return address;

    }

/**
 * The mirror of toInputModel in the output-model file: addressId here becomes id there, so a round
 * trip keeps the id.
 */
fun CustomerAddressInputModel.toOutputModel(): CustomerAddressOutputModel {

    val address = CustomerAddressOutputModel();

    address.fullName = fullName;
    address.mobilePhoneNumber = mobilePhoneNumber;
    address.line1 = line1;
    address.line2 = line2;
    address.email = email;
    address.city = city;
    address.stateProvince = stateProvince;
    address.postalCode = postalCode;
    address.deliveryInstructions = deliveryInstructions;
    // The input model's addressId becomes the output model's id.
    address.id = addressId;
    address.countryName = countryName;
    address.countryCode = countryCode;

    return address;
}
