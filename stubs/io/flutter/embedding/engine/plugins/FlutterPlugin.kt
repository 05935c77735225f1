// Stand-in for Flutter's engine.
package io.flutter.embedding.engine.plugins

import io.flutter.plugin.common.BinaryMessenger

interface FlutterPlugin {
    /**
     * Here the binding carries only the messenger. Flutter's binding also supplies the application
     * context and other engine services.
     */
    class FlutterPluginBinding(val binaryMessenger: BinaryMessenger)
    fun onAttachedToEngine(flutterPluginBinding: FlutterPluginBinding)
    fun onDetachedFromEngine(binding: FlutterPluginBinding)
}
