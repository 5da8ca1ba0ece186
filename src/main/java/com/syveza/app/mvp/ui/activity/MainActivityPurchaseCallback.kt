/*
 * Billing listener that, on any purchase update, ignores the result and purchase list and asks the
 * payment repository to query product details for "vip_30"; the cancel hook does nothing.
 */
package com.syveza.app.mvp.ui.activity

import app.cylatix.syveza.mvvm.repository.GooglePayRepository
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

class MainActivityPurchaseCallback : PurchasesUpdatedListener {
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        val repository = GooglePayRepository.getInstance()
        repository.queryProductDetails("vip_30")
    }
    fun onPurchaseCancel() {}
}
