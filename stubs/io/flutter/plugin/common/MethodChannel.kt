// Stand-in for Flutter's engine.
package io.flutter.plugin.common

class MethodCall(val method: String)

/**
 * In Flutter this is an interface that sends encoded byte buffers asynchronously. Here send calls
 * the registered handler directly and returns its answer synchronously.
 */
class BinaryMessenger {
    val handlers = HashMap<String, MethodChannel.MethodCallHandler?>()

    fun send(channel: String, method: String): Any? {
        // The answer stays "notImplemented" when no handler is registered, when the handler calls
        // notImplemented, or when it never replies.
        var answer: Any? = "notImplemented"
        handlers[channel]?.onMethodCall(MethodCall(method), object : MethodChannel.Result {
            override fun success(result: Any?) { answer = result }
            override fun notImplemented() {}
        })
        return answer
    }
}

class MethodChannel(private val messenger: BinaryMessenger, private val name: String) {
    fun interface MethodCallHandler { fun onMethodCall(call: MethodCall, result: Result) }
    /**
     * Unlike Flutter's Result, this stub has no error callback.
     */
    interface Result { fun success(result: Any?); fun notImplemented() }
    fun setMethodCallHandler(handler: MethodCallHandler?) { messenger.handlers[name] = handler }
}
