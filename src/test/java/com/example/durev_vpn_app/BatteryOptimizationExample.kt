/*
 * Builds a Robolectric FlutterActivity, attaches a BatteryOptimizationPlugin to a stub messenger
 * and to that activity, and sends method names over the plugin's channel, returning whatever the
 * plugin answers.
 */
package com.example.durev_vpn_app

import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.BinaryMessenger
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BatteryOptimizationExample {
    val activity = Robolectric.buildActivity(FlutterActivity::class.java).setup().get()
    val plugin = BatteryOptimizationPlugin()
    private val messenger = BinaryMessenger()

    init {
        plugin.onAttachedToEngine(FlutterPlugin.FlutterPluginBinding(messenger))
        plugin.onAttachedToActivity(ActivityPluginBinding(activity))
    }

    fun call(method: String) = messenger.send("com.example.durev_vpn_app/battery_optimization", method)

    @Test
    fun run() = System.getProperty("calls", "").split(",").forEach { println("$it -> ${call(it)}") }
}
