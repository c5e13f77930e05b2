/*
 * Produces the navigation directions for actions that start at the home screen, each pairing an
 * action id from R.id with an argument Bundle. Actions that carry a value are private data classes
 * whose getArguments writes that value into a fresh Bundle under a fixed key; actions without
 * values use ActionOnlyNavDirections. The companion functions are the only public entry points,
 * and each returns its direction as the plain NavDirections interface.
 */
package com.jalrario.amalalkuwaitapp.ui.catalog

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.jalrario.amalalkuwaitapp.R

/**
 * The private constructor means instances of this class are never created; everything is reached
 * through the companion.
 */
class HomeFragmentDirections private constructor() {
  private data class ActionHomeFragmentToLogInFragment(
    val backFragment: String = "home"
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_homeFragment_to_logInFragment

    /**
     * Each call builds a new Bundle; the receiving screen must read the same "backFragment" key,
     * so with the default it finds "home".
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("backFragment", this.backFragment)
      return result
    }
  }

  private data class ActionHomeFragmentToTopCategoriesFragment(
    val parentCategoryId: Long
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_homeFragment_to_topCategoriesFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // For parentCategoryId 12 the Bundle holds parentCategoryId=12 as a Long; the key string
      // must match what the destination reads.
      result.putLong("parentCategoryId", this.parentCategoryId)
      return result
    }
  }

  private data class ActionHomeFragmentToItemsFragment(
    val categoryId: Long
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_homeFragment_to_itemsFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("categoryId", this.categoryId)
      return result
    }
  }

  companion object {
    /**
     * Omitting the argument gives "home", the same default as the data class.
     */
    fun actionHomeFragmentToLogInFragment(backFragment: String = "home"): NavDirections =
        ActionHomeFragmentToLogInFragment(backFragment)

    /**
     * ActionOnlyNavDirections carries just the action id with an empty argument Bundle.
     */
    fun actionHomeFragmentToTermsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_termsFragment)

    fun actionHomeFragmentToAboutFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_aboutFragment)

    fun actionHomeFragmentToContactFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_contactFragment)

    fun actionHomeFragmentToStoresFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_storesFragment)

    fun actionHomeFragmentToTopCategoriesFragment(parentCategoryId: Long): NavDirections =
        ActionHomeFragmentToTopCategoriesFragment(parentCategoryId)

    fun actionHomeFragmentToCartFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_cartFragment)

    fun actionHomeFragmentToAddressBookFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_addressBookFragment)

    fun actionHomeFragmentToOrdersFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_ordersFragment)

    fun actionHomeFragmentToSearchFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_searchFragment)

    fun actionHomeFragmentToLuxuryToCategoriesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_luxuryToCategoriesFragment)

    fun actionHomeFragmentToItemsFragment(categoryId: Long): NavDirections =
        ActionHomeFragmentToItemsFragment(categoryId)
  }
}
