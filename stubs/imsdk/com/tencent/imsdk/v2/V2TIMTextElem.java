// Stand-in for the Tencent IM SDK's V2TIMTextElem (also holds the text of group tips here).
package com.tencent.imsdk.v2;

public class V2TIMTextElem {
    final String text;

    V2TIMTextElem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
