/*
 * Turns an association record into an item record, so that screens built for items can show it.
 * The single extension function copies the shared fields across by name. It then sets the item
 * type and the variant flags itself rather than taking them from the source.
 */
package com.jalrario.amalalkuwaitapp.swaggerextensions

import io.swagger.client.model.AssociationOutputModel
import io.swagger.client.model.ItemOutputModel

fun AssociationOutputModel.toItemOutputModel(): ItemOutputModel {

        val item : ItemOutputModel = ItemOutputModel()
        item.name = name
        item.description = description
        item.formatedDescription = formatedDescription
        item.outline = outline
        item.outlineId = outlineId
        item.categoryId = categoryId
        item.categoryName = categoryName
        item.meidaItems = meidaItems
        item.mainThumbnailUrl = mainThumbnailUrl
        item.unitPrice = unitPrice
        item.minQuantity = minQuantity
        item.maxQuantity = maxQuantity
        item.trackInventory = trackInventory
        item.inStockQuantity = inStockQuantity
        item.weight = weight
        item.weightUnit = weightUnit
        item.measureUnit = measureUnit
        item.height = height
        item.length = length
        item.width = width
        // Every converted association is marked as a single item, whatever the source holds.
        item.setItemType(ItemOutputModel.ItemTypeEnum.SINGLEITEM)
        item.contentSize = contentSize
        item.contentSizeUnit = contentSizeUnit
        item.promotions = promotions
        item.id = id
        item.actualUnitPrice = actualUnitPrice
        // Both variant flags are always set to true here instead of being copied, so each
        // converted item counts as a variant that has variations.
        item.isVariant = true
        item.hasVariations = true

        return item;
    }
