/*
 * Formats an item's prices and content size for display. The price formatters depend on stock, and
 * the size formatter depends on the app's current language.
 */
package com.jalrario.amalalkuwaitapp.swaggerextensions

import android.content.Context

import com.jalrario.amalalkuwaitapp.R
import com.jalrario.amalalkuwaitapp.logic.LanguageManager

import io.swagger.client.model.ItemOutputModel

fun ItemOutputModel.displayActualUnitPrice(context: Context): String {

   // Only a stock of exactly 0 counts as sold out; a null stock means the item is never shown as
   // sold out.
   if(inStockQuantity != null && inStockQuantity == 0) {
       return context.getString(R.string.sold_out)
   }
    // A null actualUnitPrice is printed as the text "null" before the currency string.
    return "${this.actualUnitPrice?.toString()} ${context.getString(R.string.kd)}";
}

fun ItemOutputModel.displayUnitPrice(context: Context): String {

    if(inStockQuantity != null && inStockQuantity == 0) {
        // Returns an empty string when sold out, so the undiscounted price is hidden next to the
        // sold-out label.
        return ""
    }
    return "${this.unitPrice?.toString()} ${context.getString(R.string.kd)}";
}

fun ItemOutputModel.displayContentSize(context: Context): String {

    //Translating the unit to arabic.
    var unitStr : String? = contentSizeUnit

    // Any language other than "en-US" gets the Arabic unit text. The unit is lowercased first,
    // then "ml" is replaced before "g".
    if(LanguageManager.getInstance(context).currentLanguageString!="en-US") {
        unitStr = contentSizeUnit.toLowerCase()
            .replace("ml", "مل")
            .replace("tola", "تولة")
            .replace("g", "غ")
    }

    //Displaying 1/4
    if(contentSize == 0.25)
    {
        // A size of exactly 0.25 is shown in words, e.g. 0.25 and "ml" give the quarter string
        // followed by "ml" (or its Arabic form).
        return context.getString(R.string.quarter) + " " + unitStr;
    }


    // Otherwise the Double is printed as it is, e.g. 50.0 and "ml" give "50.0 ml" in en-US.
    return "${this.contentSize.toString()} ${unitStr}";


}
