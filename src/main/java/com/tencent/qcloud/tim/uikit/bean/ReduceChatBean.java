/*
 * Holds eight string fields about a trade, among them its id, status, status text, prices, total
 * money, server and game image, each with a plain getter and setter. No numeric conversion or
 * validation happens here.
 */
package com.tencent.qcloud.tim.uikit.bean;

public class ReduceChatBean {

    /**
     * Every field starts as an empty string rather than null, so getters return empty until set; a
     * setter given null does store null.
     */
    private String statusText = "";
    private String tradeId = "";
    private String status = "";
    /**
     * Price, total money and trade price are held as text with no format check, so any string is
     * accepted, including one that is not a number.
     */
    private String price = "";
    private String game_image = "";
    private String trade_server = "";
    private String total_money = "";
    private String trade_price = "";

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getTradeId() {
        return tradeId;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getGame_image() {
        return game_image;
    }

    public void setGame_image(String game_image) {
        this.game_image = game_image;
    }

    public String getTrade_server() {
        return trade_server;
    }

    public void setTrade_server(String trade_server) {
        this.trade_server = trade_server;
    }

    public String getTotal_money() {
        return total_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public String getTrade_price() {
        return trade_price;
    }

    public void setTrade_price(String trade_price) {
        this.trade_price = trade_price;
    }
}
