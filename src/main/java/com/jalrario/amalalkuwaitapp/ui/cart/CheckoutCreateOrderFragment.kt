/*
 * Builds the checkout screen as one list: an address section, a section of payment methods the
 * user can choose from, and a section of cart line items, all read from CartManager. setUpUI
 * registers a local receiver for cart updates, builds the list adapter once and fills the delivery
 * fee and total texts. Editing the address sets a PickerHandler callback and opens the address
 * form. When that callback returns, the cart address is sent to CartManager.prepareOrder and the
 * totals are refreshed. Placing an order needs a chosen payment method, then calls prepareOrder
 * and createOrder in that order, and opens the online payment screen with the returned URL.
 */
package com.jalrario.amalalkuwaitapp.ui.cart

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalrario.amalalkuwaitapp.R
import com.jalrario.amalalkuwaitapp.logic.AddressManager
import com.jalrario.amalalkuwaitapp.logic.CartManager
import com.jalrario.amalalkuwaitapp.logic.PickerHandler
import com.jalrario.amalalkuwaitapp.swaggerextensions.displayDeliveryFee
import com.jalrario.amalalkuwaitapp.swaggerextensions.displayTotalAmountToPay
import com.jalrario.amalalkuwaitapp.swaggerextensions.toCartAddressModel
import com.jalrario.amalalkuwaitapp.swaggerextensions.toInputModel
import com.jalrario.amalalkuwaitapp.swaggerextensions.toOutputModel
import com.jalrario.amalalkuwaitapp.ui.cart.adapters.CheckoutAdapterModel
import com.jalrario.amalalkuwaitapp.ui.cart.adapters.CheckoutAdapterModelEnum
import com.jalrario.amalalkuwaitapp.ui.cart.adapters.CheckoutRecyclerViewAdapter
import com.jalrario.amalalkuwaitapp.ui.cart.adapters.PaymentMethodModel
import com.jalrario.amalalkuwaitapp.ui.shared.BaseFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zeugmasolutions.localehelper.LocaleHelper

import io.swagger.client.model.CartPrepareOrderInputModel
import io.swagger.client.model.CustomerAddressInputModel
import io.swagger.client.model.PaymentMethodOutputModel

import java.util.Locale

class CheckoutCreateOrderFragment : BaseFragment(), BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Created in setUpUI and null before it, so the other methods reach it only through safe
     * calls.
     */
    var adapter: CheckoutRecyclerViewAdapter? = null

    /**
     * Set only by tapping a payment method row; while it is null, placeOrder stops with an error
     * dialog.
     */
    var selectedPaymentMethodId: Long? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflateRootView(R.layout.fragment_checkout_create_order, inflater, container, savedInstanceState)
    }

    override fun setUpUI() {
        prepareNotifications()

        // The rows are built once here from CartManager's current state; a later cart-updated
        // broadcast only refreshes the two summary texts, not these rows.
        adapter = CheckoutRecyclerViewAdapter(prepareData())
        adapter?.setOnItemChildClickListener(this)

        val recyclerView = view!!.findViewById<RecyclerView>(R.id.checkout_recycler_view)
        recyclerView.adapter = adapter

        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        //Back button pressed
        view!!.findViewById<ImageView>(R.id.back_image_view).setOnClickListener {
            navController?.popBackStack()
        }

        // Fills the totals at once instead of waiting for the first cart-updated broadcast.
        refreshSummary()

        view!!.findViewById<Button>(R.id.place_order_button).setOnClickListener {
            placeOrder()
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val item = adapter?.getItem(position) as CheckoutAdapterModel

        if (view?.id == R.id.payment_method_relative_layout) {
            // Clears the flag on every row before setting the tapped one, so at most one method is
            // selected; rows without a payment method are skipped by the safe call. Tapping the
            // second of three methods leaves only that one true.
            adapter.data.forEach {
                (it as CheckoutAdapterModel).paymentMethod?.selected = false
            }

            item.paymentMethod?.selected = true

            // placeOrder later sends this id to CartManager.prepareOrder.
            selectedPaymentMethodId = item.paymentMethod?.paymentId

            adapter?.notifyDataSetChanged()

        }  else if (view?.id == R.id.edit_address_text_view) {
            editAddress(item)
        }
    }

    private fun editAddress(aCheckoutAdapterModel: CheckoutAdapterModel?) {
        val pickerHandler = PickerHandler.getInstance(context)
        // The callback is set before navigating so that it runs when the address form returns. It
        // resets itself afterwards, so a later address pick elsewhere does not update this row.
        pickerHandler.addressHandler = {
            aCheckoutAdapterModel?.address = it?.toInputModel()?.toCartAddressModel()
            adapter?.notifyDataSetChanged()
            updateCartAddress(it?.toInputModel())

            pickerHandler.resetAddressSelectionHandler()
        }

        // The same -1 is passed to AddressManager.getAddress in placeOrder.
        val directions =
            CheckoutCreateOrderFragmentDirections.actionCheckoutCreateOrderFragmentToAddAddressFragment(
                -1
            )
        navController?.navigate(directions)
    }

    /**
     * The input carries only the address and no payment method id. The address is also stored as
     * the selected one in AddressManager before the request is sent.
     */
    private fun updateCartAddress(anAddress: CustomerAddressInputModel?){
        val prepareOrderInput = CartPrepareOrderInputModel()
        prepareOrderInput.address = anAddress?.toCartAddressModel()
        AddressManager.getInstance(context).selectAddress(anAddress?.toOutputModel())
        showProgressDialog(getString(R.string.please_wait))
        // The progress dialog is dismissed before checking the result, so it closes on both
        // success and error.
        CartManager.getInstance(context).prepareOrder(prepareOrderInput) { errorMessage: String? ->
            dismissProgressDialog()
            if (errorMessage != null) {
                showErrorDialog(errorMessage)
            }
            else{
                refreshSummary()
            }
        }
    }

    private fun refreshSummary(){
        // Skipped while detached, because the amount texts below need a non-null context.
        if (context != null) {
            val mDeliveryFeeTextView = rootView?.findViewById<TextView>(R.id.text_view_delivery_fee)
            val mTotalAmountTextView = rootView?.findViewById<TextView>(R.id.text_view_total_amount)

            mDeliveryFeeTextView?.text =  CartManager.getInstance(context).cart?.displayDeliveryFee(context!!)
            mTotalAmountTextView?.text = CartManager.getInstance(context).cart?.displayTotalAmountToPay(context!!)
        }
    }

    /**
     * The rows come out in this order: title, address, title, one row per payment method, title,
     * one row per line item. With 2 methods and 3 line items that is 1+1+1+2+1+3 = 9 rows; a null
     * list adds no rows after its title.
     */
    private fun prepareData(): ArrayList<CheckoutAdapterModel> {
        // Picks the Arabic payment method name when the default locale is right-to-left, and the
        // English name otherwise.
        val isRTL = LocaleHelper.isRTL(Locale.getDefault())
        val arrayList: ArrayList<CheckoutAdapterModel> = ArrayList<CheckoutAdapterModel>()

        //MARK: - Prepare delivery address
        var model = CheckoutAdapterModel()
        model.title = getString(R.string.delivery_address)
        model.cardType = CheckoutAdapterModelEnum.TITLE
        arrayList.add(model)

        model = CheckoutAdapterModel()
        model.cardType = CheckoutAdapterModelEnum.ADDRESS
        model.address = CartManager.getInstance(context).shippingAddress
        arrayList.add(model)

        //MARK: - Prepare payment info
        model = CheckoutAdapterModel()
        model.title = getString(R.string.payment_info)
        model.cardType = CheckoutAdapterModelEnum.TITLE
        arrayList.add(model)

        val paymentMethods = CartManager.getInstance(context).paymentMethods
        paymentMethods?.forEach{
            model = CheckoutAdapterModel()
            model.cardType = CheckoutAdapterModelEnum.PAYMENT_METHOD
            val paymentMethodModel = PaymentMethodModel()
            // Every method starts unselected, which matches selectedPaymentMethodId starting as
            // null.
            paymentMethodModel.selected = false
            paymentMethodModel.name = if(isRTL) it.nameAr else it.nameEn
            paymentMethodModel.paymentId = it.id
            // True only for the ONLINE payment method type.
            paymentMethodModel.isKnet =  (PaymentMethodOutputModel.PaymentMethodTypeEnum.ONLINE == it.paymentMethodType)
            model.paymentMethod = paymentMethodModel
            arrayList.add(model)
        }

        //MARK: - Prepare order summary
        model = CheckoutAdapterModel()
        model.title = getString(R.string.order_summary)
        model.cardType = CheckoutAdapterModelEnum.TITLE
        arrayList.add(model)

        val cart = CartManager.getInstance(context).cart
        cart?.lineItems?.forEach{
            model = CheckoutAdapterModel()
            model.cardType = CheckoutAdapterModelEnum.ITEM
            model.item = it
            arrayList.add(model)
        }

        return arrayList
    }

    private fun prepareNotifications() {
        val filter = IntentFilter()
        // Listens for CartManager's cart-updated action through the local broadcast manager, which
        // needs an attached activity at this point.
        filter.addAction(CartManager.getInstance(context).cartUpdatedNotification)
        LocalBroadcastManager.getInstance(activity!!).registerReceiver(mMessageReceiver, filter)
    }

    // Registered once per instance in setUpUI, so it is released when the fragment is destroyed.
    override fun onDestroy() {
        LocalBroadcastManager.getInstance(activity!!).unregisterReceiver(mMessageReceiver)
        super.onDestroy()
    }

    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(aContext: Context?, anIntent: Intent?) {
            // The action is checked again against CartManager's name before the totals are
            // refreshed.
            if(anIntent?.action.equals(CartManager.getInstance(context).cartUpdatedNotification)){
                refreshSummary()
            }
        }
    }

    private fun placeOrder(){
        if(selectedPaymentMethodId == null){
            showErrorDialog(getString(R.string.please_select_payment_method))
            return
        }

        // The address is read from AddressManager rather than from the adapter row, so it reflects
        // the last address selected through updateCartAddress.
        val address = AddressManager.getInstance(context).getAddress(-1)
        val cartMgr = CartManager.getInstance(context)

        val input = CartPrepareOrderInputModel()
        input.address = address?.toInputModel()?.toCartAddressModel()
        input.paymentMethodId = selectedPaymentMethodId
        showProgressDialog(getString(R.string.please_wait))
        // Runs two steps in sequence: prepareOrder sends the address and payment method id, and
        // only when it reports no error is createOrder called. An error from either step shows a
        // dialog and ends the flow there.
        cartMgr.prepareOrder(input) { aPrepareErrorMessage: String? ->
            dismissProgressDialog()
            aPrepareErrorMessage?.let {
                showErrorDialog(it)
                return@prepareOrder
            }

            cartMgr.createOrder { anOutput, anErrorMessage ->
                anErrorMessage?.let {
                    showErrorDialog(it)
                    return@createOrder
                }

                // If the output or its externalPaymentUrl is null, an empty string is passed on to
                // the payment screen.
                val action =
                    CheckoutCreateOrderFragmentDirections.actionCheckoutCreateOrderFragmentToCheckoutOnlinePaymentFragment(
                        anOutput?.externalPaymentUrl ?: ""
                    )
                navController?.navigate(action)
            }
        }
    }
}
