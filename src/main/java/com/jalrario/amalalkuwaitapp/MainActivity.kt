/*
 * Entry screen that, on creation, shows activity_main, tries to register the device for push
 * notifications, and starts catalog and payment-method loading through shared managers.
 * Registration first checks Google Play Services; when they are missing, the user sees either a
 * resolution dialog or a toast after which the activity finishes, and registration is skipped.
 */
package com.jalrario.amalalkuwaitapp

import android.os.Bundle
import android.util.Log
import android.widget.Toast
import com.jalrario.amalalkuwaitapp.logic.CartManager
import com.jalrario.amalalkuwaitapp.logic.CatalogManager
import com.jalrario.amalalkuwaitapp.logic.PushNotificationRegistration
import com.jalrario.amalalkuwaitapp.logic.UserManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.iid.FirebaseInstanceId
import com.zeugmasolutions.localehelper.LocaleAwareCompatActivity

class MainActivity : LocaleAwareCompatActivity() {

    private val TAG = "MainActivity"
    /**
     * Request code attached to the Play Services error dialog.
     */
    private val PLAY_SERVICES_RESOLUTION_REQUEST = 9000



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        UserManager.getInstance(this).userInfo?.isAnonymous

        sendRegistrationToServer()

        loadData()
    }

    /**
     * Returns true only when Play Services report SUCCESS; any other result returns false, after
     * showing a dialog for user-resolvable errors or else logging, toasting and finishing the
     * activity.
     */
    private fun checkPlayServices(): Boolean {
        val googleAPI = GoogleApiAvailability.getInstance()
        val result = googleAPI.isGooglePlayServicesAvailable(this)
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(this, result, PLAY_SERVICES_RESOLUTION_REQUEST)!!.show()
            }
            else {
                Log.i(TAG, "This device is not supported by Google Play Services.")
                toastNotify("This device is not supported by Google Play Services.")
                finish()
            }
            return false
        }
        return true
    }

    private fun toastNotify(notificationMessage: String) {
        // Posting to the UI thread lets the toast be requested from any thread.
        runOnUiThread {
            Toast.makeText(this@MainActivity, notificationMessage, Toast.LENGTH_LONG).show()
        }
    }

    private fun sendRegistrationToServer() {
        if (!checkPlayServices()) {
            return
        }
        val refreshedToken = FirebaseInstanceId.getInstance().token
        val pref = applicationContext.getSharedPreferences("UserInfo", 0)
        val savedDeviceToken = pref.getString("deviceToken", "")

        // Registration runs only when a token was saved earlier under deviceToken in UserInfo; a
        // missing key yields the empty default and stops here. The token sent is the current one
        // from FirebaseInstanceId, and the outcome is only logged.
        if(savedDeviceToken == "") return

        Log.d("refreshedToken", savedDeviceToken.toString())
        PushNotificationRegistration(applicationContext).registerWithDeviceToken(
            refreshedToken,
            arrayListOf(),
            object : PushNotificationRegistration.RegisterWithDeviceTokenHandlerListener {
                override fun completionWithError(error: String) {
                    Log.d("Error", error)
                }

                override fun completion() {
                    Log.d("Ok", "Ok")
                }
            }
        )
    }

    private fun loadData() {
        // Both managers are shared singletons obtained with this activity; the catalog callback
        // does nothing.
        CatalogManager.getInstance(this).checkForCatalog {  }
        CartManager.getInstance(this).loadPaymentMethods()
    }
}
