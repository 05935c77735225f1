// Stand-in for Flutter's engine.
package io.flutter.embedding.engine.plugins.activity

/**
 * Here this is a class that only holds the activity. In Flutter it is an interface that also
 * registers activity-result and permission listeners.
 */
class ActivityPluginBinding(val activity: android.app.Activity)

interface ActivityAware {
    fun onAttachedToActivity(binding: ActivityPluginBinding)
    fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding)
    fun onDetachedFromActivityForConfigChanges()
    fun onDetachedFromActivity()
}
