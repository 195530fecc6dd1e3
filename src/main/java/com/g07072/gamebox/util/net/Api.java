/*
 * Declares the Retrofit HTTP endpoints the app calls, each method mapping one relative path to an
 * RxJava Observable that runs the request when subscribed and emits the parsed response. Most
 * calls are form-encoded POSTs whose TreeMap becomes the request body. The GET calls instead
 * append their TreeMap to the URL as query parameters, and two GETs take no arguments. Responses
 * are read either as a JsonBean wrapper around a payload bean, or directly as a result class or a
 * JSON array. Paths are relative, so Retrofit resolves them against the base URL of the instance
 * that creates this interface.
 */
package com.g07072.gamebox.util.net;

import com.g07072.gamebox.bean.BackBean;
import com.g07072.gamebox.bean.BannerBean;
import com.g07072.gamebox.bean.ChatInfoBean;
import com.g07072.gamebox.bean.BeanNo;
import com.g07072.gamebox.bean.BlessBean;
import com.g07072.gamebox.bean.CloudLearnBean;
import com.g07072.gamebox.bean.CloudStrBean;
import com.g07072.gamebox.bean.DjqOutBean;
import com.g07072.gamebox.bean.DjqPartBean;
import com.g07072.gamebox.bean.FeedBackBean;
import com.g07072.gamebox.bean.GiftImgBean;
import com.g07072.gamebox.bean.GiftOutBean;
import com.g07072.gamebox.bean.GongGaoBean;
import com.g07072.gamebox.bean.HomeGreyBean;
import com.g07072.gamebox.bean.HotGroupBean;
import com.g07072.gamebox.bean.JoinChatBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.KeFuBean;
import com.g07072.gamebox.bean.KuaiJieBean;
import com.g07072.gamebox.bean.LayoutOutBean;
import com.g07072.gamebox.bean.LiveOutBean;
import com.g07072.gamebox.bean.MainGameList;
import com.g07072.gamebox.bean.MainNoReadBean;
import com.g07072.gamebox.bean.MainNoticeBean;
import com.g07072.gamebox.bean.MineBannerBean;
import com.g07072.gamebox.bean.MyGameBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.bean.OfficialAccount;
import com.g07072.gamebox.bean.RealStatusBean;
import com.g07072.gamebox.bean.RecycleStatusBean;
import com.g07072.gamebox.bean.ReportBean;
import com.g07072.gamebox.bean.SearchGameBean;
import com.g07072.gamebox.bean.SearchMemberBean;
import com.g07072.gamebox.bean.ServiceBeforeBean;
import com.g07072.gamebox.bean.ShareBean;
import com.g07072.gamebox.bean.ShareGetBean;
import com.g07072.gamebox.bean.ShenYuDjqBean;
import com.g07072.gamebox.bean.VideoCommentBean;
import com.g07072.gamebox.bean.XiaoHaoBean;
import com.g07072.gamebox.bean.XiaoHaoDetailBean;
import com.g07072.gamebox.bean.XiaohaoNewBean;
import com.g07072.gamebox.bean.YueKaBean;
import com.g07072.gamebox.domain.ABCResult;
import com.g07072.gamebox.domain.AllGameResult;
import com.g07072.gamebox.domain.ArticleDatasResult;
import com.g07072.gamebox.domain.ChangeGameResult;
import com.g07072.gamebox.domain.SlideResult;
import com.g07072.gamebox.domain.CoinHistoryRecordResult;
import com.g07072.gamebox.domain.CoinWinRecordResult;
import com.g07072.gamebox.domain.DealBean;
import com.g07072.gamebox.domain.DealsellGame;
import com.g07072.gamebox.domain.FlashCommodityResult;
import com.g07072.gamebox.domain.GameDetail;
import com.g07072.gamebox.domain.GameDetialGiftBag;
import com.g07072.gamebox.domain.GameTypeResult;
import com.g07072.gamebox.domain.ImgResult;
import com.g07072.gamebox.domain.MainDataResult;
import com.g07072.gamebox.domain.MessageNewsResult;
import com.g07072.gamebox.domain.NewServerResult;
import com.g07072.gamebox.domain.UpdateResult;
import com.g07072.gamebox.domain.YzmResult;
import com.g07072.gamebox.ui.video.VideoResult;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface Api {


    @POST("lottery/checkImei")
    Observable<ABCResult> checkLoginOther(@Body String s);


    @FormUrlEncoded
    @POST("Login/isHomeGrey")
    Observable<JsonBean<HomeGreyBean>> honeGrey(@FieldMap TreeMap<String, String> maps);

    @FormUrlEncoded
    @POST("user/noticeNum")
    Observable<JsonBean<MainNoReadBean>> mainNoRed(@FieldMap TreeMap<String, String> maps);

    @FormUrlEncoded
    @POST("user/see")
    Observable<JsonBean<BeanNo>> setMsgRead(@FieldMap TreeMap<String, String> maps);

    @FormUrlEncoded
    @POST("user/nameExamine")
    Observable<JsonBean<NoBean>> checkNickName (@FieldMap TreeMap<String, String> maps);

    @FormUrlEncoded
    @POST("user/nameAdmin")
    Observable<JsonBean<NoBean>> adminChangeNickName (@FieldMap TreeMap<String, String> maps);

    /**
     * Login/sms is a form POST, while getRandom is a GET on user/yzm with query parameters; they
     * parse into different types, so callers cannot swap one for the other.
     */
    @FormUrlEncoded
    @POST("Login/sms")
    Observable<JsonBean<NoBean>> getRandomNew (@FieldMap TreeMap<String, String> maps);

    @FormUrlEncoded
    @POST("Login/getReal")
    Observable<JsonBean<RealStatusBean>> getRealStatus(@FieldMap TreeMap<String, String> maps);

    @FormUrlEncoded
    @POST("user/removeExamine")
    Observable<JsonBean<BeanNo>> jieBangCheck (@FieldMap TreeMap<String, String> maps);

    @FormUrlEncoded
    @POST("CloudHang/productText")
    Observable<JsonBean<CloudStrBean>> getCloudStr (@FieldMap TreeMap<String, String> maps);

    @FormUrlEncoded
    @POST("CloudHang/course")
    Observable<JsonBean<CloudLearnBean>> getLearnList (@FieldMap TreeMap<String, String> maps);

    @FormUrlEncoded
    @POST("Feedback/num")
    Observable<JsonBean<FeedBackBean>> getFeedBackNum (@FieldMap TreeMap<String, String> maps);

    /**
     * No parameters: a bare GET whose body is parsed straight into MainDataResult, with no
     * JsonBean wrapper.
     */
    @GET("home/index")
    Observable<MainDataResult> getMainData();

    @FormUrlEncoded
    @POST("Homev1/index")
    Observable<JsonBean<MainGameList>> getMainGameList(@FieldMap TreeMap<String, String> maps);

    @GET("user/yzm")
    Observable<YzmResult> getRandom(@QueryMap TreeMap<String,String> maps);

    @FormUrlEncoded
    @POST("Homev1/banner")
    Observable<JsonBean<BannerBean>> getBannerDataNew(@FieldMap TreeMap<String, String> maps);

    /**
     * The path is written as lowercase homev1 while the POSTs use Homev1; Retrofit sends each path
     * exactly as written.
     */
    @GET("homev1/information")
    Observable<ArticleDatasResult> getZiXun(@QueryMap TreeMap<String, String> maps);

    /**
     * The update check parses into UpdateResult directly rather than into a JsonBean, so its
     * status fields come from that class.
     */
    @FormUrlEncoded
    @POST("Update/versionCode")
    Observable<UpdateResult> getUpdateInfo(@FieldMap TreeMap<String, String> maps);

    @FormUrlEncoded
    @POST("Feedback/problem")
    Observable<JsonBean<BackBean>> getBackType(@FieldMap TreeMap<String, String> maps);

    /**
     * This call and getDongTaiXiaoHao share DealBean, so one parser and adapter can serve both
     * listing paths.
     */
    @GET("shopping/transactionlists")
    Observable<DealBean> getDongTaiCaiLiao(@QueryMap TreeMap<String, String> maps);

    @GET("transaction/transactionlists")
    Observable<DealBean> getDongTaiXiaoHao(@QueryMap TreeMap<String, String> maps);

    /**
     * A single-segment path, resolved directly under the base URL.
     */
    @FormUrlEncoded
    @POST("server")
    Observable<JsonBean<KeFuBean>> getServiceInfo(@FieldMap TreeMap<String, String> maps);

    // 代金券
    @FormUrlEncoded
    @POST("djqtask/getGameDjq")
    Observable<JsonBean<DjqOutBean>> getGameDaiJinQuan(@FieldMap TreeMap<String, String> maps);

    // 代金券
    @FormUrlEncoded
    @POST("djqtask/getAllDjq")
    Observable<JsonBean<DjqPartBean>> getGameDaiJinQuanPart(@FieldMap TreeMap<String, String> maps);

    // 游戏列表
    @FormUrlEncoded
    @POST("djqtask/gameList")
    Observable<JsonBean<SearchGameBean>> getGameList(@FieldMap TreeMap<String, String> maps);

    /**
     * Unlike getSelectGameXh, this call returns DealsellGame unwrapped from the transaction
     * module.
     */
    @FormUrlEncoded
    @POST("transaction/gamelists")
    Observable<DealsellGame> getSelectGame(@FieldMap TreeMap<String, String> maps);

    /**
     * Native and H5 game details use separate paths but parse into the same GameDetail type.
     */
    @GET("game/gameDetails")
    Observable<GameDetail> getGameDetail(@QueryMap TreeMap<String, String> maps);

    @GET("game/h5gameDetails")
    Observable<GameDetail> getH5GameDetail(@QueryMap TreeMap<String, String> maps);

    @FormUrlEncoded
    @POST("transaction/details")
    Observable<XiaoHaoDetailBean> getTradeDetail(@FieldMap TreeMap<String, String> maps);

    /**
     * ABCResult is also the response type of checkLoginOther and getTiXianRandom, so all three
     * calls share one result shape.
     */
    @FormUrlEncoded
    @POST("transaction/off")
    Observable<ABCResult> xiaJiaCount(@FieldMap TreeMap<String, String> maps);

    @GET("game/gameGift")
    Observable<GameDetialGiftBag> getGameGift(@QueryMap TreeMap<String, String> maps);

    /**
     * The body must be a top-level JSON array; a body that is not an array fails parsing and
     * reaches the subscriber as an error.
     */
    @GET("game/gamechange")
    Observable<List<ChangeGameResult>> getGameTuiJian(@QueryMap TreeMap<String, String> maps);

    /**
     * Declared as ArrayList rather than List, so the converter has to build that concrete
     * collection for the array body.
     */
    @GET("game/detailserver")
    Observable<ArrayList<NewServerResult>> getGameOpenServiceTime(@QueryMap TreeMap<String, String> maps);

    @GET("game/getInfomation")
    Observable<MessageNewsResult> getGameHdZiXun(@QueryMap TreeMap<String, String> maps);

    @FormUrlEncoded
    @POST("Tixian/yzm")
    Observable<ABCResult> getTiXianRandom(@FieldMap TreeMap<String, String> maps);

    @FormUrlEncoded
    @POST("game/gameShare")
    Observable<JsonBean<ShareBean>> getShareInfo(@FieldMap TreeMap<String, String> maps);

    /**
     * The path begins with Djqtask, while the voucher calls above use djqtask; each is sent with
     * the case written here.
     */
    @FormUrlEncoded
    @POST("Djqtask/getSurplusDjq")
    Observable<JsonBean<ShenYuDjqBean>> checkShengYuDjq(@FieldMap TreeMap<String, String> maps);

    @FormUrlEncoded
    @POST("recover/status")
    Observable<JsonBean<RecycleStatusBean>> getRecycleStatus(@FieldMap TreeMap<String, String> maps);

    @FormUrlEncoded
    @POST("recover/gameList")
    Observable<JsonBean<MyGameBean>> getMyGameList(@FieldMap TreeMap<String, String> maps);

    @FormUrlEncoded
    @POST("Transaction/gameListSearch")
    Observable<JsonBean<SearchGameBean>> searchXiaoHaoGameList(@FieldMap TreeMap<String, String> maps);

    /**
     * Small-account list for recycling, wrapped in JsonBean; getXiaoHaoList below reads
     * Recover/smallAccountList into a different bean.
     */
    @FormUrlEncoded
    @POST("recover/xiaohaoList")
    Observable<JsonBean<XiaoHaoBean>> getSelectGameXh(@FieldMap TreeMap<String, String> maps);

    @FormUrlEncoded
    @POST("Recover/smallAccountList")
    Observable<JsonBean<XiaohaoNewBean>> getXiaoHaoList(@FieldMap TreeMap<String, String> maps);

    @FormUrlEncoded
    @POST("chat/getGroupList")
    Observable<JsonBean<JoinChatBean>> getGroupList(@FieldMap TreeMap<String, String> maps);

    @FormUrlEncoded
    @POST("Chat/getQunInfo")
    Observable<JsonBean<ChatInfoBean>> getQunInfo(@FieldMap TreeMap<String, String> maps);

    /**
     * This older banner call reads a bare JSON array of SlideResult, whereas getBannerDataNew
     * posts a form and gets a JsonBean-wrapped BannerBean.
     */
    @GET("home/slide")
    Observable<List<SlideResult>> getBannerData(@QueryMap TreeMap<String, String> maps);

    @FormUrlEncoded
    @POST("Chat/getBless")
    Observable<JsonBean<BlessBean>> getBlessInfo(@FieldMap TreeMap<String, String> maps);

    @FormUrlEncoded
    @POST("chat/getReply")
    Observable<JsonBean<KuaiJieBean>> getDefaultReturn(@FieldMap TreeMap<String, String> maps);

    /**
     * Deleting and submitting quick replies both return JsonBean<NoBean>, so callers read only the
     * wrapper's fields.
     */
    @FormUrlEncoded
    @POST("chat/deleteReply")
    Observable<JsonBean<NoBean>> deleteDefaultReturn(@FieldMap TreeMap<String, String> maps);

    @FormUrlEncoded
    @POST("chat/submitReply")
    Observable<JsonBean<NoBean>> editDefaultReturn(@FieldMap TreeMap<String, String> maps);

    @FormUrlEncoded
    @POST("OfficialAccounts/getConfig")
    Observable<JsonBean<OfficialAccount>> officialAccountConfig(@FieldMap TreeMap<String, String> maps);

    @FormUrlEncoded
    @POST("Lives/getLives")
    Observable<JsonBean<LiveOutBean>> getLiveList(@FieldMap TreeMap<String, String> maps);

    @FormUrlEncoded
    @POST("chat/getNotice")
    Observable<JsonBean<GongGaoBean>> getGongGaoList(@FieldMap TreeMap<String, String> maps);

    /**
     * The video feed and getLikeVideoList share VideoResult, so one list parser handles both.
     */
    @FormUrlEncoded
    @POST("video/index")
    Observable<VideoResult> getVideoList(@FieldMap TreeMap<String, String> maps);

    @FormUrlEncoded
    @POST("video/my_foot")
    Observable<VideoResult> getLikeVideoList(@FieldMap TreeMap<String, String> maps);

    /**
     * These four GETs pair each native listing or type query with an H5 counterpart that returns
     * the same type.
     */
    @GET("game/allTypeGame")
    Observable<AllGameResult> getSearchGameList(@QueryMap TreeMap<String, String> maps);

    @GET("game/h5allTypeGame")
    Observable<AllGameResult> getSearchH5GameList(@QueryMap TreeMap<String, String> maps);

    @GET("game/gamestypes")
    Observable<GameTypeResult> getSearchType(@QueryMap TreeMap<String, String> maps);

    @GET("game/h5gamestypes")
    Observable<GameTypeResult> getSearchH5Type(@QueryMap TreeMap<String, String> maps);

    @FormUrlEncoded
    @POST("video/likes")
    Observable<JsonBean<BeanNo>> videoCommentLike(@FieldMap TreeMap<String, String> maps);

    @FormUrlEncoded
    @POST("chat/searchUser")
    Observable<JsonBean<SearchMemberBean>> searchGroupMember(@FieldMap TreeMap<String, String> maps);

    @FormUrlEncoded
    @POST("video/commentList")
    Observable<JsonBean<VideoCommentBean>> getVideoCommentList(@FieldMap TreeMap<String, String> maps);

    @FormUrlEncoded
    @POST("lottery/luckyLogs")
    Observable<CoinWinRecordResult> getWinList(@FieldMap TreeMap<String, String> maps);

    @FormUrlEncoded
    @POST("lottery/logs")
    Observable<CoinHistoryRecordResult> getWinRecord(@FieldMap TreeMap<String, String> maps);

    /**
     * Elements are the nested AllGameResult.ListsBean, so search results have the same shape as
     * the list entries inside getSearchGameList.
     */
    @GET("game/toSearch")
    Observable<List<AllGameResult.ListsBean>> searchGameList(@QueryMap TreeMap<String, String> maps);

    /**
     * The second call with no parameters; it sends a plain GET to Home2/index.
     */
    @GET("Home2/index")
    Observable<FlashCommodityResult> getFlashSell();

    /**
     * Lottery status, banner images and prize info all post to the Lottery module, each into its
     * own JsonBean payload.
     */
    @FormUrlEncoded
    @POST("Lottery/isLottery")
    Observable<JsonBean<GiftOutBean>> giftActivity(@FieldMap TreeMap<String, String> maps);

    @FormUrlEncoded
    @POST("Lottery/picture")
    Observable<JsonBean<MineBannerBean>> getMineBanner(@FieldMap TreeMap<String, String> maps);

    @FormUrlEncoded
    @POST("Lottery/lotteryInfo")
    Observable<JsonBean<GiftImgBean>> giftImgActivity(@FieldMap TreeMap<String, String> maps);

    @FormUrlEncoded
    @POST("invite/share")
    Observable<JsonBean<ShareGetBean>> getInviteShare(@FieldMap TreeMap<String, String> maps);

    @FormUrlEncoded
    @POST("Homev1/gamePreheat")
    Observable<JsonBean<ServiceBeforeBean>> serviceHotBefore(@FieldMap TreeMap<String, String> maps);

    @FormUrlEncoded
    @POST("Chat/Index")
    Observable<JsonBean<HotGroupBean>> getHotChatGroup(@FieldMap TreeMap<String, String> maps);

    @FormUrlEncoded
    @POST("Homev1/infonum")
    Observable<JsonBean<MainNoticeBean>> getMainNotice(@FieldMap TreeMap<String, String> maps);

    /**
     * A form POST that changes a listing's price; the response carries only a JsonBean<BeanNo>.
     */
    @FormUrlEncoded
    @POST("Transaction/modifyPrice")
    Observable<JsonBean<BeanNo>> changePrice(@FieldMap TreeMap<String, String> maps);

    @FormUrlEncoded
    @POST("Homev1/batchHits")
    Observable<JsonBean<NoBean>> setAllRead(@FieldMap TreeMap<String, String> maps);

    @FormUrlEncoded
    @POST("Privilegepay/getPrivilege")
    Observable<JsonBean<YueKaBean>> getYueKaType(@FieldMap TreeMap<String, String> maps);

    @FormUrlEncoded
    @POST("Layout/index")
    Observable<JsonBean<LayoutOutBean>> getLayoutType(@FieldMap TreeMap<String, String> maps);

    /**
     * The parameter is named map rather than maps, but the binding and encoding are the same as in
     * every other form call.
     */
    @FormUrlEncoded
    @POST("Moments/reportText")
    Observable<JsonBean<ReportBean>> getReportContent(@FieldMap TreeMap<String, String> map);

    /**
     * A GET on user/getloading with query parameters, parsed straight into ImgResult without a
     * JsonBean wrapper.
     */
    @GET("user/getloading")
    Observable<ImgResult> getSetUpImg(@QueryMap TreeMap<String, String> map);
}
