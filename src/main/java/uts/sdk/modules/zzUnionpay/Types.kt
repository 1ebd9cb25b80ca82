/*
 * Payment options, with a lambda or UTSCallback result handler, and the Response status whose sign
 * defaults to empty.
 */
package uts.sdk.modules.zzUnionpay

import io.dcloud.uts.UTSCallback

data class Response(var status: String, var sign: String = "")

class Options(val tn: String, val mode: String, val scheme: String, val seType: String?, val result: ((Response) -> Unit)? = null)

class OptionsJSONObject(val tn: String, val mode: String, val scheme: String, val seType: String?, val result: UTSCallback)
