package com.g07072.gamebox.util;

import android.content.Context;

/**
 * Statistics hooks for register, login, pay and charge. Every method body here is empty, so calls
 * have no effect and accept any arguments, including null.
 */
public class UMUtils {
    private static final String REGISTER = "register";//注册
    private static final String LOGIN = "login";//登录
    private static final String PAY = "pay";//支付
    private static final String CHARGE = "charge";//充值

    public static void initUm(Context context) {
    }

    /**
     * 注册统计
     *
     * @param context
     * @param account  注册账户
     * @param serverId 注册服务器
     * @param gameId   注册游戏
     * @param channel  渠道
     * @param extra    附加参数
     */
    public static void registerMaiDian(Context context, String account, String serverId, String gameId, String channel, String extra) {
    }

    /**
     * 登陆统计
     *
     * @param context
     * @param account  登录账户
     * @param serverId 登录服务器
     * @param gameId   登录游戏
     * @param channel  渠道
     */
    public static void loginMaiDian(Context context, String account, String serverId, String gameId, String channel) {
    }

    /**
     * 小号或大号支付统计
     *
     * @param context
     * @param account  玩家
     * @param serverId 服务器
     * @param gameId   游戏id
     * @param channel  渠道
     * @param price    价格
     * @param orderNo  订单编号
     * @param role     角色
     * @param originId 点击的是大小号
     */
    public static void payMaiDian(Context context, String account, String serverId, String gameId, String channel, String price,
                                  String orderNo, String role, String originId) {
    }

    /**
     * 小号或大号充值统计
     *
     * @param context
     * @param account  玩家
     * @param serverId 服务器
     * @param gameId   游戏id
     * @param channel  渠道
     * @param price    价格
     * @param orderNo  订单编号
     * @param role     角色
     * @param originId 点击的是大小号
     */
    public static void chargeMaiDian(Context context, String account, String serverId, String gameId, String channel, String price,
                                     String orderNo, String role, String originId) {
    }
}
