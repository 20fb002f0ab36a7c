package com.lanlatro.epark.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The parking server's replacement, for the start and the tests: a small HTTP server on
 * 127.0.0.1 answering the app's {@code GET /data?method=...} (looked up as "service.method" first
 * when the app names a service) from {@link EparkState}.
 * Every answer has ResBase's envelope: {@code state} (1 = success, 0 = failure) and {@code msg};
 * lists go in {@code data}. A request carrying a {@code sign} must be signed right (ParamsUtil).
 */
public class EparkServer {

    /** Answers one method: checks the request's parameters, reads or changes the state. */
    interface Handler {
        JsonObject handle(Map<String, String> p);
    }

    private final EparkState state;
    private final Map<String, Handler> handlers = new HashMap<>();
    private HttpServer http;

    public EparkServer() {
        this(EparkState.fromSeed());
    }

    public EparkServer(EparkState state) {
        this.state = state;
        register();
    }

    public void start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        http.createContext("/data", this::serve);
        http.createContext("/sdk/pay", this::servePayPage);
        http.createContext("/sdk/channel", exchange -> serveSdk(exchange, data -> with(ok(), state.sdkChannels(data.get("appId").getAsString()))));
        http.createContext("/sdk/business", exchange -> serveSdk(exchange, data -> {
            state.sdkBusiness(data.get("appId").getAsString(), data.get("businessType").getAsString());
            return ok();
        }));
        http.createContext("/invoice/", this::servePdf);
        http.start();
    }

    /** "http://127.0.0.1:PORT", without a trailing slash. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    public EparkState state() {
        return state;
    }

    private void register() {
        // The home page's park status: the user's orders still on a berth.
        handlers.put("getMebParkStatus", p -> {
            JsonArray parkdata = state.parkingOrders(state.user(p));
            JsonObject res = ok();
            res.add("parkdata", parkdata);
            return res;
        });
        // The user's road parking orders (the same as the park status), a berth's status, the price
        // of a prepaid time, the application to park and its renewal.
        handlers.put("getMebRoadParkingOrder", handlers.get("getMebParkStatus"));
        handlers.put("getBerthNowStatus", p -> {
            state.user(p);
            return with(ok(), state.berthStatus(required(p, "berthcode")));
        });
        handlers.put("prepaidParkTime", p -> {
            state.user(p);
            return with(ok(), state.prepaidPrice(required(p, "berthcode"), intParam(p, "parktime")));
        });
        handlers.put("parkApply", p -> with(ok(), state.parkApply(state.user(p), required(p, "berthcode"),
                intParam(p, "applyduration"), p.get("platenumber"))));
        handlers.put("parkRenew", p -> with(ok(), state.parkRenew(state.user(p), required(p, "berthcode"),
                intParam(p, "applyduration"))));
        handlers.put("getMebPloParkingOrder", p -> list(state.ploOrders(state.user(p))));
        // Car services: providers by type, their types, a tap on one.
        handlers.put("Provider.getProviderList", p -> list(state.providers(p.get("providertype"))));
        handlers.put("Provider.getProviderTypeList", p -> list(state.providerTypes()));
        handlers.put("Provider.addProviderClick", p -> {
            state.user(p);
            state.recordProviderClick(required(p, "id"));
            return ok();
        });
        // Charging piles: looked up by number (oparetype 1), charging started on one (2), the
        // user's charging in progress and its end.
        handlers.put("chaScansion", p -> with(ok(), state.chargePile(state.user(p), required(p, "chastr"),
                required(p, "oparetype"))));
        handlers.put("getMebChargingOrder", p -> with(ok(), state.chargingOrder(state.user(p))));
        handlers.put("endCharging", p -> {
            state.endCharging(state.user(p), required(p, "orderid"));
            return ok();
        });
        // Notices: pageIndex (from 1), pageSize, title ("0" = all).
        handlers.put("getParkingConsultation", p -> list(EparkState.page(
                state.consultations(p.get("title")), intParam(p, "pageIndex"), intParam(p, "pageSize"))));
        // Sections and car parks within radius of the map centre (else the user, else the city).
        handlers.put("getParkingLocationByR", p -> {
            double[] at = point(p, "cenlatitude", "cenlongitude");
            at = at != null ? at : point(p, "latitude", "longitude");
            at = at != null ? at : state.cityCentre();
            String onlytype = p.get("onlytype");
            JsonArray hits = state.nearby(at[0], at[1], intParam(p, "radius"),
                    onlytype == null || onlytype.isEmpty() ? 0 : parseInt(onlytype, "onlytype"), p.get("keyword"));
            boolean paged = "1".equals(p.get("isPage"));
            return list(paged ? EparkState.page(hits, intParam(p, "pageIndex"), intParam(p, "pageSize")) : hits);
        });
        // The detail of a car park or road section by id: spaces, prices by hour, discounts, picture.
        handlers.put("getParkInfo", p -> {
            JsonObject res = ok();
            res.add("data", state.placeDetail(required(p, "id")));
            return res;
        });
        // The charging station of a car park: users, notices, prices and service fee.
        handlers.put("getChargeStationInfo", p -> with(ok(), state.chargeStation(required(p, "id"))));
        // Public parameters: the user's id and token come along only while signed in.
        handlers.put("getActShowList", p -> {
            boolean signedIn = p.get("userid") != null && !p.get("userid").isEmpty();
            JsonObject res = ok();
            res.add("data", state.promotions(signedIn ? state.user(p) : null));
            return res;
        });
        handlers.put("pop", p -> {
            state.pop(state.user(p), required(p, "showid"));
            return ok();
        });
        // The update check: the app sends its versioncode; isupdate says whether it is behind.
        handlers.put("getAppVersion", p -> {
            JsonObject res = with(ok(), state.appVersion());
            int mine = parseInt(required(p, "versioncode"), "versioncode");
            res.addProperty("isupdate", res.get("versioncode").getAsInt() > mine ? 1 : 0);
            return res;
        });
        handlers.put("Provider.getParameterList", p -> list(state.parameters(required(p, "paratype"))));
        handlers.put("getBaseInfo", p -> with(ok(), state.baseInfo(state.user(p))));
        handlers.put("getChargeAndBalanceInfo", p -> with(ok(), state.rechargeInfo(state.user(p))));
        handlers.put("getBindedCarnumList", p -> list(state.cars(state.user(p))));
        handlers.put("bindCarnum", p -> {
            state.bindCar(state.user(p), required(p, "carnum"), p.get("carnumtype"), p.get("vehicletype"));
            return ok();
        });
        // Reservations: the sections that take them, apply info, the day's count, apply,
        // the user's current ones (getBookRecords: data, the first at the top level too), end.
        handlers.put("getBookSectionList", p -> {
            state.user(p);
            return list(state.bookSections());
        });
        handlers.put("getBookApplyInfo", p -> with(ok(), state.bookApplyInfo(state.user(p), required(p, "sectionid"))));
        handlers.put("checkBerthBook", p -> {
            state.user(p);
            JsonObject res = ok();
            res.addProperty("totaltimes", state.bookTimes(required(p, "berthcode")));
            return res;
        });
        handlers.put("applyBerthBook", p -> {
            String minutes = required(p, "booktime");
            String id = state.book(state.user(p), required(p, "berthcode"), required(p, "carnumber"), minutes);
            JsonObject res = ok();
            res.addProperty("msg", "预约成功，车位为您保留" + minutes + "分钟");
            res.addProperty("bookrecordid", id);
            return res;
        });
        handlers.put("getBookRecords", p -> {
            JsonArray data = state.currentBookings(state.user(p), p.get("bookrecordid"));
            JsonObject res = list(data);
            if (data.size() > 0) {
                with(res, data.get(0).getAsJsonObject());
            }
            return res;
        });
        handlers.put("endBerthBook", p -> {
            state.endBooking(state.user(p), required(p, "bookrecordid"));
            JsonObject res = ok();
            res.addProperty("msg", "预约已结束");
            return res;
        });
        // A plate of the right form (province, letter, 5-6 letters or digits) needs no licence check.
        handlers.put("isVeriCarnum", p -> {
            state.user(p);
            EparkState.checkPlate(required(p, "carnum"));
            JsonObject res = ok();
            res.addProperty("isveri", "0");
            return res;
        });
        handlers.put("unBindCarnum", p -> {
            state.unbindCar(state.user(p), required(p, "carnum"));
            return ok();
        });
        handlers.put("getSecurityCode", p -> {
            JsonObject res = ok();
            res.addProperty("securitycodeid", state.sendCode(required(p, "phonenum")));
            return res;
        });
        handlers.put("compareCode", p -> {
            state.compareCode(required(p, "phonenum"), required(p, "businesstype"), p.get("securitycodeid"),
                    required(p, "securitycode"));
            return ok();
        });
        handlers.put("checkPhoneNum", p -> {
            JsonObject res = ok();
            res.addProperty("isregister", state.userByPhone(required(p, "userPhoneNum")) != null ? 1 : 0);
            return res;
        });
        // The app sends the password as MoneyUtil.encrypt makes it: MD5 of the password.
        handlers.put("login", p -> with(ok(), state.login(required(p, "userPhoneNum"), required(p, "passWord"))));
        handlers.put("register", p -> with(ok(), state.register(required(p, "userPhoneNum"), required(p, "passWord"))));
        // With the old password a change; without it a reset after an SMS code for businesstype 2.
        handlers.put("resetPwd", p -> {
            state.resetPassword(required(p, "userPhoneNum"), p.get("oldPassWord"), required(p, "newPassWord"));
            return ok();
        });
        handlers.put("getUnpayOrdersByCarPlate", p -> {
            state.user(p);
            return list(state.unpaidOrders(required(p, "carplate")));
        });
        handlers.put("getTobePayiedOrderDetailById", p -> with(ok(), state.orderDetail(state.user(p), required(p, "orderid"))));
        handlers.put("payOrderUnderway", p -> payAnswer(state.payOrder(state.user(p), required(p, "orderid"),
                required(p, "paytype"), p.get("channel"), p.get("issubstitute"), null)));
        // An unpaid order paid from the wallet, or through a channel, with a coupon.
        handlers.put("arrearsPay", p -> payAnswer(state.payOrder(state.user(p), required(p, "orderid"),
                "1", null, p.get("issubstitute"), p.get("couponno"))));
        // An arrear through a channel: unpaid until a test marks the payment paid.
        handlers.put("payArrearOrderOnline", p -> payAnswer(state.payOrder(state.user(p), required(p, "orderid"),
                "2", p.get("channel"), p.get("issubstitute"), p.get("couponno"))));
        handlers.put("prepaymentparkFreePay", p -> payAnswer(state.payOrder(state.user(p), required(p, "orderid"),
                required(p, "paytype"), p.get("channel"), null, p.get("couponno"))));
        handlers.put("getMebCouponList", p -> {
            JsonObject res = list(state.coupons(state.user(p)));
            res.addProperty("usablecount", res.getAsJsonArray("data").size());
            return res;
        });
        handlers.put("recharge", p -> payAnswer(state.recharge(state.user(p),
                parseDouble(required(p, "rechargemoney"), "rechargemoney"), p.get("channel"))));
        // Alipay's trade query, which its stand-in asks: a channel payment is paid once a test marks it.
        handlers.put("Alipay.tradeQuery", p -> {
            JsonObject res = ok();
            res.addProperty("paid", state.isPaid(required(p, "payid")));
            return res;
        });
        handlers.put("getSubstituteOrders", p -> list(state.substituteOrders(state.user(p))));
        // Month cards: road (by section) and car park (service PloCard, by company and car park).
        handlers.put("getMonthCardListByMebid", p -> list(EparkState.page(state.monthCards(state.user(p), "road"),
                intParam(p, "pageIndex"), intParam(p, "pageSize"))));
        handlers.put("PloCard.getCardList", p -> list(EparkState.page(state.monthCards(state.user(p), "plo"),
                intParam(p, "pageIndex"), intParam(p, "pageSize"))));
        handlers.put("getSectionListByCantonid", p -> list(EparkState.page(state.cardSections(p.get("cantonid")),
                intParam(p, "pageIndex"), intParam(p, "pageSize"))));
        handlers.put("getMonthCardTypeList", p -> {
            state.user(p);
            return list(state.cardTypes(required(p, "sectionid")));
        });
        handlers.put("PloCard.getCardTypeList", p -> {
            state.user(p);
            return list(state.cardTypes(required(p, "cid")));
        });
        Handler arrears = p -> {
            state.user(p);
            return with(ok(), state.cardArrears(required(p, "carnumber")));
        };
        handlers.put("isArrears", arrears);
        handlers.put("isArrearsAndIsLimitRoad", arrears);
        handlers.put("isArrearsAndIsLimitPlo", arrears);
        handlers.put("addMonthCard", p -> with(ok(), state.applyCard(state.user(p), "road", p.get("monthcardid"),
                required(p, "sectionid"), null, required(p, "cardtypeid"), required(p, "unitprice"),
                parseInt(required(p, "cardNum"), "cardNum"), required(p, "carnumber"), required(p, "realname"),
                required(p, "mebtel"))));
        handlers.put("PloCard.addCard", p -> with(ok(), state.applyCard(state.user(p), "plo", p.get("cardid"),
                required(p, "cid"), required(p, "ploid"), required(p, "itemtype"), required(p, "unitprice"),
                parseInt(required(p, "number"), "number"), required(p, "carnumber"), required(p, "realname"),
                required(p, "tel"))));
        handlers.put("getMonthCardPayInfo", p -> with(ok(), state.cardInfo(state.user(p), required(p, "monthcardid"),
                "1".equals(p.get("isRenew")))));
        handlers.put("PloCard.getCardInfo", p -> with(ok(), state.cardInfo(state.user(p), required(p, "cardid"),
                "1".equals(p.get("ishandle")))));
        Handler payCard = p -> payAnswer(state.payCard(state.user(p), required(p, "monthcardid"),
                required(p, "applyprice"), required(p, "paytype"), p.get("channel")));
        handlers.put("payMonthCardOnline", payCard);
        handlers.put("PloCard.payMonthCardOnline", payCard);
        // Car parks near the user by keyword; ispcard "1" where the car park sells month cards.
        handlers.put("PloCard.getPloList", p -> {
            state.user(p);
            double[] at = point(p, "latitude", "longitude");
            at = at != null ? at : state.cityCentre();
            return list(EparkState.page(state.cardParks(state.nearby(at[0], at[1], intParam(p, "radius"), 2, p.get("keyword"))),
                    intParam(p, "pageIndex"), intParam(p, "pageSize")));
        });
        // Month cards by station (service MonthCard), paid from the balance or a channel (XaAppCard).
        handlers.put("MonthCard.getMonthCardList", p -> list(state.stationCards(state.user(p))));
        handlers.put("MonthCard.getAvaliableStation", p -> with(ok(), state.stations(state.user(p), required(p, "carnumber"))));
        handlers.put("MonthCard.getChargeInfo", p -> with(ok(), state.chargeInfo(state.user(p), required(p, "typeid"),
                p.get("cardid"), intParam(p, "num"))));
        handlers.put("MonthCard.addMonthCard", p -> {
            JsonObject user = state.user(p);
            String typeid = required(p, "cardtypeid");
            int num = intParam(p, "cardnum");
            JsonObject card = state.applyCard(user, "station", null, required(p, "sectionid"), null, typeid,
                    state.chargeInfo(user, typeid, null, 1).get("charge").getAsString(), num, required(p, "carnumber"),
                    EparkState.str(user, "nickname"), EparkState.str(user, "tel"));
            JsonObject res = ok();
            res.add("monthcardid", card.get("id"));
            res.add("shouldpay", card.get("totalprice"));
            return res;
        });
        handlers.put("XaAppCard.payXaMonthCardOrder", p -> {
            JsonObject user = state.user(p);
            String id = required(p, "monthcardid");
            return payAnswer(state.payCard(user, id, required(p, "shouldpay"), state.cardInUse(user, id) ? "2" : "1",
                    "1".equals(p.get("paytype")) ? "0" : p.get("channel")));
        });
        handlers.put("PloCard.disableCardById", p -> {
            state.disableCard(state.user(p), required(p, "cardid"));
            return ok();
        });
        handlers.put("getAgreementAddressByType", p -> with(ok(), state.agreement(required(p, "protocoltype"))));
        // Auto-pay of the user's parking fees: isautopay 1 on, 2 off; both answer the user's value.
        handlers.put("getAutoDeduction", p -> with(ok(), state.autoPay(state.user(p))));
        handlers.put("setAutoDeduction", p -> with(ok(), state.setAutoPay(state.user(p), required(p, "isautopay"))));
        handlers.put("updateNickName", p -> {
            state.setNickName(state.user(p), required(p, "nickname"));
            return ok();
        });
        // Invoices: the user's paid orders and month cards not yet invoiced (EparkState.paid), by
        // kind, page by page and month; order ids come as comma lists or (ploOrders) JSON.
        handlers.put("getInvoicingPlans", p -> invoicingPlans(p, false));
        handlers.put("getPloInvoicingPlans", p -> invoicingPlans(p, true));
        handlers.put("getNoInvoiceCardOrder", p -> {
            JsonObject res = list(state.invoiceableCards(state.user(p), intParam(p, "pageIndex"), intParam(p, "pageSize")));
            res.addProperty("description", state.invoiceDescription());
            return res;
        });
        handlers.put("getInvoiceCantonList", p -> {
            state.user(p);
            return list(state.cantons());
        });
        handlers.put("applyInvoiceOrderDetail", p -> with(ok(), state.invoiceOrderDetail(state.user(p), orderIds(p))));
        handlers.put("applyInvoice", p -> {
            state.applyInvoice(state.user(p), orderIds(p), p);
            JsonObject res = ok();
            res.addProperty("msg", "开票申请已提交，发票开具后将发送至您的邮箱");
            return res;
        });
        handlers.put("getInvoiceRecords", p -> list(state.invoiceRecords(state.user(p),
                intParam(p, "pageIndex"), intParam(p, "pageSize"))));
        // An issued invoice's url is its PDF on this server (/invoice/ID.pdf).
        handlers.put("getInvoiceDetail", p -> {
            JsonObject invoice = state.invoice(state.user(p), required(p, "invoiceid"));
            if ("2".equals(EparkState.str(invoice, "invoicestate"))) {
                invoice.addProperty("url", url() + "/invoice/" + EparkState.str(invoice, "invoiceid") + ".pdf");
            }
            JsonObject res = ok();
            res.add("ismonthuser", invoice.remove("ismonthuser"));
            res.add("data", invoice);
            return res;
        });
        // Closes the user's account: its phone can no longer log in.
        handlers.put("logoff", p -> {
            state.logoff(state.user(p));
            return ok();
        });
        handlers.put("addComplaint", p -> {
            state.addFeedback(state.user(p), required(p, "content"));
            return ok();
        });
        handlers.put("getComplaintList", p -> list(EparkState.page(
                state.feedbackList(state.user(p)), intParam(p, "pageIndex"), intParam(p, "pageSize"))));
        handlers.put("getComplaintDetail", p -> with(ok(), state.feedbackDetail(state.user(p), required(p, "id"))));
        handlers.put("getMebDiscount", p -> with(ok(), state.discount(state.user(p))));
        // A signed-in user asks for any plate's violations (and overtime) or arrears, paged.
        handlers.put("getViolationByCarnum", p -> {
            state.user(p);
            return list(EparkState.page(state.violations(required(p, "carnum")),
                    intParam(p, "pageIndex"), intParam(p, "pageSize")));
        });
        // The user's wallet history, page by page, with the totals of all top-ups and payments.
        handlers.put("getWalletWaterList", p -> {
            JsonObject user = state.user(p);
            return with(list(EparkState.page(state.walletWater(user), intParam(p, "pageIndex"), intParam(p, "pageSize"))),
                    state.walletTotals(user));
        });
        // islist "1": with the list of the user's arrears.
        handlers.put("getArrearsStatus", p -> {
            JsonObject user = state.user(p);
            JsonObject res = ok();
            if ("1".equals(required(p, "islist"))) {
                res.add("data", state.userArrears(user));
            }
            return res;
        });
        handlers.put("getArrearsDetail", p -> with(ok(), state.arrearDetail(state.user(p), required(p, "arrearid"))));
        // Payment records (paytype 1, parking fees); isPage "1" pages them.
        handlers.put("getPayRecord", p -> {
            JsonObject user = state.user(p);
            if (!"1".equals(required(p, "paytype"))) {
                throw new EparkState.Failure("参数错误: paytype");
            }
            JsonArray rows = state.payRecords(user);
            return list("1".equals(p.get("isPage")) ? EparkState.page(rows, intParam(p, "pageIndex"), intParam(p, "pageSize")) : rows);
        });
        handlers.put("getCityList", p -> list(state.cities()));
        handlers.put("getArrearsByCarnum", p -> {
            state.user(p);
            return list(EparkState.page(state.arrears(required(p, "carnum")),
                    intParam(p, "pageIndex"), intParam(p, "pageSize")));
        });
    }

    /** A pay answer; a channel payment gets the address of its pay page (the pay SDK's). */
    private JsonObject payAnswer(JsonObject payment) {
        JsonObject res = with(ok(), payment);
        if (payment.has("payid")) {
            res.addProperty("url", url() + "/sdk/pay?payid=" + payment.get("payid").getAsString());
        }
        return res;
    }

    /**
     * The pay SDK's pay page of a channel payment: paid, it leads to the SDK's success address;
     * unpaid (the payer gave up), to its error address.
     */
    private void servePayPage(HttpExchange exchange) throws IOException {
        String payid = query(exchange.getRequestURI().getRawQuery()).get("payid");
        String body;
        try {
            String next = state.isPaid(payid) ? url() + "/epps-pwg/paySuccess.htm?payid=" + payid
                    : url() + "/sdk/pay?payid=" + payid + "&path=error";
            body = "<html><body><a id=\"next\" href=\"" + next + "\">返回商户</a></body></html>";
        } catch (EparkState.Failure e) {
            body = "<html><body>" + e.getMessage() + "</body></html>";
        }
        send(exchange, 200, "text/html;charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    /** The pay SDK's requests: a form POST whose "data" is a JSON object. */
    private void serveSdk(HttpExchange exchange, java.util.function.Function<JsonObject, JsonObject> handler) throws IOException {
        JsonObject res;
        try (InputStream in = exchange.getRequestBody()) {
            String form = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            String data = form.startsWith("data=") ? URLDecoder.decode(form.substring(5).split("&")[0], "UTF-8") : "{}";
            res = handler.apply(new JsonParser().parse(data).getAsJsonObject());
        } catch (EparkState.Failure e) {
            res = fail(e.getMessage());
        } catch (RuntimeException e) {
            res = fail("服务器错误: " + e);
        }
        send(exchange, 200, "application/json;charset=utf-8", res.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject invoicingPlans(Map<String, String> p, boolean lot) {
        JsonObject res = list(state.invoiceableOrders(state.user(p), lot, intParam(p, "pageIndex"), intParam(p, "pageSize")));
        res.addProperty("description", state.invoiceDescription());
        return res;
    }

    /** The order ids of payOrders, ploOrders, chargeOrders, monOrders and ploMonOrders. */
    private static Set<String> orderIds(Map<String, String> p) {
        Set<String> ids = new LinkedHashSet<>();
        for (String key : new String[]{"payOrders", "ploOrders", "chargeOrders", "monOrders", "ploMonOrders"}) {
            String v = p.get(key) == null ? "" : p.get(key).trim();
            if (v.startsWith("[")) {
                for (JsonElement e : new JsonParser().parse(v).getAsJsonArray()) {
                    ids.add(EparkState.str(e.getAsJsonObject(), "payId"));
                }
            } else {
                for (String id : v.split(",")) {
                    if (!id.trim().isEmpty()) {
                        ids.add(id.trim());
                    }
                }
            }
        }
        return ids;
    }

    /** An issued invoice's PDF, GET /invoice/ID.pdf; else HTTP 404. */
    private void servePdf(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/invoice/".length());
        byte[] pdf = name.endsWith(".pdf") ? state.invoicePdf(name.substring(0, name.length() - 4)) : null;
        if (pdf == null) {
            send(exchange, 404, "text/plain", "no such invoice".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/pdf", pdf);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        JsonObject res;
        try {
            TreeMap<String, String> p = query(exchange.getRequestURI().getRawQuery());
            if ("getHeadPhoto".equals(p.get("method"))) {
                // The head photo answers the image itself (PNG); without one, HTTP 404.
                try {
                    send(exchange, 200, "image/png", state.headPhoto(state.user(p)));
                } catch (EparkState.Failure e) {
                    send(exchange, 404, "application/json;charset=utf-8",
                            fail(e.getMessage()).toString().getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            res = dispatch(exchange.getRequestMethod(), p);
        } catch (EparkState.Failure e) {
            res = fail(e.getMessage());
        } catch (RuntimeException e) {
            res = fail("服务器错误: " + e);
        }
        send(exchange, 200, "application/json;charset=utf-8", res.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject dispatch(String httpMethod, TreeMap<String, String> p) {
        if (!"GET".equals(httpMethod)) {
            throw new EparkState.Failure("只支持GET请求");
        }
        String sign = p.remove("sign");
        if (sign != null && !sign.equalsIgnoreCase(md5(p))) {
            throw new EparkState.Failure("签名错误");
        }
        String method = required(p, "method");
        Handler handler = handlers.get(p.get("service") + "." + method);
        if (handler == null) {
            handler = handlers.get(method);
        }
        if (handler == null) {
            throw new EparkState.Failure("未知接口: " + method);
        }
        return handler.handle(p);
    }

    /** ParamsUtil's sign: lower-case hex MD5 of "k1=v1&k2=v2..." in key order. */
    static String md5(TreeMap<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            sb.append(sb.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
        }
        return md5(sb.toString());
    }

    /** Lower-case hex MD5 of the text's UTF-8 bytes. */
    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The query's parameters, %XX decoded; '+' stays '+' (the app sends values unencoded). */
    static TreeMap<String, String> query(String raw) {
        TreeMap<String, String> p = new TreeMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            p.put(decode(eq < 0 ? pair : pair.substring(0, eq)), decode(eq < 0 ? "" : pair.substring(eq + 1)));
        }
        return p;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            return s;
        }
    }

    static JsonObject ok() {
        JsonObject res = new JsonObject();
        res.addProperty("state", 1);
        res.addProperty("msg", "");
        return res;
    }

    static JsonObject fail(String msg) {
        JsonObject res = new JsonObject();
        res.addProperty("state", 0);
        res.addProperty("msg", msg);
        return res;
    }

    static JsonObject list(JsonArray data) {
        JsonObject res = ok();
        res.add("data", data);
        return res;
    }

    /** The answer with the fields of {@code fields} added at its top level. */
    static JsonObject with(JsonObject res, JsonObject fields) {
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            res.add(e.getKey(), e.getValue());
        }
        return res;
    }

    static String required(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null || v.trim().isEmpty()) {
            throw new EparkState.Failure("缺少参数: " + key);
        }
        return v.trim();
    }

    /** A required whole number of at least 1. */
    static int intParam(Map<String, String> p, String key) {
        int v = parseInt(required(p, key), key);
        if (v < 1) {
            throw new EparkState.Failure("参数错误: " + key);
        }
        return v;
    }

    static double parseDouble(String v, String key) {
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw new EparkState.Failure("参数错误: " + key);
        }
    }

    static int parseInt(String v, String key) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new EparkState.Failure("参数错误: " + key);
        }
    }

    /** A point {lat, lng} from two parameters, or null when either is empty. */
    static double[] point(Map<String, String> p, String latKey, String lngKey) {
        String lat = p.get(latKey);
        String lng = p.get(lngKey);
        if (lat == null || lat.isEmpty() || lng == null || lng.isEmpty()) {
            return null;
        }
        try {
            return new double[]{Double.parseDouble(lat), Double.parseDouble(lng)};
        } catch (NumberFormatException e) {
            throw new EparkState.Failure("参数错误: " + latKey);
        }
    }
}
