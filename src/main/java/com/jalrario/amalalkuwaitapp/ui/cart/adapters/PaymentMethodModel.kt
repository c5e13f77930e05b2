package com.jalrario.amalalkuwaitapp.ui.cart.adapters

/**
 * One payment method row of the checkout: its name in the current language, its id, whether it is
 * the chosen one, and whether it is paid online (KNET).
 */
class PaymentMethodModel {
    var name: String? = null
    var paymentId: Long? = null
    var selected: Boolean = false
    var isKnet: Boolean = false
}
