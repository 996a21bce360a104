/*
 * Declares every HTTP call the app makes as Retrofit annotations, which Retrofit turns into a
 * working client at runtime. Each method maps to one request. Methods with a fixed path resolve
 * against the base URL set when Retrofit is built, while methods with a @Url argument let the
 * caller choose the endpoint on each call. Parameters mostly travel as query-string entries, even
 * on POST; the exceptions are per-call User-Agent headers, multipart file parts and one raw body.
 * Results arrive as RxJava 1 Observables, most wrapped in the shared BaseResponse envelope. A
 * request is sent only when a subscriber attaches, and nothing is kept between calls.
 */
package com.selrivel.mwbox.http;

import com.google.gson.JsonNull;
import com.selrivel.mwbox.bean.base.BannerBean;
import com.selrivel.mwbox.bean.base.BaseResponse;
import com.selrivel.mwbox.bean.base.NullBean;
import com.selrivel.mwbox.bean.base.PayOrderBean;
import com.selrivel.mwbox.bean.base.UpdateAppBean;
import com.selrivel.mwbox.bean.base.UrlConfigBean;
import com.selrivel.mwbox.bean.base.WxUnionBean;
import com.selrivel.mwbox.bean.card.CardBean;
import com.selrivel.mwbox.bean.card.CardTaskBean;
import com.selrivel.mwbox.bean.community.CommunityBaseBean;
import com.selrivel.mwbox.bean.community.CommunityFlagBean;
import com.selrivel.mwbox.bean.community.CommunityPraiseBean;
import com.selrivel.mwbox.bean.competition.BuffBean;
import com.selrivel.mwbox.bean.competition.CompetitionBaseBean;
import com.selrivel.mwbox.bean.competition.CompetitionHistoryBase;
import com.selrivel.mwbox.bean.competition.CompetitionRewardBean;
import com.selrivel.mwbox.bean.game.ChallengeBaseBean;
import com.selrivel.mwbox.bean.game.ChallengeInfoBean;
import com.selrivel.mwbox.bean.game.ChallengeRankBean;
import com.selrivel.mwbox.bean.game.ChallengeRankNewBean;
import com.selrivel.mwbox.bean.game.ChallengeStateBean;
import com.selrivel.mwbox.bean.game.CodeBean;
import com.selrivel.mwbox.bean.game.DeviceLitBean;
import com.selrivel.mwbox.bean.game.DeviceUserBean;
import com.selrivel.mwbox.bean.game.FirstDepositBean;
import com.selrivel.mwbox.bean.game.GameDepositBean;
import com.selrivel.mwbox.bean.game.GameDisplayBean;
import com.selrivel.mwbox.bean.game.GameDzRankBase;
import com.selrivel.mwbox.bean.game.GameExchangeBean;
import com.selrivel.mwbox.bean.game.GameGxBean;
import com.selrivel.mwbox.bean.game.GameLimitationBean;
import com.selrivel.mwbox.bean.game.GameRecordBean;
import com.selrivel.mwbox.bean.game.GameScoreCoinBean;
import com.selrivel.mwbox.bean.game.GameScoreCoinV3Bean;
import com.selrivel.mwbox.bean.game.GameWelfareBean;
import com.selrivel.mwbox.bean.game.GiftNewUserBean;
import com.selrivel.mwbox.bean.game.LiveDepositBaseBean;
import com.selrivel.mwbox.bean.game.LiveGiftBaseBean;
import com.selrivel.mwbox.bean.game.LiveGiftExBean;
import com.selrivel.mwbox.bean.game.LiveInfoBaseBean;
import com.selrivel.mwbox.bean.game.LiveRankBaseBean;
import com.selrivel.mwbox.bean.game.LiveRankBean;
import com.selrivel.mwbox.bean.game.NewUserBirthdayBase;
import com.selrivel.mwbox.bean.game.QuickBean;
import com.selrivel.mwbox.bean.game.SFUConfigBean;
import com.selrivel.mwbox.bean.game.SdpBean;
import com.selrivel.mwbox.bean.game.TBJTaskBaseBean;
import com.selrivel.mwbox.bean.game.TeamAwardBean;
import com.selrivel.mwbox.bean.game.TeamBaseBean;
import com.selrivel.mwbox.bean.game.TeamBean;
import com.selrivel.mwbox.bean.game.TeamHallBean;
import com.selrivel.mwbox.bean.game.TeamPublicBean;
import com.selrivel.mwbox.bean.game.TeamRuleBean;
import com.selrivel.mwbox.bean.game.BrideVelBean;
import com.selrivel.mwbox.bean.game.TeamTzCardBean;
import com.selrivel.mwbox.bean.game.TeamVipLvBean;
import com.selrivel.mwbox.bean.me.GuanBean;
import com.selrivel.mwbox.bean.me.GuanNewBean;
import com.selrivel.mwbox.bean.me.LoginUserBean;
import com.selrivel.mwbox.bean.me.ScoreBean;
import com.selrivel.mwbox.bean.me.UserRzInfoBen;
import com.selrivel.mwbox.bean.me.WxKFBean;
import com.selrivel.mwbox.bean.pay.CoinCardBean;
import com.selrivel.mwbox.bean.pay.GameCardBean;
import com.selrivel.mwbox.bean.pay.PayChannelBean;
import com.selrivel.mwbox.bean.pay.PlayPurchaseBean;
import com.selrivel.mwbox.bean.sh.BaoJiBaseRecordBean;
import com.selrivel.mwbox.bean.sh.BblCardBaseBean;
import com.selrivel.mwbox.bean.sh.ShNewBaseBean;
import com.selrivel.mwbox.bean.sh.ShRankNewBean;
import com.selrivel.mwbox.bean.sh.ShTaskBaseBean;
import com.selrivel.mwbox.bean.task.GiftSignReceiveBean;
import com.selrivel.mwbox.bean.task.LotteryNumBean;
import com.selrivel.mwbox.bean.task.SignGiftBean;
import com.selrivel.mwbox.bean.task.TaskInfoBean;
import com.selrivel.mwbox.bean.task.TaskInfoWeekBean;
import com.selrivel.mwbox.bean.task.TaskSignBaseBean;
import com.selrivel.mwbox.bean.task.TaskSignSucBean;
import com.selrivel.mwbox.bean.task.VipTaskBaseBean;
import com.selrivel.mwbox.bean.vip.VipDepositBean;
import com.selrivel.mwbox.bean.vip.VipInfoBean;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

public interface HttpApi {


    /**
     * 用户登录 一键登录
     */
    @POST("app/user/v1/automatic")
    Observable<BaseResponse<LoginUserBean>> getLoginOnePhone(@Query("accessToken") String accessToken,
                                                                @Query("mobile") String mobile,
                                                                @Query("smsCode") String smsCode,
                                                                @Query("oaid") String oaid,@Query("imei") String imei,
                                                                @Query("aid") String aid, @Query("trulyDevice") String trulyDevice,
                                                                @Header("User-Agent") String userAgent, @Query("marketOther") String marketOther);

    /**
     * 新用户 绑定 手机号码
     */
    @POST("app/user/v1/wx/bind/mobile")
    Observable<BaseResponse<JsonNull>> bindPhone(@Query("mobile") String mobile,
                                                               @Query("smsCode") String smsCode);

    /**
     * 恢复账号
     */
    @POST("app/user/v1/wx/bind/account")
    Observable<BaseResponse<Boolean>> getRestoreAccount(@Query("mobile") String mobile,
                                                          @Query("smsCode") String smsCode);

    /**
     * 用户登录
     */
    @POST("app/user/v1/register")
    Observable<BaseResponse<LoginUserBean>> getLogin(@Query("mobile") String mobile,
                                                        @Query("smsCode") String smsCode,
                                                        @Query("oaid") String oaid,@Query("imei") String imei,
                                                        @Query("aid") String aid,
                                                        @Header("User-Agent") String userAgent);
    /**
     * 发验证码
     */
    @POST("app/user/v1/register/sms")
    Observable<BaseResponse<JsonNull>> sendSmsOld(@Query("mobile") String mobile);

    /**
     * 发验证码 不同类型
     */
    @POST("app/user/v1/register/sms")
    Observable<BaseResponse<JsonNull>> sendSmsType(@Query("mobile") String mobile,@Query("smsType") int smsType);

    /**
     * 导入游戏 实名
     */
    @POST("app/commodity/v2/game/realName")
    Observable<BaseResponse<Boolean>> getGameRz(@Query("idNo") String idNo,@Query("name") String name);

    /**
     * 退出游戏
     */
    @POST
    Observable<BaseResponse<JsonNull>> getGameRemove(@Url String url, @Query("macType") int macType,@Query("mac") String mac,
                                              @Query("gameType") String gameType,@Query("roomGroup") int roomGroup,
                                              @Query("userSeat") String userSeat,
                                              @Query("delUserId") String delUserId);

    /**
     * Takes the same arguments as getGameRemove except delUserId, so the request has no delUserId
     * key at all, not even an empty one. The caller supplies the endpoint through url, so these
     * annotations can target any removal path the caller passes in. macType and roomGroup are
     * primitive ints and always appear in the query: a roomGroup of 0 is sent as roomGroup=0
     * rather than left out. A null mac, gameType or userSeat is dropped by Retrofit, so the server
     * sees that key as absent rather than blank.
     */
    @POST
    Observable<BaseResponse<JsonNull>> getGameRemoveMore(@Url String url, @Query("macType") int macType,@Query("mac") String mac,
                                              @Query("gameType") String gameType,@Query("roomGroup") int roomGroup,
                                              @Query("userSeat") String userSeat);

    @POST
    Observable<BaseResponse<JsonNull>> getGameRemoveID(@Url String url, @Query("macType") int macType,@Query("mac") String mac,
                                              @Query("gameType") String gameType,@Query("roomGroup") int roomGroup,
                                              @Query("delUserId") String delUserId);

    /**
     * Unlike the other removal variants, this one declares roomGroup as a String, so it can be
     * left out entirely: a null roomGroup produces no roomGroup key, where the int versions always
     * send a number. It also adds gameLevel and sends neither userSeat nor delUserId. For example,
     * roomGroup "3" with a null gameLevel yields roomGroup=3 and no gameLevel key. Callers that
     * switch between variants must convert roomGroup themselves, because Retrofit applies no
     * conversion beyond calling toString on non-null values.
     */
    @POST
    Observable<BaseResponse<JsonNull>> getGameRemoveLevel(@Url String url, @Query("macType") int macType,@Query("mac") String mac,
                                                @Query("gameType") String gameType,@Query("roomGroup") String roomGroup,
                                                @Query("gameLevel") String gameLevel);

    /**
     * 获取游戏气泡
     */
    @POST
    Observable<BaseResponse<String>> getGameLevelTip(@Url String url, @Query("macType") int macType, @Query("mac") String mac);

    /**
     * 游戏  再来一局
     */
    @GET
    Observable<BaseResponse<JsonNull>> getExGame(@Url String url, @Query("coin") String coin,@Query("exchangeType") int exchangeType);

    /**
     * 团队闯关
     */
    @POST
    Observable<BaseResponse<TeamBean>> createTeam(@Url String url,@Query("gameType") String gameType,
                                          @Query("teamPublic") int teamPublic,
                                          @Query("coin") String coin,@Query("number") int number,
                                          @Query("rankId") String rankId,@Query("rankName") String rankName);

    /**
     * 团队闯关加入
     */
    @POST
    Observable<BaseResponse<TeamBean>> joinTeam(@Url String url,
                                         @Query("teamPublic") int teamPublic,
                                         @Query("teamNo") String teamNo);

    /**
     * 团队闯关 开始
     */
    @POST
    Observable<BaseResponse<Boolean>> openTeam(@Url String url,@Query("gameType") String gameType,
                                       @Query("number") String number,@Query("teamNo") String teamNo,
                                       @Query("coin") String coin,@Query("teamPublic") String teamPublic);

    /**
     * 团队闯关 查询
     */
    @POST
    Observable<BaseResponse<TeamBean>> queryTeam(@Url String url);

    /**
     * 小游戏停止
     */
    @GET
    Observable<BaseResponse<JsonNull>> stopGame(@Url String url, @Query("mac") String mac);

    /*
     * ======================= 正版❤️小游戏 =======================
     */

    /**
     * 游戏 room列表
     */
    @GET
    Observable<BaseResponse<List<DeviceLitBean>>> getDevices(@Url String url,@Query("gameType") String gameType,
                                                        @Query("userType") int type, @Query("roomType") int roomType);

    /**
     * 我的挑战 轮询
     */
    @GET
    Observable<BaseResponse<ChallengeStateBean>> getChallengeState(@Url String url, @Query("mac") String mac);


    /**
     * 正版机器 套系
     */
    @GET
    Observable<BaseResponse<DeviceLitBean>> getChallengeDevice(@Url String url,@Query("gameType") int gameType,
                                        @Query("coin") String coin,@Query("rankId") int rankId,
                                       @Query("userType") int userType);

    /**
     * 小游戏 弹幕 获取
     */
    @GET
    Observable<BaseResponse<List<DeviceLitBean>>> getGameNews(@Url String url);

    /**
     * 获取在玩人
     */
    @GET
    Observable<BaseResponse<List<DeviceUserBean>>> getGameUserHot(@Url String url);

    /**
     * 获取正版游戏币
     */
    @GET
    Observable<BaseResponse<GameScoreCoinBean>> getGameScore(@Url String url);

    /**
     * 获取游戏签名
     */
    @GET
    Observable<BaseResponse<String>> getGameSign(@Url String url);

    /**
     * 正版游戏开始 或者停止 查询游戏币
     */
    @GET
    Observable<BaseResponse<GameScoreCoinBean>> getGameScoreStart(@Url String url, @Query("mac") String mac,
                                                   @Query("userType") int type, @Query("gameType") String gameType);

    /**
     * v3 获取游戏币
     */
    @GET
    Observable<BaseResponse<GameScoreCoinV3Bean>> getGameScoreV3(@Url String url);

    /**
     * 获取第一个
     */
    @GET
    Observable<BaseResponse<DeviceLitBean>> getGameQuickDetail(@Url String url,@Query("gameType") String gameType,
                                                     @Query("rankId") int rankId);

    /**
     * 正版机器 快速开始 list
     */
    @GET("app/game/v1/fast/begin")
    Observable<BaseResponse<List<QuickBean>>> getGameQuickList();

    /**
     * 游戏 更多 测试
     */
    @GET
    Observable<BaseResponse<DeviceLitBean>> gameKp(@Url String url);

    /**
     * SFU
     */
    @POST
    Observable<BaseResponse<SFUConfigBean>> getSFUConfig(@Url String url,@Query("sfuType") String sfuType);

    @POST
    Observable<SdpBean> getWebRtc(@Url String url, @Body RequestBody body);

    /**
     * Takes nothing but the target URL. Because POST needs a request body, Retrofit sends an empty
     * one with no query parameters. The JsonNull type argument signals that any data payload is
     * not used, so a caller learns the outcome only from the BaseResponse envelope or from an
     * error on the Observable. As with the other Retrofit-RxJava calls, each new subscription
     * sends the request again, so resubscribing or retrying repeats the call on the server.
     */
    @POST
    Observable<BaseResponse<JsonNull>> getShare(@Url String url);

    /**
     * 获取正版游戏列表
     */
    @GET("app/commodity/v1/game/user/buy/charge")
    Observable<BaseResponse<GameDisplayBean>> getGameState();

    /**
     * 是否已购买正版游戏
     */
    @GET("app/commodity/v1/game/user/buy")
    Observable<BaseResponse<Boolean>> getGameDisplay();

    /**
     * 获取游戏轮播
     */
    @GET("app/game/v1/carousel/list")
    Observable<BaseResponse<List<GameGxBean>>> getGxGame();

    /**
     * 充值创建订单
     */
    @POST("app/order/v1/game/create")
    Observable<BaseResponse<PayOrderBean>> getDepositCreate(@Query("payType") int payType,
                                                        @Query("payWay") int payWay,
                                                       @Query("channelType") String channelType,
                                                       @Query("chargeId") String chargeId,
                                                       @Query("dareNum") String dareNum,
                                                       @Query("chargeDesc") String chargeDesc,
                                                       @Query("chargeRoom") String chargeRoom,
                                                       @Query("mAppType") String mAppType,
                                                       @Query("nuggetId") String nuggetId);

    /**
     * 兑换神兽币
     */
    @POST
    Observable<BaseResponse<String>> getLiveExchange(@Url String url,@Query("crystalNum") String num);

    /**
     * 游戏 实名认证 test
     */
    @GET("app/commodity/v1/game/true/name")
    Observable<BaseResponse<Boolean>> gameRz(@Query("amount") String amount);

    /**
     * 小游戏充值
     */
    @GET
    Observable<BaseResponse<List<GameDepositBean>>> getGameDeposit(@Url String url);

    /**
     * 游戏充值
     */
    @GET("app/game/v2/charge/list")
    Observable<BaseResponse<List<GameDepositBean>>> getGameDepositList(@Query("tabType") int tabType);


    /**
     * 充值成功
     */
    @POST("app/order/check/user/pay")
    Observable<BaseResponse<PlayPurchaseBean>> getPayCheck(@Query("platformOrder") String code);

    /**
     * 使用充值 卡
     */
    @POST("app/order/v1/commodity/pay")
    Observable<BaseResponse<PayOrderBean>> pay(@Query("platformOrder") String code,@Query("payWay") int payWay);


    /**
     * 第一次
     */
    @GET("app/game/v1/user/pop")
    Observable<BaseResponse<FirstDepositBean>> getFirstDeposit(@Query("birthday") int birthday);


    /**
     * ============ 直播 ===========
     */

    /**
     * 直播详情
     */
    @GET
    Observable<BaseResponse<LiveInfoBaseBean>> getLiveDetail(@Url String url);

    /**
     * 直播 成员排行
     */

    @POST
    Observable<BaseResponse<LiveRankBaseBean>> getLiveRankInfo(@Url String url,@Query("rankType") int rankType);

    /**
     * 直播 double礼物
     */
    @POST
    Observable<BaseResponse<LiveGiftExBean>> getLiveGiftEx(@Url String url);

    /**
     * 直播 礼物信息
     */
    @POST
    Observable<BaseResponse<LiveGiftBaseBean>> getLiveGiftInfo(@Url String url,@Query("page") int page,
                                                        @Query("size") int size);

    /**
     * 直播 充值信息
     */
    @GET
    Observable<BaseResponse<LiveDepositBaseBean>> getLiveDeposit(@Url String url);

    /*
     * =======================   标   准   =======================
     */

    /**
     * 其他支付渠道
     */
    @POST("app/config/v1/buy/channel")
    Observable<BaseResponse<List<PayChannelBean>>> getPayChannel(@Query("mAppType") String mAppType);


    /**
     * 更新 接口 地址
     */
    @GET("https://config.example/app/config/admin/init/url")
    Observable<BaseResponse<UrlConfigBean>> getUrlConfig();

    /**
     * 登录
     */
    @POST("app/user/v1/register")
    Observable<BaseResponse<LoginUserBean>> getPhoneLogin(@Query("mobile") String mobile,
                                                        @Query("smsCode") String smsCode,
                                                        @Query("oaid") String oaid,
                                                        @Query("imei") String imei,
                                                        @Query("aid") String aid,@Query("trulyDevice") String trulyDevice,
                                                        @Header("User-Agent") String userAgent, @Query("marketOther") String marketOther);

    /**
     * 注销账号
     */
    @POST("app/user/v1/cancel/account")
    Observable<BaseResponse<Integer>> logout(@Query("flag") int flag);


    /**
     * 获取首页配置 列表先
     */
    @GET("app/config/v1/activity/list")
    Observable<BaseResponse<List<BannerBean>>> getBanner(@Query("type") int type,
                                                  @Query("userType") int userType);

    /**
     * 获取首页配置 v2 列表
     */
    @GET("app/config/v2/activity/list")
    Observable<BaseResponse<List<BannerBean>>> getShBanner(@Query("userType") int userType);

    /**
     * 对象存储文件上传
     */
    @Multipart
    @POST("app/user/v1/admin/saveImage")
    Observable<BaseResponse<String>> uploadFile(@Part MultipartBody.Part file,@Query("type") int type);

    /**
     * 上传掉落图像
     */
    @Multipart
    @POST("app/game/v1/admin/settleImage")
    Observable<BaseResponse<String>> uploadGameFile(@Part MultipartBody.Part file,@Query("settleId") String settleId,
                                             @Query("settleType") int settleType,@Query("gameMac") String gameMac,
                                             @Query("userSeat") String userSeat);

    /**
     * 新用户 客服
     */
    @POST("app/task/v1/new/kefu")
    Observable<BaseResponse<String>> getKF();

    /**
     * 任务客服
     */
    @POST("app/task/v1/kefu")
    Observable<BaseResponse<String>> getNoticeKF(@Query("type") int type);

    /**
     * 在线客服
     */
    @POST("app/task/v1/online/kefu")
    Observable<BaseResponse<WxKFBean>> getWxKFInfo();

    /**
     * VIP 任务
     */
    @GET("app/game/v1/user/member/list")
    Observable<BaseResponse<VipTaskBaseBean>> getVipTask();

    /**
     * VIP 通知服务器 点击领取
     */
    @GET("app/game/v1/user/member/receive")
    Observable<BaseResponse<JsonNull>> getVipReceive(@Query("taskId") String taskId);

    /**
     * VIP 通知服务器 登陆任务
     */
    @GET("app/game/v1/user/member/login")
    Observable<BaseResponse<JsonNull>> getVipTaskLogin();

    /**
     * 老用户 领取金币
     */
    @GET("app/game/activity/v1/user/charge/back/receive")
    Observable<BaseResponse<String>> getGuanReceiveNew();

    /**
     * vip 等级
     */
    @GET("app/game/v1/user/member")
    Observable<BaseResponse<VipInfoBean>> getVipInfo();

    /*
     * =======================   社     区  =======================
     */

    /**
     * 社区 帖子列表
     */
    @GET("app/community/v1/list")
    Observable<BaseResponse<CommunityBaseBean>> getCommunityList(@Query("type") int type,
                                                          @Query("userType") int userType,
                                                          @Query("page") int page,
                                                          @Query("size") int size);

    /**
     * 社区 发帖
     */
    @POST("app/community/v1/publish/invitation")
    Observable<BaseResponse<JsonNull>> getPublishPost(@Query("content") String host,
                                                          @Query("imageUrl") String imageUrl);
    /**
     * 社区 评论置顶 删除
     */
    @POST("app/community/v1/list/modify")
    Observable<BaseResponse<JsonNull>> getCommunityOperate(@Query("communityId") String communityId,
                                                   @Query("type") int type,
                                                    @Query("beUserId") String beUserId,
                                                    @Query("content") String content,
                                                    @Query("imageUrl") String imageUrl,
                                                    @Query("cause") String cause);

    /**
     * 社区 点赞
     */
    @POST("app/community/v1/list/praise")
    Observable<BaseResponse<JsonNull>> getPraise(@Query("communityId") String communityId,
                                                    @Query("beUserId") String beUserId);

    /**
     * 社区 点赞列表
     */
    @POST("app/community/v1/praise/list")
    Observable<BaseResponse<List<CommunityPraiseBean>>> getPraiseList(@Query("communityId") String communityId,
                                                               @Query("page") int page,
                                                               @Query("size") int size);

    /**
     * 社区 小红点
     */
    @POST("app/community/community/red/point/flag")
    Observable<BaseResponse<CommunityFlagBean>> getCommunityFlag();

    /**
     * 社区 发帖 文件上传
     */
    @Multipart
    @POST("app/community/v1/admin/upload")
    Observable<BaseResponse<String>> uploadFileCommunity(@Part MultipartBody.Part file);

    /**
     * 意见反馈
     */
    @POST("app/user/v1/question")
    Observable<BaseResponse<JsonNull>> feedback(@Query("title") String title,
                                                     @Query("picText") String picText,
                                                      @Query("phone") String phone
                                                    );

    /**
     * 游戏 报错反馈
     */
    @POST("app/user/v1/question")
    Observable<BaseResponse<JsonNull>> gameFeedback(@Query("type") int type,
                                         @Query("picText") String picText,
                                         @Query("gameType") String gameType,
                                         @Query("gameName") String gameName,
                                         @Query("title") String title,@Query("userSeat") String userSeat
                                         );

    /**
     * 游戏 举报用户
     */
    @POST("app/game/v1/user/report/avatar")
    Observable<BaseResponse<JsonNull>> reportUser(@Query("userType") int userType,
                                           @Query("rankId") int rankId,
                                           @Query("beUserId") String beUserId,
                                           @Query("beNickName") String beNickName,
                                           @Query("beImageUrl") String beImageUrl,
                                           @Query("nickName") String nickName,
                                           @Query("userPic") String userPic);

    /**
     * 更新。。。
     */
    @POST("app/user/v1/version")
    Observable<BaseResponse<UpdateAppBean>> update(@Query("mAppType") String mAppType);

    /**
     * 更新头像
     */
    @POST("app/user/v1/update/info")
    Observable<BaseResponse<String>> updateHeadName(@Query("userPic") String userPic,
                                    @Query("nickName") String nickName);

    /**
     * 礼卡 信息
     */
    @GET("app/game/v1/user/charge/card/list")
    Observable<BaseResponse<List<GameCardBean>>> getCardInfo();

    /**
     * 领取
     */
    @POST("app/game/v1/user/charge/card/receive")
    Observable<BaseResponse<JsonNull>> getReceive();

    /**
     * 是否为超级卡
     */
    @GET("app/game/v1/user/charge/card/whetherSuperCard")
    Observable<BaseResponse<Boolean>> getWhetherSuperCard();

    /**
     * 渠道 数据上报
     */
    @POST("web/admin/channel/statistics")
    Observable<BaseResponse<JsonNull>> getStatistics(@Query("sourceType") int sourceType,
                                              @Query("oaid") String oaid,
                                              @Query("imei") String imei,
                                              @Query("aid") String aid,
                                              @Header("User-Agent") String userAgent,
                                              @Query("marketOther") String marketOther);

    /**
     * 微信 登录
     */
    @POST("app/user/v1/wx/register")
    Observable<BaseResponse<LoginUserBean>> getWxLogin(@Query("openId") String openId,
                                                 @Query("unionId") String unionId,
                                                 @Query("nickName") String nickName,
                                                 @Query("userPic") String userPic,
                                                        @Query("oaid") String oaid,@Query("imei") String imei,
                                                        @Query("aid") String aid,
                                                        @Query("trulyDevice") String trulyDevice,
                                                        @Header("User-Agent") String userAgent,
                                           @Query("marketOther") String marketOther);
    /**
     * 积分明细 (金币明细)
     */
    @POST("app/task/v1/user/score/detail")
    Observable<BaseResponse<List<ScoreBean>>> getScore(@Query("page") int page,
                                                @Query("size") int size);

    /**
     * 登出
     */
    @GET("app/user/v1/quit")
    Observable<BaseResponse<JsonNull>> outLogin();

    /**
     * 获取 卡片
     */
    @GET("app/game/v1/user/card/list")
    Observable<BaseResponse<List<CardBean>>> getCardList();

    /**
     * 点亮卡片 剩余金币
     */
    @GET("app/game/v1/user/charge/card")
    Observable<BaseResponse<List<CardBean>>> getCardPlayList(@Query("chargeId") String chargeId);

    /**
     * 卡片任务
     */
    @GET("app/game/v1/user/card")
    Observable<BaseResponse<CardTaskBean>> getCardTask();

    /**
     * 卡片任务领取
     */
    @GET("app/game/v1/user/card/receive")
    Observable<BaseResponse<JsonNull>> getCardReceive();

    /*
     * =======================  游戏  金 币  榜=======================
     */

    /**
     * 钻石 排行
     */
    @POST("app/game/v1/room/score/list")
    Observable<BaseResponse<List<LiveRankBean>>> getEliteRankList(@Query("gameType") int gameType,
                                                          @Query("gameName") String gameName);


    /**
     * 清空游戏记录
     */
    @GET("app/game/user/delete/detail")
    Observable<BaseResponse<JsonNull>> delGameRecord(@Query("id") String id);

    /**
     * 周任务 信息
     */
    @GET
    Observable<BaseResponse<List<TaskInfoWeekBean>>> getTaskWeekInfo(@Url String url);


    /*
     * =======================  宝石  =======================
     */
    /**
     * 宝石榜 任务
     */
    @GET("app/game/activity/v1/owner/gemstone/task")
    Observable<BaseResponse<ShTaskBaseBean>> getBblTask();

    /**
     * 宝石榜 兑换卡
     */
    @GET("app/game/activity/v1/owner/gemstone/list")
    Observable<BaseResponse<BblCardBaseBean>> getBblCard();
    /**
     * 宝石榜 兑换
     */
    @GET("app/game/activity/v1/owner/gemstone/task/exchange")
    Observable<BaseResponse<String>> getBblTaskEx(@Query("taskId") String id);

    /**
     * 闯关赛 buff
     */
    @POST("app/game/v1/ladder/buff")
    Observable<BaseResponse<BuffBean>> getBuff();

    /**
     * 闯关赛 排行
     */
    @POST("app/game/v1/ladder/rank/list")
    Observable<BaseResponse<CompetitionBaseBean>> getCompetition(@Query("rankType") String rankType);


    /**
     * 闯关赛 以往排行
     */
    @POST("app/game/v1/ladder/rank/list/history")
    Observable<BaseResponse<CompetitionHistoryBase>> getCompetitionHistory(
            @Query("lastQuarterTime") String lastQuarterTime);

    /*
     * =======================  超钛币  =======================
     */
    /**
     * 超钛币 任务
     */
    @GET("app/game/v1/circus/list")
    Observable<BaseResponse<TBJTaskBaseBean>> getTbjCoinTask(@Query("type") int type);


    /**
     * 超钛币 更新币
     */
    @POST
    Observable<BaseResponse<String>> getTbjCoinStatistics(@Url String url,@Query("mac") String mac,
                                                   @Query("coin") String coin);

    /**
     * 超钛币 任务
     */
    @GET("app/game/activity/v1/owner/super/task")
    Observable<BaseResponse<ShTaskBaseBean>> getTbjTask();

    /**
     * 超钛币 兑换卡
     */
    @GET("app/game/activity/v1/owner/super/list")
    Observable<BaseResponse<BblCardBaseBean>> getTbjCard();
    /**
     * 超钛币 兑换
     */
    @GET("app/game/activity/v1/owner/super/task/exchange")
    Observable<BaseResponse<String>> getTbjTaskEx(@Query("taskId") String id);
    
    /*
     * =======================  竞技场  =======================
     */
    /**
     * 竞技场 排行 奖励
     */
    @POST("app/game/v1/ladder/rank/list/coin")
    Observable<BaseResponse<List<CompetitionRewardBean>>> getCompetitionReward(@Query("rankType") String rankType);

    /*
     * =======================   签 到 + 连 签  =======================
     */
    /**
     * 签到任务
     */
    @GET
    Observable<BaseResponse<TaskSignBaseBean>> getTaskSignInfo(@Url String url);

    /**
     * 签到 usr
     */
    @GET
    Observable<BaseResponse<TaskSignSucBean>> getTaskSign(@Url String url);

    /**
     * 是否为今日签到 usr
     */
    @GET
    Observable<BaseResponse<NullBean>> getTask(@Url String url,
    @Query("receiveType") int receiveType,@Query("taskType") int taskType);

    /**
     * 签到任务 签到 + 连 签 信息
     */
    @GET
    Observable<BaseResponse<TaskInfoBean>> getTaskInfo(@Url String url);

    /**
     * 用户 信息 查询
     */
    @POST("app/user/v1/info")
    Observable<BaseResponse<Boolean>> getWxUnionID();

    /**
     * 老用户 奖励
     */
    @GET("app/game/activity/v1/user/charge/back/info")
    Observable<BaseResponse<GuanNewBean>> getGuanNew();

    /**
     * 新用户 优惠活动
     */
    @POST("app/game/v1/user/charge/special/chargeInfo")
    Observable<BaseResponse<List<GiftNewUserBean>>> getGiftList();

    /**
     * 幸运转盘 查询次数
     */
    @POST("app/game/activity/v1/user/turntable/list")
    Observable<BaseResponse<LotteryNumBean>> getLotteryNum();


    /**
     * 幸运转盘 点击领取
     */
    @POST("app/game/activity/v1/user/turntable")
    Observable<BaseResponse<List<LotteryNumBean>>> getLotteryReceive(@Query("turntableTimes") int type);

    /*
     * =======================   签到优惠区 + 加油卡  =======================
     */

    /**
     * 签到优惠 查询
     */
    @POST("app/game/v1/user/charge/sign/chargeInfo")
    Observable<BaseResponse<SignGiftBean>> getSignGift();

    /**
     * 充值加油卡 查询
     */
    @POST("app/game/v1/user/charge/break/chargeInfo")
    Observable<BaseResponse<List<GiftNewUserBean>>> getRefuelGiftList();

    /**
     * 充值VIP 查询
     */
    @GET("app/game/v1/user/charge/rank/chargeInfo")
    Observable<BaseResponse<List<VipDepositBean>>> getVipDepositGift();

    /**
     * 充值 福利
     */
    @GET("app/game/v1/task/charge")
    Observable<BaseResponse<GameWelfareBean>> getGameWelfareGif();

    /**
     * 游戏 邀请积分
     */
    @POST("app/game/v1/user/accept/invite")
    Observable<BaseResponse<String>> getExchangeInvite(@Query("inviteCode") String inviteCode);

    /**
     * 新用户 优惠活动 领取
     */
    @POST("app/game/v1/new/user/receive")
    Observable<BaseResponse<GiftSignReceiveBean>> getNewUserReceive(@Query("receiveKey") int receiveKey,
                                                             @Query("flag") int flag);

    /**
     * 新用户 优惠活动 查询
     */
    @POST("app/game/v1/user/charge/newUser/chargeInfo")
    Observable<BaseResponse<NewUserBirthdayBase>> getNewUserInfo(@Query("flag") int receiveKey,
                                                          @Query("flashFlag") int flag);

    /**
     * 查询 老用户 金币
     */
    @GET("app/game/activity/v1/charge/coin/list")
    Observable<BaseResponse<GuanBean>> getAppGuan();

    /**
     * 获取 老用户 金币
     */
    @POST("app/game/activity/v1/charge/coin/receive")
    Observable<BaseResponse<JsonNull>> getGuanReceive();

    /**
     * 老用户 领取记录
     */
    @GET("app/game/activity/v1/charge/coin/detail")
    Observable<BaseResponse<List<GameRecordBean>>> getGuanRecord();


    /**
     * 游戏记录
     */
    @GET("app/game/v1/user/record")
    Observable<BaseResponse<List<GameRecordBean>>> getGameRecord(@Query("dataYear") String dataYear,
                                                          @Query("type") int type,
                                                          @Query("size") int size,
                                                          @Query("page") int page);

    /**
     * 游戏记录 其他类型
     */
    @GET("app/game/v1/user/record")
    Observable<BaseResponse<List<GameRecordBean>>> getGameRecordOther(@Query("dataYear") String dataYear,
                                                          @Query("type") int type,
                                                          @Query("size") int size,
                                                          @Query("page") int page,
                                                          @Query("otherType") int otherType);

    /**
     * 游戏限行
     */
    @GET("app/commodity/v1/violations")
    Observable<BaseResponse<GameLimitationBean>> getLimitationGame();

    /**
     * 金币卡 列表
     */
    @POST("app/game/v1/nugget/list")
    Observable<BaseResponse<List<CoinCardBean>>> getCoinCard();

    /*
     * =======================   战队  =======================
     */
    /**
     * 战队 加入 大厅数据
     */
    @POST
    Observable<BaseResponse<TeamVipLvBean>> getTeamRealmList(@Url String url);

    /**
     * 战队 加入 或者创建
     */
    @POST
    Observable<BaseResponse<TeamBaseBean>> getTeamUserInfo(@Url String url,
                                                    @Query("gameType") String gameType,
                                                    @Query("teamPublic") String teamPublic,
                                                    @Query("teamNo") String teamNo,
                                                    @Query("groupKey") String groupKey,
                                                    @Query("handleTime") String handleTime,
                                                    @Query("teamNum") String teamNum,
                                                    @Query("ultimate") int ultimate);

    /**
     * 战队 大厅
     */
    @POST
    Observable<BaseResponse<TeamHallBean>> getTeamHall(@Url String url);


    /**
     * 战队 大厅 公有列表
     */
    @POST
    Observable<BaseResponse<List<TeamPublicBean>>> getTeamPublicList(@Url String url);

    /**
     * 战队 私密 公放狂欢数量
     */
    @POST
    Observable<BaseResponse<String>> getTeamCardNum(@Url String url);

    /**
     * 战队 提示
     */
    @POST
    Observable<BaseResponse<List<BrideVelBean>>> getBrideVel(@Url String url);

    /**
     * 退出战队
     */
    @POST
    Observable<BaseResponse<JsonNull>> outTeam(@Url String url,@Query("gameType") String gameType,
                                        @Query("teamPublic") String teamPublic,
                                       @Query("teamNo") String teamNo,
                                       @Query("endType") int endType,
                                       @Query("beUserId") String beUserId);

    /**
     * 战队 规则
     */
    @POST("app/game/v1/team/box/config/list/new")
    Observable<BaseResponse<TeamRuleBean>> getTeamRule();


    /**
     * 战队 宝箱
     */
    @POST("app/game/v1/team/box/list")
    Observable<BaseResponse<List<TeamAwardBean>>> getTeamAward(@Query("page") int page,
                                                  @Query("size") int size);

    /**
     * 战队 宝箱 开启
     */
    @POST("app/game/v1/team/box/open")
    Observable<BaseResponse<String>> openTeamAward(@Query("boxId") String boxId);
    /**
     * 超级 放送
     */
    @POST("role/tom/user/card")
    Observable<BaseResponse<TeamTzCardBean>> getTeamTzCardNum();

    /*
    =========================  挑战赛   ==========================
     */

    /**
     * 挑战赛 信息
     */
    @GET("app/game/v1/dare/config/list")
    Observable<BaseResponse<ChallengeBaseBean>> getChallengeInfo();

    /**
     * Reads through the path under app/dara, separate from the app/game/v1/dare path used by
     * getChallengeInfo. Both paths are fixed and relative, so they resolve against whatever base
     * URL Retrofit was built with; changing that base moves both together. The response is parsed
     * into ChallengeInfoBean, which is a different model from the ChallengeBaseBean that the older
     * info call returns, so callers cannot swap one method for the other without also changing how
     * they read the result.
     */
    @GET("app/dara/v1/user/info")
    Observable<BaseResponse<ChallengeInfoBean>> getChallengeInfoNew();

    /**
     * Returns the same ChallengeBaseBean model as getChallengeInfo but reads it from the app/dara
     * path, so code that renders the older result can consume this one unchanged. The request
     * carries no parameters, and every subscription issues a fresh GET. Which path a screen uses
     * is decided entirely by which of the two methods the caller picks; nothing in this interface
     * links or falls back between them.
     */
    @GET("app/dara/v1/game/list")
    Observable<BaseResponse<ChallengeBaseBean>> getChallengeList();

    /**
     * rankType is a primitive int, so it is always present in the query, and 0 is sent as
     * rankType=0 rather than left out. The result is a list of ChallengeRankNewBean, not the
     * ChallengeRankBean list that getRankList returns. getRankList also takes a weekType plus a
     * String rankType that it can omit when null, so the two ranking calls are not
     * interchangeable. Only the ranking type varies here; there are no paging parameters, so the
     * server decides how many entries come back.
     */
    @GET("app/dara/v1/rank/list")
    Observable<BaseResponse<List<ChallengeRankNewBean>>> getChallengeRank(@Query("rankType") int rankType);

    /**
     * 挑战赛 排行
     */
    @GET("app/game/v1/user/rank/list")
    Observable<BaseResponse<List<ChallengeRankBean>>> getRankList(@Query("weekType") int weekType,
                                                          @Query("rankType") String rankType);

    /**
     * 兑换码 信息
     */
    @GET("app/game/v1/exchange/code/list")
    Observable<BaseResponse<List<CodeBean>>> getCodeExchange();

    /**
     * 兑换码 兑换码 兑换
     */
    @POST("app/game/v1/exchange/code")
    Observable<BaseResponse<String>> getExchange(@Query("code") String code);

    /*
       ====================  神 狼 赛  ==============================
     */

    /**
     * 神狼 信息
     */
    @GET("app/game/activity/v1/owner/soul/list")
    Observable<BaseResponse<ShNewBaseBean>> getShCard();

    /**
     * 暴击 记录
     */
    @GET("app/game/activity/v1/burst/list")
    Observable<BaseResponse<BaoJiBaseRecordBean>> getBaoJiRecord(@Query("page") int page,
                                                          @Query("size") int size);

    /**
     * 暴击 领取
     */
    @GET("app/game/activity/v1/burst/list/receive")
    Observable<BaseResponse<String>> getBaoJiReceive(@Query("burstId") String id);

    /**
     * 神狼 兑换
     */
    @GET("app/game/activity/v1/owner/soul/list/exchange")
    Observable<BaseResponse<String>> getShCardEx(@Query("exchangeType") int exchangeType,@Query("exchangeNum") int exchangeNum);


    /**
     * 神狼 每日 排行
     */
    @GET("app/game/v1/day/rank")
    Observable<BaseResponse<List<ShRankNewBean>>> getShRank(@Query("rankType") int rankType);

    /**
     * 神狼 任务
     */
    @GET("app/game/activity/v1/owner/soul/task")
    Observable<BaseResponse<ShTaskBaseBean>> getShTask();


    /**
     * 神狼 任务 兑换
     */
    @GET("app/game/activity/v1/owner/soul/task/exchangeNew")
    Observable<BaseResponse<GameExchangeBean>> getShTaskExNew(@Query("taskId") String taskId);

    /**
     * 服务升级 公告
     */
    @GET("app/user/v1/promulgate")
    Observable<BaseResponse<String>> getServiceUpgrade();


    /**
     * 查看是否为 未成年人
     */
    @GET("app/game/v1/user/open/check/teenagers")
    Observable<BaseResponse<Boolean>> getTeenagersState();

    /**
     * 设置  未成年人
     */
    @GET("app/game/v1/user/open/teenagers")
    Observable<BaseResponse<JsonNull>> getTeenagers(@Query("type") int type,
                                             @Query("password") String password);

    /**
     * Sends msgId as the only query parameter. If msgId is null, Retrofit drops it and the GET
     * goes out with no query string at all, so callers should pass a non-null id when the server
     * expects one. The payload is a plain String inside the BaseResponse envelope, and nothing in
     * this interface gives it any further meaning. Each subscription repeats the request, because
     * the Observable produced by Retrofit's RxJava adapter starts a new call for every subscriber.
     */
    @GET("app/game/v1/hand/luck")
    Observable<BaseResponse<String>> getTzNof(@Query("msgId") String msgId);

    /**
     * 弹珠台 排行
     */
    @POST("app/game/v1/marbles/rank/list")
    Observable<BaseResponse<List<GameDzRankBase>>> getDzRank(@Query("gameRoom") String gameRoom,
                                                      @Query("sizeNum") int sizeNum);

    /**
     * access_token
     */
    @GET("https://api.weixin.qq.com/sns/oauth2/access_token")
    Observable<WxUnionBean> getAccessToken(@Query("appid") String appId,
                                          @Query("secret") String secret,
                                          @Query("code") String code,
                                          @Query("grant_type") String grantType);

    /**
     * 微信 用户信息
     */
    @GET("https://api.weixin.qq.com/sns/userinfo")
    Observable<WxUnionBean> getUnionID(@Query("access_token") String accessToken,
                                        @Query("openid") String code);

    /**
     * 游戏  游戏设备
     */
    @GET
    Observable<BaseResponse<DeviceLitBean>> getUserHotDevice(@Url String url,
                                                      @Query("gameMac") String mac,
                                                      @Query("userType") int userType);


    /*
       ====================    实 名 认 证 重 新 开 放   ==============================
     */

    /**
     * 实名认证
     */
    @GET("app/game/v1/bind/info")
    Observable<BaseResponse<UserRzInfoBen>> getUserRzInfo(@Query("initReal") String mac);

}
