/*
 * Moves the one required Long argument, parentCategoryId, into and out of a Bundle under the key
 * "parentCategoryId"; toBundle and fromBundle use the same key, so one can read what the other
 * wrote.
 */
package com.jalrario.amalalkuwaitapp.ui.catalog

import android.os.Bundle
import androidx.navigation.NavArgs

public data class SubCategoriesFragmentArgs(
  public val parentCategoryId: Long
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("parentCategoryId", this.parentCategoryId)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SubCategoriesFragmentArgs {
      bundle.setClassLoader(SubCategoriesFragmentArgs::class.java.classLoader)
      val __parentCategoryId : Long
      // The containsKey check is needed because getLong returns 0 for a missing key; without it,
      // an absent argument could not be told apart from an id of 0.
      if (bundle.containsKey("parentCategoryId")) {
        __parentCategoryId = bundle.getLong("parentCategoryId")
      } else {
        throw IllegalArgumentException("Required argument \"parentCategoryId\" is missing and does not have an android:defaultValue")
      }
      return SubCategoriesFragmentArgs(__parentCategoryId)
    }
  }
}
