package com.elrodex.pano3d.model.data

/**
 * The picker's full region lists, local data with the ids and names of the backend's regions (the domestic cities
 * and the cities abroad), grouped by the first letter of the name's pinyin, in letter order.
 */
class RegionPickupUtils {

    fun getDomesticRegionList() = group(DOMESTIC)

    fun getAbroadRegionList() = group(ABROAD)

    private fun group(table: List<String>) = table.map { it.split(' ') }
        .groupBy({ it[0] }, { RegionPickup(it[1], it[2]) }).toSortedMap()
        .map { RegionPickupWithFirstLetter(it.key, it.value) }

    companion object {
        // letter, id, name
        private val DOMESTIC = listOf("B 1 北京", "S 2 上海", "G 3 广州", "S 4 深圳", "H 5 杭州", "C 6 成都",
            "X 7 西安", "N 8 南京", "C 9 重庆", "S 10 苏州", "X 11 厦门", "G 12 桂林")
        private val ABROAD = listOf("D 2001 东京", "J 2002 京都", "D 2003 大阪", "S 2004 首尔", "F 2005 釜山",
            "M 2006 曼谷", "Q 2007 清迈", "P 2008 普吉岛", "B 2009 巴黎", "N 2010 尼斯", "L 2011 罗马", "W 2012 威尼斯",
            "F 2013 佛罗伦萨", "M 2014 米兰", "L 2015 伦敦", "A 2016 爱丁堡", "N 2017 纽约", "J 2018 旧金山",
            "L 2019 洛杉矶", "X 2020 悉尼", "M 2021 墨尔本", "X 2022 新加坡")
    }
}
