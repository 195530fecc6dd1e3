// Stand-in for JPush's CustomMessage (cn.jpush.android): a custom (pass-through) message.
package cn.jpush.android.api;

public class CustomMessage {
    public final String message;
    public final String extra;

    public CustomMessage(String message, String extra) {
        this.message = message;
        this.extra = extra;
    }
}
