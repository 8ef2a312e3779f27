// Stand-in for the app's backend (stubs/server): the whole in-memory data model, shared by every endpoint group.
package stubserver;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Everything the server knows, in memory. Field names follow the JSON keys the app's beans read,
 * so a reply row is mostly a copy of fields. Ids are strings, amounts BigDecimal (sent as "12.50"
 * through {@link Reply#row}), times "yyyy-MM-dd HH:mm:ss" strings (sortable), image fields stored
 * as paths ("/uploads/3.jpg", "/static/avatar.png") made absolute on output with {@link Req#img}.
 * Not thread-safe by itself: Backend runs one handler at a time.
 */
public final class State {
    public static final BigDecimal ZERO = BigDecimal.ZERO;
    /** SplashActivity sends verify = md5(DEVICE_SALT + UUID). */
    public static final String DEVICE_SALT = "VERIFY_SALT_PLACEHOLDER";
    public static final String DEFAULT_AVATAR = "/static/avatar.png";

    // SMS code types (appSendcode "type")
    public static final String SMS_PHONE = "1", SMS_PASSWORD = "2", SMS_LOGIN = "3";
    // Job.status
    public static final String JOB_RECRUITING = "1", JOB_ENDED = "2", JOB_VOID = "3";
    // Apply.status (getUserworks "status" filter: 1 all, 2 → 0..2, 3 → 3, 4 → 4..6)
    public static final String A_UNPAID = "0", A_APPLIED = "1", A_ACCEPTED = "2", A_WORKING = "3",
            A_DONE = "4", A_CANCELLED = "5", A_REMOVED = "6";
    // Apply.deposit_state
    public static final String D_NONE = "0", D_HELD = "1", D_RETURNED = "2", D_WITHHELD = "3";
    // Cash.status, Recharge.status
    public static final String CASH_PENDING = "1", CASH_DONE = "2", CASH_CANCELLED = "3";
    public static final String RC_PENDING = "1", RC_DONE = "2", RC_REJECTED = "3";
    // MoneyLog.account: which balance moved
    public static final String BALANCE = "balance", DEPOSIT = "deposit", COMMISSION = "commission", MERCHANT = "merchant";

    // ---------------------------------------------------------------- entities

    /** A registered person (job seeker; the merchant is a user too, with user_type "2"). */
    public static final class User {
        public String uid, teleno, addtime;
        public String password = "";           // md5 hex as the app sends it ("" = none set)
        public String access_token = "";       // newest token ("" = never logged in)
        public final java.util.Set<String> tokens = new java.util.LinkedHashSet<>(); // all live tokens (one per login)
        public String unionid = "", openid = ""; // WeChat sign-in link (QuickLogin / codeLoginreg outid)
        public String wxopenid = "", wxnickname = ""; // WeChat payout link (getBalanceWeixin), made by the mini program
        public String nickname = "", headimgurl = DEFAULT_AVATAR, sex = "0"; // sex "0" unknown, "1" 男, "2" 女
        public String birthday = "", areaid = "", zoneid = "", qq = "", weixin = "";
        public String realname = "", cardnum = "", cardfile = "", idverifystatus = "0", idremark = ""; // 0 none 1 review 2 ok 3 refused
        public String user_type = "1";          // "2" = also a merchant (MineFragment shows the switch)
        public BigDecimal money = ZERO, deposit_money = ZERO, commission = ZERO;
        public String alipay = "";              // bound Alipay account
        public String bank = "", bankaccount = "", bankfile = ""; // bound card: bank = Bank.bid
        public String inviter = "";             // uid who invited this user (commission)

        public String idcheck() { return "2".equals(idverifystatus) ? "2" : "1"; }
        /** Display name: nickname, else the masked phone. */
        public String indexname() {
            if (!nickname.isEmpty()) return nickname;
            return teleno.length() == 11 ? teleno.substring(0, 3) + "****" + teleno.substring(7) : teleno;
        }
        public String sexText() { return "1".equals(sex) ? "男" : "2".equals(sex) ? "女" : ""; }
    }

    /** The merchant side of a user (same uid): balance and recharge total. Companies are in State.companies. */
    public static final class Merchant {
        public String uid;
        public BigDecimal money = ZERO, recharge_money = ZERO;
    }

    /** An employer of a merchant (getzpfCompany: cid, cname, address, latitude, longitude). */
    public static final class Company {
        public String cid, muid, cname, address, latitude, longitude, areaid, zoneid, logo;
    }

    /** A published job, field names as addjob/editjob send them. */
    public static final class Job {
        public String jid, muid, cid, title, job_type, address, latitude = "0", longitude = "0";
        public String nums = "0", mans = "", girls = "", balance = "", job_price_unit = "", content = "";
        public String start_date = "", end_date = "", start_time = "", end_time = "";
        public String linkman = "", linktel = "", linktel2 = "", agreeid = "";
        public String city = "", zone = "";      // city cid / region id (from the company)
        public String status = JOB_RECRUITING;
        public String signnum = "";              // 4-digit sign word (UserSign/passwordSign)
        public String distance = "500";          // sign-in radius, metres
        public BigDecimal deposit = ZERO, reward = ZERO, job_price = ZERO;
        public int views;
        public String addtime;
    }

    /** An application (order) of a user for a job; oid for Alipay/WeChat is the aid. */
    public static final class Apply {
        public String aid, jid, uid, realname = "", linktel = "", status = A_APPLIED;
        public String paytype = "0";            // "0" no deposit, "1" balance, "2" Alipay, "3" WeChat
        public boolean paid;                    // deposit paid (or none due)
        public BigDecimal deposit = ZERO;
        public String deposit_state = D_NONE, remark = "";
        public String source = "1";             // "1" applied, "2" added from talents, "3" added with a sign record
        public String addtime;
    }

    public static final class Collect { public String uid, jid, addtime; }

    /** One day of attendance of a worker on a job (sign in/out, hours, pay, deductions). */
    public static final class Sign {
        public String sid, jid, aid, uid, date = "", intime = "", outtime = "", worktime = "", remark = "";
        public BigDecimal totalmoney = ZERO, realmoney = ZERO, trymoney = ZERO, hotelmoney = ZERO,
                chargemoney = ZERO, depositmoney = ZERO;
        public boolean paid;
        public String payoff = "";              // Payoff.id once paid
        public String addtime;
    }

    /** A wage payout by a merchant (getJobSalarylog row: aid = id). */
    public static final class Payoff {
        public String id, muid, jid, type_name = "工资发放", adddates;
        public List<String> sids = new ArrayList<>();
        public BigDecimal money = ZERO;
    }

    /** A balance movement (accountLog/getDepositLog/getCommssionLog/Business getAccountLog rows). */
    public static final class MoneyLog {
        public String id, uid, account, type_name, direction, remark, adddates; // direction "1" in, "2" out
        public BigDecimal direction_money, totalmoney;                            // amount, balance after
    }

    /** A withdrawal (getCashLog row: lid). */
    public static final class Cash {
        public String lid, uid, channel, bankname = "", bankaccount = "", status = CASH_PENDING, remark = "";
        public BigDecimal cashmoney = ZERO;
        public String adddates, dealtime = "";
    }

    /** A message to a user (merchant messages: user_type "2"). */
    public static final class Message {
        public String mes_id, uid, user_type = "2", title, mes_content, mes_type = "1", skip_type = "0",
                other_id = "", isread = "0", addtime;
    }

    public static final class Upload { public String id, uid, filename, type, path, addtime; public byte[] data; }

    public static final class Sms { public String phone, type, code, addtime; public long expires; public boolean used; public int tries; }

    public static final class Device {
        public String UUID, verify, system_name, system_version, device_model, device_user,
                latitude, longitude, version, uid = "", first, last;
        public int visits;
    }

    /** A merchant top-up by transfer + screenshot (getRechargeLog row). */
    public static final class Recharge {
        public String id, muid, payid, files, status = RC_PENDING, addtime;
        public BigDecimal money = ZERO;
    }

    /** A bank-card change request (User/ChangeBank). */
    public static final class BankChange { public String id, uid, bank, bankaccount, bankfile, addtime; }

    public static final class Feedback { public String id, uid, content, addtime; }

    /** A WeChat identity (the stand-in for WeChat's own server). */
    public static final class WxUser {
        public String openid, unionid, nickname, headimgurl = DEFAULT_AVATAR;
        public int sex;
    }

    // ---------------------------------------------------------------- seed (reference data)

    public static final class Opt { public String id, name, content = ""; }
    public static final class City { public String cid, name, latitude, longitude; public List<Opt> regions = new ArrayList<>(); }
    public static final class Bank { public String bid, bankname; }
    public static final class Payment { public String id, name, payname, account, remark, thumb, paytype; }
    public static final class Banner { public String id, num, ad_file, ad_link = "", app_type = "1", app_id = ""; }
    /** One advanced-filter group; options = name of a seed list, or "regions" (the requested city's). */
    public static final class HighGroup { public String title, field, options; }
    public static final class Version { public String appVersion, versionCode, updateDesc, apksize, link; }
    public static final class SeedMerchant {
        public String phone, password, nickname, realname, sex, areaid, zoneid, money;
        public List<Company> companies = new ArrayList<>();
    }
    public static final class Seed {
        public Version version;
        public List<City> cities;
        public List<Opt> cates, orders, balances, units, deposits, rewards, agreements;
        public List<HighGroup> highLevel;
        public List<Bank> banks;
        public List<Payment> payments;
        public List<Banner> banners;
        public SeedMerchant merchant;
    }

    // ---------------------------------------------------------------- tables

    public final Seed seed;
    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, Merchant> merchants = new LinkedHashMap<>();
    public final Map<String, Company> companies = new LinkedHashMap<>();
    public final Map<String, Job> jobs = new LinkedHashMap<>();
    public final Map<String, Apply> applies = new LinkedHashMap<>();
    public final List<Collect> collects = new ArrayList<>();
    public final Map<String, Sign> signs = new LinkedHashMap<>();
    public final Map<String, Payoff> payoffs = new LinkedHashMap<>();
    public final List<MoneyLog> logs = new ArrayList<>();
    public final Map<String, Cash> cashes = new LinkedHashMap<>();
    public final Map<String, Message> messages = new LinkedHashMap<>();
    public final Map<String, Upload> uploads = new LinkedHashMap<>();   // key: file name under /uploads/
    public final Map<String, Sms> sms = new HashMap<>();                // key: phone + "#" + type
    public final Map<String, Device> devices = new LinkedHashMap<>();   // key: UUID
    public final Map<String, Recharge> recharges = new LinkedHashMap<>();
    public final List<BankChange> bankChanges = new ArrayList<>();
    public final List<Feedback> feedbacks = new ArrayList<>();
    public final Map<String, WxUser> wxUsers = new LinkedHashMap<>();   // key: unionid
    public final Map<String, String> wxCodes = new HashMap<>();         // code → unionid ("" once used)
    public final Map<String, String> wxTokens = new HashMap<>();        // WeChat access_token → unionid

    /** Set by Backend once bound (used when no Host header is at hand). */
    public String baseUrl = "";
    /** Time source; a test may replace it with a fixed clock. */
    public Clock clock = Clock.systemDefaultZone();
    public final SecureRandom random = new SecureRandom();
    private final Map<String, Integer> seq = new HashMap<>();

    public State() {
        try (InputStream in = State.class.getResourceAsStream("/stubserver/seed.json")) {
            if (in == null) throw new IllegalStateException("resource /stubserver/seed.json missing");
            seed = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        seq.put("user", 10000);
        seedMerchant();
    }

    private void seedMerchant() {
        SeedMerchant sm = seed.merchant;
        User u = addUser(sm.phone);
        u.password = md5(sm.password);
        u.nickname = sm.nickname; u.realname = sm.realname; u.sex = sm.sex;
        u.areaid = sm.areaid; u.zoneid = sm.zoneid; u.user_type = "2"; u.idverifystatus = "2";
        Merchant m = new Merchant();
        m.uid = u.uid;
        merchants.put(m.uid, m);
        for (Company c : sm.companies) { c.cid = id("company"); c.muid = u.uid; companies.put(c.cid, c); }
        BigDecimal start = parseMoney(sm.money);
        if (start != null && start.signum() > 0) {
            Recharge r = new Recharge();
            r.id = id("recharge"); r.muid = u.uid; r.payid = seed.payments.get(0).id; r.files = "";
            r.money = start; r.status = RC_DONE; r.addtime = now();
            recharges.put(r.id, r);
            m.recharge_money = start;
            try { move(u.uid, MERCHANT, start, "企业充值", "初始余额"); } catch (Fail f) { throw new IllegalStateException(f); }
        }
    }

    // ---------------------------------------------------------------- ids, time, formats

    /** Next id of a kind ("job", "apply", ...), as a string; users start at 10001. */
    public String id(String kind) {
        int n = seq.getOrDefault(kind, 0) + 1;
        seq.put(kind, n);
        return String.valueOf(n);
    }

    public LocalDateTime clockNow() { return LocalDateTime.now(clock); }
    /** "yyyy-MM-dd HH:mm:ss" */
    public String now() { return clockNow().format(TIME); }
    /** "yyyy-MM-dd" */
    public String today() { return clockNow().toLocalDate().toString(); }

    public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : d) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    public String token() { return md5(random.nextLong() + ":" + System.nanoTime()); }

    /** A new session for u: a fresh access_token, valid together with the earlier ones. */
    public String login(User u) {
        u.access_token = token();
        u.tokens.add(u.access_token);
        return u.access_token;
    }

    private static final Pattern NUM = Pattern.compile("-?\\d+(\\.\\d+)?");

    /** First number in a text ("20元" → 20, "12.5" → 12.5), or null. */
    public static BigDecimal parseMoney(String s) {
        if (s == null) return null;
        Matcher m = NUM.matcher(s);
        return m.find() ? new BigDecimal(m.group()) : null;
    }

    public static boolean isPhone(String s) { return s != null && s.matches("1\\d{10}"); }

    /** Distance in metres between two lat/lng points (haversine); unparseable → MAX_VALUE. */
    public static double distance(String lat1, String lng1, String lat2, String lng2) {
        try {
            double a1 = Math.toRadians(Double.parseDouble(lat1)), a2 = Math.toRadians(Double.parseDouble(lat2));
            double dl = Math.toRadians(Double.parseDouble(lng2) - Double.parseDouble(lng1));
            double h = Math.pow(Math.sin((a2 - a1) / 2), 2) + Math.cos(a1) * Math.cos(a2) * Math.pow(Math.sin(dl / 2), 2);
            return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
        } catch (RuntimeException e) { return Double.MAX_VALUE; }
    }

    // ---------------------------------------------------------------- lookups

    public User userByPhone(String phone) {
        for (User u : users.values()) if (u.teleno.equals(phone)) return u;
        return null;
    }

    public User userByUnionid(String id) {
        if (id == null || id.isEmpty()) return null;
        for (User u : users.values()) if (id.equals(u.unionid) || id.equals(u.openid)) return u;
        return null;
    }

    public City city(String cid) {
        for (City c : seed.cities) if (c.cid.equals(cid)) return c;
        return null;
    }

    /** A region by id in any city, or null. */
    public Opt region(String id) {
        for (City c : seed.cities) for (Opt o : c.regions) if (o.id.equals(id)) return o;
        return null;
    }

    public static Opt opt(List<Opt> list, String id) {
        for (Opt o : list) if (o.id.equals(id)) return o;
        return null;
    }

    public static String optName(List<Opt> list, String id) { Opt o = opt(list, id); return o == null ? "" : o.name; }

    public Bank bank(String bid) {
        for (Bank b : seed.banks) if (b.bid.equals(bid)) return b;
        return null;
    }

    public static String applyStatusName(String st) {
        switch (st) {
            case A_UNPAID: return "待支付押金";
            case A_APPLIED: return "已报名";
            case A_ACCEPTED: return "已录用";
            case A_WORKING: return "进行中";
            case A_DONE: return "已完成";
            case A_CANCELLED: return "已取消";
            case A_REMOVED: return "已被移除";
            default: return "";
        }
    }

    /** The job's status now: void, ended (by the merchant or past its end date), else recruiting. */
    public String jobStatus(Job j) {
        if (JOB_VOID.equals(j.status)) return JOB_VOID;
        if (JOB_ENDED.equals(j.status) || (!j.end_date.isEmpty() && j.end_date.compareTo(today()) < 0)) return JOB_ENDED;
        return JOB_RECRUITING;
    }

    public static String jobStatusName(String st) {
        return JOB_VOID.equals(st) ? "已作废" : JOB_ENDED.equals(st) ? "招聘结束" : "招聘中";
    }

    // ---------------------------------------------------------------- shared operations

    public User addUser(String phone) {
        User u = new User();
        u.uid = id("user"); u.teleno = phone; u.addtime = now();
        users.put(u.uid, u);
        return u;
    }

    /** New SMS code for (phone, type), valid 10 minutes; printed to stdout (stands in for the SMS). */
    public Sms newSms(String phone, String type) {
        Sms c = new Sms();
        c.phone = phone; c.type = type; c.code = String.format("%06d", random.nextInt(1000000));
        c.addtime = now(); c.expires = clock.millis() + 10 * 60 * 1000;
        sms.put(phone + "#" + type, c);
        System.out.println("[stubserver] SMS to " + phone + " (type " + type + "): code " + c.code);
        return c;
    }

    /** The code last sent to phone for type, or null (for tests). */
    public String smsCode(String phone, String type) { Sms c = sms.get(phone + "#" + type); return c == null ? null : c.code; }

    /** Checks and uses up the code sent to phone for type. */
    public void checkSms(String phone, String type, String code) throws Fail {
        Sms c = sms.get(phone + "#" + type);
        if (c == null || c.used) throw new Fail("请先获取验证码");
        if (clock.millis() > c.expires) throw new Fail("验证码已过期，请重新获取");
        if (!c.code.equals(code == null ? "" : code.trim())) {
            if (++c.tries >= 5) c.used = true; // five wrong tries use the code up
            throw new Fail("验证码错误");
        }
        c.used = true;
    }

    /**
     * Moves money on one balance of a user (account BALANCE, DEPOSIT, COMMISSION) or of a merchant
     * (MERCHANT) and logs it; delta < 0 is an expense. Fail "余额不足" if it would go below zero.
     */
    public MoneyLog move(String uid, String account, BigDecimal delta, String typeName, String remark) throws Fail {
        User u = users.get(uid);
        Merchant m = merchants.get(uid);
        BigDecimal cur;
        switch (account) {
            case BALANCE: cur = u.money; break;
            case DEPOSIT: cur = u.deposit_money; break;
            case COMMISSION: cur = u.commission; break;
            case MERCHANT: if (m == null) throw new Fail("当前账号不是商家账号"); cur = m.money; break;
            default: throw new IllegalArgumentException(account);
        }
        BigDecimal after = cur.add(delta);
        if (after.signum() < 0) throw new Fail(MERCHANT.equals(account) ? "企业余额不足，请先充值" : "余额不足");
        switch (account) {
            case BALANCE: u.money = after; break;
            case DEPOSIT: u.deposit_money = after; break;
            case COMMISSION: u.commission = after; break;
            default: m.money = after;
        }
        MoneyLog l = new MoneyLog();
        l.id = id("log"); l.uid = uid; l.account = account; l.type_name = typeName;
        l.direction = delta.signum() >= 0 ? "1" : "2"; l.direction_money = delta.abs(); l.totalmoney = after;
        l.remark = remark == null ? "" : remark; l.adddates = now();
        logs.add(l);
        return l;
    }

    /** The type icon of a log row (MoneyRecodeMerBean.type_icon). */
    public static String logIcon(MoneyLog l) { return "1".equals(l.direction) ? "/static/income.png" : "/static/expense.png"; }

    /** A new unread message to uid (user_type "2" = the merchant's message list). */
    public Message message(String uid, String userType, String title, String content, String skipType, String otherId) {
        Message m = new Message();
        m.mes_id = id("message"); m.uid = uid; m.user_type = userType; m.title = title; m.mes_content = content;
        m.skip_type = skipType; m.other_id = otherId == null ? "" : otherId; m.addtime = now();
        messages.put(m.mes_id, m);
        return m;
    }

    /** Stores a file; it is served back at Upload.path ("/uploads/<id>.<ext>"). */
    public Upload addUpload(String uid, String filename, String type, byte[] data) {
        Upload u = new Upload();
        u.id = id("upload"); u.uid = uid == null ? "" : uid; u.filename = filename == null ? "" : filename;
        String ext = u.filename.contains(".") ? u.filename.substring(u.filename.lastIndexOf('.')).toLowerCase() : ".bin";
        if (!ext.matches("\\.[a-z0-9]{1,5}")) ext = ".bin";
        u.type = type == null || type.isEmpty() ? "application/octet-stream" : type;
        u.data = data; u.path = "/uploads/" + u.id + ext; u.addtime = now();
        uploads.put(u.id + ext, u);
        return u;
    }

    /** A WeChat identity for a unionid (made on first use), and a one-time sign-in code for it (tests). */
    public String wxCode(String unionid, String nickname) {
        WxUser w = wxUsers.get(unionid);
        if (w == null) {
            w = new WxUser();
            w.unionid = unionid; w.openid = "o" + md5("openid:" + unionid).substring(0, 27);
            w.nickname = nickname == null || nickname.isEmpty() ? "微信用户" + unionid.substring(Math.max(0, unionid.length() - 4)) : nickname;
            wxUsers.put(unionid, w);
        }
        String code = md5("code:" + random.nextLong()).substring(0, 32);
        wxCodes.put(code, unionid);
        return code;
    }

    // ---------------------------------------------------------------- seeker hooks (SeekerApi; for tests and outside services)

    /** Pays the unpaid order aid (the Alipay/WeChat notify): paytype "2" Alipay / "3" WeChat, null = the order's channel. */
    public void payOrder(String aid, String paytype) throws Fail { SeekerApi.paid(this, aid, paytype); }
    /** Completes the ID review of uid (idverifystatus "1"): pass → "2" (idcheck "2"), else "3" with remark. */
    public void reviewIdCard(String uid, boolean pass, String remark) throws Fail { SeekerApi.reviewIdCard(this, uid, pass, remark); }
    /** Links a WeChat payout account to uid, as the mini program does (getBalanceWeixin wxopenid). */
    public void bindWeixin(String uid, String nickname) throws Fail { SeekerApi.bindWeixin(this, uid, nickname); }

    // ---------------------------------------------------------------- merchant hooks (MerchantApi; for tests and outside services)

    /** The newest top-up of a merchant, or null . */
    public Recharge lastRecharge(String muid) { Recharge last = null; for (Recharge r : recharges.values()) if (r.muid.equals(muid)) last = r; return last; }
}
