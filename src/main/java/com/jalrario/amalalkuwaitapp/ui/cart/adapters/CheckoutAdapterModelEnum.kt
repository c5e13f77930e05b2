/*
 * Lists the four checkout card kinds, each mapped to a fixed integer that serves as the checkout
 * list's view type.
 */
package com.jalrario.amalalkuwaitapp.ui.cart.adapters

enum class CheckoutAdapterModelEnum {
    TITLE {
        override fun toInt(): Int {
            return 0
        }
    },
    ADDRESS {
        override fun toInt(): Int {
            return 1
        }
    },
    PAYMENT_METHOD {
        override fun toInt(): Int {
            return 2
        }
    },
    ITEM {
        override fun toInt(): Int {
            return 3
        }
    };

    /**
     * The four numbers must stay distinct, because each one selects its own layout.
     */
    abstract fun toInt(): Int
}
