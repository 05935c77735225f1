/*
 * Bridges a Flutter method channel to Android's battery-optimization exemption prompt, its
 * settings list and a status check. Each channel call runs one of three private methods that read
 * the activity field, which the activity lifecycle callbacks set and clear. With no activity
 * attached, the request and status calls return false. The engine must attach before anything
 * else, because the channel is lateinit.
 */
package com.example.durev_vpn_app

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodChannel

class BatteryOptimizationPlugin : FlutterPlugin, ActivityAware {
    private lateinit var channel: MethodChannel
    private var activity: FlutterActivity? = null

    companion object {
        private const val CHANNEL = "com.example.durev_vpn_app/battery_optimization"
    }

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, CHANNEL)
        // Each branch answers synchronously with a Boolean, and unknown method names get
        // notImplemented.
        channel.setMethodCallHandler { call, result ->
            when (call.method) {
                "requestIgnoreBatteryOptimization" -> {
                    result.success(requestIgnoreBatteryOptimization())
                }
                "openBatteryOptimizationSettings" -> {
                    result.success(openBatteryOptimizationSettings())
                }
                "isIgnoringBatteryOptimizations" -> {
                    result.success(isIgnoringBatteryOptimizations())
                }
                else -> {
                    result.notImplemented()
                }
            }
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Removing the handler stops replies to Dart calls until onAttachedToEngine installs a new
        // channel.
        channel.setMethodCallHandler(null)
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        // This is an unchecked cast, so a host activity that is not a FlutterActivity throws
        // ClassCastException here.
        activity = binding.activity as FlutterActivity
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        activity = binding.activity as FlutterActivity
    }

    override fun onDetachedFromActivityForConfigChanges() {
        // The activity is cleared during a configuration change, so calls made before reattachment
        // return false instead of using a stale activity.
        activity = null
    }

    override fun onDetachedFromActivity() {
        activity = null
    }

    private fun requestIgnoreBatteryOptimization(): Boolean {
        val powerManager = activity?.getSystemService(Context.POWER_SERVICE) as? PowerManager
        val packageName = activity?.packageName

        if (powerManager != null && packageName != null) {
            // The prompt is shown only while the app is not exempt; true means the system dialog
            // was started, not that the user granted the exemption.
            if (!powerManager.isIgnoringBatteryOptimizations(packageName)) {
                val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS).apply {
                    data = Uri.parse("package:$packageName")
                }
                activity?.startActivity(intent)
                return true
            }
        }
        return false
    }

    private fun isIgnoringBatteryOptimizations(): Boolean {
        val powerManager = activity?.getSystemService(Context.POWER_SERVICE) as? PowerManager
        val packageName = activity?.packageName
        return powerManager?.isIgnoringBatteryOptimizations(packageName) ?: false
    }

    private fun openBatteryOptimizationSettings(): Boolean {
        val intent = Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
        activity?.startActivity(intent)
        // This returns true even when no activity is attached and nothing was started.
        return true
    }
}
