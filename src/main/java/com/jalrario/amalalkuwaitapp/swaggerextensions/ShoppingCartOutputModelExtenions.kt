/*
 * Formats shopping cart amounts as display strings, each converting the amount to Double and
 * appending the localized currency label after one space.
 */
package com.jalrario.amalalkuwaitapp.swaggerextensions

import android.content.Context
import com.jalrario.amalalkuwaitapp.R
import io.swagger.client.model.ShoppingCartOutputModel

/**
 * Only this one puts a label in front, so a minimum of 5 renders as the label, then 5.0, then the
 * currency text.
 */
fun ShoppingCartOutputModel.displayMinimumOrder(context: Context) =
    "${context.getString(R.string.minimum_order)} ${minimumOrderAmount.toDouble()} ${context.getString(R.string.kd)}"

fun ShoppingCartOutputModel.displayTotalAmountToPay(context: Context) =
    "${totalAmountToPay.toDouble()} ${context.getString(R.string.kd)}"

fun ShoppingCartOutputModel.displayDeliveryFee(context: Context) =
    "${shippingTotal.toDouble()} ${context.getString(R.string.kd)}"

fun ShoppingCartOutputModel.displayTotalAmountWithoutDeliveryFee(context: Context) =
    "${subTotal.toDouble()} ${context.getString(R.string.kd)}"
