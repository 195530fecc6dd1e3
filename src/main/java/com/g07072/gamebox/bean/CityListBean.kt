/*
 * Groups two nullable CityBean lists, hotCity and allCity, both null until assigned.
 */
package com.g07072.gamebox.bean

class CityListBean {
    var hotCity:List<CityBean>? = null
    var allCity:List<CityBean>? = null
}
