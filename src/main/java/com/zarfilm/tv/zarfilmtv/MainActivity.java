/*
 * The app's start: a FlutterActivity whose engine gets the one method channel that Dart calls for
 * the home-screen row, Watch Next and device info.
 */
package com.zarfilm.tv.zarfilmtv;

import app.media.bridge.MainChannelHandler;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

public class MainActivity extends FlutterActivity {
    public static final String CHANNEL = "app.tv/home";

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        new MethodChannel(flutterEngine.getDartExecutor(), CHANNEL)
                .setMethodCallHandler(new MainChannelHandler(0, this));
    }
}
