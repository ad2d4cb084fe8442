/*
 * Describes an API response carrying a status code, a typed payload and a message.
 */
package com.galtabex.live.model.http.bean

interface IApiBase<D>{
    val code:Int
    val data:D
    val msg:String
}
