/*
 * Moves the one required Long argument, parentCategoryId, into and out of a Bundle under the key
 * "parentCategoryId", which is the argument TopCategoriesFragment reads in getSafeArgs.
 */
package com.jalrario.amalalkuwaitapp.ui.catalog

import android.os.Bundle
import androidx.navigation.NavArgs

public data class TopCategoriesFragmentArgs(
  public val parentCategoryId: Long
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("parentCategoryId", this.parentCategoryId)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): TopCategoriesFragmentArgs {
      bundle.setClassLoader(TopCategoriesFragmentArgs::class.java.classLoader)
      val __parentCategoryId : Long
      // Without this check, getLong would return 0 for a missing key; instead, a missing argument
      // is reported with IllegalArgumentException because it has no default.
      if (bundle.containsKey("parentCategoryId")) {
        __parentCategoryId = bundle.getLong("parentCategoryId")
      } else {
        throw IllegalArgumentException("Required argument \"parentCategoryId\" is missing and does not have an android:defaultValue")
      }
      return TopCategoriesFragmentArgs(__parentCategoryId)
    }
  }
}
