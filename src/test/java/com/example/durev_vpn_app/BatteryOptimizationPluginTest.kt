/*
 * Drives BatteryOptimizationPlugin through BatteryOptimizationExample and checks both its answers
 * and the activities it starts. Robolectric shadows read the launched intents and change the power
 * manager's exemption state. Each test builds a fresh example, so plugin and activity state don't
 * carry over between tests.
 */
package com.example.durev_vpn_app

import android.os.PowerManager
import android.provider.Settings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BatteryOptimizationPluginTest {
    @Test
    fun requestPromptsUntilPackageIsExempt() {
        val example = BatteryOptimizationExample()
        assertEquals(true, example.call("requestIgnoreBatteryOptimization"))
        assertEquals("package:${example.activity.packageName}", shadowOf(example.activity).nextStartedActivity.dataString)
        shadowOf(example.activity.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(example.activity.packageName, true)
        assertEquals(true, example.call("isIgnoringBatteryOptimizations"))
        assertEquals(false, example.call("requestIgnoreBatteryOptimization"))
        assertEquals(null, shadowOf(example.activity).nextStartedActivity)
    }

    @Test
    fun settingsUnknownAndDetached() {
        val example = BatteryOptimizationExample()
        assertEquals(true, example.call("openBatteryOptimizationSettings"))
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, shadowOf(example.activity).nextStartedActivity.action)
        // "notImplemented" is the stub messenger's default answer, so this passes unless the
        // plugin reports success for an unknown name.
        assertEquals("notImplemented", example.call("unknown"))
        example.plugin.onDetachedFromActivity()
        // Once the plugin is detached from the activity, a request is expected to return false.
        assertEquals(false, example.call("requestIgnoreBatteryOptimization"))
    }
}
