// Stand-in for ChinaUMS's UnifyPayRequest (com.chinaums.pppay): one pay request.
package com.chinaums.pppay.unify;

public class UnifyPayRequest {
    public String payChannel;
    public String payData;
}
