/*
 * Reports connectivity through one LiveData<Boolean> owned by a singleton object that is itself
 * the network callback. registerAndGetState must run before any updates flow: it re-registers the
 * callback, posts an initial value computed from all current networks, and returns the LiveData.
 * After that, onAvailable posts true and onLost posts false. isNetworkAvailable and
 * isWifiConnected are one-shot queries that leave the LiveData alone and return false on any
 * exception.
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

object NetworkMonitor : ConnectivityManager.NetworkCallback() {
        /**
         * Written only with postValue because the system calls the callbacks off the main thread;
         * if several posts land before the main thread runs, observers see only the last.
         */
        private val networkLiveData = MutableLiveData<Boolean>()
        @SuppressLint("MissingPermission")
        fun registerAndGetState(context: Context):LiveData<Boolean>  {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // From N only the default network is followed. Before that, an empty request matches
            // every network, and each one's onAvailable or onLost posts to the same LiveData.
            // A repeat call (a new MainActivity) first drops the earlier registration, so the
            // callback is registered only once.
            try {
                connectivityManager.unregisterNetworkCallback(this)
            } catch (e: IllegalArgumentException) {
                // not registered yet
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                connectivityManager.registerDefaultNetworkCallback(this)
            } else {
                connectivityManager.registerNetworkCallback(
                    NetworkRequest.Builder().build(),
                    this
                )
            }
            // True when any network has NET_CAPABILITY_INTERNET, not just the default one: Wi-Fi
            // without it plus mobile data with it still gives true. The capability alone does not
            // mean the network was validated.
            var isConnected = false
            for (network in connectivityManager.allNetworks) {
                val networkCapability = connectivityManager.getNetworkCapabilities(network)
                if (networkCapability != null)
                    if (networkCapability.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                        isConnected = true
                    }
            }
            // Posted after registration, so this value and an early onAvailable post can race;
            // whichever is posted last is what observers get.
            networkLiveData.postValue(isConnected)
            return networkLiveData
        }
        override fun onAvailable(network: Network) {
            networkLiveData.postValue(true)
        }
        override fun onLost(network: Network) {
            networkLiveData.postValue(false)
        }

    @SuppressLint("MissingPermission")
    fun isNetworkAvailable(context: Context): Boolean {
        try {
            val connectivityManager =
                context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Uses applicationContext, unlike the other two methods, and counts the active network
            // as usable when isAvailable holds, even if it is not yet connected.
            val info = connectivityManager.activeNetworkInfo
            if (info != null && info.isAvailable) {
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    @SuppressLint("MissingPermission")
    fun isWifiConnected(context: Context): Boolean {
        try {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (connectivityManager == null) {
                    return false
                }
                val network = connectivityManager.activeNetwork ?: return false
                val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
                return networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            } else {
                // Before M the Wi-Fi network info is queried directly, so Wi-Fi counts as
                // connected even when it is not the active network.
                val wifi = connectivityManager?.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                return wifi?.isConnected ?: false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

}
