// Stand-in for the cloud-streaming SDK's PaaS request settings (com.nortetec.commonplaysdk.MCINetWorkParams).
package com.nortetec.commonplaysdk;

import org.json.JSONObject;

public class MCINetWorkParams {
    private final String host;
    private final String login;
    private final String padList;
    private final String connect;
    private final String userName;
    private final String passWord;
    private String token;
    private String padCode;
    private final int start = 0;
    private final int pageSize = 10;
    private final int requestTimeout = 10000;

    public MCINetWorkParams(String host, String login, String padList, String connect, String userName, String passWord) {
        this.host = host;
        this.login = login;
        this.padList = padList;
        this.connect = connect;
        this.userName = userName;
        this.passWord = passWord;
    }

    public String getHost() { return host; }
    public String getLogin() { return login; }
    public String getPadList() { return padList; }
    public String getConnect() { return connect; }
    public String getUserName() { return userName; }
    public String getPassWord() { return passWord; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getPadCode() { return padCode; }
    public void setPadCode(String padCode) { this.padCode = padCode; }
    public int getStart() { return start; }
    public int getPageSize() { return pageSize; }
    public int getRequestTimeout() { return requestTimeout; }

    /** The device model to request with a connect; null asks for the default one. */
    public JSONObject combPadModel() {
        return null;
    }
}
