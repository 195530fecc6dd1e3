// Stand-in for JVerification's JVerifyUIConfig (cn.jiguang.verifysdk): the look of the auth page.
// The auth page is the carrier's screen, which loginAuth answers for at once, so the Builder keeps
// no values.
package cn.jiguang.verifysdk.api;

import android.view.View;

public class JVerifyUIConfig {
    public static class Builder {
        public Builder setAuthBGImgPath(String value) { return this; }
        public Builder setStatusBarColorWithNav(boolean value) { return this; }
        public Builder setStatusBarDarkMode(boolean value) { return this; }
        public Builder setPrivacyNavColor(int value) { return this; }
        public Builder setPrivacyNavTitleTextColor(int value) { return this; }
        public Builder setNavTransparent(boolean value) { return this; }
        public Builder setPrivacyStatusBarColorWithNav(boolean value) { return this; }
        public Builder setPrivacyStatusBarDarkMode(boolean value) { return this; }
        public Builder setNavColor(int value) { return this; }
        public Builder setNavText(String value) { return this; }
        public Builder setNavReturnImgPath(String value) { return this; }
        public Builder setLogoOffsetY(int value) { return this; }
        public Builder setSloganOffsetY(int value) { return this; }
        public Builder setNumFieldOffsetY(int value) { return this; }
        public Builder setLogBtnOffsetY(int value) { return this; }
        public Builder setPrivacyOffsetY(int value) { return this; }
        public Builder setPrivacyOffsetX(int value) { return this; }
        public Builder setLogoWidth(int value) { return this; }
        public Builder setLogoHeight(int value) { return this; }
        public Builder setLogoHidden(boolean value) { return this; }
        public Builder setLogoImgPath(String value) { return this; }
        public Builder setSloganTextColor(int value) { return this; }
        public Builder setSloganTextSize(int value) { return this; }
        public Builder setNumberColor(int value) { return this; }
        public Builder setNumberSize(int value) { return this; }
        public Builder setLogBtnText(String value) { return this; }
        public Builder setLogBtnTextColor(int value) { return this; }
        public Builder setLogBtnImgPath(String value) { return this; }
        public Builder setLogBtnHeight(int value) { return this; }
        public Builder setPrivacyState(boolean value) { return this; }
        public Builder setPrivacyCheckboxHidden(boolean value) { return this; }
        public Builder setPrivacyTextSize(int value) { return this; }
        public Builder setAppPrivacyOne(String name, String url) { return this; }
        public Builder setAppPrivacyColor(int textColor, int nameColor) { return this; }
        /**
         * The callback never runs here, while JVerification calls it when that view on the auth
         * page is clicked.
         */
        public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) { return this; }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig();
        }
    }
}
