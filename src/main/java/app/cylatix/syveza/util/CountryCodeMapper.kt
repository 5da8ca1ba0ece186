package app.cylatix.syveza.util

/**
 * ISO 3166-1 alpha2 (兩位) 和 alpha3(三位) 映射
 */
object CountryCodeMapper {
    /**
     * Both maps are public and mutable. Entries added later to alpha2ToAlpha3 do not appear in
     * alpha3ToAlpha2, because the reverse map is built only once, in init.
     */
    @JvmField
    val alpha2ToAlpha3: MutableMap<String, String> = HashMap()
    @JvmField
    val alpha3ToAlpha2: MutableMap<String, String> = HashMap()

    /**
     * Every alpha-3 value in the table is unique, so the reverse map loses no entries. A repeated
     * value would keep only the alpha-2 code iterated last.
     */
    init {
        alpha2ToAlpha3["PM"] = "SPM"//SPM 圣皮埃尔和密克隆群岛
        alpha2ToAlpha3["SE"] = "SWE"//SWE 瑞典
        alpha2ToAlpha3["TR"] = "TUR"//TUR 土耳其
        alpha2ToAlpha3["VC"] = "VCT"//VCT 圣文森特和格林纳丁斯
        alpha2ToAlpha3["TZ"] = "TZA"//TZA 坦桑尼亚
        alpha2ToAlpha3["BL"] = "BLM"//BLM 圣巴泰勒米
        alpha2ToAlpha3["SZ"] = "SWZ"//SWZ 斯威士兰
        alpha2ToAlpha3["SR"] = "SUR"//SUR 苏里南
        alpha2ToAlpha3["BS"] = "BHS"//BHS 巴哈马
        alpha2ToAlpha3["SV"] = "SLV"//SLV 萨尔瓦多
        alpha2ToAlpha3["TT"] = "TTO"//TTO 特立尼达和多巴哥
        alpha2ToAlpha3["TH"] = "THA"//THA 泰国
        alpha2ToAlpha3["SJ"] = "SJM"//SJM 斯瓦尔巴群岛和扬马延岛
        alpha2ToAlpha3["TG"] = "TGO"//TGO 多哥
        alpha2ToAlpha3["LK"] = "LKA"//LKA 斯里兰卡
        alpha2ToAlpha3["SS"] = "SSD"//SSD 南苏丹
        alpha2ToAlpha3["DO"] = "DOM"//DOM 多米尼加共和国
        alpha2ToAlpha3["VI"] = "VIR"//VIR 维尔京群岛（美属）
        alpha2ToAlpha3["PH"] = "PHL"//PHL 菲律宾
        alpha2ToAlpha3["AF"] = "AFG"//AFG 阿富汗
        alpha2ToAlpha3["BQ"] = "BES"//BES 博奈尔/圣尤斯特歇斯/萨巴岛
        alpha2ToAlpha3["UZ"] = "UZB"//UZB 乌兹别克斯坦
        alpha2ToAlpha3["SA"] = "SAU"//SAU 沙特阿拉伯
        alpha2ToAlpha3["ME"] = "MNE"//MNE 黑山
        // GC/GCC is not an ISO 3166-1 pair. It maps like the others.
        alpha2ToAlpha3["GC"] = "GCC"//GCC 海湾合作委员会
        alpha2ToAlpha3["IN"] = "IND"//IND 印度
        alpha2ToAlpha3["LS"] = "LSO"//LSO 莱索托
        alpha2ToAlpha3["LR"] = "LBR"//LBR 利比里亚
        alpha2ToAlpha3["LY"] = "LBY"//LBY 利比亚
        alpha2ToAlpha3["DE"] = "DEU"//DEU 德国
        alpha2ToAlpha3["GR"] = "GRC"//GRC 希腊
        alpha2ToAlpha3["IT"] = "ITA"//ITA 意大利
        alpha2ToAlpha3["GG"] = "GGY"//GGY 根西岛
        alpha2ToAlpha3["GD"] = "GRD"//GRD 格林纳达
        alpha2ToAlpha3["GP"] = "GLP"//GLP 瓜德罗普岛
        alpha2ToAlpha3["GT"] = "GTM"//GTM 危地马拉
        alpha2ToAlpha3["LT"] = "LTU"//LTU 立陶宛
        alpha2ToAlpha3["GY"] = "GUY"//GUY 圭亚那
        alpha2ToAlpha3["HM"] = "HMD"//HMD 赫德岛和麦克唐纳群岛
        alpha2ToAlpha3["ID"] = "IDN"//IDN 印度尼西亚
        alpha2ToAlpha3["HT"] = "HTI"//HTI 海地
        alpha2ToAlpha3["HN"] = "HND"//HND 洪都拉斯
        alpha2ToAlpha3["LU"] = "LUX"//LUX 卢森堡
        alpha2ToAlpha3["MO"] = "MAC"//MAC 中国澳门
        alpha2ToAlpha3["KW"] = "KWT"//KWT 科威特
        alpha2ToAlpha3["IQ"] = "IRQ"//IRQ 伊拉克
        alpha2ToAlpha3["JO"] = "JOR"//JOR 约旦
        alpha2ToAlpha3["HU"] = "HUN"//HUN 匈牙利
        alpha2ToAlpha3["IS"] = "ISL"//ISL 冰岛
        alpha2ToAlpha3["IR"] = "IRN"//IRN 伊朗
        alpha2ToAlpha3["JM"] = "JAM"//JAM 牙买加
        alpha2ToAlpha3["GA"] = "GAB"//GAB 加蓬
        alpha2ToAlpha3["IE"] = "IRL"//IRL 爱尔兰
        alpha2ToAlpha3["GH"] = "GHA"//GHA 加纳
        alpha2ToAlpha3["JP"] = "JPN"//JPN 日本
        alpha2ToAlpha3["JE"] = "JEY"//JEY 泽西岛
        alpha2ToAlpha3["LB"] = "LBN"//LBN 黎巴嫩
        alpha2ToAlpha3["IL"] = "ISR"//ISR 以色列
        alpha2ToAlpha3["GF"] = "GUF"//GUF 法属圭亚那
        alpha2ToAlpha3["GL"] = "GRL"//GRL 格陵兰
        alpha2ToAlpha3["KZ"] = "KAZ"//KAZ 哈萨克斯坦
        alpha2ToAlpha3["GN"] = "GIN"//GIN 几内亚
        alpha2ToAlpha3["GW"] = "GNB"//GNB 几内亚比绍
        alpha2ToAlpha3["KI"] = "KIR"//KIR 基里巴斯
        alpha2ToAlpha3["KE"] = "KEN"//KEN 肯尼亚
        alpha2ToAlpha3["LA"] = "LAO"//LAO 老挝
        // XK/XKX is a user-assigned code outside the official list.
        alpha2ToAlpha3["XK"] = "XKX"//XKX 科索沃
        alpha2ToAlpha3["HK"] = "HKG"//HKG 中国香港
        alpha2ToAlpha3["PF"] = "PYF"//PYF 法属波里尼西亚
        alpha2ToAlpha3["TF"] = "ATF"//ATF 法属南部领地
        alpha2ToAlpha3["GM"] = "GMB"//GMB 冈比亚
        alpha2ToAlpha3["GE"] = "GEO"//GEO 乔治亚
        alpha2ToAlpha3["GI"] = "GIB"//GIB 直布罗陀
        alpha2ToAlpha3["GU"] = "GUM"//GUM 关岛
        alpha2ToAlpha3["KG"] = "KGZ"//KGZ 吉尔吉斯斯坦
        alpha2ToAlpha3["LV"] = "LVA"//LVA 拉脱维亚
        alpha2ToAlpha3["LI"] = "LIE"//LIE 列支敦士登
        alpha2ToAlpha3["AE"] = "ARE"//ARE 阿拉伯联合酋长国
        alpha2ToAlpha3["NL"] = "NLD"//NLD 荷兰
        alpha2ToAlpha3["NZ"] = "NZL"//NZL 新西兰
        alpha2ToAlpha3["PS"] = "PSE"//PSE 巴勒斯坦
        alpha2ToAlpha3["IM"] = "IMN"//IMN 马恩岛
        alpha2ToAlpha3["MW"] = "MWI"//MWI 马拉维
        alpha2ToAlpha3["MT"] = "MLT"//MLT 马耳他
        alpha2ToAlpha3["NI"] = "NIC"//NIC 尼加拉瓜
        alpha2ToAlpha3["QA"] = "QAT"//QAT 卡塔尔
        alpha2ToAlpha3["RO"] = "ROU"//ROU 罗马尼亚
        alpha2ToAlpha3["PK"] = "PAK"//PAK 巴基斯坦
        alpha2ToAlpha3["PT"] = "PRT"//PRT 葡萄牙
        alpha2ToAlpha3["OM"] = "OMN"//OMN 阿曼
        alpha2ToAlpha3["SX"] = "SXM"//SXM 圣马丁岛（荷兰部分）
        alpha2ToAlpha3["SB"] = "SLB"//SLB 所罗门群岛
        alpha2ToAlpha3["US"] = "USA"//USA 美国
        alpha2ToAlpha3["ST"] = "STP"//STP 圣多美和普林西比
        alpha2ToAlpha3["RS"] = "SRB"//SRB 塞尔维亚
        alpha2ToAlpha3["GB"] = "GBR"//GBR 英国
        alpha2ToAlpha3["FM"] = "FSM"//FSM 密克罗尼西亚
        alpha2ToAlpha3["MM"] = "MMR"//MMR 缅甸
        alpha2ToAlpha3["NG"] = "NGA"//NGA 尼日利亚
        alpha2ToAlpha3["SG"] = "SGP"//SGP 新加坡
        alpha2ToAlpha3["SL"] = "SLE"//SLE 塞拉利昂
        alpha2ToAlpha3["MU"] = "MUS"//MUS 毛里求斯
        alpha2ToAlpha3["MZ"] = "MOZ"//MOZ 莫桑比克
        alpha2ToAlpha3["MG"] = "MDG"//MDG 马达加斯加
        alpha2ToAlpha3["UM"] = "UMI"//UMI 美国太平洋群岛外部领地
        alpha2ToAlpha3["MS"] = "MSR"//MSR 蒙特塞拉特
        alpha2ToAlpha3["PR"] = "PRI"//PRI 波多黎各
        alpha2ToAlpha3["MX"] = "MEX"//MEX 墨西哥
        alpha2ToAlpha3["UY"] = "URY"//URY 乌拉圭
        alpha2ToAlpha3["PY"] = "PRY"//PRY 巴拉圭
        alpha2ToAlpha3["PA"] = "PAN"//PAN 巴拿马
        alpha2ToAlpha3["PE"] = "PER"//PER 秘鲁
        alpha2ToAlpha3["MQ"] = "MTQ"//MTQ 马提尼克
        alpha2ToAlpha3["MV"] = "MDV"//MDV 马尔代夫
        alpha2ToAlpha3["MY"] = "MYS"//MYS 马来西亚
        alpha2ToAlpha3["ML"] = "MLI"//MLI 马里
        alpha2ToAlpha3["MH"] = "MHL"//MHL 马绍尔群岛
        alpha2ToAlpha3["YT"] = "MYT"//MYT 马约特岛
        alpha2ToAlpha3["MR"] = "MRT"//MRT 毛里塔尼亚
        alpha2ToAlpha3["MD"] = "MDA"//MDA 摩尔多瓦
        alpha2ToAlpha3["MN"] = "MNG"//MNG 蒙古
        alpha2ToAlpha3["NP"] = "NPL"//NPL 尼泊尔
        alpha2ToAlpha3["MA"] = "MAR"//MAR 摩洛哥
        alpha2ToAlpha3["NA"] = "NAM"//NAM 纳米比亚
        alpha2ToAlpha3["NC"] = "NCL"//NCL 新喀里多尼亚
        alpha2ToAlpha3["KP"] = "PRK"//PRK 朝鲜
        alpha2ToAlpha3["NE"] = "NER"//NER 尼日尔
        alpha2ToAlpha3["NU"] = "NIU"//NIU 纽埃
        alpha2ToAlpha3["NO"] = "NOR"//NOR 挪威
        alpha2ToAlpha3["MP"] = "MNP"//MNP 北马里亚纳群岛
        alpha2ToAlpha3["NF"] = "NFK"//NFK 诺福克岛
        alpha2ToAlpha3["MK"] = "MKD"//MKD 北马其顿
        alpha2ToAlpha3["PW"] = "PLW"//PLW 帕劳
        alpha2ToAlpha3["PG"] = "PNG"//PNG 巴布亚新几内亚
        alpha2ToAlpha3["PN"] = "PCN"//PCN 皮特凯恩群岛
        alpha2ToAlpha3["PL"] = "POL"//POL 波兰
        alpha2ToAlpha3["MC"] = "MCO"//MCO 摩纳哥
        alpha2ToAlpha3["RE"] = "REU"//REU 留尼旺岛
        alpha2ToAlpha3["MF"] = "MAF"//MAF 法属圣马丁
        alpha2ToAlpha3["WS"] = "WSM"//WSM 萨摩亚
        alpha2ToAlpha3["SM"] = "SMR"//SMR 圣马力诺
        alpha2ToAlpha3["SN"] = "SEN"//SEN 塞内加尔
        alpha2ToAlpha3["SC"] = "SYC"//SYC 塞舌尔
        alpha2ToAlpha3["SK"] = "SVK"//SVK 斯洛伐克
        alpha2ToAlpha3["SI"] = "SVN"//SVN 斯洛文尼亚
        alpha2ToAlpha3["SO"] = "SOM"//SOM 索马里
        alpha2ToAlpha3["VU"] = "VUT"//VUT 瓦努阿图
        alpha2ToAlpha3["VA"] = "VAT"//VAT 梵蒂冈
        alpha2ToAlpha3["NR"] = "NRU"//NRU 瑙鲁
        alpha2ToAlpha3["AL"] = "ALB"//ALB 阿尔巴尼亚
        alpha2ToAlpha3["BE"] = "BEL"//BEL 比利时
        alpha2ToAlpha3["BH"] = "BHR"//BHR 巴林
        alpha2ToAlpha3["AZ"] = "AZE"//AZE 阿塞拜疆
        alpha2ToAlpha3["CN"] = "CHN"//CHN 中国
        alpha2ToAlpha3["CR"] = "CRI"//CRI 哥斯达黎加
        alpha2ToAlpha3["CW"] = "CUW"//CUW 库拉索岛
        alpha2ToAlpha3["AU"] = "AUS"//AUS 澳大利亚
        alpha2ToAlpha3["YE"] = "YEM"//YEM 也门
        alpha2ToAlpha3["AI"] = "AIA"//AIA 安圭拉
        alpha2ToAlpha3["EH"] = "ESH"//ESH 西撒哈拉
        alpha2ToAlpha3["BO"] = "BOL"//BOL 玻利维亚
        alpha2ToAlpha3["BR"] = "BRA"//BRA 巴西
        alpha2ToAlpha3["CO"] = "COL"//COL 哥伦比亚
        alpha2ToAlpha3["CC"] = "CCK"//CCK 科科斯（基林）群岛
        alpha2ToAlpha3["CL"] = "CHL"//CHL 智利
        alpha2ToAlpha3["EC"] = "ECU"//ECU 厄瓜多尔
        alpha2ToAlpha3["AM"] = "ARM"//ARM 亚美尼亚
        alpha2ToAlpha3["AW"] = "ABW"//ABW 阿鲁巴
        alpha2ToAlpha3["BA"] = "BIH"//BIH 波斯尼亚和黑塞哥维那
        alpha2ToAlpha3["IO"] = "IOT"//IOT 英属印度洋领地
        alpha2ToAlpha3["KH"] = "KHM"//KHM 柬埔寨
        alpha2ToAlpha3["CF"] = "CAF"//CAF 中非
        alpha2ToAlpha3["HR"] = "HRV"//HRV 克罗地亚
        alpha2ToAlpha3["TL"] = "TLS"//TLS 东帝汶
        alpha2ToAlpha3["ZW"] = "ZWE"//ZWE 津巴布韦
        alpha2ToAlpha3["CV"] = "CPV"//CPV 佛得角
        alpha2ToAlpha3["CY"] = "CYP"//CYP 塞浦路斯
        alpha2ToAlpha3["ZM"] = "ZMB"//ZMB 赞比亚
        alpha2ToAlpha3["TD"] = "TCD"//TCD 乍得
        alpha2ToAlpha3["AD"] = "AND"//AND 安道尔
        alpha2ToAlpha3["VN"] = "VNM"//VNM 越南
        alpha2ToAlpha3["AR"] = "ARG"//ARG 阿根廷
        alpha2ToAlpha3["CG"] = "COG"//COG 刚果（布）
        alpha2ToAlpha3["AS"] = "ASM"//ASM 美属萨摩亚
        alpha2ToAlpha3["BZ"] = "BLZ"//BLZ 伯利兹
        alpha2ToAlpha3["BM"] = "BMU"//BMU 百慕大
        alpha2ToAlpha3["CA"] = "CAN"//CAN 加拿大
        alpha2ToAlpha3["VG"] = "VGB"//VGB 英属维尔京群岛
        alpha2ToAlpha3["AG"] = "ATG"//ATG 安提瓜和巴布达
        alpha2ToAlpha3["KY"] = "CYM"//CYM 开曼群岛
        alpha2ToAlpha3["CU"] = "CUB"//CUB 古巴
        alpha2ToAlpha3["BB"] = "BRB"//BRB 巴巴多斯
        alpha2ToAlpha3["DM"] = "DMA"//DMA 多米尼克
        alpha2ToAlpha3["AX"] = "ALA"//ALA 奥兰群岛（芬兰）
        alpha2ToAlpha3["VE"] = "VEN"//VEN 委内瑞拉
        alpha2ToAlpha3["DZ"] = "DZA"//DZA 阿尔及利亚
        alpha2ToAlpha3["AQ"] = "ATA"//ATA 南极洲
        alpha2ToAlpha3["AO"] = "AGO"//AGO 安哥拉
        alpha2ToAlpha3["AT"] = "AUT"//AUT 奥地利
        alpha2ToAlpha3["BY"] = "BLR"//BLR 白俄罗斯
        alpha2ToAlpha3["BT"] = "BTN"//BTN 不丹
        alpha2ToAlpha3["BJ"] = "BEN"//BEN 贝宁
        alpha2ToAlpha3["BV"] = "BVT"//BVT 布韦岛
        alpha2ToAlpha3["BN"] = "BRN"//BRN 文莱
        alpha2ToAlpha3["BW"] = "BWA"//BWA 博茨瓦纳
        alpha2ToAlpha3["BG"] = "BGR"//BGR 保加利亚
        alpha2ToAlpha3["BF"] = "BFA"//BFA 布基纳法索
        alpha2ToAlpha3["CX"] = "CXR"//CXR 圣诞岛
        alpha2ToAlpha3["CK"] = "COK"//COK 库克群岛
        alpha2ToAlpha3["BI"] = "BDI"//BDI 布隆迪
        alpha2ToAlpha3["CM"] = "CMR"//CMR 喀麦隆
        alpha2ToAlpha3["CZ"] = "CZE"//CZE 捷克
        alpha2ToAlpha3["KM"] = "COM"//COM 科摩罗
        alpha2ToAlpha3["CI"] = "CIV"//CIV 科特迪瓦
        alpha2ToAlpha3["DK"] = "DNK"//DNK 丹麦
        alpha2ToAlpha3["WF"] = "WLF"//WLF 沃利斯与福图纳群岛
        alpha2ToAlpha3["CD"] = "COD"//COD 刚果（金）
        alpha2ToAlpha3["DJ"] = "DJI"//DJI 吉布提
        alpha2ToAlpha3["EG"] = "EGY"//EGY 埃及
        alpha2ToAlpha3["BD"] = "BGD"//BGD 孟加拉国
        alpha2ToAlpha3["KR"] = "KOR"//KOR 韩国
        alpha2ToAlpha3["GS"] = "SGS"//SGS 南乔治亚岛和南桑威奇群岛
        alpha2ToAlpha3["TN"] = "TUN"//TUN 突尼斯
        alpha2ToAlpha3["SH"] = "SHN"//SHN 圣赫勒拿
        alpha2ToAlpha3["FR"] = "FRA"//FRA 法国
        alpha2ToAlpha3["RU"] = "RUS"//RUS 俄罗斯
        alpha2ToAlpha3["ES"] = "ESP"//ESP 西班牙
        alpha2ToAlpha3["UA"] = "UKR"//UKR 乌克兰
        alpha2ToAlpha3["GQ"] = "GNQ"//GNQ 赤道几内亚
        alpha2ToAlpha3["ER"] = "ERI"//ERI 厄立特里亚
        alpha2ToAlpha3["TC"] = "TCA"//TCA 特克斯和凯科斯群岛
        alpha2ToAlpha3["TW"] = "TWN"//TWN 中国台湾
        alpha2ToAlpha3["SY"] = "SYR"//SYR 叙利亚
        alpha2ToAlpha3["ET"] = "ETH"//ETH 埃塞俄比亚
        alpha2ToAlpha3["RW"] = "RWA"//RWA 卢旺达
        alpha2ToAlpha3["FK"] = "FLK"//FLK 马尔维纳斯群岛
        alpha2ToAlpha3["KN"] = "KNA"//KNA 圣基茨和尼维斯
        alpha2ToAlpha3["LC"] = "LCA"//LCA 圣卢西亚
        alpha2ToAlpha3["ZA"] = "ZAF"//ZAF 南非
        alpha2ToAlpha3["SD"] = "SDN"//SDN 苏丹
        alpha2ToAlpha3["UG"] = "UGA"//UGA 乌干达
        alpha2ToAlpha3["EE"] = "EST"//EST 爱沙尼亚
        alpha2ToAlpha3["FO"] = "FRO"//FRO 法罗群岛
        alpha2ToAlpha3["FJ"] = "FJI"//FJI 斐济
        alpha2ToAlpha3["FI"] = "FIN"//FIN 芬兰
        alpha2ToAlpha3["TV"] = "TUV"//TUV 图瓦卢
        alpha2ToAlpha3["TM"] = "TKM"//TKM 土库曼斯坦
        alpha2ToAlpha3["TO"] = "TON"//TON 汤加
        alpha2ToAlpha3["TK"] = "TKL"//TKL 托克劳（新西兰）
        alpha2ToAlpha3["TJ"] = "TJK"//TJK 塔吉克斯坦
        alpha2ToAlpha3["CH"] = "CHE"//CHE 瑞士

        //构建反向映射
        for ((key, value) in alpha2ToAlpha3) {
            alpha3ToAlpha2[value] = key
        }
    }

    /**
     * Returns the input unchanged when it is null, blank, or already three characters long; a
     * three-character value is not validated.
     */
    fun toAlpha3(iso2: String?): String? {
        if (iso2.isNullOrBlank()) return iso2
        if (iso2.length == 3) return iso2
        // Lookup is case-sensitive, so "us" returns null while "US" returns "USA". Codes not in
        // the table also return null.
        return alpha2ToAlpha3[iso2]
    }
}
