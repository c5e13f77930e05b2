package com.jalrario.amalalkuwaitapp.swaggerextensions

import io.swagger.client.model.PromotionOutputModel

/**
 * Promotion length in milliseconds, endDate minus startDate; negative if the end comes before the
 * start.
 */
val PromotionOutputModel.counter: Long
    get() {
        val start = startDate.millis
        return endDate.millis - start
    }
