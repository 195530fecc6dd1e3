/*
 * Holds every server address the app uses, as strings: a base address chosen between a release
 * URL, which the gamebox.base_url system property can override, and a debug URL, followed by one
 * constant per endpoint made by appending a relative path to that base. getMode picks the base
 * from isDebug, and each endpoint field calls it while the class initializes, in declaration
 * order, after the base fields above it are set. The endpoint strings are therefore fixed when the
 * class loads. Code that needs the current base later, as NetWork does for its inline paths, calls
 * getMode again.
 */
package com.g07072.gamebox.network;

public class HttpUrl {

    /**
     * Read once, when the class loads, so the system property has to be set before any code first
     * touches HttpUrl. The value should end with '/', since every path below is appended without a
     * leading slash. A base ending in 'cdcloudv3/' plus 'user/login' gives 'cdcloudv3/user/login';
     * a base without the slash would run into 'cdcloudv3user/login'.
     */
    public static String URL_RELEASE = System.getProperty("gamebox.base_url", "https://www.gamebox.example/cdcloudv3/");
    /**
     * Chooses the debug base in getMode and is also what getLog reports. Every endpoint field
     * copies getMode's result during static initialization, so setting this after the class has
     * loaded changes only later getMode calls, not the constants.
     */
    public static boolean isDebug = false;
    /**
     * Plain-HTTP debug base; getMode returns it only while isDebug is true.
     */
    public static String URL_DEBU = "http://203.0.113.10/cdcloudv3/";
    /**
     * Site root above the API folder. It does not pass through getMode, so isDebug never changes
     * it, and no endpoint in this class is built from it.
     */
    public static String URL_WWW = "https://www.gamebox.example/";

    /**
     * Returns the debug flag itself, so logging and the debug base cannot be toggled separately
     * through this class.
     */
    public static boolean getLog() {
        return isDebug;
    }

    /**
     * Read at each call. Java runs static initializers in textual order, so the endpoint fields
     * below get a real base only because URL_RELEASE, isDebug and URL_DEBU are declared above
     * them. A field placed before them would see URL_RELEASE still null and build a string like
     * 'nulluser/login'. With the defaults isDebug is false, so getMode() + 'Chat/groupCreateRule'
     * becomes the release base followed by 'Chat/groupCreateRule'.
     */
    public static String getMode() {
        if (isDebug) {
            return URL_DEBU;
        }
        return URL_RELEASE;
    }

    /**
     * From here on, each constant is the base plus a relative path with no leading slash. The
     * final ones are fixed for the life of the process. The non-final ones, such as jf_ex_coin or
     * get_download_url, can be reassigned by other code, and such a change is seen by every reader
     * of the field.
     */
    public static final String GROUP_XIEYI = getMode() + "Chat/groupCreateRule";
    /**
     * DEAL_RECORD and DEAL_DETAIL are the transaction/ side of a pair. NetWork switches to
     * DEAL_TRADE_RECORD and DEAL_TRADE_DETAIL when its isMyShopping argument is true.
     */
    public static final String DEAL_RECORD = getMode() + "transaction/trades";
    public static final String DEAL_DETAIL = getMode() + "transaction/details";
    /**
     * NetWork's requestGameList posts a single 'gamename' field to this path.
     */
    public static final String SEARCHER_GAME = getMode() + "transaction/searchxiaohaogamelists";
    /**
     * NetWork sends only 'uid' here, while DEALSELL_XIAOHAO below also takes 'gid' and 'username'.
     */
    public static final String DEALSELL_GAME = getMode() + "transaction/gamelists";
    public static final String DEALSELL_XIAOHAO = getMode() + "transaction/xiaohaolists";
    /**
     * jf_ex_coin and jf_ex_coin10 are separate paths for the single and the ten-at-once variant.
     * coin_luck_draw and coin_luck_draw10 further down use the same split.
     */
    public static String jf_ex_coin = getMode() + "Lottery/scoreChance";
    public static String jf_ex_coin10 = getMode() + "Lottery/scoreChance10";
    public static String coin_win_list = getMode() + "lottery/luckyLogs";
    public static final String sumbit_tixian = getMode() + "Tixian/submittixiannew";
    /**
     * DEALSELL_OFF and DEALSELL_trade_OFF take the same 'uid' and 'transaction_id' fields.
     * NetWork's requestDealsealOff picks the shopping/ one when isMyshopping is true.
     */
    public static final String DEALSELL_OFF = getMode() + "transaction/off";
    public static final String DEALSELL_trade_OFF = getMode() + "shopping/off";
    public static final String DEAL_TRADE_RECORD = getMode() + "shopping/trades";
    public static final String DEAL_TRADE_DETAIL = getMode() + "shopping/details";
    public static final String vip_intro = getMode() + "welcome/vip";
    public static final String DEALSELL_YZM = getMode() + "user/yzm2";//交易买卖-分享下载文章获取验证码
    public static final String getchangeBinding = getMode() + "user/jieBinding";
    // 旧版页面: 交易列表、押金与购买、任务、金币、签到、会员、网页支付
    public static final String DEAL_LIST = getMode() + "transaction/transactionlists";
    /**
     * Each shopping/ list path mirrors a transaction/ one. NetWork's requestDealList and
     * requestTradeDealList send the same six fields, built in one helper, to DEAL_LIST and
     * DEAL_TRADE_LIST respectively.
     */
    public static final String DEAL_TRADE_LIST = getMode() + "shopping/transactionlists";
    public static final String DEAL_TRADE_DEPOSIT = getMode() + "shopping/deposit";
    public static final String DEAL_TRADE_BUY = getMode() + "shopping/buy";
    public static final String DEAL_PAY = getMode() + "transaction/pay";
    public static final String TASK_NOVICE = getMode() + "Task/novice";
    public static final String TASK_DAILY = getMode() + "Task/daily";
    public static final String TASK_FINISH = getMode() + "Task/finish";
    public static final String GOLD_COIN = getMode() + "Shop/coin";
    public static final String EXCHANGE_GAME = getMode() + "Shop/exchangeGame";
    public static final String EXCHANGE_COIN = getMode() + "Shop/exchangeCoin";
    public static final String MALL_SCORE = getMode() + "Shop/getScore";
    /**
     * These user/ sign paths exist beside the separate CheckIn/ group further down. Of SIGN and
     * SIGN_LOG, NetWork calls only SIGN_LOG.
     */
    public static final String SIGN = getMode() + "user/sign";
    public static final String SIGN_LOG = getMode() + "user/signLog";
    public static final String CHECK_VIP = getMode() + "Vip/check";
    public static final String VIP_ALIPAY = getMode() + "Vip/alipay";
    public static final String VIP_WXPAY = getMode() + "Vip/wxpay";


    /**
     * Unlike the trade constants above, the fields from here through put_address__url are not
     * final. NetWork posts 'gid' and 'cpsuser' to this one.
     */
    public static String get_download_url = getMode() + "one/game";//获取下载链接
    public static String get_gamedetailcomments_url = getMode() + "Comments/get";//游戏信息 详情获取评论详情
    public static String get_Segamedetailcomments_url = getMode() + "Comments/listscomments";//总获取评论详情列表
    public static String get_likegamedetailcomments_url = getMode() + "Comments/good";//游戏信息 详情该评论点赞
    public static String send_gamedetailcomments_url = getMode() + "Comments/commit";//游戏信息 详情发布游戏评论
    public static String normal_register_url = getMode() + "user/GeneralReg";//普通注册
    /**
     * NetWork's requestYzmUrl lets the caller choose 'type'. requestDealsellYZM sends the same
     * 'val' and 'type' keys to user/yzm2, with type fixed to '6'.
     */
    public static String yzm_url = getMode() + "user/yzm";//验证码
    /**
     * NetWork's getCoinPrize fetches this with GET, sending only 'appid'.
     */
    public static String get_coin_prize = getMode() + "lottery/index";
    public static String phone_register_url = getMode() + "user/register";//一键注册
    public static String login_url = getMode() + "user/login";//登陆
    public static String getCode = getMode() + "gift/getCode";//领取礼包
    public static String getMygift = getMode() + "user/mygift";//我的礼包
    public static String get_surplus_number = getMode() + "Lottery/checkChance";//获取转盘剩余次数
    public static String coin_luck_draw = getMode() + "Lottery/doLottery";//转盘抽奖
    public static String coin_luck_draw10 = getMode() + "Lottery/doLottery10";//转盘抽奖
    public static String coin_get_share = getMode() + "Lottery/getCdk";
    public static String get_use_code = getMode() + "Lottery/useCdk";
    public static String Judeg_loginout = getMode() + "Login/checkImei";//登陆被踢下线
    public static String get_changename_url = getMode() + "user/setName";//登陆后修改username
    public static String set_pass_url = getMode() + "user/setPass";//用旧密码修改密码
    public static String getAuthentication = getMode() + "user/getAuthentication";//获取实名信息
    public static String setAuthentication = getMode() + "user/setAuthentication";//提交实名认证
    public static String get_getptb_url = getMode() + "user/get_money";//试玩币余额查询
    /**
     * NetWork's getCustomerUrl posts a single 'cpsId' field here.
     */
    public static String get_customer_url = getMode() + "user/about";// 游戏客服 根据游戏id
    public static String agreement_url = getMode() + "user/information";
    public static String wxpay_url = getMode() + "Wxpay/wxpay";
    public static String alipay_url = getMode() + "Alipay/alipay";
    public static String search_ptb_url = getMode() + "Pay/index";// 游戏充值 金额列表
    /**
     * NetWork posts 'uid', 'pagecode' and 'appid' here, in that order.
     */
    public static String get_exchage_record_url = getMode() + "Shop/score";
    public static String put_address__url = getMode() + "Shop/addaddress";
    /**
     * Final again from here on. Path prefixes vary in case ('djqtask' and 'Djqtask', 'chat' and
     * 'Chat', 'transaction' and 'Transaction'). Each string is sent exactly as written, so whether
     * two spellings reach the same handler is up to the server.
     */
    public static final String set_video_good = getMode() + "video/good";
    public static final String lingqu_dai_jin_quan = getMode() + "djqtask/receiveDjq";
    public static final String get_my_daijinquan = getMode() + "djqtask/getMyDjq";
    public static final String recycle_account = getMode() + "recover/realSubmit";
    public static final String consum_record = getMode() + "pay/spendRecord";
    public static final String chong_record = getMode() + "pay/creditRecord";
    /**
     * Three agreement pages share the Agreement/ prefix; VIP_GUIZE and SHOP_QUESTION_URL below use
     * it too.
     */
    public static final String YinSiXieYi = getMode() + "Agreement/yinsi";
    public static final String YongHuXieYi = getMode() + "Agreement/agreement";
    public static final String LogOffXieYi = getMode() + "Agreement/logoff";

    public static final String RecycleRecord = getMode() + "Tixian/takeRecord";
    public static final String NewComment = getMode() + "video/comment";
    public static final String ServiceOpenNotice = getMode() + "game/gameRemind";
    public static final String PingTaiBi = getMode() + "Chat/getTTp";
    public static final String SendHongBao = getMode() + "Chat/submitPacketsYzm";
    public static final String LingHongBao = getMode() + "Chat/receivePackets";
    public static final String RedStatus = getMode() + "Chat/getReceive";
    public static final String RedRecord = getMode() + "Chat/getPackets";
    public static final String MyRedRecord = getMode() + "Chat/getMyPackets";
    public static final String MySystemMsg = getMode() + "user/userNotice";
    /**
     * NetWork's changeTradeMoney posts 'uid', 'prices', 'gathering' and 'transaction_id' here,
     * taking uid from Constant.mId.
     */
    public static final String CHANGE_PRICE = getMode() + "Transaction/modifyPrice";
    public static final String CHECK_COUNT = getMode() + "user/allUsers";
    public static final String ZHUAN_ZHANG = getMode() + "ToPay/pay";
    /**
     * The Login/ endpoints are separate paths from the user/ ones above; for example, ACOUNT_LOGIN
     * and login_url are distinct strings.
     */
    public static final String ONE_KEY_LOGIN = getMode() + "Login/Index";
    public static final String ONE_KEY_PHONE_REGISTER = getMode() + "Login/oneRegister";
    public static final String MY_TRADE_LIST = getMode() + "Trade/myList";
    public static final String RANDOM_LOGIN = getMode() + "Login/smsLogin";
    public static final String ACOUNT_LOGIN = getMode() + "Login/accountLogin";
    public static final String CHANGE_PSD = getMode() + "Login/changePassword";
    public static final String ACOUNT_REGISTER = getMode() + "Login/accountRegister";

    public static final String XIAOHAO_PAY_MONEY = getMode() + "Recover/getPay";
    public static final String COMMIT_XIAOHAO_SELL = getMode() + "Transaction/submitSmall";
    public static final String RecordSell = getMode() + "Transaction/editSmall";

    public static final String MAI_XIA_DAN = getMode() + "XiaoPay/pay";
    public static final String COMMIT_GONGGAO = getMode() + "chat/submitNotice";
    public static final String DELETE_GONGGAO = getMode() + "chat/deleteNotice";
    public static final String ORDER_GONGGAO = getMode() + "chat/orderNotice";
    public static final String FUNAO_PAY = getMode() + "ToPackets/pay";
    public static final String CHECK_FUNAO_ID = getMode() + "ToPackets/getPackets";

    public static final String SEND_SYSYTEM_MSG = getMode() + "chat/sendGroupSystem";
    public static final String VIP_XIA_DAN = getMode() + "Privilegepay/pay";
    public static final String VIP_TIME = getMode() + "Privilegepay/getExpiryTime";
    public static final String VIP_DJQ_LING = getMode() + "Djqtask/receiveVipDjq";
    public static final String VIP_GUIZE = getMode() + "Agreement/vipdjq";
    public static final String BI_ZHAN = getMode() + "Storage/index";
    public static final String CHECK_SHI_MING = getMode() + "Realname/getRealName";
    public static final String SHI_MING_FANCHENGMI = getMode() + "Realname/check";
    public static final String CHECK_PHONE = getMode() + "User/getMobile";
    public static final String CHECK_ORDER_NUM = getMode() + "XiaoPay/getOrder";
    public static final String CHECK_PAY_STATUS = getMode() + "XiaoPay/getOrderStatus";
    public static final String REPORTTHIRD = getMode() + "Adverts/sdkAndroidMonitor";
    public static final String DAIJINQUAN_YUE_DETAIL = getMode() + "djqtask/getMyGameDjq";
    public static final String SWITCH_DJQ_GAME = getMode() + "Djqtask/replaceDjq";
    public static final String RECYCLE_LIST = getMode() + "Recover/recoverLog";

    public static final String SHUHUI = getMode() + "Recover/redeem";

    public static final String LIANGHAO = getMode() + "Voice/getRoom";
    public static final String LIANGHAOLIST = getMode() + "Voice/index";
    public static final String COMMITLIANGHAO = getMode() + "Voice/submit";
    public static final String CHONGPTB = getMode() + "PtbPay/pay";
    public static final String YOUHUIQUANLIST = getMode() + "Yhq/index";
    public static final String GAMEYOUHUIQUANLIST = getMode() + "Yhq/gameYhq";
    public static final String LINGQUAN = getMode() + "Yhq/take";
    public static final String MINSELLEMONEY = getMode() + "Transaction/sellPrice";
    public static final String CHECKRANDOMPTB = getMode() + "XiaoPay/checkSmsPtb";
    public static final String DELETE_TRADE_RECORD = getMode() + "pay/payHide";
    /**
     * The CheckIn/ group has five paths of its own; none of them is built from SIGN or SIGN_LOG
     * above.
     */
    public static final String GET_QIANDAO_INFO = getMode() + "CheckIn/getInfo";
    public static final String QIANDAO_RULE = getMode() + "CheckIn/rule";
    public static final String QIANDAO = getMode() + "CheckIn/index";
    public static final String QIANDAO_GIFT = getMode() + "CheckIn/getLottery";
    public static final String QIANDAO_RECORD = getMode() + "CheckIn/getList";
    public static final String UPDATE_CHAT_STATUS = getMode() + "chat/updateUser";
    public static final String DUI_HUAN_LUCK_DRAW = getMode() + "Lottery/exchange";//兑换抽奖次数
    public static final String GAME_DETAIL_INFO = getMode() + "GameInfo/details";//游戏信息详情
    public static final String QUANZI_INFO = getMode() + "Moments/getInfo";//获取圈子详情
    public static final String CIRCLE_LIST = getMode() + "Moments/getList";// 朋友圈列表
    public static final String CIRCLE_SEND = getMode() + "Moments/publish";//发布朋友圈
    public static final String CIRCLE_ZAN = getMode() + "Moments/good";//朋友圈点赞
    public static final String CIRCLE_COMMENT = getMode() + "Moments/getComment";
    public static final String COMMENT_COMMENT = getMode() + "Moments/comment";//朋友圈评论
    public static final String COMMENT_MORE = getMode() + "Moments/getReply";
    public static final String COMMENT_REPORT = getMode() + "Moments/report";
    public static final String USER_CENTER = getMode() + "Moments/home";
    public static final String UPDATE_CENTER_BACK = getMode() + "Moments/set";
    public static final String USER_CIRCLE = getMode() + "Moments/myPublish";
    public static final String USER_GAME_USE = getMode() + "GameInfo/myGame";// 查询我的游戏圈记录列表
    public static final String SMALL_VIDEO_LIST = getMode() + "Moments/video";//视频列表
    public static final String SMALL_VIDEO_CHAT_LIST = getMode() + "Moments/getGroup";
    public static final String WX_SUBSCRIBE = getMode() + "game/subscribe";//微信订阅消息


    public static final String GAME_CHAT_RECORD = getMode() + "Chat/getSimple";
    public static final String TUI_QUN = getMode() + "Chat/tuiQun";
    public static final String CHECK_RANDOM_SMS = getMode() + "Login/smsCheck";
    public static final String LOGOFF_ACCOUNT = getMode() + "Login/logOff";


    public static final String FEEDBACK = getMode() + "Feedback/product";
    public static final String MY_FEEDBACK = getMode() + "Feedback/my";
    public static final String DELETE_MY_FEEDBACK = getMode() + "Feedback/isShow";
    public static final String COMPLAINT = getMode() + "Feedback/complaint";


    public static final String SEARCH_GROUP = getMode() + "Chat/searchGroup";
    public static final String GROUP_CREATE = getMode() + "Chat/customGroup";
    public static final String GROUP_CLOSE = getMode() + "Chat/destroyGroup";
    public static final String GROUP_SHARE = getMode() + "chat/share";
    public static final String UPDATEGROUP = getMode() + "Chat/updateGroup";
    public static final String FEEDBACK_IS_SEE = getMode() + "Feedback/isSee";
    public static final String IS_USER_ADDMIN = getMode() + "Login/isAdmin";
    public static final String USER_INFO = getMode() + "Chat/getUserInfo";

    /**
     * Non-final again from here to the end of the class, like the block starting at
     * get_download_url.
     */
    public static String BIND_PHONE = getMode() + "Login/bindMobile";
    public static String CAN_TIXIAN = getMode() + "Login/isWithdraw";
    public static String IS_KICK_GROUP = getMode() + "Chat/isKicking";
    public static String SHOP_MAIN_LIST = getMode() + "Mall/dataList";
    public static String SHOP_DETAIL = getMode() + "Mall/detail";
    public static String PLACE_AN_ORDER = getMode() + "Mall/placeOrder";
    public static String COIN_MONEY = getMode() + "Mall/getMoney";
    public static String COIN_EXCHANGE_DJQ = getMode() + "Mall/exchangeBack";
    public static String DJQ_EXCHANGE_COIN = getMode() + "Mall/exchange";
    public static String EDIT_ADDRESS = getMode() + "Mall/editAddress";
    public static String GET_ADDRESS = getMode() + "Mall/address";

    public static String SET_DEFAULT_ADDRESS = getMode() +"Mall/setDefault";
    public static String DELETE_ADDRESS = getMode() +"Mall/deleteAddress";

    public static String GET_FREIGHT = getMode() +"Mall/getFreight";//收货地址,计算运费

    public static String SHOP_PAY = getMode() +"Mall/pay";//商城支付
    public static String SHOP_ORDER = getMode() +"Mall/getOrder";//商城订单



    public static String COIN_RECORD = getMode() +"Mall/coinLog";//积分记录 或 兑换记录
    public static String DELETE_COIN_RECORD = getMode() +"Mall/coinLogHide";//积分记录隐藏

    public static String SHOP_QUESTION_URL = getMode() +"Agreement/mallIntegrationRule";//积分商城常见问题

    public static String LEVEL_INFO = getMode() +"Chat/rankVs";//等级信息
    public static String LEVEL_DES = getMode() +"Chat/rankExplain";//等级说明
    public static String CREATE_GROUP = getMode() +"Chat/getMyGroup";//创建群头部说明

    public static String CLOUD_IS_OPEN = getMode() +"CloudHang/isCloud";//云挂机是否开启
    public static String CLOUD_INFO = getMode() +"CloudGame/getParam";//云挂机日志参数 /挂机时常
    public static String PAI_HANG_BANG = getMode() +"user/ranking";//等级排行榜
    public static String CLOUD_HANG = getMode() +"CloudHang/index";
    public static String CLOUD_HANG_LIST = getMode() +"CloudHang/getVmList";//挂机列表
    public static String CLOUD_PRODUCT_LIST = getMode() +"CloudHang/product";//套餐列表
    public static String CLOUD_BUY_XIADAN = getMode() +"CloudPay/pay";//云游戏下单
    public static String CLOUD_BUY_RECORD = getMode() +"CloudHang/getOrder";//购买云游戏记录
    public static String REFRESH_CLOUD_VM = getMode() +"CloudHang/getVmDetail";//刷新云机信息
    public static String HANG_DOWN = getMode() +"CloudHang/hangDown";//下挂
    public static String EDIT_CLOUD_NAME = getMode() +"CloudHang/editName";//修改名称
    public static String CLOUD_GAME = getMode() +"CloudHang/myGame";//云游戏数据
    public static String CLOUD_STATUS = getMode() +"CloudHang/getVm";//云游戏挂机状态
    /**
     * Holds the same path as MY_CLOUD_STATUS below ('CloudHang/getMyVm'), so both constants are
     * equal strings and reach the same endpoint.
     */
    public static String CLOUD_EMPTY_STATUS = getMode() +"CloudHang/getMyVm";//没挂机时,新的接口
    public static String CLOUD_SERVER_TOKEN = getMode() +"CloudHang/getServerTokenApp";//直接挂机的新接口,获取token
    public static String HANG_UP_APP = getMode() +"CloudHang/hangUpApp";//直接挂机
    public static String CLOUD_SHORT = getMode() +"CloudHang/screenshotApp";//云挂机截图
    public static String CLOUD_SHORT_RESULT = getMode() +"CloudHang/screenshotInfoApp";//云挂机查看截图
    public static String USER_INFO_SELL = getMode() + "Transaction/searchUser";//出售前根据uid查询用户信息

    public static String MY_CLOUD_STATUS = getMode() +"CloudHang/getMyVm";//云挂机获取首页
    public static String MY_CLOUD_STATUS_TIME = getMode() +"CloudHang/recordTimeApp";//云挂机获取首页,需要带着time

    public static String TRADE_LIST = getMode() +"Trade/dataList";//账号交易列表-租赁交易列表
    public static String TRADE_DETAILS = getMode() +"Trade/details";//账号租赁交易详情
    public static String REDUCE_INFO = getMode() +"Trade/bargainInfo";//议价相关信息
    public static String BZJ_PAY = getMode() +"BargainPay/pay";//保证金支付


    public static String REDUCE_LIST = getMode() +"Trade/bargainDetails";//砍价列表
    public static String REDUCE_About = getMode() + "Trade/bargainList";//砍价相关详情
    public static String AGREE_REDUCE = getMode() + "Trade/bargainAgree";//是否同意砍价
    public static String CANCEL_REDUCE = getMode() + "Trade/refundBargain";//取消议价,退保证金
    public static String DELETE_REDUCE = getMode() + "Trade/hideBargain";//隐藏租赁交易
    public static String CHANGE_PRICE__REDUCE = getMode() + "Trade/editBargain";//租赁议价,改价
    public static String GAME_CLOUD_PACKAGE_NAME = getMode() + "CloudHang/getApkName";//游戏是否需要云机直接打开,
    public static String ZHIDING_SHOW = getMode() + "Trade/getIsForuser";
    public static String RANDOM_PIC = getMode() + "Login/verifyCode";//随机码图片
    public static String RANDOM_CHECK= getMode() + "Login/checkVerify";//随机码校验






}
