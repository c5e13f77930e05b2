/*
 * Shows an order line's unit price followed by the currency string.
 */
package com.jalrario.amalalkuwaitapp.swaggerextensions

import android.content.Context

import com.jalrario.amalalkuwaitapp.R

import io.swagger.client.model.OrderLineItemOutputModel

fun OrderLineItemOutputModel.displayPrice(context: Context): String {

    // Shows the unit price only, not multiplied by quantity, and prints "null" when it is missing.
    return "${unitPrice?.toString()} ${context.getString(R.string.kd)}";

}
