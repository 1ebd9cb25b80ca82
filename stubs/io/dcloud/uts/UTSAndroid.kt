// Stand-in for the uni-app host.
package io.dcloud.uts

import android.app.Activity
import android.content.Intent

object UTSAndroid {
    var top: Activity? = null
    var listener: ((Number, Number, Intent?) -> Unit)? = null
    fun getTopPageActivity() = top
    fun onAppActivityResult(callback: (Number, Number, Intent?) -> Unit) { listener = callback }
    fun offAppActivityResult() { listener = null }
}

class UniPageActivity : Activity() {
    override fun onResume() { super.onResume(); UTSAndroid.top = this }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        UTSAndroid.listener?.invoke(requestCode, resultCode, data)
    }
}

object console { fun log(value: Any?) = println(value) }

fun numberEquals(a: Number, b: Number) = a.toDouble() == b.toDouble()

class UTSCallback(val function: (List<Any?>) -> Unit) { fun invoke(vararg args: Any?) = function(args.toList()) }
