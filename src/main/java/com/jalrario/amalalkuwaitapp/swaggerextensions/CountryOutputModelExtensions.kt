/*
 * Chooses which stored country name to show, based on the text direction of the default locale.
 */
package com.jalrario.amalalkuwaitapp.swaggerextensions

import com.zeugmasolutions.localehelper.LocaleHelper

import io.swagger.client.model.CountryOutputModel

import java.util.Locale

fun CountryOutputModel.displayName() : String {
    val locale : Locale = Locale.getDefault()

    var displayedName:String

    // Only the direction is checked, so every right-to-left locale gets nameAr.
    if(LocaleHelper.isRTL(locale))
    {
        //Arabic
        displayedName = nameAr
    }
    else
    {
        //English
        displayedName = nameEn
    }

    return  displayedName
}
