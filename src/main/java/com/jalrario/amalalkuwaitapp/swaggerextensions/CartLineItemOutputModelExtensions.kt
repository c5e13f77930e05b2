/*
 * Formats a cart line's total price in the local currency, either before or after its discount.
 */
package com.jalrario.amalalkuwaitapp.swaggerextensions

import android.content.Context

import com.jalrario.amalalkuwaitapp.R

import io.swagger.client.model.CartLineItemOutputModel

fun CartLineItemOutputModel.displayActualUnitPrice(context: Context) : String {

    // Takes the discount off each unit before multiplying, e.g. unitPrice 5.0, discountAmount 1.5,
    // quantity 2 gives 7.0, shown as "7.0" plus the currency string.
    var amount: Double = (unitPrice - discountAmount) * quantity.toInt()
    var priceStr = amount.toString() + " " + context.getString(R.string.kd)

    return priceStr
}

fun CartLineItemOutputModel.displayUnitPrice(context: Context): String {

    // Gross total with no discount, e.g. 5.0 × 2 gives "10.0" plus the currency string.
    var amount = unitPrice * quantity.toInt()
    var priceStr = amount.toString() + " " + context.getString(R.string.kd)

    return priceStr
}
