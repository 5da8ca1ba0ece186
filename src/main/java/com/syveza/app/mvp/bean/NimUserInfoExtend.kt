/*
 * Holds extra per-user attributes alongside the NIM SDK's NimUserInfo, and offers a lookup that
 * delivers a NimUserInfo for an account. region and vipLevel are public properties, while the
 * other fields are written through the explicit setters. Derived values such as currencyTrader()
 * and isGuild are recomputed from these fields on each call.
 */
package com.syveza.app.mvp.bean

import android.content.Context
import app.cylatix.syveza.mvvm.repository.NIMRepository
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import java.io.Serializable
import java.util.Locale

class NimUserInfoExtend : Serializable {
    /**
     * 0：普通用户；1：提币用户；null：默认。
     */
    var currencyTrader: Int? = null
        private set
    var region: String? = null
    var vipLevel: Int = 0
    var vcGuildId: Int? = null
        private set
    private var cuteId: Long = 0
    private var realPersonVerified: Int = 0
    private var realNameVerified: Int = 0

    /**
     * True only for the stored value 1; both null (the default) and 0 give false.
     */
    fun currencyTrader(): Boolean {
        return currencyTrader == 1
    }

    fun setCurrencyTrader(currencyTrader: Int) {
        this.currencyTrader = currencyTrader
    }

    fun setVcGuildId(vcGuildId: Int) {
        this.vcGuildId = vcGuildId
    }

    fun setCuteId(cuteId: Long) {
        this.cuteId = cuteId
    }

    fun setRealPersonVerified(realPersonVerified: Int) {
        this.realPersonVerified = realPersonVerified
    }

    fun setRealNameVerified(realNameVerified: Int) {
        this.realNameVerified = realNameVerified
    }

    val isGuild: Boolean
        get() {
            // A null or non-positive id means no guild: 0 or -1 give false, while 12 gives true.
            return (vcGuildId ?: 0) > 0
        }

    /**
     * Builds a drawable name from the lowercased region, so "US" resolves icon_counties_square_us;
     * getIdentifier returns 0 when no drawable of that name exists.
     */
    fun getRegionIv(context: Context): Int {
        return context.resources.getIdentifier("icon_counties_square_"+region?.lowercase(Locale.ROOT), "drawable", context.packageName)
    }


    companion object {

        fun getUserInfo(account: String, successCallback: (NimUserInfo) -> Unit, failedCallback: (Int?, Throwable?) -> Unit = { _, _ -> }) {
            val nimUserInfo =
                NIMRepository.getInstance().getUserInfo(account)
            if (nimUserInfo != null) {
                successCallback.invoke(nimUserInfo)
            } else {
                NIMRepository.getInstance().fetchUserInfoByAccount(account, {
                    // The fetch runs only when the repository's getUserInfo returned null. Only
                    // the first entry is delivered, and a null or empty list calls neither
                    // callback here. Failures go to failedCallback, which defaults to a no-op.
                    if (!it.isNullOrEmpty()) {
                        successCallback.invoke(it[0])
                    }
                }, failedCallback)
            }
        }
    }
}
