/*
 * Holds order input of uid, mallId, num and attrId, all strings that start empty.
 */
package com.g07072.gamebox.bean

class PlaceOrderBeanIn {
    var uid:String=""
    var mallId:String=""
    var num:String=""
    var attrId:String=""
}
