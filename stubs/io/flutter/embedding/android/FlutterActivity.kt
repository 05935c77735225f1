// Stand-in for Flutter's engine.
package io.flutter.embedding.android

open class FlutterActivity : android.app.Activity()
