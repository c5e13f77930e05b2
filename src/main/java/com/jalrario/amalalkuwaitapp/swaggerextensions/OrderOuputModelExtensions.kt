/*
 * Formats an order's amount to pay and its shipping total, each followed by the local currency
 * string.
 */
package com.jalrario.amalalkuwaitapp.swaggerextensions

import android.content.Context

import com.jalrario.amalalkuwaitapp.R

import io.swagger.client.model.OrderOuputModel

/**
 * A null amount is printed as "null" by the string template, not replaced with a default.
 */
fun OrderOuputModel.displayTotal(context: Context) : String = "${totalAmountToPay?.toString()} ${context.getString(R.string.kd)}"

fun OrderOuputModel.displayShippingTotal(context: Context) : String =  "${shippingTotal?.toString()} ${context.getString(R.string.kd)}"
