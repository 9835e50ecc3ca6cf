/*
 * Tracks whether a default network is up by registering a ConnectivityManager callback when the
 * object is built and flipping a shared flag on each change. Callers read isNetworkAvailable and
 * call unregisterNetworkCallback when done, which releases the kept callback.
 */
package com.lanlenor.valuetainment.base

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network

class CheckNetwork(val context: Context) {

    /**
     * Starts false and stays so until the first callback arrives, so a read right after
     * construction can report no network.
     */
    var isNetworkAvailable: Boolean = false

    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    init {
        registerNetworkCallback(context)
    }

    private fun registerNetworkCallback(context: Context) {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as
                ConnectivityManager

        cm.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback(), ConnectivityManager.OnNetworkActiveListener {
            override fun onNetworkActive() {
                isNetworkAvailable = true
            }

            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                isNetworkAvailable = true
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                isNetworkAvailable = false
            }


        }.also { networkCallback = it }
        )
    }

    fun unregisterNetworkCallback() {
        networkCallback?.let {
            (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).unregisterNetworkCallback(it)
        }
        // Cleared so a second call finds nothing and does nothing.
        networkCallback = null
    }
}
