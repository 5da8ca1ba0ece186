package com.syveza.app.mvp.ui.activity

import app.cylatix.syveza.mvvm.repository.GooglePayRepository
import com.android.billingclient.api.aasdds_2
import billing.PurchaseCallback

/**
 * Any purchase result, success or not, triggers the same product query; cancel does nothing.
 */
class MainActivityPurchaseCallback : PurchaseCallback {
    override fun onPurchaseResult(billingResult: aasdds_2) {
        val repository = GooglePayRepository.getInstance()
        // The product id is fixed here, so every result refreshes details for this one product
        // only.
        repository.queryProductDetails("vip_30")
    }
    override fun onPurchaseCancel() {}
}
