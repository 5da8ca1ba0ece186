/*
 * Holds one user's profile record and derives display values from it. Several getters fall back
 * from one field to another: portrait falls back to avatar, avatar to icon, region to country, and
 * active to onDuty for gender "F". The counter helpers shorten large numbers with "W" and "K"
 * suffixes. The image helpers turn a level or region into a URL or a drawable resource id. The
 * class is open so that subclasses can override region and getRegionIv.
 */
package com.syveza.app.mvp.bean

import android.content.Context
import android.text.TextUtils
import app.syveza.core.DateFormatter
import app.cylatix.syveza.util.CountryCodeMapper
import utils.StringUtils
import java.io.Serializable
import java.util.Locale

open class UserBean : Serializable {
    private var nobilityLevel: Int = 0
    /**
     * A null portrait falls back to the avatar getter, so the result can end up as icon or as an
     * empty string.
     */
    var portrait: String? = null
        get() {
            return field ?: avatar
        }
    var intro: String? = null
    private var pmPrice: Int = 0
    var vipLevel: Int = 0
    var greeted: Boolean? = null
    private var latitude: Double = 0.0
    var id: Long = 0
    private var updatedAt: String? = null
    private var longitude: Double = 0.0
    private var acceptVideoCall: Int = 0
    var familyRole: Int = 10
    val guildId: String? = null
    private var acceptAudioCall: Int = 0
    private var anchor: Int = 0
    private var audioCallPrice: Int = 0
    private var doNotDisturb: Int = 0
    // Empty or null avatar (Gson may store null) falls back to icon, then to "".
    var avatar: String = ""
        get() = if (TextUtils.isEmpty(field)) icon ?: "" else field

    var hasVideoStream: Boolean = false
    var fansCount: Int = 0
    /**
     * When onDuty is set and gender is "F", this returns 1 or 0 from onDuty and ignores the stored
     * value; in every other case it returns the stored value.
     */
    var active: Int = 0
        get() {
            if (onDuty != null && gender == "F")
                return if (onDuty!!) 1 else 0
            return field
        }
    var inCall: Int = 0
    private var lastActiveAt: String? = null
    var nickname: String? = null
    var liked: Int = 0
    private var visible: Int = 0
    val friendCount: Int = 0
    private var lastActiveTime: String? = null
    val icon : String? = ""
    val likeCount: Int = 0
    val postCount: Int = 0
    val age: Int = 0
    val viewedCount: Int = 0
    val gender: String? = null
    val cuteId: Long = 0
    val constellation: String? = null
    val viewedCountUnRead: Int = 0
    val wealthLevel: Int = 0
    val charmLevel: Int = 0
    val weight: Int = 0
    val tags: String? = null
    /**
     * Every read passes the stored code through CountryCodeMapper.toAlpha3 and converts the result
     * to a String, so the raw value is never returned.
     */
    val country: String = ""
        get() {
            return CountryCodeMapper.toAlpha3(field).toString()
        }
    val showLocation: Int = 0
    val distance: String? = null
    val job: String? = null
    val birthDate: String? = null
    val score: Int = 0
    val relationship: String? = null
    val status: Int = 0
    val expectingTags: String? = null
    val createdAt: String? = null
    val height: Int = 0
    val videoIntro: String? = null
    val videoCallPrice: Int = 0
    val onDuty: Boolean? = null
    val realPersonVerified: Int = 0
    val realNameVerified: Int = 0
    val vcGuildId: Long? = null
    val isVip: Boolean
        get() = vipLevel > 0
    val city: String? = null
    /**
     * The shared DateFormatter formats createdAt again on each read; nothing is cached.
     */
    val createdTime: String
        get() = DateFormatter.getInstance().formatDateTime(createdAt)
    /**
     * An empty or null stored region falls back to the converted country, which then goes through
     * toAlpha3 a second time. A non-empty region is converted directly.
     */
    open val region: String? = null
        get() {
            if (TextUtils.isEmpty(field)) {
                return CountryCodeMapper.toAlpha3(country)
            } else {
                return CountryCodeMapper.toAlpha3(field)
            }
        }
    val videoCallVipPrice: Int = 0

    /**
     * A null vcGuildId counts as 0, so only a positive id makes the user a chatroom anchor.
     */
    fun isChatroomAnchor() = (vcGuildId ?: 0L) > 0L

    /**
     * Integer division truncates the value: 12345 gives "1W", 1500 gives "1K" and 999 stays "999".
     * The friend, post, like and follower counters below use the same thresholds.
     */
    fun getVisitorCount(): String {
        return when {
            viewedCount > 9999 -> {
                StringUtils.format("%dW", viewedCount/10000)
            }
            viewedCount > 999 -> {
                StringUtils.format("%dK", viewedCount/1000)
            }
            else -> viewedCount.toString()
        }
    }

    /**
     * Same thresholds and truncation as getVisitorCount, applied to friendCount; for example 25000
     * gives "2W".
     */
    fun getFriendCountText(): String {
        return when {
            friendCount > 9999 -> {
                StringUtils.format("%dW", friendCount/10000)
            }
            friendCount > 999 -> {
                StringUtils.format("%dK", friendCount/1000)
            }
            else -> friendCount.toString()
        }
    }

    /**
     * Same scheme applied to postCount; for example 4321 gives "4K".
     */
    fun getPostCountText(): String {
        return when {
            postCount > 9999 -> {
                StringUtils.format("%dW", postCount/10000)
            }
            postCount > 999 -> {
                StringUtils.format("%dK", postCount/1000)
            }
            else -> postCount.toString()
        }
    }

    fun getLikeCountText(): String {
        return when {
            // Formats likeCount with the same W/K thresholds as the other counters.
            likeCount > 9999 -> StringUtils.format("%dW", likeCount / 10000)
            likeCount > 999 -> StringUtils.format("%dK", likeCount / 1000)
            else -> likeCount.toString()
        }
    }

    /**
     * Same scheme applied to fansCount; for example 10000 gives "1W" and 9999 gives "9K".
     */
    fun getFollowersCount(): String {
        return when {
            fansCount > 9999 -> {
                StringUtils.format("%dW", fansCount / 10000)
            }
            fansCount > 999 -> {
                StringUtils.format("%dK", fansCount / 1000)
            }
            else -> fansCount.toString()
        }        }

    /**
     * Puts a fixed prefix before the numeric id, so id 42 gives "eve42".
     */
    val imUsername: String
        get() = "eve$id"

    /**
     * Users with gender "F" get the charm-level image, and everyone else, including a null gender,
     * gets the wealth-level image. The level is inserted into the path as a decimal number.
     */
    fun getLevelUrl(): String {
        return if (gender == "F") {
            StringUtils.format("http://img.media.example/ic/charm/%d.png", this.charmLevel)
        } else {
            StringUtils.format("http://img.media.example/ic/wealth/%d.png", this.wealthLevel)
        }
    }

    /**
     * 矩形版国家旗帜
     */
    fun getRectRegionIv(context: Context) : Int {
        // Lowercasing with Locale.ROOT keeps the name the same on every device locale. For
        // example, region "USA" looks up icon_counties_rectangle_usa, and getIdentifier returns 0
        // when no drawable matches.
        return context.resources.getIdentifier(
            "icon_counties_rectangle_" + region?.lowercase(Locale.ROOT),
            "drawable",
            context.packageName
        )
    }
    /**
     * 方形版国家旗帜
     */
    open fun getRegionIv(context: Context) : Int {
        // Works like getRectRegionIv but uses the square drawable prefix. It is open, so
        // subclasses may resolve a different resource.
        return context.resources.getIdentifier(
            "icon_counties_square_" + region?.lowercase(Locale.ROOT),
            "drawable",
            context.packageName
        )
    }

}
