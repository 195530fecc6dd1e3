/*
 * Holds two doubles, a minimum input amount and a discounted amount, each 0.0 when unset.
 */
package com.g07072.gamebox.bean;

public class PayMoneyBean {
    private double min_pay; //最少输入的金额
    private double pay; //折扣金额

    public double getMin_pay() {
        return min_pay;
    }

    public double getPay() {
        return pay;
    }
}
