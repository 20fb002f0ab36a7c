/*
 * Builds the parameter maps for the parking app's backend calls and returns each call's response
 * as an rx Observable. Most methods start from one of three RequestParams base maps (login,
 * trinity or public), add a "method" name and their own fields, then sign the TreeMap with
 * RequestParams.signParams and pass the signed map to a matching call on the apiService inherited
 * from BaseRequest. The methods keep no mutable state of their own, so the only order they rely on
 * is that every field is put before the map is signed. Some methods only delegate: the
 * nearby-parking and photo-upload variants fill in defaults and call one general method. Uploads
 * also wrap a File as a multipart part named "content".
 */
package com.lanlatro.epark.publics.api;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.ecar.ecarnetwork.bean.ResBase;
import com.ecar.ecarnetwork.http.util.ParamsUtil;
import com.lanlatro.epark.AppConfig;
import com.lanlatro.epark.configure.ConfigureManager;
import com.lanlatro.epark.http.entity.CardEntity;
import com.lanlatro.epark.http.entity.CardListEntity;
import com.lanlatro.epark.http.entity.CheckPhoneEntity;
import com.lanlatro.epark.http.entity.LoginRegisterInfo;
import com.lanlatro.epark.http.entity.PrepaymentEntity;
import com.lanlatro.epark.http.entity.UserProtocolEntity;
import com.lanlatro.epark.http.mode.GetSecurityCodeModel;
import com.lanlatro.epark.http.mode.ParkConsuInfo;
import com.lanlatro.epark.http.mode.ResLimitRecharge;
import com.lanlatro.epark.http.mode.ResPark;
import com.lanlatro.epark.http.mode.UserModel;
import com.lanlatro.epark.http.mode.trinity.AppPayRequest;
import com.lanlatro.epark.http.mode.trinity.BaseInfoModel;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarModel;
import com.lanlatro.epark.http.mode.trinity.ChargingOrderInfo;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.http.mode.trinity.NearInfoData;
import com.lanlatro.epark.http.mode.trinity.ParkingLotOrderInfoModel;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfoModel;
import com.lanlatro.epark.common.UserManager;
import com.lanlatro.epark.mine.entity.ResAutoPay;
import com.lanlatro.epark.mine.entity.ResCouponList;
import com.lanlatro.epark.parking.entity.ResBackRecord;
import com.lanlatro.epark.parking.entity.ResCarLifeDetailtInfo;
import com.lanlatro.epark.parking.entity.ResCarVeri;
import com.lanlatro.epark.parking.entity.ResReservedCancelInfo;
import com.lanlatro.epark.parking.entity.ResReservedDetailInfo;
import com.lanlatro.epark.parking.entity.ScanDetailEntity;
import com.lanlatro.epark.publics.base.BaseRequest;
import com.lanlatro.epark.publics.bean.PhotoInfo;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.bean.ResParameterInfo;
import com.lanlatro.epark.publics.helper.mvp.bean.PromoParams;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionMultiEntity;
import com.lanlatro.epark.publics.request.RequestConfig;
import com.lanlatro.epark.publics.request.params.RequestParams;
import com.lanlatro.epark.trinity.entity.ResChargePileInfo;

import java.io.File;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

/**
 * Description：停车相关接口请求
 */

public class ParkingApiService extends BaseRequest{
    /**
     * Public string codes. Several names hold the same text: FLAG_THREE, CODE_THREE, STATE_THREE,
     * KIND_THREE, FLAG_THREE_T and FLAG_THREE_X are all "3". Comparisons therefore match on the
     * value, not on which constant produced it.
     */
    public static final String FLAG_FIVE = "5";
    public static final String FLAG_ONE = "1";
    public static final String FLAG_TWO = "2";
    public static final String FLAG_THREE = "3";
    /**
     * Lowercase type keys kept as plain strings. MONTH_CARD_NOTICE, MONTH_CARD_NOTICE_PARKINGLOT
     * and TICKET_INSTRUCTIONS keep mixed case, so any comparison against them must be
     * case-sensitive.
     */
    public static final String USER_PROTOCOL = "userprotocol";
    public static final String PRIVACY_POLICY = "privacypolicy";
    public static final String OPERATION_GUIDE = "operationguide";
    public static final String SCAN_PAY_INSTRUCTION = "scanpayinstruction";
    public static final String BUSINESS_SCOPE = "businessscope";
    public static final String ABOUT_COMPANY  = "aboutcompany";
    public static final String ABOUT_WECHAT  = "aboutwechat";
    public static final String USER_GUIDE_TITLE = "userguidetitle";
    public static final String XIAN_MONTH_CARD_PROTOCOL = "xianmonthcardprotocol";
    public static final String CARD_ORDER_PROTOCOL = "cardorderprotocol";
    public static final String MONTH_CARD_NOTICE = "monthCardNotice";
    public static final String MONTH_CARD_NOTICE_PARKINGLOT = "monthCardNoticeParkinglot";
    public static final String PLO_CARD_PROTOCOL = "plocardprotocol";
    public static final String BOOK_INFO = "bookinfo";
    public static final String COUPON_USE_INFO = "couponuseinfo";
    public static final String NOTE_HANDLE_MONTH = "notehandlmonth";
    public static final String ACT_N_RECORD = "actnrecord";
    public static final String TICKET_INSTRUCTIONS = "ticketInstructions";
    public static final String ARREARS_PROTOCOL = "arrearsprotocol";
    public static final String ILLEGAL_REPORT = "illegalreport";
    public static final String PLO_REGISTER = "ploregister";
    public static final String APPXA_COMPLAINT_ONLINE = "appxacomplaintonline";
    public static final String APPXA_PARK_CARD = "appxaparkcard";
    public static final String CODE_ZERO = "0";
    public static final String CARD_ORDER = "CardOrder";

    public static final String CODE_ONE = "1";
    public static final String CODE_TWO = "2";
    public static final String CODE_THREE = "3";
    /**
     * fetchBookRecords sends STATE_ONE as its fixed "state" value.
     */
    public static final String STATE_ONE = "1";
    public static final String STATE_TWO = "2";
    public static final String STATE_THREE = "3";
    public static final String EMPTY_VALUE = "";
    public static final String TYPE_TWO = "2";
    public static final String KIND_ONE = "1";
    public static final String KIND_TWO = "2";
    public static final String KIND_THREE = "3";
    public static final String KIND_FOUR = "4";
    public static final String KIND_FIVE = "5";
    public static final String KIND_EIGHT = "8";
    public static final String KIND_TWENTY = "20";
    public static final String CODE_TWENTY = "20";
    public static final String EMPTY_STRING = "";
    public static final String FLAG_THREE_T = "3";
    public static final String FLAG_FIVE_U = "5";
    public static final String FLAG_TWENTY = "20";
    public static final String FLAG_TWO_W = "2";
    public static final String FLAG_THREE_X = "3";
    public static final String FLAG_FOUR = "4";
    public static final String FLAG_TWENTY_SEVEN = "27";

    /**
     * 获取用户当前的停车状态
     */
    public Observable<ParkingOrderInfoModel> fetchParkStatus() {
        // Uses the login base map. fetchRoadParkingOrders sends this same "getMebParkStatus"
        // request in the taizhou flavor, but through a different apiService call.
        TreeMap<String, String> path = RequestParams.getLoginParams();
        path.put("method", "getMebParkStatus");
        TreeMap<String, String> headers = RequestParams.signParams(path);

        return apiService.getParkStatus(headers);
    }

    /**
     * 获取路边停车订单
     */
    public Observable<ParkingOrderInfoModel> fetchRoadParkingOrders() {
        // The branch depends on the build flavor. "taizhou" builds a login map with
        // "getMebParkStatus"; every other flavor builds a trinity map with
        // "getMebRoadParkingOrder". Both branches sign the map and send it through
        // getRoadParkingOrder, so the response type is ParkingOrderInfoModel either way.
        TreeMap<String, String> path = null;
        if ("taizhou".equals(AppConfig.FLAVOR)) {
            path = RequestParams.getLoginParams();
            path.put("method", "getMebParkStatus");
        } else {
            path = RequestParams.getTrinityParams();
            path.put("method", "getMebRoadParkingOrder");
        }
        TreeMap<String, String> headers = RequestParams.signParams(path);
        return apiService.getRoadParkingOrder(headers);
    }

    /**
     * 获取停车场停车订单
     */
    public Observable<ParkingLotOrderInfoModel> fetchParkingLotOrders() {
        // Parking-lot orders go through the trinity base map and getParkingLotOrder. Road orders
        // (outside taizhou) use the same base map but a different method name and endpoint.
        TreeMap<String, String> path = RequestParams.getTrinityParams();
        path.put("method", "getMebPloParkingOrder");
        TreeMap<String, String> headers = RequestParams.signParams(path);
        return apiService.getParkingLotOrder(headers);
    }

    /**
     * 获取充电订单
     */
    public Observable<ChargingOrderInfo> fetchChargingOrders() {
        // Charging orders use the trinity base map with no extra fields beyond "method".
        TreeMap<String, String> path = RequestParams.getTrinityParams();
        path.put("method", "getMebChargingOrder");
        TreeMap<String, String> headers = RequestParams.signParams(path);
        return apiService.getChargingOrder(headers);
    }

    /**
     * 结束充电
     */
    public Observable<ResBase> endCharging(final String orderId) {
        // Sends "endCharging" with the order id through endChargingOrder and yields a plain
        // ResBase. stopCharging sends the same two fields through chargePile and yields
        // ResChargePileInfo instead.
        TreeMap<String, String> path = RequestParams.getTrinityParams();
        path.put("method", "endCharging");
        path.put("orderid", orderId);
        TreeMap<String, String> headers = RequestParams.signParams(path);
        return apiService.endChargingOrder(headers);
    }

    /**
     * 获取欠费状态
     */
    public Observable<ResBackRecord> fetchArrearsStatus(String isList) {
        // isList goes out unchanged under the lowercase key "islist"; the caller supplies its
        // value.
        TreeMap<String, String> path = RequestParams.getLoginParams();
        path.put("method", "getArrearsStatus");
        path.put("islist", isList);
        TreeMap<String, String> headers = RequestParams.signParams(path);

        return apiService.getArrearsStatus(headers);
    }


    /**
     * 获取充值及余额信息
     */
    public Observable<ResLimitRecharge> fetchChargeAndBalance() {
        // Recharge options and the balance come back together in one ResLimitRecharge response.
        TreeMap<String, String> path = RequestParams.getLoginParams();
        path.put("method", "getChargeAndBalanceInfo");
        TreeMap<String, String> headers = RequestParams.signParams(path);

        return apiService.getChargeAndBalanceInfo(headers);
    }

    /**
     * 获取用户信息
     */
    public Observable<UserModel> fetchUserModel() {
        TreeMap<String, String> path = RequestParams.getLoginParams();
        path.put("method", "");
        TreeMap<String, String> headers = RequestParams.signParams(path);

        return apiService.getUserBaseInfo(headers);
    }

    /**
     * 获取用户基本信息
     */
    public Observable<UserModel> fetchUserBaseInfo() {
        // Same "getBaseInfo" method name as fetchBaseInfo, but built on the login map and answered
        // as UserModel through getUserBaseInfo.
        TreeMap<String, String> path = RequestParams.getLoginParams();
        path.put("method", "getBaseInfo");
        TreeMap<String, String> headers = RequestParams.signParams(path);

        return apiService.getUserBaseInfo(headers);
    }

    /**
     * 获取基本信息
     */
    public Observable<BaseInfoModel> fetchBaseInfo() {
        // Uses the trinity map with "getBaseInfo" and returns BaseInfoModel. The login-map version
        // is fetchUserBaseInfo.
        TreeMap<String, String> path = RequestParams.getTrinityParams();
        path.put("method", "getBaseInfo");
        TreeMap<String, String> headers = RequestParams.signParams(path);

        return apiService.getBaseInfo(headers);
    }

    /**
     * 验证手机号
     */
    public Observable<CheckPhoneEntity> checkPhoneNum(String userphone) {
        // Public base map, so this check can run before login. The phone is sent under the key
        // "userPhoneNum".
        TreeMap<String, String> path = RequestParams.getPublicParams();
        path.put("method", "checkPhoneNum");
        path.put("userPhoneNum", userphone);
        TreeMap<String, String> headers = RequestParams.signParams(path);
        return apiService.checkPhoneNum(headers);
    }

    /**
     * 获取验证码
     */
    public Observable<GetSecurityCodeModel> requestSecurityCode(String phonenum, String businesstype) {
        // Starts a code exchange that verifySecurityCode completes. Both use the keys "phonenum"
        // and "businesstype", so the values passed here should match those passed there.
        TreeMap<String, String> path = RequestParams.getPublicParams();
        path.put("method", "getSecurityCode");
        path.put("phonenum", phonenum);
        path.put("businesstype", businesstype);
        TreeMap<String, String> headers = RequestParams.signParams(path);
        return apiService.getSecurityCode(headers);
    }

    /**
     * 验证验证码
     */
    public Observable<ResBase> verifySecurityCode(String businessType, String phonenum,
                                                  String securitycodeid, String securitycode) {
        // Server method "compareCode". The caller supplies securitycodeid together with the code
        // the user typed, and businessType should equal the one used in requestSecurityCode.
        TreeMap<String, String> path = RequestParams.getPublicParams();
        path.put("method", "compareCode");
        path.put("phonenum", phonenum);
        path.put("businesstype", businessType);
        path.put("securitycodeid", securitycodeid);
        path.put("securitycode", securitycode);
        TreeMap<String, String> headers = RequestParams.signParams(path);
        return apiService.compareCode(headers);
    }

    /**
     * 获取协议地址
     */
    public Observable<UserProtocolEntity> fetchProtocolAddress(String protocoltype) {
        // protocoltype selects which agreement address the server returns; it goes out as given.
        TreeMap<String, String> path = RequestParams.getPublicParams();
        path.put("method", "getAgreementAddressByType");
        path.put("protocoltype", protocoltype);
        TreeMap<String, String> headers = RequestParams.signParams(path);
        return apiService.getAgreementAddress(headers);
    }

    /**
     * 重置密码
     */
    public Observable<ResBase> resetPassword(String phonenum, String oldPassword, String newPwd) {
        // Public base map, so no login is needed. Both the old and new passwords go under the keys
        // "oldPassWord" and "newPassWord".
        TreeMap<String, String> path = RequestParams.getPublicParams();
        path.put("method", "resetPwd");
        path.put("userPhoneNum", phonenum);
        path.put("oldPassWord", oldPassword);
        path.put("newPassWord", newPwd);
        TreeMap<String, String> headers = RequestParams.signParams(path);

        return apiService.resetPwd(headers);
    }

    /**
     * 获取停车须知
     */
    public Observable<ResBaseList<ParkConsuInfo>> fetchParkingConsultations(String pageindex, String pagesize, String title) {
        // Paged list: pageindex and pagesize are sent as strings under the camel-case keys
        // "pageIndex" and "pageSize", along with a title filter.
        TreeMap<String, String> path = RequestParams.getLoginParams();
        path.put("method", "getParkingConsultation");
        path.put("pageIndex", pageindex);
        path.put("pageSize", pagesize);
        path.put("title", title);
        TreeMap<String, String> headers = RequestParams.signParams(path);

        return apiService.getParkingConsultation(headers);
    }

    /**
     * 获取已绑定车牌列表
     */
    public Observable<BindCarModel> fetchBoundCarList() {
        // Returns the logged-in member's bound plates as a BindCarModel.
        TreeMap<String, String> path = RequestParams.getLoginParams();

        path.put("method", "getBindedCarnumList");

        TreeMap<String, String> headers = RequestParams.signParams(path);

        return apiService.getBindedCarnumList(headers);
    }

    /**
     * 创建支付订单
     */
    public Observable<AppPayRequest> placeUnionPayOrder(String carnum, String orderId, String paytype, String totalfee, String paySene) {
        // Unlike most calls, this one also overrides "module" and "service", sending the request
        // to the union-pay ordering service. totalfee and payScene go out as given.
        TreeMap<String, String> path = RequestParams.getLoginParams();
        path.put("module", "unionpay");
        path.put("service", "UnionPayQmfApp");
        path.put("method", "appPlaceOrder");
        path.put("orderid", orderId);
        path.put("paytype", paytype);
        path.put("totalfee", totalfee);
        path.put("payScene", paySene);

        // carnum is optional. It is added only when non-null and non-empty; for example "" leaves
        // the key out entirely.
        if (carnum != null && !"".equals(carnum))
            path.put("carnum", carnum);

        TreeMap<String, String> headers = RequestParams.signParams(path);

        return apiService.appPlaceOrder(headers);
    }

    /**
     * 车牌号校验
     */
    public Observable<ResCarVeri> verifyCarNumber(String carnum) {
        // Asks the server whether carnum needs extra verification; the answer comes back as
        // ResCarVeri.
        TreeMap<String, String> path = RequestParams.getLoginParams();

        path.put("method", "isVeriCarnum");
        path.put("carnum", carnum);

        TreeMap<String, String> headers = RequestParams.signParams(path);
        return apiService.isVeriCarnum(headers);
    }

    /**
     * 车牌绑定
     */
    public Observable<ResBase> bindCarNumber(String carnum, boolean isgreen, boolean isveri,
                                             String carcode, String enginecode) {
        // The booleans become "1"/"0" strings. For example, isgreen=true with isveri=false sends
        // carnumtype "1" and isveri "0" and omits carcode and enginecode. The
        // vehicle-identification fields are only included when isveri is true.
        TreeMap<String, String> path = RequestParams.getLoginParams();
        path.put("method", "bindCarnum");
        path.put("carnumtype", isgreen ? "1" : "0");
        path.put("carnum", carnum);
        path.put("isveri", isveri ? "1" : "0");
        if (isveri) {
            path.put("carcode", carcode);
            path.put("enginecode", enginecode);
        }

        TreeMap<String, String> headers = RequestParams.signParams(path);
        return apiService.bindCarnum(headers);
    }

    /**
     * 车牌绑定
     */
    public Observable<ResBase> bindCarNumberWithType(String cartype, String carnum, boolean isgreen,
                                             boolean isveri, String carcode, String enginecode) {
        // Same request as bindCarNumber, plus "vehicletype" taken from cartype. It uses the same
        // bindCarnum endpoint.
        TreeMap<String, String> path = RequestParams.getLoginParams();
        path.put("method", "bindCarnum");
        path.put("carnumtype", isgreen ? "1" : "0");
        path.put("vehicletype", cartype);
        path.put("carnum", carnum);
        path.put("isveri", isveri ? "1" : "0");

        if (isveri) {
            path.put("carcode", carcode);
            path.put("enginecode", enginecode);
        }

        TreeMap<String, String> headers = RequestParams.signParams(path);
        return apiService.bindCarnum(headers);
    }

    /**
     * 车牌绑定
     */
    public Observable<ResBase> bindCarNumberWithKey(String carnum, boolean isgreen, boolean isveri,
                                             String carcode, String enginecode, String avso) {
        // Another bindCarnum variant with the same boolean-to-"1"/"0" mapping and the same
        // conditional carcode/enginecode, and one extra value.
        TreeMap<String, String> path = RequestParams.getLoginParams();
        path.put("method", "bindCarnum");
        path.put("carnumtype", isgreen ? "1" : "0");
        path.put("carnum", carnum);
        path.put("", avso);
        path.put("isveri", isveri ? "1" : "0");

        if (isveri) {
            path.put("carcode", carcode);
            path.put("enginecode", enginecode);
        }

        TreeMap<String, String> headers = RequestParams.signParams(path);
        return apiService.bindCarnum(headers);
    }

    /**
     * 申请停车
     */
    public Observable<ResPark> applyForPark(String berthcode, String time, String vehicletype, String key
            , String price, String couponno, BindCarInfo bindcar) {
        // Reads ConfigureManager at call time to choose the server method. Reservation mode sends
        // "bookParkApply"; otherwise it sends "parkApply". The other fields are identical in both
        // cases.
        TreeMap<String, String> path = RequestParams.getLoginParams();

        // 针对预约车位
        if(ConfigureManager.getInstance().isParkReserved()) {
            path.put("method", "bookParkApply");
        } else{
            path.put("method", "parkApply");
        }
        path.put("berthcode", berthcode);
        path.put("applyduration", time);
        path.put("vehicletype", vehicletype);

        // TextUtils.isEmpty is true for both null and "", so price and couponno are omitted in
        // either case rather than sent blank.
        if (!TextUtils.isEmpty(price)) {
            path.put("price", price);
        }

        if (!TextUtils.isEmpty(couponno)) {
            path.put("couponno", couponno);
        }

        // "platenumber" is added only when a bound car is given and it has a non-null car number.
        if (bindcar != null) {
            String carnumber = bindcar.getCarnumber();

            if (carnumber != null) {
                path.put("platenumber", carnumber);
            }
        }

        // Passes path and key through RequestParams.addKey first and signs the result of that
        // call. Any fields added to path must therefore be in place before this line.
        TreeMap<String, String> headers = RequestParams.signParams(RequestParams.addKey(path, key));

        return apiService.parkApply(headers);
    }

    /**
     * 获取自动缴费
     */
    public Observable<ResAutoPay> fetchAutoDeduction() {
        // Reads the current auto-pay setting. setAutoDeduction writes it and returns the same
        // ResAutoPay type.
        TreeMap<String, String> path = RequestParams.getLoginParams();
        path.put("method", "getAutoDeduction");

        TreeMap<String, String> headers = RequestParams.signParams(path);
        return apiService.getAutoDeduction(headers);
    }

    /**
     * 设置自动缴费
     */
    public Observable<ResAutoPay> setAutoDeduction(int isautopay) {
        TreeMap<String, String> path = RequestParams.getLoginParams();
        path.put("method", "setAutoDeduction");
        // The int flag is sent as text, for example 1 becomes "1" and 0 becomes "0".
        path.put("isautopay", String.valueOf(isautopay));

        TreeMap<String, String> headers = RequestParams.signParams(path);
        return apiService.setAutoDeduction(headers);
    }

    /**
     * 修改昵称
     */
    public Observable<ResBase> updateNickName(String nickname) {
        // Signs inline and uses the generic requestResBase endpoint, because only success or
        // failure matters here.
        TreeMap<String, String> path = RequestParams.getLoginParams();
        path.put("method", "updateNickName");
        path.put("nickname", nickname);
        return apiService.requestResBase(RequestParams.signParams(path));
    }

    /**
     * 注销账号
     */
    public Observable<ResBase> logoff() {
        // Same generic requestResBase path as updateNickName, with no fields beyond "method".
        TreeMap<String, String> path = RequestParams.getLoginParams();
        path.put("method", "logoff");
        return apiService.requestResBase(RequestParams.signParams(path));
    }

    /**
     * 促销弹窗
     */
    public Observable<ResPromotionMultiEntity> fetchActShowList() {
        // The promotion list uses the public base map. popShow, which reports a click on a shown
        // popup, uses the login map.
        TreeMap<String, String> path = RequestParams.getPublicParams();
        path.put("method", "getActShowList");
        TreeMap<String, String> headers = RequestParams.signParams(path);

        return apiService.getActShowList(headers);
    }

    /**
     * 活动弹框页面点击告知后台
     */
    public Observable<ResBase> popShow(String showid) {
        // showid identifies the popup the user acted on; it is sent unchanged.
        TreeMap<String, String> path = RequestParams.getLoginParams();
        path.put("method", "pop");
        path.put("showid", showid);
        TreeMap<String, String> headers = RequestParams.signParams(path);

        return apiService.popShow(headers);
    }

    /**
     * 促销分享
     */
    public Observable<LoginRegisterInfo> recordShare(PromoParams params) {
        // Each PromoParams field goes through RequestParams.safeString before being put. The field
        // sharUrl is sent under the key "shareurl".
        TreeMap<String, String> path = RequestParams.getLoginParams();
        path.put("method", "addMebShareRecord");
        path.put("sharetype", RequestParams.safeString(params.sharetype));
        path.put("shareurl", RequestParams.safeString(params.sharUrl));
        path.put("sourcetype", RequestParams.safeString(params.sourcetype));
        path.put("refid", RequestParams.safeString(params.refid));
        TreeMap<String, String> headers = RequestParams.signParams(path);

        return apiService.addShareRecord(headers);
    }


    /**
     * 优惠券列表
     */
    public Observable<ResCouponList> fetchCouponList(String price) {
        // Price-only coupon query. fetchCouponListForOrder sends the same method with optional
        // section and order ids.
        TreeMap<String, String> path = RequestParams.getLoginParams();
        path.put("method", "getMebCouponList");
        path.put("price", RequestParams.safeString(price));
        TreeMap<String, String> headers = RequestParams.signParams(path);

        return apiService.getCouponList(headers);
    }

    /**
     * 优惠券列表
     * @param parkcode 停车场编号 可能为空
     * @param orderid 订单编号
     */
    public Observable<ResCouponList> fetchCouponListForOrder(String price
            , final String parkcode, final  String orderid) {
        // Reuses "getMebCouponList". The price is passed through safeString, and the order context
        // is added only when it is provided.
        TreeMap<String, String> path = RequestParams.getLoginParams();
        path.put("method", "getMebCouponList");
        path.put("price", RequestParams.safeString(price));

        // These checks only test for null, so an empty parkcode is still sent as "sectionid" with
        // value "". This differs from the TextUtils.isEmpty checks used in other methods. parkcode
        // is sent under the key "sectionid".
        if(null != parkcode) {
            path.put("sectionid", parkcode);
        }

        if(null != orderid) {
            path.put("orderid", orderid);
        }

        TreeMap<String, String> headers = RequestParams.signParams(path);

        return apiService.getCouponList(headers);
    }


    /**
     * 获取待支付的订单详情
     */
    public Observable<ScanDetailEntity> fetchUnpaidOrderDetail(String orderid
            , String isconfirm, String isSubstitute, String fromType) {
        // orderid and isconfirm always go through safeString. isSubstitute and fromType become
        // "issubstitute" and "comefrom" only when non-empty.
        TreeMap<String, String> path = RequestParams.getLoginParams();
        path.put("method", "getTobePayiedOrderDetailById");
        path.put("orderid", RequestParams.safeString(orderid));
        path.put("isconfirm", RequestParams.safeString(isconfirm));

        if(!TextUtils.isEmpty(isSubstitute))
            path.put("issubstitute", isSubstitute);

        if(!TextUtils.isEmpty(fromType))
             path.put("comefrom", fromType);

        TreeMap<String, String> headers = RequestParams.signParams(path);

        return apiService.getOrderDetail(headers);
    }

    /**
     * 获取免密支付的订单详情
     */
    public Observable<ScanDetailEntity> fetchFreePayOrderDetail(String orderid
            , String isconfirm, String isSubstitute, String fromType) {
        // Same fields and endpoint as fetchUnpaidOrderDetail; only the server method,
        // "getFreePayOrderDetail", differs.
        TreeMap<String, String> path = RequestParams.getLoginParams();
        path.put("method", "getFreePayOrderDetail");
        path.put("orderid", RequestParams.safeString(orderid));
        path.put("isconfirm", RequestParams.safeString(isconfirm));

        if(!TextUtils.isEmpty(isSubstitute))
            path.put("issubstitute", isSubstitute);

        if(!TextUtils.isEmpty(fromType))
            path.put("comefrom", fromType);
        TreeMap<String, String> headers = RequestParams.signParams(path);

        return apiService.getOrderDetail(headers);
    }



    /**
     * 获取预约记录
     */
    public Observable<ResReservedDetailInfo> fetchBookRecords(String bookrecordid) {
        // bookrecordid is optional. When it is absent or empty, only the state and isPage filters
        // are sent. isPage "0" requests an unpaged result.
        TreeMap<String, String> path = RequestParams.getLoginParams();
        path.put("method", "getBookRecords");

        if (!TextUtils.isEmpty(bookrecordid)) {
            path.put("bookrecordid", bookrecordid);
        }
        path.put("state",STATE_ONE);
        path.put("isPage", "0");
        TreeMap<String, String> headers = RequestParams.signParams(path);

        return apiService.getBookRecords(headers);
    }

    /**
     * 结束车位预约
     */
    public Observable<ResReservedDetailInfo> endBerthBook(String bookrecordid) {
        // Ends a reservation but reuses the getBookRecords endpoint, so the reply is parsed as
        // ResReservedDetailInfo.
        TreeMap<String, String> path = RequestParams.getLoginParams();
        path.put("method", "endBerthBook");

        if (!TextUtils.isEmpty(bookrecordid)) {
            path.put("bookrecordid", bookrecordid);
        }

        TreeMap<String, String> headers = RequestParams.signParams(path);

        return apiService.getBookRecords(headers);
    }

    /**
     * 获取预约提示信息
     */
    public Observable<ResReservedCancelInfo> fetchBookHint() {
        // Fetches the reservation record used for a hint and returns it as ResReservedCancelInfo.
        TreeMap<String, String> path = RequestParams.getLoginParams();
        path.put("method", "getBookRecordForHint");

        TreeMap<String, String> headers = RequestParams.signParams(path);
        return apiService.getBookRecordForHint(headers);
    }


    /**
     * 获取服务商列表
     */
    public Observable<ResCarLifeDetailtInfo> fetchProviderList(PtrParamInfo info, String name, String type) {
        // Overrides "service" with "Provider". providertype, longitude and latitude are read from
        // info, which must be non-null, and each goes through safeString. isPage "0" requests an
        // unpaged list.
        TreeMap<String, String> path = RequestParams.getLoginParams();
        path.put("method", "getProviderList");
        path.put("service", "Provider");
        path.put("providertype", RequestParams.safeString(info.providertype));
        path.put("longitude", RequestParams.safeString(info.longitude));
        path.put("latitude", RequestParams.safeString(info.latitude));
        path.put("isPage", "0");

        TreeMap<String, String> headers = RequestParams.signParams(path);

        return apiService.getProviderList(headers);
    }

    /**
     * 查询附近停车场
     *
     * @param cenLatLng      地图中心点坐标
     * @param radius   查询半径
     * @param keyWord        查询关键字
     * @param kindType       查询类型
     * @param isPage   分页 0 不分页，1分页
     * @param pageIndex 页码 分页时有效
     * @param pageSize 一页大小 分页时有效
     */
    public Observable<NearInfoData> fetchNearbyParking(LatLng cenLatLng
            , int radius, final String keyWord, final int kindType, boolean isPage, int pageIndex, int pageSize) {
        // Builds one request carrying two locations: the device location from
        // NearInfo.getLocationData() as longitude/latitude, and the map centre as
        // cenlongitude/cenlatitude. If either location is null, its pair is sent as empty strings
        // rather than left out.
        TreeMap<String, String> path = RequestParams.getTrinityParams();
        path.put("method", "getParkingLocationByR");
        path.put("radius", String.valueOf(radius));

        //经纬度
        LatLng location = NearInfo.getLocationData();

        path.put("longitude", location != null ? Double.toString(location.longitude) : "");
        path.put("latitude", location != null ? Double.toString(location.latitude) : "");

        // 地图中心点
        path.put("cenlongitude", cenLatLng != null ? Double.toString(cenLatLng.longitude) : "");
        // Coordinates are written with Double.toString. For example, a latitude of 39.9 is sent as
        // "39.9".
        path.put("cenlatitude", cenLatLng != null ? Double.toString(cenLatLng.latitude) : "");

        // 搜索关键词
        path.put("keyword", keyWord);
        // 名称模糊查询
        path.put("sectionname_like", keyWord);

        // kindType is sent as its decimal text under "onlytype". The same keyword value is also
        // sent under both "keyword" and "sectionname_like".
        path.put("onlytype", String.valueOf(kindType));

        // Paging is controlled by isPage. When it is false, "isPage" is "0" and the page fields
        // are omitted, so pageIndex and pageSize are ignored.
        path.put("isPage", isPage ? "1" : "0");
        if (isPage) {
            path.put("pageIndex", String.valueOf(pageIndex));
            path.put("pageSize", String.valueOf(pageSize));
        }
        TreeMap<String, String> headers = RequestParams.signParams(path);

        return apiService.getParkingLocation(headers);
    }

    /**
     * 附近停车场查询 - 不分页
     *
     * @param cenLatLng 地图中心点坐标
     * @param radius    查询半径
     * @param keyWord   查询关键字
     * @param kindType  查询类型
     */
    public Observable<NearInfoData> fetchNearbyParkingFirstPage(LatLng cenLatLng
            , int radius, final String keyWord, final int kindType) {
        // Passes isPage=false. The 0, 0 page arguments are therefore never sent.
        return fetchNearbyParking(cenLatLng, radius, keyWord, kindType, false, 0, 0);
    }

    /**
     * 附近停车场查询 - 分页
     *
     * @param cenLatLng 地图中心点坐标
     * @param radius    查询半径
     * @param keyWord   查询关键字
     * @param kindType  查询类型
     */
    public Observable<NearInfoData> fetchNearbyParkingPage(LatLng cenLatLng
            , int radius, final String keyWord, final int kindType, int pageIndex, int pageSize) {
        // Passes isPage=true, so pageIndex and pageSize are both sent, for example "2" and "20".
        return fetchNearbyParking(cenLatLng, radius, keyWord, kindType, true, pageIndex, pageSize);
    }

    /**
     * 扫描查询充电桩
     */
    public Observable<ResChargePileInfo> scanChargePile(String chastr, String oparetype) {
        // Sends the scanned string as "chastr" along with the operation type. The response shares
        // ResChargePileInfo and the chargePile endpoint with stopCharging.
        TreeMap<String, String> path = RequestParams.getTrinityParams();

        path.put("method", "chaScansion");
        path.put("chastr", chastr);
        path.put("oparetype", oparetype);

        TreeMap<String, String> headers = RequestParams.signParams(path);
        return apiService.chargePile(headers);
    }

    /**
     * 结束充电
     */
    public Observable<ResChargePileInfo> stopCharging(String orderId) {
        // Same trinity map, "endCharging" method and "orderid" as endCharging, but routed through
        // chargePile so the caller gets charge-pile details back.
        TreeMap<String, String> path = RequestParams.getTrinityParams();

        path.put("method", "endCharging");
        path.put("orderid", orderId);

        TreeMap<String, String> headers = RequestParams.signParams(path);
        return apiService.chargePile(headers);
    }

    /**
     * 获取系统参数列表
     */
    public Observable<ResBaseList<ResParameterInfo>> fetchParameterList(String paratype) {
        // Like fetchProviderList, this overrides "service" with "Provider". paratype selects which
        // parameter group the list is read from.
        TreeMap<String, String> path = RequestParams.getLoginParams();
        path.put("method", "getParameterList");
        path.put("service", "Provider");
        path.put("paratype", paratype);

        TreeMap<String, String> headers = RequestParams.signParams(path);

        return apiService.getParameterList(headers);
    }


    /**
     * 上传图片,额外文件名前缀内部拼接
     */
    public Observable<ResBase> uploadPhoto(String type, String refid, @NonNull File file) {
        // Passes null as the name, so uploadPhotoWithName builds a name from refid and the current
        // time.
        return uploadPhotoWithName(type, refid, file, null);
    }

    /**
     * 上传图片
     */
    public Observable<ResBase> uploadPhotoWithName(String type, String refid, @NonNull File file, String fileNameText) {
        // Sets "service" to "File" and "module" to "". The chosen file name appears both in the
        // signed map and in the multipart part, so the two always agree.
        TreeMap<String, String> path = RequestParams.getLoginParams();
        path.put("module", "");
        path.put("method", "upLoadPhoto");
        path.put("service", "File");
        path.put("refid", refid);

        // 是否有后缀
        String fileName = file.getName();
        // The extension is taken from the last dot, kept along with the dot. For example, "a.jpg"
        // gives ".jpg", "x.tar.gz" gives ".gz", and "photo" (no dot) gives "".
        int index = fileName.lastIndexOf(".");
        String extFileName = index != -1 ? fileName.substring(index) : "";
        // 文件名
        String name = "";
        // With no name text, the name is refid, an underscore, the current milliseconds and the
        // extension, for example "R1_<millis>.jpg". Given "front", it becomes "front.jpg".
        if(TextUtils.isEmpty(fileNameText)) {
            name = refid + "_" + System.currentTimeMillis() + extFileName;
        } else{
            name = fileNameText  + extFileName;
        }

        path.put("fileName", name);
        path.put("type", type);
        TreeMap<String, String> headers = RequestParams.signParams(path);

        MultipartBody.Part photo = MultipartBody.Part.createFormData("content", name, RequestBody.create(MediaType.parse("image/*"), file));

        // Photos go to the fixed RequestConfig.FILE_END_POINT base URL. uploadAppFile instead
        // takes its base URL from the caller.
        return apiService.uploadFile(RequestConfig.FILE_END_POINT, headers, photo);
    }

    /**
     * 获取图片
     */
    public Observable<PhotoInfo> fetchPhotoList(String refid){
        // refid is sent under the key "orderid".
        TreeMap<String,String> path = RequestParams.getLoginParams();
        path.put("module", "");
        path.put("method", "getPhotoList");
        path.put("service", "");
        path.put("orderid", refid);

        TreeMap<String,String> headers = RequestParams.signParams(path);
        return apiService.getPhotoList(headers);
    }



    /**
     * 上传app
     */
    public Observable<ResBase> uploadAppFile(String baseUrl,@NonNull File file, String fileName, String upType) {
        // Builds the header map with ParamsUtil.buildParams rather than RequestParams.signParams,
        // which every other request in this class uses.
        TreeMap<String, String> path = RequestParams.getLoginParams();
        path.put("module", "");
        path.put("method", "upLoadApp");
        path.put("service", "File");
        path.put("fileName", fileName);
        path.put("type", upType);
        // The file name supplied by the caller is used as-is for both the "fileName" field and the
        // multipart part. No extension handling or timestamp is added here.
        TreeMap<String, String> headers = ParamsUtil.buildParams(path);
        MultipartBody.Part parkingContent = MultipartBody.Part.createFormData("content", fileName, RequestBody.create(MediaType.parse("image/*"), file));

        return apiService.uploadFile(baseUrl, headers, parkingContent);
    }


    /**
     * Overrides "module" and "service" to reach the third-party park-card service. "mobile" comes
     * from UserManager and is added only when it is non-empty.
     */
    public Observable<CardListEntity<CardEntity>> chooseCard(String price, String applyduration){
        String mobile = UserManager.getInstance().getMobile();
        TreeMap<String, String> maps = RequestParams.getLoginParams();
        maps.put("method", "choiceCard");
        maps.put("service", "ThirdpartyParkcard");
        maps.put("module", "third");
        if (!TextUtils.isEmpty(mobile))
            maps.put("mobile", mobile);
        // applyduration and price are sent unchanged and without null checks.
        maps.put("applyduration", applyduration);
        maps.put("price", price);
        TreeMap<String, String> headers = RequestParams.signParams(maps);

        return apiService.choiceCard(headers);
    }

    public Observable<PrepaymentEntity> calculatePrepayment(CardEntity cardEntity, String berthcode
            , String vehicletype, BindCarInfo bindCarInfo, String parktime){
        // Shares the third-party park-card module and service with chooseCard. The caller passes
        // the card it selected from the chooseCard result as cardEntity, which must be non-null
        // because its getters are called unconditionally.
        TreeMap<String, String> maps = RequestParams.getLoginParams();
        maps.put("method", "prepaymentCalculation");
        maps.put("service", "ThirdpartyParkcard");
        maps.put("module", "third");
        maps.put("berthcode", berthcode);
        maps.put("vehicletype", vehicletype);
        maps.put("parktime", parktime);
        // "carnumber" is written whenever a bound car is supplied, even if its car number is null.
        if (bindCarInfo != null){
            String carnumber = bindCarInfo.getCarnumber();
            if (bindCarInfo != null)
                maps.put("carnumber", carnumber);
        }
        // Concatenating with "" turns the card's values into text. For example, a use limit of 5
        // is sent as "5".
        maps.put("useLimit", "" + cardEntity.getUseLimit());
        maps.put("restvalue", "" + cardEntity.getRestValue());
        maps.put("", cardEntity.getNo());
        maps.put("cardtype", cardEntity.getType());
        TreeMap<String, String> headers = RequestParams.signParams(maps);

        return apiService.prepaymentCalculation(headers);
    }

}
