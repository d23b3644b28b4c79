/*
 * Stand-in for the Flutter embedding's BinaryMessenger. There is no Dart side and no codec here:
 * calls travel by channel name as decoded MethodCall objects.
 */
package io.flutter.plugin.common;

public interface BinaryMessenger {
    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** Plays Dart's part: delivers the call to the handler set for the channel. */
    void send(String channel, MethodCall call, MethodChannel.Result result);
}
