// Stand-in for the UnionPay SDK: starts the UnionPay app, never answers paid by itself.
package com.unionpay

import android.app.Activity
import android.content.Context
import android.content.Intent

object UPPayAssistEx {
    fun checkWalletInstalled(context: Context, spId: String, sysProvider: String) =
        context.packageManager.getInstalledPackages(0).any { it.packageName == "com.unionpay" }

    fun startPay(context: Context, spId: String, sysProvider: String, tn: String, mode: String) =
        startSEPay(context, spId, sysProvider, tn, mode, "")

    fun startSEPay(context: Context, spId: String, sysProvider: String, tn: String, mode: String, seType: String): Int {
        if (!checkWalletInstalled(context, spId, sysProvider)) return -1
        (context as Activity).startActivityForResult(Intent().setPackage("com.unionpay").putExtra("tn", tn).putExtra("mode", mode).putExtra("seType", seType), 1)
        return 0
    }

    fun releaseMemory() {}
}
