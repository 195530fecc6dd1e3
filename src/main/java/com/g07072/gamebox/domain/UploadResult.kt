/*
 * Models an upload reply: a status code, a message and a data part holding a url.
 */
package com.g07072.gamebox.domain

data class UploadResult(
    val code: Int,
    val `data`: Data,
    val msg: String
) {
    data class Data(
        val url: String
    )
}
