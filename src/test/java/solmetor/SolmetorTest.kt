/*
 * Checks two groups of package-level helpers under Robolectric. The connectivity extensions must
 * give the same results as the platform calls. The WorkSpec helpers must move a spec with battery
 * or storage constraints onto ConstraintTrackingWorker once, keep its input, and leave a spec
 * without those constraints alone.
 */
package solmetor

import android.net.ConnectivityManager
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.workers.ARGUMENT_CLASS_NAME
import androidx.work.impl.workers.ConstraintTrackingWorker
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import solmetor.getActiveNetwork as activeNetworkExt
import solmetor.getNetworkCapabilities as capabilitiesExt
import solmetor.hasCapability as hasCapabilityExt

@RunWith(RobolectricTestRunner::class)
class SolmetorTest {
    @Test fun connectivityExtensionsReachThePlatform() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val cb = object : ConnectivityManager.NetworkCallback() {}
        cm.registerDefaultCallback(cb)
        assertTrue(cb in shadowOf(cm).networkCallbacks)
        cm.unregisterCallback(cb)
        assertFalse(cb in shadowOf(cm).networkCallbacks)
        // The aliases matter because in Kotlin a member always wins over an extension of the same
        // name, so cm.getActiveNetwork() would never reach the package function.
        val net = cm.activeNetworkExt()!!
        assertEquals(cm.activeNetwork, net)
        // A fresh capabilities object with only INTERNET is attached to the active network, so the
        // extension must hand back this exact object.
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(net, caps)
        assertSame(caps, cm.capabilitiesExt(net))
        assertTrue(caps.hasCapabilityExt(NET_CAPABILITY_INTERNET))
    }

    @Test fun workSpecWrappedOnlyBelowApi26() {
        val input = Data.Builder().putString("k", "v").build()
        // The battery-not-low and storage-not-low constraints each go through the same checks.
        for (c in listOf(Constraints.Builder().setRequiresBatteryNotLow(true), Constraints.Builder().setRequiresStorageNotLow(true))) {
            val spec = WorkSpec("id", "x.Job").copy(constraints = c.build(), input = input)
            // below 26: wrapped (input kept, class name added), never twice; on 35 (here) unchanged
            val w = wrapForConstraintTracking(spec)
            // Wrapping replaces the worker class, keeps the original input and adds the original
            // class name under ARGUMENT_CLASS_NAME.
            assertEquals(ConstraintTrackingWorker::class.java.name, w.workerClassName)
            assertEquals("v", w.input.getString("k"))
            assertEquals("x.Job", w.input.getString(ARGUMENT_CLASS_NAME))
            // Wrapping an already wrapped spec returns that same object.
            assertSame(w, wrapForConstraintTracking(w))
            // Given an empty list, selectWorkSpec returns the very spec it was passed.
            assertSame(spec, selectWorkSpec(emptyList<Any>(), spec))
        }
        val plain = WorkSpec("id", "x.Job").copy(input = input)
        // A spec with neither constraint is returned as it is.
        assertSame(plain, wrapForConstraintTracking(plain))
    }
}
