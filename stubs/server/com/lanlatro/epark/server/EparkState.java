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
 * violations, wallet history) lives here. A user's records and arrears are the orders of the
 * user's account or bound plates. Objects are
 * kept in the JSON shape the app reads.
 * A request that cannot be served throws {@link Failure}; the server answers it as an error.
 */
public class EparkState {
    static final String SEED = "com/lanlatro/epark/server/seed.json";
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    /** The records' payway by the channel paid with: wallet "0" 1, WeChat "3" 2, Alipay "1" 3, Suning "5" 4. */
    private static final Map<String, String> PAYWAYS = Map.of("0", "1", "3", "2", "1", "3", "5", "4");

    /** A refused request; the message goes back to the app as msg. */
    public static class Failure extends RuntimeException {
        public Failure(String msg) {
            super(msg);
        }
    }

    private final JsonObject seed;
    private final List<JsonObject> users = new ArrayList<>();
    private final List<JsonObject> orders = new ArrayList<>();
    /** Month cards bought by users (id, mebid, the section or car park, carnumber, amount, dates). */
    private final List<JsonObject> cardOrders = new ArrayList<>();
    /** Invoices applied for, oldest first. */
    private final List<JsonObject> invoices = new ArrayList<>();
    /** invoiceid -> the PDF of an issued invoice. */
    private final Map<String, byte[]> invoicePdfs = new HashMap<>();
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
    /** Cars in car parks: orderid, parkid, parkname, carplate, intime. */
    private final List<JsonObject> ploOrders = new ArrayList<>();
    /** provider id -> the taps on it (car services). */
    private final Map<String, Integer> providerClicks = new HashMap<>();
    /** Charging orders: orderid, mebid, chargeid, start (epoch ms), then end once ended. */
    private final List<JsonObject> chargeOrders = new ArrayList<>();
    /**
     * The feedback users sent, oldest first: id, mebid, content, addcomplainttime (epoch ms),
     * then compreplyinfo and compreplytime once answered, and "read" once the user saw the reply.
     */
    private final List<JsonObject> feedback = new ArrayList<>();
    /** mebid -> the user's discount activity: actname, discountrate, endtime, acturl. */
    private final Map<String, JsonObject> discounts = new HashMap<>();
    /** mebid -> the user's wallet history, oldest first: type (1 top-up, 2 payment), money, time, remark. */
    private final Map<String, JsonArray> walletWater = new HashMap<>();
    /** plate -> the violation and overtime records the city's parking system made. */
    private final Map<String, JsonArray> violations = new HashMap<>();
    /** Payments through a channel (WeChat, Alipay, Suning): unpaid until a test marks them paid. */
    private final List<JsonObject> payments = new ArrayList<>();
    /** Space reservations: bookrecordid, mebid, berthcode, carnumber, booktime, endmillis, then ended. */
    private final List<JsonObject> bookings = new ArrayList<>();
    /** Month cards of all users: kind "road" (a section's) or "plo" (a car park's). */
    private final List<JsonObject> cards = new ArrayList<>();
    private final Random random = new Random();

    public EparkState(JsonObject seed) {
        this.seed = seed;
        for (JsonElement e : seed.getAsJsonArray("users")) {
            users.add(e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            // A seeded order began "inminutesago" minutes before the server started (else at its intime).
            JsonObject o = e.getAsJsonObject().deepCopy();
            if (o.has("inminutesago")) {
                o.addProperty("intime", format(System.currentTimeMillis() - o.remove("inminutesago").getAsLong() * 60000L));
            }
            orders.add(o);
        }
        for (JsonElement e : seed.getAsJsonArray("cardOrders")) {
            cardOrders.add(e.getAsJsonObject().deepCopy());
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

    /**
     * The user's orders still on a berth (no outtime), newest first. parktime is in seconds: the
     * time left of a prepaid order (ordertype 1, applyduration in minutes), else the time parked.
     * ispayenough: the balance covers the amount; an unpaid order can be paid here (cancontribute),
     * through its detail (contributetype 1) or, costing nothing yet, by leaving within the free
     * quarter of an hour (2, with freepaymessage and countdown in seconds).
     */
    public synchronized JsonArray parkingOrders(JsonObject user) {
        JsonArray list = new JsonArray();
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject o = orders.get(i);
            if (str(o, "mebid").equals(str(user, "mebid")) && str(o, "outtime").isEmpty() && !o.has("renewof")) {
                JsonObject copy = o.deepCopy();
                long parked = Math.max(0, (System.currentTimeMillis() - parse(str(o, "intime"))) / 1000);
                boolean prepaid = "1".equals(str(o, "ordertype"));
                double owed = o.get("shouldpay").getAsDouble() - o.get("actualpay").getAsDouble();
                copy.addProperty("parktime", prepaid ? Math.max(0, Long.parseLong(str(o, "applyduration")) * 60 - parked) : parked);
                copy.addProperty("ispayenough", user.get("balance").getAsDouble() >= owed ? "1" : "0");
                copy.addProperty("cancontribute", o.get("billstate").getAsInt() != 2 ? "1" : "0");
                copy.addProperty("contributetype", owed > 0 ? "1" : "2");
                if (owed <= 0) {
                    copy.addProperty("freepaymessage", "免费停车时段内，请在倒计时结束前驶离泊位");
                    copy.addProperty("countdown", Math.max(0, 900 - parked));
                }
                list.add(copy);
            }
        }
        return list;
    }

    /** A berth of a road section: berthstate 1 while a car parks on it, else 0. */
    public synchronized JsonObject berthStatus(String berthcode) {
        JsonObject berth = berth(berthcode);
        JsonObject section = section(str(berth, "sectionid"));
        JsonObject res = new JsonObject();
        res.addProperty("berthcode", berthcode);
        res.addProperty("sectionid", str(section, "id"));
        res.addProperty("secname", str(section, "name"));
        res.addProperty("comid", str(section, "comid"));
        res.addProperty("berthstate", openOrder(berthcode) != null || "1".equals(str(berth, "state")) ? "1" : "0");
        return res;
    }

    /** The price of {@code minutes} prepaid on a berth: its section's half-hour price per started half hour. */
    public synchronized JsonObject prepaidPrice(String berthcode, int minutes) {
        String price = str(section(str(berth(berthcode), "sectionid")), "price");
        double halfHour = Double.parseDouble(price.substring(0, price.indexOf('元')));
        JsonObject res = new JsonObject();
        res.addProperty("price", String.format(Locale.ROOT, "%.2f", Math.ceil(minutes / 30.0) * halfHour));
        return res;
    }

    /**
     * The user applies to park on a free berth for {@code minutes}, paid in advance: a prepaid
     * order (billstate 1) to pay, of the plate sent or else the user's first bound plate.
     */
    public synchronized JsonObject parkApply(JsonObject user, String berthcode, int minutes, String plate) {
        if ("1".equals(str(berthStatus(berthcode), "berthstate"))) {
            throw new Failure("该泊位已被占用");
        }
        JsonArray cars = user.getAsJsonArray("cars");
        if ((plate == null || plate.isEmpty()) && cars.size() == 0) {
            throw new Failure("请先绑定车牌");
        }
        JsonObject section = section(str(berth(berthcode), "sectionid"));
        JsonObject o = new JsonObject();
        o.addProperty("orderid", "O" + System.currentTimeMillis() / 1000 + "-" + (orders.size() + 1));
        o.addProperty("mebid", str(user, "mebid"));
        o.addProperty("carplate", plate == null || plate.isEmpty() ? str(cars.get(0).getAsJsonObject(), "carnumber") : plate);
        o.addProperty("vehicletype", "1");
        o.addProperty("comid", str(section, "comid"));
        o.addProperty("sectionid", str(section, "id"));
        o.addProperty("secname", str(section, "name"));
        o.addProperty("berthcode", berthcode);
        o.addProperty("intime", format(System.currentTimeMillis()));
        o.addProperty("applytime", str(o, "intime"));
        o.addProperty("applyduration", String.valueOf(minutes));
        o.addProperty("shouldpay", Double.parseDouble(str(prepaidPrice(berthcode, minutes), "price")));
        o.addProperty("actualpay", 0.0);
        o.addProperty("billstate", 1);
        o.addProperty("ordertype", "1");
        o.addProperty("applyway", "1");
        orders.add(o);
        JsonObject res = new JsonObject();
        res.addProperty("orderid", str(o, "orderid"));
        return res;
    }

    /** The user renews the prepaid parking on a berth by {@code minutes}: an order to pay, which once paid lengthens the parking. */
    public synchronized JsonObject parkRenew(JsonObject user, String berthcode, int minutes) {
        JsonObject parking = openOrder(berthcode);
        if (parking == null || !str(parking, "mebid").equals(str(user, "mebid")) || !"1".equals(str(parking, "ordertype"))) {
            throw new Failure("该泊位没有您的预付费停车订单");
        }
        JsonObject o = parking.deepCopy();
        o.addProperty("orderid", "R" + System.currentTimeMillis() / 1000 + "-" + (orders.size() + 1));
        o.addProperty("renewof", str(parking, "orderid"));
        o.addProperty("applyduration", String.valueOf(minutes));
        o.addProperty("shouldpay", Double.parseDouble(str(prepaidPrice(berthcode, minutes), "price")));
        o.addProperty("actualpay", 0.0);
        o.addProperty("billstate", 1);
        orders.add(o);
        JsonObject res = new JsonObject();
        res.addProperty("orderid", str(o, "orderid"));
        return res;
    }

    private JsonObject openOrder(String berthcode) {
        for (JsonObject o : orders) {
            if (str(o, "berthcode").equals(berthcode) && str(o, "outtime").isEmpty() && !o.has("renewof")) {
                return o;
            }
        }
        return null;
    }

    private JsonObject berth(String berthcode) {
        for (JsonElement e : seed.getAsJsonArray("berths")) {
            if (str(e.getAsJsonObject(), "berthcode").equals(berthcode)) {
                return e.getAsJsonObject();
            }
        }
        throw new Failure("泊位不存在");
    }

    private JsonObject section(String sectionid) {
        for (JsonElement e : seed.getAsJsonArray("sections")) {
            if (str(e.getAsJsonObject(), "id").equals(sectionid)) {
                return e.getAsJsonObject();
            }
        }
        throw new Failure("路段不存在");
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
            double owed = owed(o);
            if (str(o, "carplate").equals(plate) && !str(o, "outtime").isEmpty() && owed > 0) {
                rows.add(record(plate, "欠费", str(o, "secname") + " " + str(o, "berthcode"), str(o, "intime"),
                        String.format(Locale.ROOT, "%.2f", owed)));
            }
        }
        return rows;
    }

    /** Whether an order is the user's: made for the user's account or for one of the user's plates. */
    private static boolean owns(JsonObject user, JsonObject o) {
        if (!str(o, "mebid").isEmpty() && str(o, "mebid").equals(str(user, "mebid"))) {
            return true;
        }
        for (JsonElement car : user.getAsJsonArray("cars")) {
            if (str(car.getAsJsonObject(), "carnumber").equals(str(o, "carplate"))) {
                return true;
            }
        }
        return false;
    }

    /** What is still owed on an order: shouldpay less what was paid and the coupon and discount taken off. */
    private static double owed(JsonObject o) {
        double off = 0;
        for (String key : new String[]{"couponprice", "discountprice"}) {
            off += str(o, key).isEmpty() ? 0 : Double.parseDouble(str(o, key));
        }
        return o.get("shouldpay").getAsDouble() - o.get("actualpay").getAsDouble() - off;
    }

    /** The user's arrears: the user's orders that ended (outtime) and were not paid in full, oldest first. */
    public synchronized JsonArray userArrears(JsonObject user) {
        JsonArray rows = new JsonArray();
        for (JsonObject o : orders) {
            if (owns(user, o) && !str(o, "outtime").isEmpty() && owed(o) > 0) {
                rows.add(orderRecord(o));
            }
        }
        return rows;
    }

    /** One of the user's arrears by its order id, with arrearmoney (what is owed); any other id fails. */
    public synchronized JsonObject arrearDetail(JsonObject user, String arrearid) {
        for (JsonObject o : orders) {
            if (str(o, "orderid").equals(arrearid) && owns(user, o) && !str(o, "outtime").isEmpty() && owed(o) > 0) {
                JsonObject d = orderRecord(o);
                d.addProperty("arrearid", arrearid);
                d.addProperty("arrearmoney", String.format(Locale.ROOT, "%.2f", owed(o)));
                return d;
            }
        }
        throw new Failure("欠费记录不存在");
    }

    /**
     * The user's payment and parking records: the user's orders something was paid on (roadside
     * ordertype 1, car park 2, charging 3), newest first. An order paid through the app (its
     * actualpay raised) shows here.
     */
    public synchronized JsonArray payRecords(JsonObject user) {
        JsonArray rows = new JsonArray();
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject o = orders.get(i);
            if (owns(user, o) && o.get("actualpay").getAsDouble() > 0) {
                rows.add(orderRecord(o));
            }
        }
        return rows;
    }

    /** An order as a record: parkingarea (its section's or car park's name), money as text, duration and billduration in seconds. */
    private static JsonObject orderRecord(JsonObject o) {
        JsonObject r = o.deepCopy();
        r.remove("mebid");
        if (!r.has("parkingarea")) {
            r.addProperty("parkingarea", str(o, "secname") + str(o, "parkname"));
        }
        for (String key : new String[]{"shouldpay", "actualpay"}) {
            r.addProperty(key, String.format(Locale.ROOT, "%.2f", o.get(key).getAsDouble()));
        }
        if (!str(o, "outtime").isEmpty()) {
            long end = parse(str(o, "outtime"));
            r.addProperty("duration", String.valueOf((end - parse(str(o, "intime"))) / 1000));
            if (!r.has("billstart")) {
                r.addProperty("billstart", str(o, "intime"));
            }
            r.addProperty("billduration", String.valueOf((end - parse(str(r, "billstart"))) / 1000));
        }
        return r;
    }

    // ---- wallet ----

    /**
     * Adds a line to the user's wallet history: a top-up (type "1") or a wallet payment ("2") of
     * money yuan, now. A top-up or wallet payment calls it; it records only (the caller changes
     * the balance).
     */
    public synchronized void addWalletWater(JsonObject user, String type, double money, String remark) {
        JsonObject line = new JsonObject();
        line.addProperty("type", type);
        line.addProperty("money", String.format(Locale.ROOT, "%.2f", money));
        line.addProperty("time", format(System.currentTimeMillis()));
        line.addProperty("remark", remark);
        walletWater.computeIfAbsent(str(user, "mebid"), k -> new JsonArray()).add(line);
    }

    /** The user's wallet history, newest first. */
    public synchronized JsonArray walletWater(JsonObject user) {
        JsonArray all = walletWater.getOrDefault(str(user, "mebid"), new JsonArray());
        JsonArray rows = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            rows.add(all.get(i).deepCopy());
        }
        return rows;
    }

    /** The sums of the user's top-ups (rechargetotal) and wallet payments (consumetotal). */
    public synchronized JsonObject walletTotals(JsonObject user) {
        double[] sums = new double[2];
        for (JsonElement e : walletWater.getOrDefault(str(user, "mebid"), new JsonArray())) {
            sums["1".equals(str(e.getAsJsonObject(), "type")) ? 0 : 1] += e.getAsJsonObject().get("money").getAsDouble();
        }
        JsonObject totals = new JsonObject();
        totals.addProperty("rechargetotal", String.format(Locale.ROOT, "%.2f", sums[0]));
        totals.addProperty("consumetotal", String.format(Locale.ROOT, "%.2f", sums[1]));
        return totals;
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
            if (str(o, "carplate").equalsIgnoreCase(carplate) && (state == 1 || state == 3) && !o.has("renewof")) {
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
            addWalletWater(user, "2", amount, "停车缴费");
            paid(o, user, issubstitute, amount, coupon, "0");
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

    /** An order paid now by the user (channel: what it was paid with, "" when unknown). */
    private void paid(JsonObject order, JsonObject user, String issubstitute, double amount, JsonObject coupon, String channel) {
        if (coupon != null) {
            coupon.addProperty("used", true);
            order.add("couponprice", coupon.get("couponprice"));
        }
        order.addProperty("billstate", 2);
        if (order.has("renewof")) {
            JsonObject parking = order(str(order, "renewof"));
            parking.addProperty("applyduration", String.valueOf(Long.parseLong(str(parking, "applyduration"))
                    + Long.parseLong(str(order, "applyduration"))));
        }
        order.addProperty("actualpay", amount);
        order.addProperty("payid", "PAY-" + str(order, "orderid"));
        order.addProperty("paytime", format(System.currentTimeMillis()));
        order.addProperty("payer", str(user, "mebid"));
        order.addProperty("issubstitute", issubstitute == null ? "0" : issubstitute);
        order.addProperty("payway", PAYWAYS.get(channel));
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
     * as long as it was bought for; a renewal adds that again after its end) and the payment is
     * recorded as the user's paid card order, which can be invoiced.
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
            markOrderPaid(addCardOrder(str(user, "mebid"), str(card, card.has("ploid") ? "ploid" : "sectionid"),
                    str(card, "carnumber"), payment.get("amount").getAsDouble()));
        } else if ("order".equals(str(payment, "kind"))) {
            String couponno = str(payment, "couponno");
            paid(order(str(payment, "orderid")), user, str(payment, "issubstitute"), payment.get("amount").getAsDouble(),
                    couponno.isEmpty() ? null : coupon(user, couponno), str(payment, "channel"));
        } else {
            user.addProperty("balance", user.get("balance").getAsDouble() + payment.get("amount").getAsDouble());
            addWalletWater(user, "1", payment.get("amount").getAsDouble(), "充值");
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
            addWalletWater(user, "2", amount, "月卡缴费");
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

    // ---- paid orders and invoices ----

    /**
     * Whether a parking order or a month card is paid: it is once it has a paytime (seed.json's
     * paid ones, one {@link #markOrderPaid} marked, or one paid through the app). Only paid ones can be
     * invoiced.
     */
    static boolean paid(JsonObject o) {
        return !str(o, "paytime").isEmpty();
    }

    /** Whether the user may invoice an order or card: it is the user's, or the user paid it. */
    private static boolean invoicer(JsonObject user, JsonObject o) {
        String mebid = str(user, "mebid");
        return str(o, "mebid").equals(mebid) || str(o, "payer").equals(mebid);
    }

    /**
     * The city's system reports a parking order (orderid) or a month card (id) paid now, as a
     * payment through the app would (called by tests and by landed). An unknown or already paid one fails.
     */
    public synchronized void markOrderPaid(String id) {
        JsonObject o = byId(id);
        if (o == null || paid(o)) {
            throw new Failure("订单不存在或已支付");
        }
        if (o.has("orderid")) {
            paid(o, userById(str(o, "mebid")), "0", o.get("shouldpay").getAsDouble(), null, "");
        } else {
            o.addProperty("payid", "PAY-" + id);
            o.addProperty("paytime", format(System.currentTimeMillis()));
        }
    }

    /**
     * A finished, unpaid parking order as the city's system records it (called by tests): on a
     * road section (berth 000001) or in a car park, by the place's id; answers its orderid.
     */
    public synchronized String addOrder(String mebid, String placeId, String plate, double fee) {
        JsonObject place = place(placeId);
        JsonObject o = new JsonObject();
        o.addProperty("orderid", "O" + (orders.size() + 1) + "-" + mebid);
        o.addProperty("mebid", mebid);
        o.addProperty("carplate", plate);
        o.add("comid", place.get("comid"));
        boolean road = place.get("systype").getAsInt() == 1;
        o.addProperty(road ? "sectionid" : "parkid", placeId);
        o.add(road ? "secname" : "parkname", place.get("name"));
        if (road) {
            o.addProperty("berthcode", "000001");
        }
        long now = System.currentTimeMillis();
        o.addProperty("intime", format(now - 3600000L));
        o.addProperty("outtime", format(now));
        o.addProperty("shouldpay", fee);
        o.addProperty("actualpay", 0.0);
        o.addProperty("billstate", 3);
        o.addProperty("ordertype", road ? "1" : "2");
        orders.add(o);
        return str(o, "orderid");
    }

    /** A month card a user bought on a section or car park (called by tests and by landed), unpaid; answers its id. */
    public synchronized String addCardOrder(String mebid, String placeId, String plate, double amount) {
        JsonObject place = place(placeId);
        JsonObject c = new JsonObject();
        c.addProperty("id", "MC" + (cardOrders.size() + 1) + "-" + mebid);
        c.addProperty("mebid", mebid);
        boolean road = place.get("systype").getAsInt() == 1;
        c.addProperty(road ? "sectionid" : "parkid", placeId);
        c.add(road ? "sectionname" : "parkname", place.get("name"));
        c.addProperty("carnumber", plate);
        c.addProperty("amount", String.format(Locale.ROOT, "%.2f", amount));
        cardOrders.add(c);
        return str(c, "id");
    }

    /** An order by orderid or payid, or a month card by id; null when none. */
    private JsonObject byId(String id) {
        for (JsonObject o : orders) {
            if (id.equals(str(o, "orderid")) || id.equals(str(o, "payid"))) {
                return o;
            }
        }
        for (JsonObject c : cardOrders) {
            if (id.equals(str(c, "id"))) {
                return c;
            }
        }
        return null;
    }

    /** The user's paid orders (car park ones when lot, else road ones) or cards not yet invoiced, newest first. */
    private List<JsonObject> invoiceable(JsonObject user, List<JsonObject> from, Boolean lot) {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject o : from) {
            if (invoicer(user, o) && paid(o) && !o.has("invoiceid")
                    && (lot == null || lot == o.has("parkid"))) {
                hits.add(o);
            }
        }
        hits.sort((a, b) -> str(b, "paytime").compareTo(str(a, "paytime")));
        return hits;
    }

    /**
     * Page {@code index} of the user's invoiceable road or car-park orders, grouped by the month
     * they were paid: [{monthdesc, records: [order rows]}].
     */
    public synchronized JsonArray invoiceableOrders(JsonObject user, boolean lot, int index, int size) {
        JsonArray months = new JsonArray();
        JsonObject month = null;
        for (JsonElement e : page(toArray(invoiceable(user, orders, lot)), index, size)) {
            JsonObject o = e.getAsJsonObject();
            String desc = monthOf(str(o, "paytime"));
            if (month == null || !desc.equals(str(month, "monthdesc"))) {
                month = new JsonObject();
                month.addProperty("monthdesc", desc);
                month.add("records", new JsonArray());
                months.add(month);
            }
            JsonObject row = new JsonObject();
            for (String key : new String[]{"orderid", "payid", "paytime", "berthcode"}) {
                row.add(key, o.get(key));
            }
            row.add("sectionname", o.has("parkid") ? o.get("parkname") : o.get("secname"));
            row.add("carnumber", o.get("carplate"));
            if (lot) {
                row.add("cid", o.get("comid"));
            }
            row.addProperty("parktype", lot ? "停车场" : "路边停车");
            row.addProperty("actualpay", String.format(Locale.ROOT, "%.2f", o.get("actualpay").getAsDouble()));
            month.getAsJsonArray("records").add(row);
        }
        return months;
    }

    /**
     * Page {@code index} of the user's invoiceable month cards, each month led by a group row
     * {groupname}; paytime in epoch milliseconds.
     */
    public synchronized JsonArray invoiceableCards(JsonObject user, int index, int size) {
        JsonArray rows = new JsonArray();
        String month = null;
        for (JsonElement e : page(toArray(invoiceable(user, cardOrders, null)), index, size)) {
            JsonObject card = e.getAsJsonObject().deepCopy();
            if (!monthOf(str(card, "paytime")).equals(month)) {
                month = monthOf(str(card, "paytime"));
                JsonObject group = new JsonObject();
                group.addProperty("groupname", month);
                rows.add(group);
            }
            card.addProperty("paytime", String.valueOf(parse(str(card, "paytime"))));
            rows.add(card);
        }
        return rows;
    }

    /** What the city tells about invoice amounts. */
    public synchronized String invoiceDescription() {
        return str(seed, "invoiceDescription");
    }

    /** The invoice areas: the city's canton. */
    public synchronized JsonArray cantons() {
        JsonObject city = seed.getAsJsonObject("city");
        JsonObject canton = new JsonObject();
        canton.add("cantonid", city.get("cantonid"));
        canton.add("cantonname", city.get("name"));
        JsonArray list = new JsonArray();
        list.add(canton);
        return list;
    }

    /** The user's invoiceable orders or cards of these ids; an unknown, unpaid or invoiced one fails. */
    private List<JsonObject> toInvoice(JsonObject user, Set<String> ids) {
        if (ids.isEmpty()) {
            throw new Failure("请选择开票订单");
        }
        Set<JsonObject> items = new java.util.LinkedHashSet<>();
        for (String id : ids) {
            JsonObject o = byId(id);
            if (o == null || !invoicer(user, o) || !paid(o) || o.has("invoiceid")) {
                throw new Failure("订单不可开票: " + id);
            }
            items.add(o);
        }
        return new ArrayList<>(items);
    }

    private static double amount(JsonObject o) {
        return o.has("actualpay") ? o.get("actualpay").getAsDouble() : Double.parseDouble(str(o, "amount"));
    }

    /** The lines and total of an invoice for these orders or cards: invoiceData [{title, price}], totalPrice, totalCount. */
    public synchronized JsonObject invoiceOrderDetail(JsonObject user, Set<String> ids) {
        JsonArray lines = new JsonArray();
        double total = 0;
        for (JsonObject o : toInvoice(user, ids)) {
            JsonObject line = new JsonObject();
            String name = str(o, "secname") + str(o, "parkname") + str(o, "sectionname");
            line.addProperty("title", name + " " + str(o, "paytime"));
            line.addProperty("price", String.format(Locale.ROOT, "%.2f", amount(o)));
            lines.add(line);
            total += amount(o);
        }
        JsonObject detail = new JsonObject();
        detail.add("invoiceData", lines);
        detail.addProperty("totalPrice", String.format(Locale.ROOT, "%.2f", total));
        detail.addProperty("totalCount", String.valueOf(lines.size()));
        return detail;
    }

    /**
     * Records an invoice for these orders or cards (invoicetype 0 person, 1 company, which needs
     * the tax number; title and email required); they can no longer be chosen. Answers its id.
     */
    public synchronized String applyInvoice(JsonObject user, Set<String> ids, Map<String, String> p) {
        List<JsonObject> items = toInvoice(user, ids);
        String type = EparkServer.required(p, "invoicetype");
        String taxpayernum = p.get("taxpayernum") == null ? "" : p.get("taxpayernum").trim();
        if (!"0".equals(type) && !"1".equals(type)) {
            throw new Failure("参数错误: invoicetype");
        }
        if ("1".equals(type) && taxpayernum.isEmpty()) {
            throw new Failure("请填写公司税号");
        }
        JsonObject invoice = new JsonObject();
        String id = "INV" + (invoices.size() + 1);
        invoice.addProperty("invoiceid", id);
        invoice.add("mebid", user.get("mebid"));
        invoice.addProperty("invoicetype", type);
        invoice.addProperty("title", EparkServer.required(p, "title"));
        invoice.addProperty("email", EparkServer.required(p, "email"));
        invoice.addProperty("taxpayernum", taxpayernum);
        double total = 0;
        boolean cards = false;
        for (JsonObject o : items) {
            total += amount(o);
            cards |= o.has("id");
            o.addProperty("invoiceid", id);
        }
        invoice.addProperty("amount", String.format(Locale.ROOT, "%.2f", total));
        invoice.addProperty("content", cards ? "月卡" : "停车费");
        invoice.addProperty("ismonthuser", cards ? "1" : "0");
        invoice.addProperty("applytime", format(System.currentTimeMillis()));
        invoice.addProperty("invoicestate", "1");
        invoice.addProperty("invoicestatename", "开票中");
        invoices.add(invoice);
        return id;
    }

    /** The tax office issues an invoice (called by tests): it gets its issue time and PDF. */
    public synchronized void issueInvoice(String invoiceid) {
        JsonObject invoice = invoiceById(invoiceid);
        invoice.addProperty("invoicestate", "2");
        invoice.addProperty("invoicestatename", "已开票");
        invoice.addProperty("suretime", format(System.currentTimeMillis()));
        invoicePdfs.put(invoiceid, pdf("Invoice " + invoiceid + "  " + str(invoice, "amount")));
    }

    private JsonObject invoiceById(String invoiceid) {
        for (JsonObject invoice : invoices) {
            if (str(invoice, "invoiceid").equals(invoiceid)) {
                return invoice;
            }
        }
        throw new Failure("发票不存在");
    }

    /** The user's invoices (the user's own only), newest first, page by page, grouped by month of application: [{month, records}]. */
    public synchronized JsonArray invoiceRecords(JsonObject user, int index, int size) {
        JsonArray mine = new JsonArray();
        for (int i = invoices.size() - 1; i >= 0; i--) {
            if (str(invoices.get(i), "mebid").equals(str(user, "mebid"))) {
                mine.add(invoices.get(i).deepCopy());
            }
        }
        JsonArray months = new JsonArray();
        JsonObject month = null;
        for (JsonElement e : page(mine, index, size)) {
            String desc = monthOf(str(e.getAsJsonObject(), "applytime"));
            if (month == null || !desc.equals(str(month, "month"))) {
                month = new JsonObject();
                month.addProperty("month", desc);
                month.add("records", new JsonArray());
                months.add(month);
            }
            month.getAsJsonArray("records").add(e);
        }
        return months;
    }

    /** One of the user's invoices; another user's fails. */
    public synchronized JsonObject invoice(JsonObject user, String invoiceid) {
        JsonObject invoice = invoiceById(invoiceid);
        if (!str(invoice, "mebid").equals(str(user, "mebid"))) {
            throw new Failure("发票不存在");
        }
        return invoice.deepCopy();
    }

    /** The PDF of an issued invoice; null when there is none. */
    public synchronized byte[] invoicePdf(String invoiceid) {
        return invoicePdfs.get(invoiceid);
    }

    /** A one-page PDF showing a line of text. */
    private static byte[] pdf(String text) {
        String content = "BT /F1 12 Tf 20 60 Td (" + text + ") Tj ET";
        String[] objects = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 300 120]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>",
                "<</Length " + content.length() + ">>stream\n" + content + "\nendstream",
                "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format(Locale.ROOT, "%010d 00000 n \n", out.length()));
            out.append(i + 1).append(" 0 obj").append(objects[i]).append("endobj\n");
        }
        int start = out.length();
        out.append(xref).append("trailer<</Size 6/Root 1 0 R>>\nstartxref\n").append(start).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** "2024年03月" of a time. */
    private static String monthOf(String time) {
        return time.substring(0, 4) + "年" + time.substring(5, 7) + "月";
    }

    private static JsonArray toArray(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }

    // ---- car-park orders ----

    /** A car of a plate enters a car park {@code minutes} ago (called by tests). */
    public synchronized void enterCarPark(String carplate, String parkid, int minutes) {
        JsonObject park = place(parkid);
        JsonObject o = new JsonObject();
        o.addProperty("orderid", "P" + System.currentTimeMillis() / 1000 + "-" + (ploOrders.size() + 1));
        o.addProperty("parkid", parkid);
        o.addProperty("parkname", str(park, "name"));
        o.addProperty("carplate", carplate);
        o.addProperty("intime", format(System.currentTimeMillis() - minutes * 60000L));
        ploOrders.add(o);
    }

    /**
     * The car-park orders of the user's bound plates, newest first: parktime in seconds, and the
     * amount at the car park's price ("N元/小时" per started hour, else "N元/次" once).
     */
    public synchronized JsonArray ploOrders(JsonObject user) {
        JsonArray list = new JsonArray();
        for (int i = ploOrders.size() - 1; i >= 0; i--) {
            JsonObject o = ploOrders.get(i).deepCopy();
            boolean bound = false;
            for (JsonElement car : user.getAsJsonArray("cars")) {
                bound |= str(car.getAsJsonObject(), "carnumber").equalsIgnoreCase(str(o, "carplate"));
            }
            if (bound) {
                long parked = Math.max(0, (System.currentTimeMillis() - parse(str(o, "intime"))) / 1000);
                String price = str(place(str(o, "parkid")), "price");
                double rate = Double.parseDouble(price.substring(0, price.indexOf('元')));
                double shouldpay = price.contains("小时") ? Math.ceil(parked / 3600.0) * rate : rate;
                o.addProperty("parktime", parked);
                o.addProperty("shouldpay", String.format(Locale.ROOT, "%.2f", shouldpay));
                o.addProperty("ispayenough", user.get("balance").getAsDouble() >= shouldpay ? "1" : "0");
                list.add(o);
            }
        }
        return list;
    }

    // ---- car services ----

    /** The car services' providers of a type ("1" banners, "2" the list); empty: all. */
    public synchronized JsonArray providers(String providertype) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("providers")) {
            if (providertype == null || providertype.isEmpty() || str(e.getAsJsonObject(), "providertype").equals(providertype)) {
                list.add(e.deepCopy());
            }
        }
        return list;
    }

    public synchronized JsonArray providerTypes() {
        return seed.getAsJsonArray("providerTypes").deepCopy();
    }

    /** A tap on a provider; an unknown one fails. */
    public synchronized void recordProviderClick(String id) {
        for (JsonElement e : seed.getAsJsonArray("providers")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                providerClicks.merge(id, 1, Integer::sum);
                return;
            }
        }
        throw new Failure("服务不存在");
    }

    /** The taps on a provider so far (called by tests). */
    public synchronized int providerClicks(String id) {
        return providerClicks.getOrDefault(id, 0);
    }

    // ---- charging ----

    /**
     * chaScansion: oparetype "1" looks a pile up by its number (chastr = chacode); "2" starts the
     * user's charging on a free pile (chastr = chargeid) and answers the pile with the new orderid.
     */
    public synchronized JsonObject chargePile(JsonObject user, String chastr, String oparetype) {
        String key = "1".equals(oparetype) ? "chacode" : "2".equals(oparetype) ? "chargeid" : null;
        if (key == null) {
            throw new Failure("参数错误: oparetype");
        }
        JsonObject pile = pile(key, chastr);
        if ("2".equals(oparetype)) {
            for (JsonObject o : chargeOrders) {
                if (!o.has("end") && str(o, "chargeid").equals(chastr)) {
                    throw new Failure("该充电桩正在使用中");
                }
                if (!o.has("end") && str(o, "mebid").equals(str(user, "mebid"))) {
                    throw new Failure("您有正在进行的充电订单");
                }
            }
            JsonObject order = new JsonObject();
            order.addProperty("orderid", "C" + System.currentTimeMillis() + "-" + (chargeOrders.size() + 1));
            order.addProperty("mebid", str(user, "mebid"));
            order.addProperty("chargeid", chastr);
            order.addProperty("start", System.currentTimeMillis());
            chargeOrders.add(order);
            pile.addProperty("orderid", str(order, "orderid"));
        }
        return pile;
    }

    private JsonObject pile(String key, String value) {
        for (JsonElement e : seed.getAsJsonArray("chargePiles")) {
            if (str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject().deepCopy();
            }
        }
        throw new Failure("充电桩不存在，请核对编号");
    }

    /**
     * The user's charging in progress: time (ms), energy at the pile's power (kWh), its amount at
     * the pile's price and service fee, and the battery's charge (soc, from 20% one point a
     * minute). No charging: an answer without orderid.
     */
    public synchronized JsonObject chargingOrder(JsonObject user) {
        JsonObject res = new JsonObject();
        for (JsonObject o : chargeOrders) {
            if (!o.has("end") && str(o, "mebid").equals(str(user, "mebid"))) {
                JsonObject pile = pile("chargeid", str(o, "chargeid"));
                long ms = System.currentTimeMillis() - o.get("start").getAsLong();
                double kwh = Double.parseDouble(str(pile, "chapower")) * ms / 3600000.0;
                double money = kwh * (Double.parseDouble(str(pile, "price")) + Double.parseDouble(str(pile, "servicefee")));
                res.addProperty("orderid", str(o, "orderid"));
                res.addProperty("chargestatus", "1");
                res.addProperty("chargetime", ms);
                res.addProperty("chargeelectric", String.format(Locale.ROOT, "%.3f", kwh));
                res.addProperty("money", String.format(Locale.ROOT, "%.2f", money));
                res.addProperty("soc", Math.min(100, 20 + ms / 60000) + "%");
            }
        }
        return res;
    }

    /**
     * Ends the user's charging order: it joins the user's orders as a charging order (ordertype 3)
     * at its pile's station, with its energy and amount, settled.
     */
    public synchronized void endCharging(JsonObject user, String orderid) {
        for (JsonObject o : chargeOrders) {
            if (str(o, "orderid").equals(orderid) && str(o, "mebid").equals(str(user, "mebid"))) {
                if (o.has("end")) {
                    throw new Failure("该订单已结束");
                }
                JsonObject charged = chargingOrder(user);
                JsonObject pile = pile("chargeid", str(o, "chargeid"));
                o.addProperty("end", o.get("start").getAsLong() + charged.get("chargetime").getAsLong());
                o.addProperty("ordertype", "3");
                o.add("address", place(str(pile, "stationid")).get("name"));
                o.add("chacode", pile.get("chacode"));
                o.addProperty("starttime", format(o.get("start").getAsLong()));
                o.addProperty("endtime", format(o.get("end").getAsLong()));
                o.add("intime", o.get("starttime"));
                o.add("outtime", o.get("endtime"));
                o.add("power", charged.get("chargeelectric"));
                o.add("orderamount", charged.get("money"));
                o.add("shouldpay", charged.get("money"));
                o.add("actualpay", charged.get("money"));
                o.addProperty("billstate", 2);
                orders.add(o);
                return;
            }
        }
        throw new Failure("订单不存在");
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

    /** The cities the app serves: citycode, cityname. */
    public synchronized JsonArray cities() {
        return seed.getAsJsonArray("cities").deepCopy();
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

    // ---- reservations ----

    /**
     * The sections that take reservations (seed "booking"), each with its number of free spaces:
     * {sectionid, secname, address, freenum}.
     */
    public synchronized JsonArray bookSections() {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("sections")) {
            JsonObject section = e.getAsJsonObject();
            if (booking().getAsJsonObject("berths").has(str(section, "id"))) {
                JsonObject row = new JsonObject();
                row.addProperty("sectionid", str(section, "id"));
                row.addProperty("secname", str(section, "name"));
                row.addProperty("address", str(section, "address"));
                row.addProperty("freenum", freeBookBerths(str(section, "id")).size());
                list.add(row);
            }
        }
        return list;
    }

    /** The spaces of a section that no current reservation holds. */
    public synchronized List<String> freeBookBerths(String sectionid) {
        JsonArray berths = booking().getAsJsonObject("berths").getAsJsonArray(sectionid);
        if (berths == null) {
            throw new Failure("该路段不支持预约");
        }
        List<String> free = new ArrayList<>();
        for (JsonElement e : berths) {
            if (currentBooking(e.getAsString()) == null) {
                free.add(e.getAsString());
            }
        }
        return free;
    }

    /** What the apply page offers: the section's free spaces, the user's plates, the hold times. */
    public synchronized JsonObject bookApplyInfo(JsonObject user, String sectionid) {
        JsonObject info = new JsonObject();
        for (JsonElement e : bookSections()) {
            if (str(e.getAsJsonObject(), "sectionid").equals(sectionid)) {
                info.addProperty("sectionid", sectionid);
                info.addProperty("secname", str(e.getAsJsonObject(), "secname"));
            }
        }
        JsonArray berths = new JsonArray();
        for (String berth : freeBookBerths(sectionid)) {
            berths.add(berth);
        }
        info.add("berths", berths);
        JsonArray plates = new JsonArray();
        for (JsonElement car : user.getAsJsonArray("cars")) {
            plates.add(str(car.getAsJsonObject(), "carnumber"));
        }
        info.add("carnumbers", plates);
        info.add("timeranges", booking().getAsJsonArray("timeranges").deepCopy());
        return info;
    }

    /** How many reservations a user may make a day, for a space that takes reservations. */
    public synchronized int bookTimes(String berthcode) {
        bookSection(berthcode);
        return booking().get("totaltimes").getAsInt();
    }

    /**
     * Reserves a free space for one of the user's plates for {@code minutes} (one of the seed's
     * hold times); refused when the space is taken or the user's reservations of today reach the
     * day's count. Answers the new record's id.
     */
    public synchronized String book(JsonObject user, String berthcode, String carnumber, String minutes) {
        bookSection(berthcode);
        boolean bound = false;
        for (JsonElement car : user.getAsJsonArray("cars")) {
            bound |= str(car.getAsJsonObject(), "carnumber").equals(carnumber);
        }
        if (!bound) {
            throw new Failure("请选择已绑定的车牌");
        }
        boolean known = false;
        for (JsonElement e : booking().getAsJsonArray("timeranges")) {
            known |= e.getAsString().equals(minutes);
        }
        if (!known) {
            throw new Failure("参数错误: booktime");
        }
        if (currentBooking(berthcode) != null) {
            throw new Failure("该车位已被预约，请选择其他车位");
        }
        String today = format(System.currentTimeMillis()).substring(0, 10);
        int times = 0;
        for (JsonObject b : bookings) {
            if (str(b, "mebid").equals(str(user, "mebid")) && str(b, "booktime").startsWith(today)) {
                times++;
            }
        }
        int total = booking().get("totaltimes").getAsInt();
        if (times >= total) {
            throw new Failure("今日预约次数已用完（每天可预约" + total + "次）");
        }
        long now = System.currentTimeMillis();
        JsonObject b = new JsonObject();
        b.addProperty("bookrecordid", "B" + (now / 1000) + "-" + (bookings.size() + 1));
        b.addProperty("mebid", str(user, "mebid"));
        b.addProperty("berthcode", berthcode);
        b.addProperty("carnumber", carnumber);
        b.addProperty("booktime", format(now));
        b.addProperty("endmillis", now + Long.parseLong(minutes) * 60000L);
        bookings.add(b);
        return str(b, "bookrecordid");
    }

    /**
     * The user's current reservations (not ended, time left), oldest first, with resttime in ms;
     * only the one of {@code bookrecordid} when that is given.
     */
    public synchronized JsonArray currentBookings(JsonObject user, String bookrecordid) {
        JsonArray list = new JsonArray();
        for (JsonObject b : bookings) {
            long rest = b.get("endmillis").getAsLong() - System.currentTimeMillis();
            if (str(b, "mebid").equals(str(user, "mebid")) && !b.has("ended") && rest > 0
                    && (bookrecordid == null || bookrecordid.isEmpty() || str(b, "bookrecordid").equals(bookrecordid))) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"bookrecordid", "berthcode", "carnumber", "booktime"}) {
                    row.add(key, b.get(key));
                }
                row.addProperty("resttime", rest);
                list.add(row);
            }
        }
        return list;
    }

    /** Ends a current reservation of the user; its space is free again. */
    public synchronized void endBooking(JsonObject user, String bookrecordid) {
        if (currentBookings(user, bookrecordid).size() == 0) {
            throw new Failure("预约不存在或已结束");
        }
        for (JsonObject b : bookings) {
            if (str(b, "bookrecordid").equals(bookrecordid)) {
                b.addProperty("ended", format(System.currentTimeMillis()));
            }
        }
    }

    private JsonObject booking() {
        return seed.getAsJsonObject("booking");
    }

    /** The section a reservable space belongs to; an unknown space is refused. */
    private String bookSection(String berthcode) {
        for (Map.Entry<String, JsonElement> e : booking().getAsJsonObject("berths").entrySet()) {
            for (JsonElement berth : e.getValue().getAsJsonArray()) {
                if (berth.getAsString().equals(berthcode)) {
                    return e.getKey();
                }
            }
        }
        throw new Failure("车位不存在或不支持预约");
    }

    /** The reservation holding a space now, or null. */
    private JsonObject currentBooking(String berthcode) {
        for (JsonObject b : bookings) {
            if (str(b, "berthcode").equals(berthcode) && !b.has("ended")
                    && b.get("endmillis").getAsLong() > System.currentTimeMillis()) {
                return b;
            }
        }
        return null;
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
