package com.lanlatro.epark.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * The state of the parking server replacement. What the city's parking system holds (car parks,
 * road sections, berths, notices, promotions, the app's newest version), the accounts and the
 * parking orders come from seed.json beside this class; what requests change (new accounts and
 * passwords, bound plates, SMS codes, the promotions users were shown, feedback, discounts,
 * violations) lives here. Objects are
 * kept in the JSON shape the app reads.
 * A request that cannot be served throws {@link Failure}; the server answers it as an error.
 */
public class EparkState {
    static final String SEED = "com/lanlatro/epark/server/seed.json";
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    /** A refused request; the message goes back to the app as msg. */
    public static class Failure extends RuntimeException {
        public Failure(String msg) {
            super(msg);
        }
    }

    private final JsonObject seed;
    private final List<JsonObject> users = new ArrayList<>();
    private final List<JsonObject> orders = new ArrayList<>();
    /** phone -> {securitycodeid, code} of the last SMS code sent to it. */
    private final Map<String, String[]> codes = new HashMap<>();
    /** phone -> the businesstype its last right SMS code was for, until a register or reset uses it. */
    private final Map<String, String> verified = new HashMap<>();
    /** Accounts closed so far (new accounts' ids count them, so no id is given twice). */
    private int closedAccounts;
    /** mebid -> the user's head photo (PNG bytes). */
    private final Map<String, byte[]> headPhotos = new HashMap<>();
    /** mebid -> ids of the promotions the user was shown ("pop"). */
    private final Map<String, Set<String>> popped = new HashMap<>();
    /**
     * The feedback users sent, oldest first: id, mebid, content, addcomplainttime (epoch ms),
     * then compreplyinfo and compreplytime once answered, and "read" once the user saw the reply.
     */
    private final List<JsonObject> feedback = new ArrayList<>();
    /** mebid -> the user's discount activity: actname, discountrate, endtime, acturl. */
    private final Map<String, JsonObject> discounts = new HashMap<>();
    /** plate -> the violation and overtime records the city's parking system made. */
    private final Map<String, JsonArray> violations = new HashMap<>();
    /** Payments through a channel (WeChat, Alipay, Suning): unpaid until a test marks them paid. */
    private final List<JsonObject> payments = new ArrayList<>();
    /** Month cards of all users: kind "road" (a section's) or "plo" (a car park's). */
    private final List<JsonObject> cards = new ArrayList<>();
    private final Random random = new Random();

    public EparkState(JsonObject seed) {
        this.seed = seed;
        for (JsonElement e : seed.getAsJsonArray("users")) {
            users.add(e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            // A seeded order began "inminutesago" minutes before the server started.
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("intime", format(System.currentTimeMillis() - o.remove("inminutesago").getAsLong() * 60000L));
            orders.add(o);
        }
    }

    /** The state of seed.json. */
    public static EparkState fromSeed() {
        return new EparkState(readSeed());
    }

    /** seed.json, from the class path or else from the source tree. */
    private static JsonObject readSeed() {
        InputStream in = EparkState.class.getClassLoader().getResourceAsStream(SEED);
        File file = new File("stubs/server/" + SEED);
        try (Reader reader = in != null ? new InputStreamReader(in, StandardCharsets.UTF_8)
                : Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + SEED, e);
        }
    }

    // ---- users ----

    /**
     * The user a request speaks for: RequestParams sends the user's id as {@code userid} and the
     * sign-in token as {@code token} ("" when logged out). Both must match an account.
     */
    public synchronized JsonObject user(Map<String, String> p) {
        String id = p.get("userid");
        if (id == null || id.isEmpty()) {
            throw new Failure("请先登录");
        }
        JsonObject user = userById(id);
        if (user == null || !str(user, "token").equals(p.get("token"))) {
            throw new Failure("登录已失效，请重新登录");
        }
        return user;
    }

    private synchronized JsonObject userById(String mebid) {
        for (JsonObject u : users) {
            if (str(u, "mebid").equals(mebid)) {
                return u;
            }
        }
        return null;
    }

    public synchronized JsonObject userByPhone(String phone) {
        for (JsonObject u : users) {
            if (str(u, "tel").equals(phone)) {
                return u;
            }
        }
        return null;
    }

    /** Signs in with the password as the app sends it (MD5 of it); answers the account. */
    public synchronized JsonObject login(String phone, String passwordMd5) {
        JsonObject user = userByPhone(phone);
        if (user == null) {
            throw new Failure("该手机号未注册");
        }
        if (!EparkServer.md5(str(user, "password")).equalsIgnoreCase(passwordMd5)) {
            throw new Failure("密码错误");
        }
        return account(user);
    }

    /**
     * A new account for a phone whose SMS code (businesstype 1) was just checked; a phone already
     * registered is refused. The answer carries the registration promotion when there is one.
     */
    public synchronized JsonObject register(String phone, String password) {
        if (userByPhone(phone) != null) {
            throw new Failure("该手机号已注册");
        }
        useVerified(phone, "1");
        checkPassword(password);
        JsonObject user = new JsonObject();
        user.addProperty("mebid", "M" + (10001 + users.size() + closedAccounts));
        user.addProperty("tel", phone);
        user.addProperty("password", password);
        user.addProperty("token", "TK-" + str(user, "mebid") + "-" + random.nextInt(1000000));
        user.addProperty("nickname", "");
        user.addProperty("balance", 0.0);
        user.addProperty("unreadcnt", 0);
        user.addProperty("isautopay", 2);
        user.add("cars", new JsonArray());
        users.add(user);
        JsonObject res = account(user);
        JsonArray promotions = seed.getAsJsonObject("promotions").getAsJsonArray("register");
        if (promotions.size() > 0) {
            res.add("promotion", promotions.get(0).deepCopy());
        }
        return res;
    }

    /**
     * A new password: with the old one (plain, as the app sends it) it must match; without it the
     * phone's SMS code for a reset (businesstype 2) must have been checked.
     */
    public synchronized void resetPassword(String phone, String oldPassword, String newPassword) {
        JsonObject user = userByPhone(phone);
        if (user == null) {
            throw new Failure("该手机号未注册");
        }
        if (oldPassword == null || oldPassword.isEmpty()) {
            useVerified(phone, "2");
        } else if (!str(user, "password").equals(oldPassword)) {
            throw new Failure("原密码错误");
        }
        checkPassword(newPassword);
        user.addProperty("password", newPassword);
    }

    private void useVerified(String phone, String businesstype) {
        if (!businesstype.equals(verified.remove(phone))) {
            throw new Failure("请先验证短信验证码");
        }
    }

    private static void checkPassword(String password) {
        if (password.length() < 6) {
            throw new Failure("密码至少6位");
        }
    }

    /** What login and register answer: the user's id, sign-in token, phone and nickname. */
    private static JsonObject account(JsonObject user) {
        JsonObject res = new JsonObject();
        for (String key : new String[]{"mebid", "token", "tel", "nickname"}) {
            res.add(key, user.get(key));
        }
        return res;
    }

    /** The user's auto-pay setting: isautopay 1 on, 2 off (off until set). */
    public synchronized JsonObject autoPay(JsonObject user) {
        JsonObject res = new JsonObject();
        res.addProperty("isautopay", user.has("isautopay") ? user.get("isautopay").getAsInt() : 2);
        return res;
    }

    /** Sets auto-pay to "1" (on) or "2" (off); answers the new setting. */
    public synchronized JsonObject setAutoPay(JsonObject user, String isautopay) {
        if (!"1".equals(isautopay) && !"2".equals(isautopay)) {
            throw new Failure("参数错误: isautopay");
        }
        user.addProperty("isautopay", Integer.parseInt(isautopay));
        return autoPay(user);
    }

    public synchronized void setNickName(JsonObject user, String nickname) {
        user.addProperty("nickname", nickname);
    }

    /** Closes the account: it is removed, so its phone and token are no longer known. */
    public synchronized void logoff(JsonObject user) {
        users.remove(user);
        closedAccounts++;
        headPhotos.remove(str(user, "mebid"));
    }

    /** The user's head photo; a user without one fails. */
    public synchronized byte[] headPhoto(JsonObject user) {
        byte[] photo = headPhotos.get(str(user, "mebid"));
        if (photo == null) {
            throw new Failure("未设置头像");
        }
        return photo;
    }

    /** The user's head photo becomes this PNG (called by tests). */
    public synchronized void setHeadPhoto(String mebid, byte[] png) {
        headPhotos.put(mebid, png);
    }

    /** The page of an agreement type: its title and address. */
    public synchronized JsonObject agreement(String type) {
        JsonObject page = seed.getAsJsonObject("agreements").getAsJsonObject(type);
        if (page == null) {
            throw new Failure("未知的协议类型");
        }
        return page.deepCopy();
    }

    /** The account as getBaseInfo tells it: without password, token and plates. */
    public synchronized JsonObject baseInfo(JsonObject user) {
        JsonObject info = user.deepCopy();
        info.remove("password");
        info.remove("token");
        info.remove("cars");
        info.addProperty("carnumcount", user.getAsJsonArray("cars").size());
        return info;
    }

    /** The recharge limits of the city and the user's balance (a text with two decimals). */
    public synchronized JsonObject rechargeInfo(JsonObject user) {
        JsonObject info = seed.getAsJsonObject("recharge").deepCopy();
        info.addProperty("balance", String.format(Locale.ROOT, "%.2f", user.get("balance").getAsDouble()));
        return info;
    }

    public synchronized JsonArray cars(JsonObject user) {
        return user.getAsJsonArray("cars").deepCopy();
    }

    /** Binds a plate; a plate the user already bound is refused. */
    public synchronized void bindCar(JsonObject user, String carnum, String carnumtype, String vehicletype) {
        String plate = carnum.toUpperCase(Locale.ROOT);
        JsonArray cars = user.getAsJsonArray("cars");
        for (JsonElement e : cars) {
            if (plate.equals(str(e.getAsJsonObject(), "carnumber"))) {
                throw new Failure("该车牌已绑定");
            }
        }
        JsonObject car = new JsonObject();
        car.addProperty("carnumber", plate);
        car.addProperty("carnumtype", carnumtype == null ? "0" : carnumtype);
        car.addProperty("vehicletype", vehicletype == null ? "1" : vehicletype);
        cars.add(car);
    }

    /** A plate must be a province character, a letter and 5 or 6 letters or digits. */
    static void checkPlate(String plate) {
        if (!plate.toUpperCase(Locale.ROOT).matches("[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}")) {
            throw new Failure("车牌号格式错误");
        }
    }

    /** Unbinds a plate the user bound; any other plate fails. */
    public synchronized void unbindCar(JsonObject user, String carnum) {
        JsonArray cars = user.getAsJsonArray("cars");
        for (int i = 0; i < cars.size(); i++) {
            if (str(cars.get(i).getAsJsonObject(), "carnumber").equalsIgnoreCase(carnum)) {
                cars.remove(i);
                return;
            }
        }
        throw new Failure("该车牌未绑定");
    }

    // ---- parking orders ----

    /** The user's orders still on a berth (no outtime), newest first, with parktime in seconds. */
    public synchronized JsonArray parkingOrders(JsonObject user) {
        JsonArray list = new JsonArray();
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject o = orders.get(i);
            if (str(o, "mebid").equals(str(user, "mebid")) && str(o, "outtime").isEmpty()) {
                JsonObject copy = o.deepCopy();
                copy.addProperty("parktime", Math.max(0, (System.currentTimeMillis() - parse(str(o, "intime"))) / 1000));
                list.add(copy);
            }
        }
        return list;
    }

    /** A parking order the city's parking system made (called by tests): the seed's shape, with intime and outtime. */
    public synchronized void addOrder(JsonObject order) {
        orders.add(order.deepCopy());
    }

    /**
     * The arrears of a plate: its orders that ended (outtime) and were not paid in full, oldest
     * first, as rows {carplate, content, address, time, money (what is owed)}.
     */
    public synchronized JsonArray arrears(String plate) {
        JsonArray rows = new JsonArray();
        for (JsonObject o : orders) {
            double owed = o.get("shouldpay").getAsDouble() - o.get("actualpay").getAsDouble();
            if (str(o, "carplate").equals(plate) && !str(o, "outtime").isEmpty() && owed > 0) {
                rows.add(record(plate, "欠费", str(o, "secname") + " " + str(o, "berthcode"), str(o, "intime"),
                        String.format(Locale.ROOT, "%.2f", owed)));
            }
        }
        return rows;
    }

    /** The city's parking system records a violation or overtime of a plate (called by tests). */
    public synchronized void recordViolation(String plate, String content, String address, String time, String fine) {
        violations.computeIfAbsent(plate, k -> new JsonArray()).add(record(plate, content, address, time, fine));
    }

    /** The violation and overtime records of a plate, oldest first. */
    public synchronized JsonArray violations(String plate) {
        return violations.getOrDefault(plate, new JsonArray()).deepCopy();
    }

    private static JsonObject record(String plate, String content, String address, String time, String money) {
        JsonObject row = new JsonObject();
        row.addProperty("carplate", plate);
        row.addProperty("content", content);
        row.addProperty("address", address);
        row.addProperty("time", time);
        row.addProperty("money", money);
        return row;
    }

    // ---- feedback ----

    /** Keeps a user's feedback; answers its id. */
    public synchronized String addFeedback(JsonObject user, String content) {
        JsonObject entry = new JsonObject();
        entry.addProperty("id", "F" + (feedback.size() + 1));
        entry.addProperty("mebid", str(user, "mebid"));
        entry.addProperty("content", content);
        entry.addProperty("addcomplainttime", String.valueOf(System.currentTimeMillis()));
        feedback.add(entry);
        return str(entry, "id");
    }

    /** A user's feedback, newest first. */
    public synchronized JsonArray feedbackList(JsonObject user) {
        JsonArray list = new JsonArray();
        for (int i = feedback.size() - 1; i >= 0; i--) {
            if (str(feedback.get(i), "mebid").equals(str(user, "mebid"))) {
                list.add(feedback.get(i).deepCopy());
            }
        }
        return list;
    }

    /**
     * One of the user's feedback entries (another's or an unknown id fails). A reply the user had
     * not seen is now read, and leaves the user's unread count.
     */
    public synchronized JsonObject feedbackDetail(JsonObject user, String id) {
        JsonObject entry = feedback(id);
        if (!str(entry, "mebid").equals(str(user, "mebid"))) {
            throw new Failure("反馈不存在");
        }
        if (entry.has("compreplyinfo") && !entry.has("read")) {
            entry.addProperty("read", true);
            user.addProperty("unreadcnt", user.get("unreadcnt").getAsInt() - 1);
        }
        return entry.deepCopy();
    }

    /** The operator replies to a feedback entry (called by tests); it counts as unread for its user. */
    public synchronized void replyFeedback(String id, String reply) {
        JsonObject entry = feedback(id);
        if (entry.has("compreplyinfo")) {
            throw new Failure("已回复");
        }
        entry.addProperty("compreplyinfo", reply);
        entry.addProperty("compreplytime", String.valueOf(System.currentTimeMillis()));
        JsonObject user = userById(str(entry, "mebid"));
        user.addProperty("unreadcnt", user.get("unreadcnt").getAsInt() + 1);
    }

    private JsonObject feedback(String id) {
        for (JsonObject entry : feedback) {
            if (str(entry, "id").equals(id)) {
                return entry;
            }
        }
        throw new Failure("反馈不存在");
    }

    // ---- discounts ----

    /** A user takes part in a discount activity ending at endMillis (called by tests). */
    public synchronized void grantDiscount(String phone, String actname, String rate, long endMillis, String acturl) {
        JsonObject discount = new JsonObject();
        discount.addProperty("actname", actname);
        discount.addProperty("discountrate", rate);
        discount.addProperty("endtime", format(endMillis));
        discount.addProperty("acturl", acturl);
        discounts.put(str(userByPhone(phone), "mebid"), discount);
    }

    /** The user's discount activity with isvalid ("1" until its end time), or nothing. */
    public synchronized JsonObject discount(JsonObject user) {
        JsonObject discount = discounts.get(str(user, "mebid"));
        if (discount == null) {
            return new JsonObject();
        }
        JsonObject res = discount.deepCopy();
        res.addProperty("isvalid", parse(str(discount, "endtime")) > System.currentTimeMillis() ? "1" : "0");
        return res;
    }

    /**
     * The city's parking system ends a parking of a plate on a berth of a section: an unpaid order
     * (billstate 3) of {@code minutes} minutes that costs {@code shouldpay} (called by tests).
     */
    public synchronized JsonObject finishParking(String carplate, String sectionid, String berthcode, double shouldpay, int minutes) {
        JsonObject section = null;
        for (JsonElement e : seed.getAsJsonArray("sections")) {
            if (str(e.getAsJsonObject(), "id").equals(sectionid)) {
                section = e.getAsJsonObject();
            }
        }
        if (section == null) {
            throw new Failure("路段不存在");
        }
        JsonObject o = new JsonObject();
        long now = System.currentTimeMillis();
        o.addProperty("orderid", "O" + (now / 1000) + "-" + (orders.size() + 1));
        o.addProperty("mebid", "");
        o.addProperty("carplate", carplate);
        o.addProperty("vehicletype", "1");
        o.addProperty("comid", str(section, "comid"));
        o.addProperty("sectionid", sectionid);
        o.addProperty("secname", str(section, "name"));
        o.addProperty("berthcode", berthcode);
        o.addProperty("intime", format(now - minutes * 60000L));
        o.addProperty("applytime", format(now - minutes * 60000L));
        o.addProperty("outtime", format(now));
        o.addProperty("duration", minutes / 60 + "小时" + minutes % 60 + "分钟");
        o.addProperty("shouldpay", shouldpay);
        o.addProperty("actualpay", 0.0);
        o.addProperty("billstate", 3);
        o.addProperty("username", "收费员01");
        orders.add(o);
        return o.deepCopy();
    }

    /** Sets the wallet balance of an account (called by tests). */
    public synchronized void setBalance(String phone, double balance) {
        userByPhone(phone).addProperty("balance", balance);
    }

    /** The unpaid orders (billstate 1 or 3) of a plate. */
    public synchronized JsonArray unpaidOrders(String carplate) {
        JsonArray list = new JsonArray();
        for (JsonObject o : orders) {
            int state = o.get("billstate").getAsInt();
            if (str(o, "carplate").equalsIgnoreCase(carplate) && (state == 1 || state == 3)) {
                list.add(o.deepCopy());
            }
        }
        return list;
    }

    private JsonObject order(String orderid) {
        for (JsonObject o : orders) {
            if (str(o, "orderid").equals(orderid)) {
                return o;
            }
        }
        throw new Failure("订单不存在");
    }

    /** An order to pay, as orderInfo; isbind 1 when the user bound its plate, else 2. */
    public synchronized JsonObject orderDetail(JsonObject user, String orderid) {
        JsonObject o = order(orderid).deepCopy();
        if (o.get("billstate").getAsInt() == 2) {
            throw new Failure("该订单已支付");
        }
        boolean bound = false;
        for (JsonElement car : user.getAsJsonArray("cars")) {
            bound |= str(car.getAsJsonObject(), "carnumber").equalsIgnoreCase(str(o, "carplate"));
        }
        o.addProperty("isbind", bound ? 1 : 2);
        JsonObject res = new JsonObject();
        res.add("orderInfo", o);
        return res;
    }

    /**
     * Pays an order: paytype 1 takes the amount from the user's balance (too little fails) and the
     * order is paid; any other paytype opens a channel payment, unpaid until a test marks it paid.
     * issubstitute "1": the user pays for someone else's plate. A coupon of the user (couponno, may
     * be empty) takes its value off the amount and is used up with the payment.
     */
    public synchronized JsonObject payOrder(JsonObject user, String orderid, String paytype, String channel, String issubstitute, String couponno) {
        JsonObject o = order(orderid);
        if (o.get("billstate").getAsInt() == 2) {
            throw new Failure("该订单已支付");
        }
        JsonObject coupon = couponno == null || couponno.isEmpty() ? null : coupon(user, couponno);
        double amount = Math.max(0, o.get("shouldpay").getAsDouble() - (coupon == null ? 0 : coupon.get("couponprice").getAsDouble()));
        if ("1".equals(paytype)) {
            double balance = user.get("balance").getAsDouble();
            if (balance < amount) {
                throw new Failure("余额不足，请先充值");
            }
            user.addProperty("balance", balance - amount);
            paid(o, user, issubstitute, amount, coupon);
            JsonObject res = new JsonObject();
            res.addProperty("msg", "支付成功");
            return res;
        }
        JsonObject payment = payment(user, "order", amount, channel);
        payment.addProperty("orderid", orderid);
        payment.addProperty("issubstitute", issubstitute);
        payment.addProperty("couponno", couponno);
        return payment.deepCopy();
    }

    /** A top-up through a channel: unpaid until a test marks it paid, then the balance grows. */
    public synchronized JsonObject recharge(JsonObject user, double amount, String channel) {
        JsonObject rechargeInfo = seed.getAsJsonObject("recharge");
        if (amount < rechargeInfo.get("SingleMinPrice").getAsDouble() || amount > rechargeInfo.get("SingleMaxPrice").getAsDouble()) {
            throw new Failure("充值金额超出限额");
        }
        return payment(user, "recharge", amount, channel).deepCopy();
    }

    private JsonObject payment(JsonObject user, String kind, double amount, String channel) {
        if (channel == null || channel.isEmpty() || "0".equals(channel)) {
            throw new Failure("请选择支付方式");
        }
        JsonObject payment = new JsonObject();
        String id = "PAY" + (payments.size() + 1) + "-" + random.nextInt(100000);
        payment.addProperty("payid", id);
        payment.addProperty("rechargeid", id);
        payment.addProperty("kind", kind);
        payment.addProperty("mebid", str(user, "mebid"));
        payment.addProperty("amount", amount);
        payment.addProperty("channel", channel);
        payment.addProperty("paid", false);
        // what the channel's app needs to pay (WeChat's PayReq fields)
        payment.addProperty("appid", "wx-epark-lintong");
        payment.addProperty("partnerid", "1900000109");
        payment.addProperty("prepayid", id);
        payment.addProperty("noncestr", Integer.toHexString(random.nextInt()));
        payment.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        payment.addProperty("wx_sign", EparkServer.md5(id + str(payment, "noncestr")));
        payments.add(payment);
        return payment;
    }

    private void paid(JsonObject order, JsonObject user, String issubstitute, double amount, JsonObject coupon) {
        if (coupon != null) {
            coupon.addProperty("used", true);
            order.add("couponprice", coupon.get("couponprice"));
        }
        order.addProperty("billstate", 2);
        order.addProperty("actualpay", amount);
        order.addProperty("payer", str(user, "mebid"));
        order.addProperty("issubstitute", issubstitute == null ? "0" : issubstitute);
    }

    /** The id of the user's last channel payment, or null (called by tests). */
    public synchronized String lastPayment(String phone) {
        String mebid = str(userByPhone(phone), "mebid");
        for (int i = payments.size() - 1; i >= 0; i--) {
            if (str(payments.get(i), "mebid").equals(mebid)) {
                return str(payments.get(i), "payid");
            }
        }
        return null;
    }

    /** The channel reports a payment paid (called by tests): it lands ({@link #landed}). */
    public synchronized void markPaid(String payid) {
        JsonObject payment = payment(payid);
        if (payment.get("paid").getAsBoolean()) {
            return;
        }
        landed(payment);
    }

    /**
     * Where every paid payment lands, from the wallet at once or from a channel when markPaid:
     * its order is paid, its top-up added, or its month card becomes active (a new card from now,
     * as long as it was bought for; a renewal adds that again after its end).
     */
    private void landed(JsonObject payment) {
        payment.addProperty("paid", true);
        JsonObject user = userById(str(payment, "mebid"));
        if ("card".equals(str(payment, "kind"))) {
            JsonObject card = card(user, str(payment, "cardid"));
            long begin = payment.get("renew").getAsBoolean() ? parse(str(card, "finaltime")) + 1000 : System.currentTimeMillis();
            if (!payment.get("renew").getAsBoolean()) {
                card.addProperty("begintime", format(begin));
            }
            card.addProperty("finaltime", format(cardEnd(begin, card.get("units").getAsInt())));
            card.addProperty("cardstatus", "1");
            card.addProperty("cardstatusname", "使用中");
            card.addProperty("expireinfo", "有效期至" + str(card, "finaltime").substring(0, 10));
        } else if ("order".equals(str(payment, "kind"))) {
            String couponno = str(payment, "couponno");
            paid(order(str(payment, "orderid")), user, str(payment, "issubstitute"), payment.get("amount").getAsDouble(),
                    couponno.isEmpty() ? null : coupon(user, couponno));
        } else {
            user.addProperty("balance", user.get("balance").getAsDouble() + payment.get("amount").getAsDouble());
        }
    }

    public synchronized boolean isPaid(String payid) {
        return payment(payid).get("paid").getAsBoolean();
    }

    private JsonObject payment(String payid) {
        for (JsonObject p : payments) {
            if (str(p, "payid").equals(payid)) {
                return p;
            }
        }
        throw new Failure("支付单不存在");
    }

    /** The orders the user paid for someone else, newest first, as the record list reads them. */
    public synchronized JsonArray substituteOrders(JsonObject user) {
        JsonArray list = new JsonArray();
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject o = orders.get(i);
            if (str(o, "payer").equals(str(user, "mebid")) && "1".equals(str(o, "issubstitute"))) {
                JsonObject r = new JsonObject();
                for (String key : new String[]{"orderid", "carplate", "berthcode", "intime", "outtime", "shouldpay", "actualpay"}) {
                    r.add(key, o.get(key));
                }
                r.add("parkingarea", o.get("secname"));
                list.add(r);
            }
        }
        return list;
    }

    /** Gives the user of a phone a coupon worth {@code price} yuan; answers its couponno (called by tests). */
    public synchronized String giveCoupon(String phone, double price) {
        JsonObject user = userByPhone(phone);
        if (!user.has("coupons")) {
            user.add("coupons", new JsonArray());
        }
        JsonObject coupon = new JsonObject();
        coupon.addProperty("couponno", "CP" + random.nextInt(1000000));
        coupon.addProperty("couponprice", price);
        coupon.addProperty("title", "停车券" + price + "元");
        coupon.addProperty("endtime", format(System.currentTimeMillis() + 30L * 24 * 3600000));
        coupon.addProperty("used", false);
        user.getAsJsonArray("coupons").add(coupon);
        return str(coupon, "couponno");
    }

    /** The user's coupons not used yet. */
    public synchronized JsonArray coupons(JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonElement e : user.has("coupons") ? user.getAsJsonArray("coupons") : new JsonArray()) {
            if (!e.getAsJsonObject().get("used").getAsBoolean()) {
                list.add(e.deepCopy());
            }
        }
        return list;
    }

    private JsonObject coupon(JsonObject user, String couponno) {
        for (JsonElement e : user.has("coupons") ? user.getAsJsonArray("coupons") : new JsonArray()) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "couponno").equals(couponno) && !c.get("used").getAsBoolean()) {
                return c;
            }
        }
        throw new Failure("优惠券不可用");
    }

    /** The pay SDK: the channels an app may pay through; an app without any is refused. */
    public synchronized JsonObject sdkChannels(String appId) {
        JsonObject app = seed.getAsJsonObject("paySdk").getAsJsonObject(appId);
        if (app == null) {
            throw new Failure("该应用未开通支付");
        }
        JsonObject res = new JsonObject();
        res.add("channels", app.get("channels").deepCopy());
        return res;
    }

    /** The pay SDK: whether an app may do a business (e.g. "01" payment). */
    public synchronized void sdkBusiness(String appId, String businessType) {
        sdkChannels(appId);
        for (JsonElement e : seed.getAsJsonObject("paySdk").getAsJsonObject(appId).getAsJsonArray("businessTypes")) {
            if (e.getAsString().equals(businessType)) {
                return;
            }
        }
        throw new Failure("该应用未开通此业务");
    }

    // ---- month cards ----

    /** The user's road month cards ("road"), or car-park cards ("plo"), newest first. */
    public synchronized JsonArray monthCards(JsonObject user, String kind) {
        JsonArray list = new JsonArray();
        for (int i = cards.size() - 1; i >= 0; i--) {
            JsonObject c = cards.get(i);
            if (str(c, "mebid").equals(str(user, "mebid")) && str(c, "kind").equals(kind)) {
                list.add(c.deepCopy());
            }
        }
        return list;
    }

    /** The sections (with cantonid and areaid) whose month cards the city sells. */
    public synchronized JsonArray cardSections(String cantonid) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("sections")) {
            JsonObject sec = e.getAsJsonObject();
            if (seed.getAsJsonObject("cardTypes").has(str(sec, "id"))
                    && (cantonid == null || cantonid.equals(str(seed.getAsJsonObject("city"), "cantonid")))) {
                JsonObject row = new JsonObject();
                row.add("sectionid", sec.get("id"));
                row.add("sectionname", sec.get("name"));
                row.add("cantonid", seed.getAsJsonObject("city").get("cantonid"));
                row.addProperty("areaid", str(sec, "comid"));
                list.add(row);
            }
        }
        return list;
    }

    /** Car parks, each marked ispcard "1" when it sells month cards (the seed's cardParks), else "0". */
    public synchronized JsonArray cardParks(JsonArray parks) {
        for (JsonElement e : parks) {
            e.getAsJsonObject().addProperty("ispcard", seed.getAsJsonArray("cardParks").contains(e.getAsJsonObject().get("id")) ? "1" : "0");
        }
        return parks;
    }

    /** The card types of a section, or of a car-park company (cid); none when it sells none. */
    public synchronized JsonArray cardTypes(String placeid) {
        JsonArray types = seed.getAsJsonObject("cardTypes").getAsJsonArray(placeid);
        return types == null ? new JsonArray() : types.deepCopy();
    }

    private JsonObject cardType(String placeid, String cardtypeid) {
        for (JsonElement e : cardTypes(placeid)) {
            if (str(e.getAsJsonObject(), "cardtypeid").equals(cardtypeid)) {
                return e.getAsJsonObject();
            }
        }
        throw new Failure("月卡类型不存在");
    }

    /**
     * Whether a plate may get a card: isarrear "2" with a message while it has arrears, else "1";
     * isdatechange "1" (a card starts when it is paid).
     */
    public synchronized JsonObject cardArrears(String plate) {
        JsonObject res = new JsonObject();
        boolean owes = arrears(plate).size() > 0;
        res.addProperty("isarrear", owes ? "2" : "1");
        res.addProperty("isdatechange", "1");
        res.addProperty("msg", owes ? "该车牌存在欠费，请缴清欠费后再办理月卡" : "");
        return res;
    }

    /**
     * A card applied for (unpaid, cardstatus "0"): on a road section ({@code placeid} a section,
     * kind "road") or in a car park (kind "plo", placeid the company, ploid the car park). The plate
     * must be the user's, the type the place's, the unit price the type's, the count in its range.
     * An id of the user's unpaid card updates that card instead.
     */
    public synchronized JsonObject applyCard(JsonObject user, String kind, String cardid, String placeid, String ploid,
                                             String cardtypeid, String unitprice, int count, String plate,
                                             String realname, String tel) {
        boolean bound = false;
        for (JsonElement car : user.getAsJsonArray("cars")) {
            bound |= str(car.getAsJsonObject(), "carnumber").equalsIgnoreCase(plate);
        }
        if (!bound) {
            throw new Failure("请先绑定车牌");
        }
        if (arrears(plate).size() > 0) {
            throw new Failure("该车牌存在欠费，请缴清欠费后再办理月卡");
        }
        JsonObject type = cardType(placeid, cardtypeid);
        if (Double.parseDouble(unitprice) != type.get("unitprice").getAsDouble()) {
            throw new Failure("月卡价格已变更");
        }
        if (count < type.get("minNum").getAsInt() || count > type.get("maxNum").getAsInt()) {
            throw new Failure("办理个数不可用");
        }
        JsonObject card = cardid == null || cardid.isEmpty() ? null : card(user, cardid);
        if (card == null) {
            card = new JsonObject();
            card.addProperty("id", "MC" + (cards.size() + 1) + random.nextInt(1000));
            card.addProperty("monthcardorderid", "MO" + random.nextInt(1000000));
            card.addProperty("cardcode", "YK" + (100000 + cards.size()));
            card.addProperty("mebid", str(user, "mebid"));
            card.addProperty("kind", kind);
            cards.add(card);
        } else if (!"0".equals(str(card, "cardstatus"))) {
            throw new Failure("该月卡已支付");
        }
        if (!"plo".equals(kind)) {
            card.add("sectionid", place(placeid).get("id"));
            card.add("sectionname", place(placeid).get("name"));
        } else {
            card.addProperty("cid", placeid);
            card.add("ploid", place(ploid).get("id"));
            card.add("ploname", place(ploid).get("name"));
        }
        card.addProperty("carnumber", plate.toUpperCase(Locale.ROOT));
        card.addProperty("realname", realname);
        card.addProperty("mebtel", tel);
        card.add("cardtypeid", type.get("cardtypeid"));
        card.add("typename", type.get("typename"));
        card.add("unitprice", type.get("unitprice"));
        card.addProperty("number", count);
        card.addProperty("units", count * type.get("number").getAsInt());
        card.addProperty("totalprice", String.format(Locale.ROOT, "%.2f", count * type.get("unitprice").getAsDouble()));
        card.addProperty("cardstatus", "0");
        card.addProperty("cardstatusname", "未支付");
        long now = System.currentTimeMillis();
        card.addProperty("begintime", format(now));
        card.addProperty("finaltime", format(cardEnd(now, card.get("units").getAsInt())));
        card.addProperty("expireinfo", "");
        return card.deepCopy();
    }

    /** A card's end: whole blocks of six units as months, each other unit as 30 days, less 1 ms. */
    private static long cardEnd(long start, int units) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(start);
        c.add(java.util.Calendar.MONTH, units / 6 * 6);
        c.add(java.util.Calendar.DATE, units % 6 * 30);
        return c.getTimeInMillis() - 1;
    }

    /** The user's card; another user's or an unknown id fails. */
    private JsonObject card(JsonObject user, String cardid) {
        for (JsonObject c : cards) {
            if (str(c, "id").equals(cardid) && str(c, "mebid").equals(str(user, "mebid"))) {
                return c;
            }
        }
        throw new Failure("月卡不存在");
    }

    /**
     * A card as shown; {@code renew}: what renewing it costs, from the day after it ends for as
     * long again. Only a card in use can be renewed.
     */
    public synchronized JsonObject cardInfo(JsonObject user, String cardid, boolean renew) {
        JsonObject card = card(user, cardid).deepCopy();
        if (renew) {
            if (!"1".equals(str(card, "cardstatus"))) {
                throw new Failure("该月卡不可续费");
            }
            long begin = parse(str(card, "finaltime")) + 1000;
            card.addProperty("begintime", format(begin));
            card.addProperty("finaltime", format(cardEnd(begin, card.get("units").getAsInt())));
        }
        return card;
    }

    /**
     * Pays a card (paytype "1" new, "2" renewal) of {@code applyprice}: channel "0" from the
     * wallet at once, any other through the channel, unpaid until a test marks it paid. Either way
     * the card changes where the payment lands ({@link #landed}).
     */
    public synchronized JsonObject payCard(JsonObject user, String cardid, String applyprice, String paytype, String channel) {
        JsonObject card = card(user, cardid);
        boolean renew = "2".equals(paytype);
        if (renew ? !"1".equals(str(card, "cardstatus")) : !"0".equals(str(card, "cardstatus"))) {
            throw new Failure(renew ? "该月卡不可续费" : "该月卡已支付");
        }
        double amount = Double.parseDouble(str(card, "totalprice"));
        if (Math.abs(Double.parseDouble(applyprice) - amount) > 0.001) {
            throw new Failure("支付金额有误");
        }
        boolean wallet = "0".equals(channel);
        if (wallet && user.get("balance").getAsDouble() < amount) {
            throw new Failure("余额不足，请先充值");
        }
        JsonObject payment = payment(user, "card", amount, wallet ? "wallet" : channel);
        payment.addProperty("cardid", cardid);
        payment.addProperty("renew", renew);
        if (wallet) {
            user.addProperty("balance", user.get("balance").getAsDouble() - amount);
            landed(payment);
            JsonObject res = new JsonObject();
            res.addProperty("msg", "支付成功");
            return res;
        }
        return payment.deepCopy();
    }

    /** Month cards by station (kind "station") as their list reads them. */
    public synchronized JsonArray stationCards(JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonElement e : monthCards(user, "station")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            for (String[] k : new String[][]{{"monthcardid", "id"}, {"carnumber", "carnumber"}, {"sectionid", "sectionid"},
                    {"sectionname", "sectionname"}, {"cardtypeid", "cardtypeid"}, {"charge", "unitprice"}, {"number", "number"},
                    {"stime", "begintime"}, {"etime", "finaltime"}, {"shouldpay", "totalprice"}}) {
                row.add(k[0], c.get(k[1]));
            }
            list.add(row);
        }
        return list;
    }

    /**
     * The stations open to a bound plate: the card types (typelist) and the city's district with
     * the sections selling cards, each with its first card type.
     */
    public synchronized JsonObject stations(JsonObject user, String plate) {
        boolean bound = false;
        for (JsonElement car : user.getAsJsonArray("cars")) {
            bound |= str(car.getAsJsonObject(), "carnumber").equalsIgnoreCase(plate);
        }
        if (!bound) {
            throw new Failure("请先绑定车牌");
        }
        JsonArray types = new JsonArray();
        JsonArray sections = new JsonArray();
        for (JsonElement e : cardSections(null)) {
            JsonObject type = cardTypes(str(e.getAsJsonObject(), "sectionid")).get(0).getAsJsonObject();
            JsonObject sec = new JsonObject();
            sec.add("sectionname", e.getAsJsonObject().get("sectionname"));
            sec.add("sectionid", e.getAsJsonObject().get("sectionid"));
            sec.add("cardtypeid", type.get("cardtypeid"));
            sections.add(sec);
            JsonObject info = new JsonObject();
            info.add("cardtypeid", type.get("cardtypeid"));
            info.add("charge", type.get("unitprice"));
            info.addProperty("number", 1);
            types.add(info);
        }
        JsonObject district = new JsonObject();
        district.add("canname", seed.getAsJsonObject("city").get("name"));
        district.add("sectionlist", sections);
        JsonArray data = new JsonArray();
        data.add(district);
        JsonObject res = new JsonObject();
        res.add("typelist", types);
        res.add("data", data);
        return res;
    }

    /** The charge of {@code num} cards of a type: from now, or (cardid) from the end of the user's card. */
    public synchronized JsonObject chargeInfo(JsonObject user, String typeid, String cardid, int num) {
        for (JsonElement e : cardSections(null)) {
            for (JsonElement t : cardTypes(str(e.getAsJsonObject(), "sectionid"))) {
                JsonObject type = t.getAsJsonObject();
                if (str(type, "cardtypeid").equals(typeid)) {
                    long begin = cardid == null ? System.currentTimeMillis() : parse(str(card(user, cardid), "finaltime")) + 1000;
                    JsonObject res = new JsonObject();
                    res.add("cardtypeid", type.get("cardtypeid"));
                    res.add("charge", type.get("unitprice"));
                    res.addProperty("number", num);
                    res.addProperty("stime", format(begin));
                    res.addProperty("etime", format(cardEnd(begin, num * type.get("number").getAsInt())));
                    res.addProperty("shouldpay", String.format(Locale.ROOT, "%.2f", num * type.get("unitprice").getAsDouble()));
                    return res;
                }
            }
        }
        throw new Failure("月卡类型不存在");
    }

    /** Whether the user's card is in use (then paying it renews it). */
    public synchronized boolean cardInUse(JsonObject user, String cardid) {
        return "1".equals(str(card(user, cardid), "cardstatus"));
    }

    /** The city disables (seals) a car-park card of the user: it stays listed as 已封存. */
    public synchronized void disableCard(JsonObject user, String cardid) {
        JsonObject card = card(user, cardid);
        if (!"1".equals(str(card, "cardstatus"))) {
            throw new Failure("该月卡不可停用");
        }
        card.addProperty("cardstatus", "2");
        card.addProperty("cardstatusname", "已封存");
    }

    // ---- city data ----

    /** The notices whose Title holds {@code title} ("0" or empty: all). */
    public synchronized JsonArray consultations(String title) {
        JsonArray hits = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("consultations")) {
            boolean all = title == null || title.isEmpty() || "0".equals(title);
            if (all || str(e.getAsJsonObject(), "Title").contains(title)) {
                hits.add(e.deepCopy());
            }
        }
        return hits;
    }

    /**
     * Road sections (systype 1) and car parks (systype 2) within {@code radius} metres of a point,
     * nearest first, with "distance" in metres. onlytype 0 means both; a keyword (may be empty)
     * must be in the name or address.
     */
    public synchronized JsonArray nearby(double lat, double lng, int radius, int onlytype, String keyword) {
        List<JsonObject> hits = new ArrayList<>();
        for (String list : new String[]{"sections", "carParks"}) {
            for (JsonElement e : seed.getAsJsonArray(list)) {
                JsonObject place = e.getAsJsonObject().deepCopy();
                place.addProperty("distance", Math.round(distance(lat, lng,
                        place.get("latitude").getAsDouble(), place.get("longitude").getAsDouble())));
                boolean named = keyword == null || keyword.isEmpty()
                        || str(place, "name").contains(keyword) || str(place, "address").contains(keyword);
                if (place.get("distance").getAsLong() <= radius && named
                        && (onlytype == 0 || place.get("systype").getAsInt() == onlytype)) {
                    hits.add(place);
                }
            }
        }
        hits.sort((a, b) -> Long.compare(a.get("distance").getAsLong(), b.get("distance").getAsLong()));
        JsonArray out = new JsonArray();
        hits.forEach(out::add);
        return out;
    }

    /**
     * A car park's or section's detail: its address and spaces, and from the seed's placeDetails
     * its charge rule, prices by hour, discounts, cost detail and picture (on picdomain).
     */
    public synchronized JsonObject placeDetail(String id) {
        JsonObject place = place(id);
        JsonObject detail = new JsonObject();
        for (String key : new String[]{"address", "rest", "total"}) {
            detail.add(key, place.get(key));
        }
        JsonObject more = seed.getAsJsonObject("placeDetails").getAsJsonObject(id);
        if (more != null) {
            EparkServer.with(detail, more.deepCopy());
        }
        detail.add("picdomain", seed.get("picdomain"));
        return detail;
    }

    /** The charging station of a car park; a place without one fails. */
    public synchronized JsonObject chargeStation(String id) {
        place(id);
        JsonObject station = seed.getAsJsonObject("chargeStations").getAsJsonObject(id);
        if (station == null) {
            throw new Failure("该停车场没有充电站");
        }
        return station.deepCopy();
    }

    private JsonObject place(String id) {
        for (String list : new String[]{"sections", "carParks"}) {
            for (JsonElement e : seed.getAsJsonArray(list)) {
                if (id.equals(str(e.getAsJsonObject(), "id"))) {
                    return e.getAsJsonObject();
                }
            }
        }
        throw new Failure("停车场不存在");
    }

    /** The city centre {latitude, longitude}. */
    public synchronized double[] cityCentre() {
        JsonObject city = seed.getAsJsonObject("city");
        return new double[]{city.get("latitude").getAsDouble(), city.get("longitude").getAsDouble()};
    }

    /**
     * The promotions by kind (recharge, freecharge, register); for a signed-in user (or null)
     * without those the user was already shown.
     */
    public synchronized JsonObject promotions(JsonObject user) {
        Set<String> seen = user == null ? new HashSet<>() : popped(str(user, "mebid"));
        JsonObject groups = new JsonObject();
        for (Map.Entry<String, JsonElement> kind : seed.getAsJsonObject("promotions").entrySet()) {
            JsonArray list = new JsonArray();
            for (JsonElement e : kind.getValue().getAsJsonArray()) {
                if (!seen.contains(str(e.getAsJsonObject(), "id"))) {
                    list.add(e.deepCopy());
                }
            }
            groups.add(kind.getKey(), list);
        }
        return groups;
    }

    /** Records that the user was shown promotion {@code showid}; an unknown id fails. */
    public synchronized void pop(JsonObject user, String showid) {
        for (Map.Entry<String, JsonElement> kind : seed.getAsJsonObject("promotions").entrySet()) {
            for (JsonElement e : kind.getValue().getAsJsonArray()) {
                if (showid.equals(str(e.getAsJsonObject(), "id"))) {
                    popped.computeIfAbsent(str(user, "mebid"), k -> new HashSet<>()).add(showid);
                    return;
                }
            }
        }
        throw new Failure("活动不存在");
    }

    private synchronized Set<String> popped(String mebid) {
        return new HashSet<>(popped.getOrDefault(mebid, new HashSet<>()));
    }

    /** The newest app version: versioncode, versionname, forceupdate, url, description, size. */
    public synchronized JsonObject appVersion() {
        return seed.getAsJsonObject("appVersion").deepCopy();
    }

    /** The system parameters of a type (e.g. "rechargemoney": the amounts offered for a top-up). */
    public synchronized JsonArray parameters(String paratype) {
        JsonArray out = new JsonArray();
        JsonArray values = seed.getAsJsonObject("parameters").getAsJsonArray(paratype);
        if (values == null) {
            throw new Failure("未知的参数类型");
        }
        for (int i = 0; i < values.size(); i++) {
            JsonObject parameter = new JsonObject();
            parameter.addProperty("paravalue", values.get(i).getAsString());
            out.add(parameter);
        }
        return out;
    }

    /** The maker publishes a version of the app: the update check offers it from now on (called by tests). */
    public synchronized void releaseVersion(int versioncode, String versionname, String url) {
        JsonObject version = seed.getAsJsonObject("appVersion");
        version.addProperty("versioncode", versioncode);
        version.addProperty("versionname", versionname);
        version.addProperty("url", url);
    }

    // ---- SMS codes ----

    /** "Sends" a new 6-digit code to a phone; returns its securitycodeid. */
    public synchronized String sendCode(String phone) {
        String id = "SC" + (codes.size() + 1) + "-" + phone.substring(Math.max(0, phone.length() - 4));
        codes.put(phone, new String[]{id, String.format(Locale.ROOT, "%06d", random.nextInt(1000000))});
        return id;
    }

    /** The last code sent to a phone, or null (called by tests). */
    public synchronized String securityCode(String phone) {
        String[] c = codes.get(phone);
        return c == null ? null : c[1];
    }

    /**
     * Checks a code (and its securitycodeid when sent); a right code is used up, and the phone is
     * verified for the businesstype.
     */
    public synchronized void compareCode(String phone, String businesstype, String securitycodeid, String code) {
        String[] c = codes.get(phone);
        if (c == null || (securitycodeid != null && !securitycodeid.isEmpty() && !c[0].equals(securitycodeid))) {
            throw new Failure("请先获取验证码");
        }
        if (!c[1].equals(code)) {
            throw new Failure("验证码错误");
        }
        codes.remove(phone);
        verified.put(phone, businesstype);
    }

    // ---- helpers ----

    /** Page {@code index} (from 1) of {@code size} items. */
    static JsonArray page(JsonArray all, int index, int size) {
        JsonArray page = new JsonArray();
        for (int i = (index - 1) * size; i < all.size() && i < index * size; i++) {
            page.add(all.get(i));
        }
        return page;
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static String format(long millis) {
        return new SimpleDateFormat(TIME, Locale.CHINA).format(new Date(millis));
    }

    static long parse(String time) {
        try {
            return new SimpleDateFormat(TIME, Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException("bad time " + time, e);
        }
    }
}
