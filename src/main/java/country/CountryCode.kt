/*
 * Builds a shared country list, sorted by name, for phone-number entry, and looks countries up by
 * three-letter code. load splits the dial-code table into entries and uses each two-letter prefix
 * to get, through Locale, the name in the device language and the three-letter code. The rest of
 * each entry is kept as the dial code. all, getCountryList and find read this same list, so before
 * load runs they see it empty, and release empties it again.
 */
package country

import android.content.Context
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.util.Locale
import java.util.MissingResourceException

/**
 * A country of the phone region list: its telephone dial code (no plus sign), display name, lowercase
 * ISO 3166 alpha-3 code (the flag drawables are named "icon_counties_rectangle_<isoCode>"), sort key and flag.
 * The list is built by [load] (or [loadCountries]) from the platform's countries and the dial-code table
 * below, and freed by [release].
 */
class CountryCode(
    val id: Int,
    val dialCode: String,
    val name: String,
    val isoCode: String,
    val sortKey: String,
    val flagRes: Int
) {
    companion object {
        // ISO 3166 alpha-2 code and dial code of each country
        private const val DIAL_CODES =
            "AD376 AE971 AF93 AG1 AI1 AL355 AM374 AO244 AR54 AS1 AT43 AU61 AW297 AZ994 BA387 BB1 BD880 BE32 " +
            "BF226 BG359 BH973 BI257 BJ229 BM1 BN673 BO591 BR55 BS1 BT975 BW267 BY375 BZ501 CA1 CD243 CF236 " +
            "CG242 CH41 CI225 CK682 CL56 CM237 CN86 CO57 CR506 CU53 CV238 CY357 CZ420 DE49 DJ253 DK45 DM1 DO1 " +
            "DZ213 EC593 EE372 EG20 ER291 ES34 ET251 FI358 FJ679 FM691 FO298 FR33 GA241 GB44 GD1 GE995 GF594 " +
            "GH233 GI350 GL299 GM220 GN224 GP590 GQ240 GR30 GT502 GU1 GW245 GY592 HK852 HN504 HR385 HT509 HU36 " +
            "ID62 IE353 IL972 IN91 IQ964 IR98 IS354 IT39 JM1 JO962 JP81 KE254 KG996 KH855 KI686 KM269 KN1 KP850 " +
            "KR82 KW965 KY1 KZ7 LA856 LB961 LC1 LI423 LK94 LR231 LS266 LT370 LU352 LV371 LY218 MA212 MC377 " +
            "MD373 ME382 MG261 MH692 MK389 ML223 MM95 MN976 MO853 MQ596 MR222 MS1 MT356 MU230 MV960 MW265 MX52 " +
            "MY60 MZ258 NA264 NC687 NE227 NG234 NI505 NL31 NO47 NP977 NR674 NZ64 OM968 PA507 PE51 PF689 PG675 " +
            "PH63 PK92 PL48 PR1 PS970 PT351 PW680 PY595 QA974 RE262 RO40 RS381 RU7 RW250 SA966 SB677 SC248 " +
            "SD249 SE46 SG65 SI386 SK421 SL232 SM378 SN221 SO252 SR597 SS211 ST239 SV503 SY963 SZ268 TC1 TD235 " +
            "TG228 TH66 TJ992 TL670 TM993 TN216 TO676 TR90 TT1 TV688 TW886 TZ255 UA380 UG256 US1 UY598 UZ998 " +
            "VA39 VC1 VE58 VG1 VI1 VN84 VU678 WS685 YE967 ZA27 ZM260 ZW263"

        private val countries = ArrayList<CountryCode>()

        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        fun load(context: Context) {
            // Cleared first, so calling load again rebuilds the list instead of adding duplicates.
            countries.clear()
            // Ids follow table order and are assigned before sorting.
            var id = 0
            // Entries are split on single spaces, and each is a two-letter code followed by
            // digits. For example, "GB44" gives region GB, dial code 44 and iso code gbr.
            for (entry in DIAL_CODES.split(" ")) {
                val locale = Locale("", entry.substring(0, 2))
                // Names are localised to the default locale at load time, so a later language
                // change needs another load.
                val name = locale.getDisplayCountry(Locale.getDefault())
                countries.add(CountryCode(id++, entry.substring(2), name, iso3(locale), name, 0))
            }
            // Sorting is case-insensitive through lowercasing with the root locale. It compares by
            // code point rather than with a collator, so accented initials sort after z.
            countries.sortBy { it.sortKey.lowercase(Locale.ROOT) }
        }

        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        fun loadCountries(context: Context) = load(context)

        @JvmStatic
        fun all(): List<CountryCode> = countries

        @JvmStatic
        fun getCountryList(): List<CountryCode> = countries

        /** The country the picker returned as JSON {name, locale, iso3}; one not in the list has no dial code. */
        @JvmStatic
        fun find(json: String?): CountryCode {
            // A null argument is read as an empty object; malformed text makes JSONObject throw
            // JSONException.
            val obj = JSONObject(json ?: "{}")
            // Lowercased to match isoCode; for example, "DEU" finds the entry built from DE.
            val iso3 = obj.optString("iso3").lowercase(Locale.ROOT)
            // A linear scan takes the first match. An empty iso3, as from a missing field, matches
            // the first country whose code lookup failed, if there is one.
            for (country in countries) {
                if (country.isoCode == iso3) return country
            }
            val name = obj.optString("name")
            // The fallback has id -1 and an empty dial code and is not added to the list.
            return CountryCode(-1, "", name, iso3, name, 0)
        }

        @JvmStatic
        fun release() {
            countries.clear()
        }

        private fun iso3(locale: Locale): String = try {
            // isO3Country throws MissingResourceException for a region with no three-letter code,
            // and such entries get an empty code.
            locale.isO3Country.lowercase(Locale.ROOT)
        } catch (e: MissingResourceException) {
            ""
        }
    }
}
