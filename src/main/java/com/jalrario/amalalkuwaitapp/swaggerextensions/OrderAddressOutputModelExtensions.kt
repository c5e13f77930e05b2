/*
 * Builds a localized, multi-line text block for an order's address, one labelled line per
 * non-empty field. It follows the same field order and rules as the cart address summary. The one
 * difference is that the city uses the city string rather than city_label.
 */
package com.jalrario.amalalkuwaitapp.swaggerextensions

import android.content.Context

import com.jalrario.amalalkuwaitapp.R

import io.swagger.client.model.OrderAddressOutputModel

fun OrderAddressOutputModel.summary(context: Context): String {

    // Stays "" when every field is null or empty.
    var summary: String = String();

    if(!fullName.isNullOrEmpty())
    {
        summary += context.getString(R.string.name)+": "+fullName +"\n"
    }

    if(!countryName.isNullOrEmpty())
    {
        summary += context.getString(R.string.country)+": "+countryName +"\n"

    }
    if(!stateProvince.isNullOrEmpty())
    {
        summary += context.getString(R.string.region_province)+": "+stateProvince +"\n"
    }

    if(!city.isNullOrEmpty())
    {
        summary += context.getString(R.string.city)+": "+city +"\n"
    }


    // The street lines are added bare, with no label prefix.
    if(!line1.isNullOrEmpty())
    {

        summary += line1+"\n"

    }
    if(!line2.isNullOrEmpty())
    {
        summary +=  line2+"\n"

    }

    if(!mobilePhoneNumber.isNullOrEmpty())
    {
        summary += context.getString(R.string.phone)+": "+mobilePhoneNumber +"\n"
    }


    if(!email.isNullOrEmpty())
    {
        summary += context.getString(R.string.email)+": "+email +"\n"

    }

    if(!deliveryInstructions.isNullOrEmpty())
    {
        summary += context.getString(R.string.additional_notes)+": "+deliveryInstructions+"\n"
    }




    // When not empty, the result always ends with "\n", because each field adds its own line
    // break.
    return summary;
}
