package com.jalrario.amalalkuwaitapp.swaggerextensions

import io.swagger.client.model.PromotionOutputModel

/**
 * Time left in milliseconds, from now until endDate; zero or less once the promotion has ended.
 */
val PromotionOutputModel.counter: Long
    get() {
        val now = System.currentTimeMillis()
        return endDate.millis - now
    }
