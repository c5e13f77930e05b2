/*
 * Keeps one shared pair of callbacks that a picker invokes with the chosen country or address;
 * both start as no-ops.
 */
package com.jalrario.amalalkuwaitapp.logic

import android.content.Context

import io.swagger.client.model.CountryOutputModel
import io.swagger.client.model.CustomerAddressOutputModel

class PickerHandler private constructor(private val mContext: Context){

    companion object : SingletonHolder<PickerHandler, Context>(::PickerHandler)

    var countrySelectionHandler :((CountryOutputModel)->Unit) = {}
    var addressHandler :((CustomerAddressOutputModel?)->Unit) = {}

    /**
     * Resetting to an empty lambda drops the reference to the previous caller's callback.
     */
    fun resetCountrySelectionHandler(){
        this.countrySelectionHandler = {}
    }
    fun resetAddressSelectionHandler(){
        this.addressHandler = {}
    }
}
