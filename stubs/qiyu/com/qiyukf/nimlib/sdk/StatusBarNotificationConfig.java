// Stand-in for Qiyu's StatusBarNotificationConfig (com.qiyukf.nimlib): how chat notifications
// are shown.
package com.qiyukf.nimlib.sdk;

public class StatusBarNotificationConfig {
}
