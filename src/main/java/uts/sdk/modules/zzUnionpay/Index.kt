/*
 * Starts a UnionPay payment from the top page activity and reports the outcome to the caller's
 * result callback as a Response. startPay picks the ordinary or SE entry point. Only when the
 * start call returns 0 does it register an activity-result listener, which reads pay_result and,
 * on success, the sign from the result_data JSON. The other two known codes report a message at
 * once. The ByJs functions adapt the Options-based calls for JS callers.
 */
package uts.sdk.modules.zzUnionpay

import android.content.Context
import android.content.Intent
import com.unionpay.UPPayAssistEx
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import org.json.JSONObject

/**
 * Return codes of the start calls; any other code leaves the callback uncalled.
 */
val PLUGIN_VALID: Number = 0
val PLUGIN_NOT_INSTALLED: Number = -1
val PLUGIN_NEED_UPGRADE: Number = 2

/**
 * 发起银联支付，支付结果包装成 Response 回调
 */
val startPay = fun(params: Options) {
    // 未指定 seType 时走普通支付，否则走 SE 支付
    val ret: Number = if (params.seType == null || params.seType == "") {
        UPPayAssistEx.startPay(UTSAndroid.getTopPageActivity() as Context, "", "", params.tn, params.mode)
    } else {
        UPPayAssistEx.startSEPay(UTSAndroid.getTopPageActivity() as Context, "", "", params.tn, params.mode, params.seType!!)
    }
    if (numberEquals(ret, PLUGIN_VALID)) {
        // requestCode and resultCode are ignored, so any activity result carrying pay_result is
        // treated as this payment's result.
        UTSAndroid.onAppActivityResult(fun(requestCode: Number, resultCode: Number, data: Intent?) {
            if (data == null) {
                return
            }
            val message = Response("", "")
            /*****************************************************
             *
             * 意义：通过银联App返回的data数据判断支付是否成功。
             *
             *****************************************************
             */
            val str = data.getExtras()?.getString("pay_result") ?: return
            message.status = str
            if (str == "success") {
                val resultData = data.getExtras()?.getString("result_data")
                try {
                    // A missing or unparseable result_data, or one without sign, is only logged;
                    // sign stays empty while status remains "success".
                    message.sign = JSONObject(resultData!!).getString("sign")
                } catch (e: Throwable) {
                    console.log(e)
                }
            }
            params.result?.invoke(message)
            // Unregister after the first result that carries pay_result, so later activity results do
            // not run this callback again; a result without it returns earlier and leaves it
            // registered.
            UTSAndroid.offAppActivityResult()
            UPPayAssistEx.releaseMemory()
        })
    } else if (numberEquals(ret, PLUGIN_NOT_INSTALLED)) {
        val message = Response("plugin not installed")
        params.result?.invoke(message)
    } else if (numberEquals(ret, PLUGIN_NEED_UPGRADE)) {
        val message = Response("plugin need upgrade")
        params.result?.invoke(message)
    }
}
val checkAppInstalled = fun(): Boolean {
    return UPPayAssistEx.checkWalletInstalled(UTSAndroid.getTopPageActivity() as Context, "", "")
}

fun startPayByJs(params: OptionsJSONObject): Unit {
    // The lambda wraps the JS result callback so startPay can hand it each Response.
    return startPay(Options(params.tn, params.mode, params.scheme, params.seType, fun(message: Response) {
        params.result.invoke(message)
    }))
}
fun checkAppInstalledByJs(): Boolean {
    return checkAppInstalled()
}
