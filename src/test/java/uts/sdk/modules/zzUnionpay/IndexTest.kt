/*
 * Robolectric tests run checkAppInstalledByJs and startPayByJs on a UniPageActivity over the
 * UnionPay stub, faking the app's replies as activity results on the shadow activity. Every
 * callback argument list is appended to got, so one assertion checks the whole order of responses.
 */
package uts.sdk.modules.zzUnionpay

import android.content.Intent
import android.content.pm.PackageInfo
import io.dcloud.uts.UTSCallback
import io.dcloud.uts.UniPageActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IndexTest {
    val page = Robolectric.buildActivity(UniPageActivity::class.java).setup().get()
    val got = mutableListOf<Any?>()

    fun pay(seType: String?) = startPayByJs(OptionsJSONObject("1", "01", "", seType, UTSCallback { got.addAll(it) }))

    /**
     * A null data sends a result without an Intent; otherwise status and data go into the
     * pay_result and result_data extras.
     */
    fun reply(status: String?, data: String? = """{"sign":"s"}""") = shadowOf(page).receiveResult(Intent().setPackage("com.unionpay"), 0,
        data?.let { Intent().putExtra("pay_result", status).putExtra("result_data", it) })

    @Test fun appMissing() {
        assertFalse(checkAppInstalledByJs())
        pay(null)
        assertEquals(listOf(Response("plugin not installed")), got)
    }

    @Test fun payReplies() {
        shadowOf(page.packageManager).installPackage(PackageInfo().apply { packageName = "com.unionpay" })
        assertTrue(checkAppInstalledByJs())
        pay("")
        reply(null, null)
        reply(null)
        reply("success")
        reply("fail")
        pay("02")
        assertEquals("02", shadowOf(page).nextStartedActivity.getStringExtra("seType"))
        reply("fail")
        pay(null)
        reply("success", "not json")
        // Null-status replies add nothing, unparsable result_data leaves sign empty, and three pay
        // calls yield three responses.
        assertEquals(listOf(Response("success", "s"), Response("fail"), Response("success")), got)
    }
}

@RunWith(RobolectricTestRunner::class)
class Example {
    /**
     * The tn and mode system properties must be set, because a null value fails their non-null
     * parameters.
     */
    @Test fun run() {
        Robolectric.buildActivity(UniPageActivity::class.java).setup()
        println(checkAppInstalledByJs())
        startPayByJs(OptionsJSONObject(System.getProperty("tn"), System.getProperty("mode"), "", System.getProperty("seType"),
            UTSCallback { println(it[0]) }))
    }
}
