/*
 * Plays WeChat's part on Robolectric's device. install registers a package with the signature the
 * OpenSDK compares, plus a launcher activity. asked takes the app's next launch aimed at WeChat's
 * package. The answer methods turn a response or request into a bundle and start the app's
 * callback screen with it and the extras WeChat would add. A test installs first, waits in asked
 * for the app's request, then answers.
 */
package com.g07072.gamebox;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.g07072.gamebox.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;

/**
 * WeChat's part, a host app these machines lack: it is installed, signed as the OpenSDK checks, it
 * receives the app's requests, and it answers as WeChat does, by starting the app's callback screen
 * with the answer and its sender's checks in the intent.
 */
public final class WeChat {
    private static final String PACKAGE = "com.tencent.mm";

    private WeChat() {
    }

    /** WeChat on the device: its signature and pay entry as the OpenSDK reads them, and its launcher screen. */
    public static void install() {
        try {
            // The signature is read by reflection from WXApiImplComm's static WX_APP_SIGNATURE, so
            // the installed package carries exactly what this SDK build compares against.
            Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
                    .getDeclaredField("WX_APP_SIGNATURE");
            signature.setAccessible(true);
            PackageInfo info = new PackageInfo();
            info.packageName = PACKAGE;
            info.signatures = new Signature[] {new Signature((String) signature.get(null))};
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = PACKAGE;
            info.applicationInfo.metaData = new Bundle();
            info.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME",
                    PACKAGE + ".plugin.base.stub.WXPayEntryActivity");
            ComponentName main = new ComponentName(PACKAGE, PACKAGE + ".ui.LauncherUI");
            IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
            launcher.addCategory(Intent.CATEGORY_LAUNCHER);
            // The package is installed before its activity and MAIN/LAUNCHER filter are added, so
            // a launch resolving WeChat's launcher finds LauncherUI.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(main);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(main, launcher);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** WeChat's answer to a request (its Resp) reaches the callback screen. */
    public static void answer(Class<? extends Activity> screen, BaseResp resp) {
        Bundle answer = new Bundle();
        // toBundle writes the response's fields into the bundle that becomes the intent's extras.
        resp.toBundle(answer);
        answer(screen, answer);
    }

    /** A subscribe-message answer: WeChat sends it as a message whose ext names its kind and fields. */
    public static void answerSubscribe(String action, String templateId, int scene, String reserved) {
        WXMediaMessage message = new WXMediaMessage();
        // The ext is a query string with ret=0 and a fixed openid; templateId, scene, action and
        // reserved are appended as given, without escaping.
        message.messageExt = "weixin://subscribemessage?wx_internal_resptype=subscribemessage&ret=0&openid=wx-open-1&template_id="
                + templateId + "&scene=" + scene + "&action=" + action + "&reserved=" + reserved;
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = message;
        Bundle answer = new Bundle();
        req.toBundle(answer);
        answer(WXEntryActivity.class, answer);
    }

    /** The app's request as WeChat gets it, once the app has turned to WeChat (screens asked for before it are passed over). */
    public static Intent asked() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent[] asked = new Intent[1];
        // The one-element array carries the taken intent out of the lambda. Launches with no
        // component are dropped too, and time advances so delayed work the app posts can run.
        TestServer.awaitAsTimePasses(() -> (asked[0] = app.getNextStartedActivity()) != null
                && asked[0].getComponent() != null && PACKAGE.equals(asked[0].getComponent().getPackageName()));
        return asked[0];
    }

    private static void answer(Class<? extends Activity> screen, Bundle answer) {
        // The _mmessage_ extras repeat the content, SDK version and package passed to the call
        // that fills _mmessage_checksum, so changing one means changing both.
        String content = "weixin://sendresp?appid=wx";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(answer)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", PACKAGE)
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, PACKAGE));
        // setup() takes the screen through create, start and resume with this intent before
        // returning.
        Robolectric.buildActivity(screen, intent).setup();
    }
}
