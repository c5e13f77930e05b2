/*
 * Builds a localized text block that describes a cart address, one field per line, with labels
 * taken from string resources. Fields that are null or empty are skipped. The rest are added in a
 * fixed order: name, country, region, city, the two address lines, phone, email and notes.
 */
package com.jalrario.amalalkuwaitapp.swaggerextensions

import android.content.Context

import com.jalrario.amalalkuwaitapp.R

import io.swagger.client.model.CartAddressInputModel

fun CartAddressInputModel.summary(context: Context):String
{
    // Starts empty, so an address whose fields are all null or empty gives "".
    var summary: String = String()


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
        summary += context.getString(R.string.city_label)+": "+city +"\n"
    }


    // The street lines are added without a label, unlike the other fields.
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




    // Each part ends in "\n", so a non-empty summary always ends with a newline.
    return summary;
}
