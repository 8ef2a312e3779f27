// Stand-in for the app's backend (stubs/server): job-seeker endpoints (Job/*, User/*, Usercash/*, UserSign/*, pay pages, uploads).
package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

import static stubserver.State.*;

/**
 * Job lists and details, favourites, applications with a deposit (balance, or an Alipay/WeChat order paid
 * through {@link State#payOrder}), sign-in by location or sign word, the user centre,
 * profile, ID verification (reviewed by {@link State#reviewIdCard}), money logs,
 * withdrawals and payout accounts.
 * Deposits: paid → DEPOSIT account (from BALANCE when paid by balance); returned to BALANCE when the seeker
 * cancels, signs out, or 5 hours after signing in. An inviter (User.inviter) earns the job's reward as
 * commission when the invited user first signs in on a job with a reward.
 */
final class SeekerApi {
    private SeekerApi() {}

    static void register(Backend b) {
        b.route("Job/getJobList", r -> jobs(r, j -> true, false));
        b.route("Job/getWeekendJob", r -> jobs(r, SeekerApi::weekend, false));
        b.route("Job/getMapjoblist", r -> jobs(r, j -> true, true));
        b.route("Job/getRewardJob", r -> jobs(r, j -> j.reward.signum() > 0, false));
        b.route("Job/jobDetail", SeekerApi::jobDetail);
        b.route("Job/jobShare", r -> r.img("/static/qr-" + job(r).jid + ".png"));
        b.route("User/collectJob", SeekerApi::collect);
        b.route("User/getCollectJob", SeekerApi::collects);
        b.route("User/addOrder", SeekerApi::addOrder);
        b.route("User/jobCancel", SeekerApi::jobCancel);
        b.route("User/getUserworks", SeekerApi::works);
        b.route("/App/Alipay/alipay.html", SeekerApi::alipay);
        b.route("/App/Wxpay/wxpayapp.html", SeekerApi::wxpay);
        b.route("User/getUsercenter", SeekerApi::center);
        b.route("User/getPerfect", SeekerApi::perfect);
        b.route("User/BaseInfo", SeekerApi::baseInfo);
        b.route("User/upAvatarApp", SeekerApi::avatar);
        b.route("User/uploadsImg", r -> Reply.ok("上传成功", r.img(r.upload("key1", r.user().uid).path)));
        b.route("User/getIdCardInfo", SeekerApi::idCard);
        b.route("User/saveIdCardinfo", SeekerApi::saveIdCard);
        b.route("User/accountLog", r -> logs(r, BALANCE));
        b.route("User/getDepositLog", r -> logs(r, DEPOSIT));
        b.route("User/getCommssionLog", r -> logs(r, COMMISSION));
        b.route("User/getBalanceAlipay", r -> { User u = r.user(); return Reply.row("realname", u.realname, "alipay", u.alipay); });
        b.route("User/editBalanceAlipay", SeekerApi::editAlipay);
        b.route("User/getBalanceWeixin", r -> { User u = r.user();
            return Reply.row("realname", u.realname, "wxopenid", u.wxopenid, "nickname", u.wxnickname); });
        b.route("User/getCashinfo", r -> { User u = r.user(); Bank k = r.s.bank(u.bank);
            return Reply.row("realname", u.realname, "bank", u.bank, "bankname", k == null ? "" : k.bankname, "bankaccount", u.bankaccount); });
        b.route("User/editBalanceBank", r -> bank(r, false));
        b.route("User/ChangeBank", r -> bank(r, true));
        b.route("User/getOneChangeBankLog", SeekerApi::bankLog);
        b.route("Usercash/cashToAlipay", r -> cash(r, "alipay"));
        b.route("Usercash/cashToWeixin", r -> cash(r, "weixin"));
        b.route("Usercash/cashToBank", r -> cash(r, "bank"));
        b.route("Usercash/getCashLog", SeekerApi::cashLog);
        b.route("Usercash/cashCancel", SeekerApi::cashCancel);
        b.route("UserSign/checksignjob", SeekerApi::checkSign);
        b.route("UserSign/getJobSigninfo", SeekerApi::signInfo);
        b.route("UserSign/locationPostsign", SeekerApi::locationSign);
        b.route("UserSign/passwordSign", SeekerApi::passwordSign);
    }

    // ---------------------------------------------------------------- helpers

    private static Job job(Req r) throws Fail {
        Job j = r.s.jobs.get(r.need("jid"));
        if (j == null) throw new Fail("岗位不存在");
        return j;
    }

    private static String unit(State s, Job j) { String n = optName(s.seed.units, j.job_price_unit); return n.isEmpty() ? j.job_price_unit : n; }

    private static String zoneName(State s, Job j) { Opt o = s.region(j.zone); return o == null ? "" : o.name; }

    private static String workdates(Job j) {
        return j.end_date.isEmpty() || j.end_date.equals(j.start_date) ? j.start_date : j.start_date + "至" + j.end_date;
    }

    private static LocalDate date(String d) { try { return LocalDate.parse(d); } catch (RuntimeException e) { return null; } }

    private static boolean weekend(Job j) {
        LocalDate a = date(j.start_date), b = date(j.end_date.isEmpty() ? j.start_date : j.end_date);
        if (a == null || b == null) return false;
        for (int i = 0; i < 31 && !a.isAfter(b); i++, a = a.plusDays(1))
            if (a.getDayOfWeek() == DayOfWeek.SATURDAY || a.getDayOfWeek() == DayOfWeek.SUNDAY) return true;
        return false;
    }

    private static boolean active(Apply a) { return a.status.matches("[1-4]"); }

    private static List<Apply> activeApplies(State s, String jid) {
        List<Apply> out = new ArrayList<>();
        for (Apply a : s.applies.values()) if (a.jid.equals(jid) && active(a)) out.add(a);
        return out;
    }

    /** The user's application for a job that is neither cancelled nor removed (unpaid ones included), or null. */
    private static Apply myApply(State s, String uid, String jid) {
        for (Apply a : s.applies.values()) if (a.uid.equals(uid) && a.jid.equals(jid) && (active(a) || A_UNPAID.equals(a.status))) return a;
        return null;
    }

    private static Apply ownApply(Req r, User u, String aid) throws Fail {
        Apply a = r.s.applies.get(aid);
        if (a == null || !a.uid.equals(u.uid)) throw new Fail("报名记录不存在");
        return a;
    }

    private static <T> List<T> newestFirst(List<T> l) { java.util.Collections.reverse(l); return l; }

    /** A stored upload named by its URL or path ("http://host/uploads/3.jpg"), as "/uploads/3.jpg"; Fail when unknown. */
    private static String uploaded(Req r, String url, String what) throws Fail {
        int i = url.indexOf("/uploads/");
        if (i < 0 || !r.s.uploads.containsKey(url.substring(i + 9))) throw new Fail("请先上传" + what);
        return url.substring(i);
    }

    private static boolean image(Req.Part p) {
        return p.type.startsWith("image/") || p.filename.toLowerCase().matches(".*\\.(jpe?g|png|gif|webp|bmp)");
    }

    private static void returnDeposit(State s, Apply a, String why) throws Fail {
        if (!D_HELD.equals(a.deposit_state)) return;
        Job j = s.jobs.get(a.jid);
        String t = j == null ? "" : "「" + j.title + "」";
        s.move(a.uid, DEPOSIT, a.deposit.negate(), "押金退还", why + t);
        s.move(a.uid, BALANCE, a.deposit, "押金退还", why + t);
        a.deposit_state = D_RETURNED;
    }

    /** Deposits held 5 hours after signing in are returned; working applications of ended jobs are done. */
    private static void settle(State s, User u) throws Fail {
        String cut = s.clockNow().minusHours(5).format(TIME);
        for (Apply a : new ArrayList<>(s.applies.values())) {
            if (!a.uid.equals(u.uid)) continue;
            Job j = s.jobs.get(a.jid);
            if (A_WORKING.equals(a.status) && j != null && JOB_ENDED.equals(s.jobStatus(j))) a.status = A_DONE;
            if (!D_HELD.equals(a.deposit_state)) continue;
            for (Sign g : s.signs.values())
                if (a.aid.equals(g.aid) && !g.intime.isEmpty() && g.intime.compareTo(cut) <= 0) { returnDeposit(s, a, "到岗5小时自动退还"); break; }
        }
    }

    // ---------------------------------------------------------------- jobs

    private static Map<String, Object> jobRow(Req r, Job j) {
        List<Object> tags = Reply.list();
        for (String t : new String[]{optName(r.s.seed.balances, j.balance), optName(r.s.seed.cates, j.job_type),
                j.deposit.signum() > 0 ? "押金" + Reply.money(j.deposit) + "元" : "", j.reward.signum() > 0 ? "赏金" + Reply.money(j.reward) + "元" : ""})
            if (!t.isEmpty()) tags.add(Reply.row("name", t));
        return Reply.row("jid", j.jid, "title", j.title, "job_price", j.job_price, "job_price_unit", unit(r.s, j),
                "workdates", workdates(j), "views", j.views, "zone_name", zoneName(r.s, j), "reward", j.reward, "deposit", j.deposit, "tags", tags);
    }

    /**
     * Recruiting jobs: city (common param), keywords (title, content, address, company), catid, zone, balance;
     * orders "1" newest (default), "2" pay, "3" views; byDistance: nearest to lat/lng first.
     */
    private static Object jobs(Req r, Predicate<Job> kind, boolean byDistance) {
        String city = r.p("city").trim(), kw = r.p("keywords").trim(), cat = r.p("catid").trim(), zone = r.p("zone").trim(), bal = r.p("balance").trim();
        List<Job> all = new ArrayList<>();
        for (Job j : r.s.jobs.values()) {
            if (!JOB_RECRUITING.equals(r.s.jobStatus(j)) || !kind.test(j)) continue;
            if (!city.isEmpty() && !city.equals(j.city) || !cat.isEmpty() && !cat.equals(j.job_type)
                    || !zone.isEmpty() && !zone.equals(j.zone) || !bal.isEmpty() && !bal.equals(j.balance)) continue;
            Company c = r.s.companies.get(j.cid);
            if (!kw.isEmpty() && !(j.title + "\n" + j.content + "\n" + j.address + "\n" + (c == null ? "" : c.cname)).contains(kw)) continue;
            all.add(j);
        }
        newestFirst(all);
        String lat = r.p("lat"), lng = r.p("lng");
        boolean located = byDistance && parseMoney(lat) != null && parseMoney(lat).signum() != 0;
        Comparator<Job> by = located ? Comparator.comparingDouble(j -> distance(lat, lng, j.latitude, j.longitude))
                : "2".equals(r.p("orders")) ? Comparator.comparing((Job j) -> j.job_price).reversed()
                : "3".equals(r.p("orders")) ? Comparator.comparingInt((Job j) -> j.views).reversed() : null;
        if (by != null) all.sort(by);
        List<Map<String, Object>> out = Reply.list();
        for (Job j : r.page(all)) {
            Map<String, Object> row = jobRow(r, j);
            if (located) row.put("distance", distanceText(lat, lng, j));
            out.add(row);
        }
        return out;
    }

    private static String distanceText(String lat, String lng, Job j) {
        BigDecimal lt = parseMoney(lat);
        if (lt == null || lt.signum() == 0) return "";
        double d = distance(lat, lng, j.latitude, j.longitude);
        if (d == Double.MAX_VALUE) return "";
        return d < 1000 ? Math.round(d) + "m" : BigDecimal.valueOf(d / 1000).setScale(1, RoundingMode.HALF_UP) + "km";
    }

    /** jid, lat, lng: counts a view; is_collect / is_signed ("1" no, "2" yes) for the caller; guests allowed. */
    private static Object jobDetail(Req r) throws Fail {
        Job j = job(r);
        j.views++;
        User u = r.userOrNull();
        Company c = r.s.companies.get(j.cid);
        boolean collected = false;
        if (u != null) for (Collect x : r.s.collects) collected |= x.uid.equals(u.uid) && x.jid.equals(j.jid);
        Apply mine = u == null ? null : myApply(r.s, u.uid, j.jid);
        List<Apply> act = activeApplies(r.s, j.jid);
        List<Object> users = Reply.list();
        for (Apply a : act) { User w = r.s.users.get(a.uid); if (w != null && users.size() < 20) users.add(Reply.row("uid", w.uid, "headimgurl", r.img(w.headimgurl))); }
        int nums = parseMoney(j.nums) == null ? 0 : parseMoney(j.nums).intValue();
        String numbers = (nums > 0 ? nums + "人" : "不限") + (j.mans.isEmpty() && j.girls.isEmpty() ? "" : "（男" + (j.mans.isEmpty() ? "0" : j.mans) + "人，女" + (j.girls.isEmpty() ? "0" : j.girls) + "人）");
        Opt agree = opt(r.s.seed.agreements, j.agreeid);
        String html = j.content.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br/>");
        String lat = num(j.latitude), lng = num(j.longitude);
        return Reply.row("jid", j.jid, "title", j.title, "catname", optName(r.s.seed.cates, j.job_type), "zonename", zoneName(r.s, j),
                "job_price", j.job_price, "job_price_unit", unit(r.s, j), "balances", optName(r.s.seed.balances, j.balance), "views", j.views,
                "work_status", r.s.jobStatus(j), "work_md", jobStatusName(r.s.jobStatus(j)), "tags_xs", "", "tags_cq", "",
                "content", j.content, "content_wx", html, "latitude", lat, "longitude", lng, "lat_miniapp", lat, "lon_miniapp", lng,
                "cid", j.cid, "is_signed", mine != null && active(mine) ? "2" : "1", "is_collect", collected ? "2" : "1",
                "zpfuid", j.muid, "zuid", j.muid, "target_name", c == null ? "" : c.cname, "logo", r.img(c == null ? "/static/logo.png" : c.logo),
                "numbers", numbers, "addtime", j.addtime, "workdate", workdates(j), "workhours", j.start_time + "-" + j.end_time,
                "start_time", j.start_time, "end_time", j.end_time, "linkman", j.linkman, "linktel", j.linktel,
                "isfull", nums > 0 && act.size() >= nums ? "1" : "0", "realname", u == null ? "" : u.realname, "telphone", u == null ? "" : u.teleno,
                "idverifystatus", u == null ? "0" : u.idverifystatus, "rules", agree == null ? "" : agree.content,
                "reward", j.reward, "deposit", j.deposit, "address", j.address, "distance", distanceText(r.p("lat"), r.p("lng"), j),
                "apply_num", act.size(), "apply_user", users);
    }

    private static String num(String s) { return parseMoney(s) == null ? "0" : s.trim(); }

    // ---------------------------------------------------------------- favourites

    /** jid: toggles; data "2" now collected, "1" not. */
    private static Object collect(Req r) throws Fail {
        User u = r.user();
        Job j = job(r);
        for (Collect x : r.s.collects)
            if (x.uid.equals(u.uid) && x.jid.equals(j.jid)) { r.s.collects.remove(x); return Reply.ok("已取消收藏", "1"); }
        Collect x = new Collect();
        x.uid = u.uid; x.jid = j.jid; x.addtime = r.s.now();
        r.s.collects.add(x);
        return Reply.ok("收藏成功", "2");
    }

    private static Object collects(Req r) throws Fail {
        User u = r.user();
        List<Map<String, Object>> all = new ArrayList<>();
        for (Collect x : r.s.collects) {
            Job j = r.s.jobs.get(x.jid);
            if (!x.uid.equals(u.uid) || j == null) continue;
            Apply a = myApply(r.s, u.uid, j.jid);
            all.add(Reply.row("aid", a == null ? "" : a.aid, "jid", j.jid, "title", j.title, "job_price", j.job_price, "job_price_unit", unit(r.s, j),
                    "workdates", workdates(j), "views", j.views, "zone_name", zoneName(r.s, j), "linkman", j.linkman, "linktel", j.linktel,
                    "zuid", j.muid, "status_name", jobStatusName(r.s.jobStatus(j))));
        }
        List<Map<String, Object>> out = Reply.list();
        out.addAll(r.page(newestFirst(all)));
        return out;
    }

    // ---------------------------------------------------------------- applications and deposit

    /**
     * jid, paytype ("1" balance, "2" Alipay, "3" WeChat; ignored without a deposit), realname, linktel (the
     * applicant's phone; the account's when absent). No deposit or
     * balance → applied at once; Alipay/WeChat → an unpaid order (data = its id, the oid of the pay pages).
     */
    private static Object addOrder(Req r) throws Fail {
        User u = r.user();
        Job j = job(r);
        if (!JOB_RECRUITING.equals(r.s.jobStatus(j))) throw new Fail("该岗位已" + jobStatusName(r.s.jobStatus(j)) + "，无法报名");
        if (j.muid.equals(u.uid)) throw new Fail("不能报名自己发布的岗位");
        String name = r.p("realname", u.realname).trim();
        if (name.isEmpty()) throw new Fail(Fail.PARAM, "请填写姓名");
        Apply a = myApply(r.s, u.uid, j.jid);
        if (a != null && active(a)) throw new Fail("您已报名该岗位");
        int nums = parseMoney(j.nums) == null ? 0 : parseMoney(j.nums).intValue();
        if (nums > 0 && activeApplies(r.s, j.jid).size() >= nums) throw new Fail("该岗位报名人数已满");
        String pay = j.deposit.signum() > 0 ? r.p("paytype", "1").trim() : "0";
        if (!pay.matches("[0-3]")) throw new Fail("支付方式不正确");
        if ("1".equals(pay) && u.money.compareTo(j.deposit) < 0) throw new Fail("余额不足，请选择其他支付方式");
        if (a == null) {
            a = new Apply();
            a.aid = r.s.id("apply"); a.jid = j.jid; a.uid = u.uid; a.addtime = r.s.now();
            r.s.applies.put(a.aid, a);
        }
        a.realname = name; a.linktel = r.p("linktel", u.teleno).trim(); a.paytype = pay; a.deposit = j.deposit;
        if ("0".equals(pay)) { a.paid = true; a.status = A_APPLIED; a.deposit_state = D_NONE; }
        else if ("1".equals(pay)) {
            r.s.move(u.uid, BALANCE, j.deposit.negate(), "报名押金", "「" + j.title + "」押金，余额支付");
            r.s.move(u.uid, DEPOSIT, j.deposit, "报名押金", "「" + j.title + "」押金，余额支付");
            a.paid = true; a.status = A_APPLIED; a.deposit_state = D_HELD;
        } else { a.paid = false; a.status = A_UNPAID; a.deposit_state = D_NONE; return Reply.ok("请支付押金", a.aid); }
        applied(r.s, a, j, u);
        return Reply.ok("报名成功", a.aid);
    }

    private static void applied(State s, Apply a, Job j, User u) {
        s.message(j.muid, "2", "新的报名", a.realname + "（" + u.teleno + "）报名了「" + j.title + "」", "1", j.jid);
    }

    /** Marks an unpaid order paid (State.payOrder): deposit held, applied. paytype "2"/"3", else the order's. */
    static void paid(State s, String aid, String paytype) throws Fail {
        Apply a = s.applies.get(aid);
        if (a == null) throw new Fail("订单不存在");
        if (!A_UNPAID.equals(a.status)) throw new Fail("订单已处理");
        Job j = s.jobs.get(a.jid);
        if (!"2".equals(paytype) && !"3".equals(paytype)) paytype = "3".equals(a.paytype) ? "3" : "2";
        String via = "3".equals(paytype) ? "微信支付" : "支付宝支付";
        s.move(a.uid, DEPOSIT, a.deposit, "报名押金", "「" + (j == null ? "" : j.title) + "」押金，" + via);
        a.paytype = paytype; a.paid = true; a.status = A_APPLIED; a.deposit_state = D_HELD;
        if (j != null) applied(s, a, j, s.users.get(a.uid));
    }

    private static Apply unpaid(Req r) throws Fail {
        Apply a = ownApply(r, r.user(), r.need("oid"));
        if (!A_UNPAID.equals(a.status)) throw new Fail(a.paid ? "订单已支付" : "订单已关闭");
        return a;
    }

    private static String enc(Object v) { return URLEncoder.encode(String.valueOf(v), StandardCharsets.UTF_8); }

    /** oid: the Alipay app-pay order string (PayTask.payV2); paid by State.payOrder. */
    private static Object alipay(Req r) throws Fail {
        Apply a = unpaid(r);
        Job j = r.s.jobs.get(a.jid);
        a.paytype = "2";
        String biz = Backend.GSON.toJson(Reply.row("out_trade_no", a.aid, "total_amount", a.deposit, "subject", "报名押金-" + j.title,
                "product_code", "QUICK_MSECURITY_PAY", "timeout_express", "30m"));
        Map<String, String> p = new TreeMap<>();
        p.put("app_id", "2021000000000000"); p.put("biz_content", biz); p.put("charset", "utf-8"); p.put("format", "json");
        p.put("method", "alipay.trade.app.pay"); p.put("sign_type", "RSA2");
        p.put("timestamp", r.s.now()); p.put("version", "1.0");
        StringBuilder plain = new StringBuilder(), out = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) {
            plain.append(plain.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
            out.append(out.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(enc(e.getValue()));
        }
        // The order string says sign_type RSA2, but the sign appended here is an MD5 hex digest of
        // the unencoded parameter string. Alipay's RSA2 sign is an SHA256withRSA signature made
        // with the merchant's private key and Base64-encoded, so Alipay itself would reject this
        // order string. Payment is completed through State.payOrder instead.
        return Reply.ok("获取成功", out + "&sign=" + enc(md5(plain.toString())));
    }

    /** oid: WeChat app-pay params (WeiPayBean); paid by State.payOrder. */
    private static Object wxpay(Req r) throws Fail {
        Apply a = unpaid(r);
        a.paytype = "3";
        Map<String, String> p = new TreeMap<>();
        p.put("appid", "YOUR_WECHAT_APP_ID"); p.put("partnerid", "1900000109");
        // The prepay id is built here from the clock, a digest of the order id and the id itself.
        // WeChat Pay issues prepay ids from its unified order call, so the WeChat client would not
        // know this one.
        p.put("prepayid", "wx" + r.s.clockNow().format(java.time.format.DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + md5("prepay:" + a.aid).substring(0, 10) + a.aid);
        p.put("package", "Sign=WXPay"); p.put("noncestr", md5(r.s.token()).substring(0, 16));
        p.put("timestamp", String.valueOf(r.s.clock.millis() / 1000));
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        Map<String, Object> out = Reply.row();
        out.putAll(p);
        // The sign follows WeChat's MD5 scheme: key-sorted key=value pairs joined by "&", then
        // "key=" and the key, then uppercased. The key here is the fixed text shown, not a
        // merchant API key set up in WeChat Pay.
        out.put("sign", md5(sb + "key=stubserver").toUpperCase());
        return out;
    }

    /** aid (jid): cancels an application not yet accepted; a held deposit goes back to the balance. */
    private static Object jobCancel(Req r) throws Fail {
        User u = r.user();
        Apply a = ownApply(r, u, r.need("aid"));
        if (r.has("jid") && !r.p("jid").trim().equals(a.jid)) throw new Fail("报名记录不存在");
        if (!A_APPLIED.equals(a.status) && !A_UNPAID.equals(a.status))
            throw new Fail(A_CANCELLED.equals(a.status) ? "该报名已取消" : "当前状态（" + applyStatusName(a.status) + "）不能取消报名");
        boolean was = A_APPLIED.equals(a.status);
        a.status = A_CANCELLED;
        returnDeposit(r.s, a, "取消报名");
        Job j = r.s.jobs.get(a.jid);
        if (was && j != null) r.s.message(j.muid, "2", "取消报名", a.realname + "取消了「" + j.title + "」的报名", "1", j.jid);
        return Reply.ok("已取消报名", "");
    }

    /** status "1" all, "2" applied (0-2), "3" working, "4" finished (4-6); newest first. */
    private static Object works(Req r) throws Fail {
        User u = r.user();
        settle(r.s, u);
        String f = r.p("status", "1").trim();
        List<Map<String, Object>> all = new ArrayList<>();
        for (Apply a : r.s.applies.values()) {
            Job j = r.s.jobs.get(a.jid);
            int st = Integer.parseInt(a.status);
            if (!a.uid.equals(u.uid) || j == null || "2".equals(f) && st > 2 || "3".equals(f) && st != 3 || "4".equals(f) && st < 4) continue;
            BigDecimal salary = ZERO;
            for (Sign g : r.s.signs.values()) if (a.aid.equals(g.aid)) salary = salary.add(g.totalmoney);
            all.add(Reply.row("aid", a.aid, "jid", j.jid, "title", j.title, "status", a.status, "status_name", applyStatusName(a.status),
                    "job_price", j.job_price, "job_price_unit", unit(r.s, j), "salary", salary, "zone_name", zoneName(r.s, j),
                    "linkman", j.linkman, "linktel", j.linktel, "zuid", j.muid, "workdates", workdates(j), "deposit", a.deposit,
                    "paytype", a.paytype, "addtime", a.addtime));
        }
        List<Map<String, Object>> out = Reply.list();
        out.addAll(r.page(newestFirst(all)));
        return out;
    }

    // ---------------------------------------------------------------- user centre, profile, ID

    private static Object center(Req r) throws Fail {
        User u = r.user();
        settle(r.s, u);
        int invites = 0;
        for (User x : r.s.users.values()) if (u.uid.equals(x.inviter)) invites++;
        return Reply.row("uid", u.uid, "indexname", u.indexname(), "nickname", u.nickname, "realname", u.realname, "teleno", u.teleno,
                "headimgurl", r.img(u.headimgurl), "money", u.money, "deposit_money", u.deposit_money, "commission", u.commission,
                "invite_num", invites, "idcheck", u.idcheck(), "idverifystatus", u.idverifystatus, "user_type", u.user_type);
    }

    private static Object perfect(Req r) throws Fail {
        User u = r.user();
        City c = r.s.city(u.areaid);
        Opt z = r.s.region(u.zoneid);
        return Reply.row("nickname", u.nickname, "realname", u.realname, "sex", u.sexText(), "birthday", u.birthday,
                "areaid", u.areaid, "areaname", c == null ? "" : c.name, "zoneid", u.zoneid, "zonename", z == null ? "" : z.name,
                "qq", u.qq, "weixin", u.weixin, "headimgurl", r.img(u.headimgurl), "teleno", u.teleno);
    }

    /** area, zone, realname, sex ("1"/"2"), nickname, birthday (yyyy-MM-dd), qq, weixin. */
    private static Object baseInfo(Req r) throws Fail {
        User u = r.user();
        City c = r.s.city(r.need("area", "请选择城市"));
        if (c == null) throw new Fail("城市不存在");
        String zone = r.need("zone", "请选择区域");
        if (opt(c.regions, zone) == null) throw new Fail("区域不属于所选城市");
        String name = r.need("realname", "请填写真实姓名"), sex = r.need("sex", "请选择性别"), nick = r.p("nickname").trim(), bd = r.need("birthday", "请选择生日");
        if (!"1".equals(sex) && !"2".equals(sex)) throw new Fail("性别不正确");
        LocalDate d = date(bd);
        if (d == null || d.isAfter(r.s.clockNow().toLocalDate())) throw new Fail("生日格式不正确");
        if (nick.length() > 20) throw new Fail("昵称不能超过20个字");
        if ("2".equals(u.idverifystatus) && !name.equals(u.realname)) throw new Fail("已实名认证，不能修改真实姓名");
        u.areaid = c.cid; u.zoneid = zone; u.realname = name; u.sex = sex; u.nickname = nick; u.birthday = d.toString();
        u.qq = r.p("qq").trim(); u.weixin = r.p("weixin").trim();
        return Reply.ok("保存成功", "");
    }

    private static Object avatar(Req r) throws Fail {
        User u = r.user();
        if (!image(r.needFile("key1"))) throw new Fail("请上传图片文件");
        u.headimgurl = r.upload("key1", u.uid).path;
        return Reply.ok("头像已更新", r.img(u.headimgurl));
    }

    private static Object idCard(Req r) throws Fail {
        User u = r.user();
        return Reply.row("realname", u.realname, "cardnum", u.cardnum, "cardfile", r.img(u.cardfile), "idverifystatus", u.idverifystatus,
                "sysnums", "1", "remark", u.idremark);
    }

    /** realname, cardnum, cardfile (URL from uploadsImg) → under review ("1"). */
    private static Object saveIdCard(Req r) throws Fail {
        User u = r.user();
        if ("1".equals(u.idverifystatus)) throw new Fail("实名认证审核中，请耐心等待");
        if ("2".equals(u.idverifystatus)) throw new Fail("您已通过实名认证");
        String name = r.need("realname", "请输入真实姓名"), num = r.need("cardnum", "请输入身份证号码").toUpperCase();
        if (!name.matches("[\\u4e00-\\u9fa5·]{2,20}|[A-Za-z .]{2,40}")) throw new Fail("请输入正确的真实姓名");
        if (!num.matches("\\d{17}[\\dX]|\\d{15}")) throw new Fail("身份证号码格式不正确");
        for (User x : r.s.users.values())
            if (x != u && num.equals(x.cardnum) && "2".equals(x.idverifystatus)) throw new Fail("该身份证号已被其他账号认证");
        u.cardfile = uploaded(r, r.need("cardfile", "请上传身份证正面图片"), "身份证正面图片");
        u.realname = name; u.cardnum = num; u.idverifystatus = "1"; u.idremark = "已提交，等待审核";
        return Reply.ok("提交成功，请等待审核", "");
    }

    /** The review of an ID submission (State.reviewIdCard): pass → "2", else "3" with the reason. */
    static void reviewIdCard(State s, String uid, boolean pass, String remark) throws Fail {
        User u = s.users.get(uid);
        if (u == null) throw new Fail("用户不存在");
        if (!"1".equals(u.idverifystatus)) throw new Fail("没有待审核的实名认证");
        u.idverifystatus = pass ? "2" : "3";
        u.idremark = remark != null && !remark.isEmpty() ? remark : pass ? "认证通过" : "认证未通过，请重新提交";
    }

    // ---------------------------------------------------------------- money

    private static Object logs(Req r, String account) throws Fail {
        User u = r.user();
        settle(r.s, u);
        return logRows(r, u.uid, account);
    }

    /** MoneyLogBean / MoneyRecodeMerBean rows: the movements of one account of a user, newest first. */
    static List<Map<String, Object>> logRows(Req r, String uid, String account) {
        List<MoneyLog> all = new ArrayList<>();
        for (MoneyLog l : r.s.logs) if (l.uid.equals(uid) && account.equals(l.account)) all.add(l);
        List<Map<String, Object>> out = Reply.list();
        for (MoneyLog l : r.page(newestFirst(all)))
            out.add(Reply.row("id", l.id, "type_name", l.type_name, "direction", l.direction, "direction_money", l.direction_money,
                    "totalmoney", l.totalmoney, "adddates", l.adddates, "remark", l.remark, "type_icon", r.img(logIcon(l))));
        return out;
    }

    private static Object editAlipay(Req r) throws Fail {
        User u = r.user();
        String acc = r.need("alipay", "请输入支付宝账号");
        if (!isPhone(acc) && !acc.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) throw new Fail("请输入正确的支付宝账号（手机号或邮箱）");
        u.alipay = acc;
        return Reply.ok("支付宝账号已保存", "");
    }

    /** bank (bid), bankaccount; change: + bankfile (card photo URL), recorded for getOneChangeBankLog. */
    private static Object bank(Req r, boolean change) throws Fail {
        User u = r.user();
        if (!"2".equals(u.idverifystatus)) throw new Fail("请先完成实名认证");
        Bank k = r.s.bank(r.need("bank", "请选择银行"));
        if (k == null) throw new Fail("银行不存在");
        String acc = r.need("bankaccount", "请输入银行卡号").replace(" ", "");
        if (!acc.matches("\\d{12,19}")) throw new Fail("银行卡号格式不正确");
        if (!change) {
            if (!u.bankaccount.isEmpty()) throw new Fail("已绑定银行卡，请使用修改");
        } else {
            String file = uploaded(r, r.need("bankfile", "请上传银行卡照片"), "银行卡照片");
            BankChange c = new BankChange();
            c.id = r.s.id("bankchange"); c.uid = u.uid; c.bank = k.bid; c.bankaccount = acc; c.bankfile = file; c.addtime = r.s.now();
            r.s.bankChanges.add(c);
            u.bankfile = file;
        }
        u.bank = k.bid; u.bankaccount = acc;
        return Reply.ok(change ? "银行卡已修改" : "银行卡已绑定", "");
    }

    private static Object bankLog(Req r) throws Fail {
        User u = r.user();
        BankChange last = null;
        for (BankChange c : r.s.bankChanges) if (c.uid.equals(u.uid)) last = c;
        String bid = last == null ? u.bank : last.bank;
        Bank k = r.s.bank(bid);
        return Reply.row("realname", u.realname, "cardnum", u.cardnum, "bank", bid, "bankname", k == null ? "" : k.bankname,
                "bankaccount", last == null ? u.bankaccount : last.bankaccount, "bankfile", r.img(last == null ? u.bankfile : last.bankfile),
                "addtime", last == null ? "" : last.addtime);
    }

    /** cashmoney: out of the balance into a pending withdrawal to the bound account. */
    private static Object cash(Req r, String channel) throws Fail {
        User u = r.user();
        if (!"2".equals(u.idverifystatus)) throw new Fail("请先完成实名认证");
        String name, acc;
        switch (channel) {
            case "alipay": name = "支付宝"; acc = u.alipay; if (acc.isEmpty()) throw new Fail("请先绑定支付宝账号"); break;
            case "weixin": name = "微信"; acc = u.wxnickname.isEmpty() ? u.wxopenid : u.wxnickname; if (u.wxopenid.isEmpty()) throw new Fail("请先绑定微信"); break;
            default: Bank k = r.s.bank(u.bank); name = k == null ? "银行卡" : k.bankname; acc = u.bankaccount; if (acc.isEmpty()) throw new Fail("请先绑定银行卡");
        }
        BigDecimal x = r.amount("cashmoney");
        if (x.compareTo(u.money) > 0) throw new Fail("提现金额不能大于余额" + Reply.money(u.money) + "元");
        Cash c = new Cash();
        c.lid = r.s.id("cash"); c.uid = u.uid; c.channel = channel; c.bankname = name; c.bankaccount = acc; c.cashmoney = x;
        c.adddates = r.s.now(); c.remark = "提现到" + name;
        r.s.move(u.uid, BALANCE, x.negate(), "提现", "提现到" + name + " " + acc);
        r.s.cashes.put(c.lid, c);
        return Reply.ok("提现申请已提交，请等待审核", c.lid);
    }

    /** The WeChat payout link the mini program makes (State.bindWeixin). */
    static void bindWeixin(State s, String uid, String nickname) throws Fail {
        User u = s.users.get(uid);
        if (u == null) throw new Fail("用户不存在");
        u.wxopenid = "o" + md5("miniprogram:" + uid).substring(0, 27);
        u.wxnickname = nickname == null || nickname.isEmpty() ? u.indexname() : nickname;
    }

    private static String cashStatus(String st) { return CASH_DONE.equals(st) ? "已到账" : CASH_CANCELLED.equals(st) ? "已取消" : "审核中"; }

    private static Object cashLog(Req r) throws Fail {
        User u = r.user();
        List<Cash> all = new ArrayList<>();
        for (Cash c : r.s.cashes.values()) if (c.uid.equals(u.uid)) all.add(c);
        List<Map<String, Object>> out = Reply.list();
        for (Cash c : r.page(newestFirst(all)))
            out.add(Reply.row("lid", c.lid, "cashmoney", c.cashmoney, "status", c.status, "status_name", cashStatus(c.status), "adddates", c.adddates,
                    "bankname", c.bankname, "bankaccount", c.bankaccount, "remark", c.remark, "dealtime", c.dealtime,
                    "cancel_status", CASH_PENDING.equals(c.status) ? "0" : "1"));
        return out;
    }

    private static Object cashCancel(Req r) throws Fail {
        User u = r.user();
        Cash c = r.s.cashes.get(r.need("lid"));
        if (c == null || !c.uid.equals(u.uid)) throw new Fail("提现记录不存在");
        if (!CASH_PENDING.equals(c.status)) throw new Fail("该提现" + cashStatus(c.status) + "，不能取消");
        r.s.move(u.uid, BALANCE, c.cashmoney, "提现取消", "取消提现到" + c.bankname);
        c.status = CASH_CANCELLED; c.dealtime = r.s.now(); c.remark = "用户取消";
        return Reply.ok("已取消提现，金额已退回余额", "");
    }

    // ---------------------------------------------------------------- sign in / out

    private static boolean today(State s, Job j) {
        String t = s.today();
        return (j.start_date.isEmpty() || j.start_date.compareTo(t) <= 0) && (j.end_date.isEmpty() || j.end_date.compareTo(t) >= 0);
    }

    private static Sign todaySign(State s, Apply a) {
        for (Sign g : s.signs.values()) if (a.aid.equals(g.aid) && s.today().equals(g.date)) return g;
        return null;
    }

    /** The caller's applications that can sign today (applied/accepted/working, job today, not voided). */
    private static List<Apply> signable(State s, User u) {
        List<Apply> out = new ArrayList<>();
        for (Apply a : s.applies.values()) {
            Job j = s.jobs.get(a.jid);
            if (a.uid.equals(u.uid) && a.status.matches("[1-3]") && j != null && !JOB_VOID.equals(j.status) && today(s, j)) out.add(a);
        }
        out.sort(Comparator.comparing((Apply a) -> { Sign g = todaySign(s, a); return g != null && !g.outtime.isEmpty(); })
                .thenComparing(a -> s.jobs.get(a.jid).start_time));
        return out;
    }

    private static Object checkSign(Req r) throws Fail {
        User u = r.user();
        List<Apply> l = signable(r.s, u);
        if (l.isEmpty()) throw new Fail("今日没有需要签到的工作");
        Apply a = l.get(0);
        Job j = r.s.jobs.get(a.jid);
        BigDecimal d = parseMoney(j.distance);
        return Reply.row("jid", j.jid, "aid", a.aid, "distance", d == null || d.signum() <= 0 ? 500 : d.intValue(),
                "latitude", num(j.latitude), "longitude", num(j.longitude), "title", j.title);
    }

    /** jid: today's sign-in/out times of the caller on that job ("" when not yet). */
    private static Object signInfo(Req r) throws Fail {
        User u = r.user();
        Job j = job(r);
        Sign g = null;
        for (Apply a : r.s.applies.values()) if (a.uid.equals(u.uid) && a.jid.equals(j.jid) && g == null) g = todaySign(r.s, a);
        return Reply.row("jid", j.jid, "intime", g == null ? "" : g.intime, "outtime", g == null ? "" : g.outtime);
    }

    /** jid, aid, lat, lng: signs in, then out, when within the job's radius. */
    private static Object locationSign(Req r) throws Fail {
        User u = r.user();
        Job j = job(r);
        Apply a = ownApply(r, u, r.need("aid"));
        if (!a.jid.equals(j.jid)) throw new Fail("报名记录不存在");
        BigDecimal rad = parseMoney(j.distance);
        double max = rad == null || rad.signum() <= 0 ? 500 : rad.doubleValue(), d = distance(r.p("lat"), r.p("lng"), j.latitude, j.longitude);
        BigDecimal lat = parseMoney(r.p("lat"));
        if (lat == null || lat.signum() == 0 || d == Double.MAX_VALUE) throw new Fail("正在获取您的位置，请稍后再试");
        if (d > max) throw new Fail("不在签到范围内（距工作地点" + Math.round(d) + "米，需在" + Math.round(max) + "米内）");
        return sign(r.s, u, a, j);
    }

    /** signnum: the 4-character sign word of one of the caller's jobs today. */
    private static Object passwordSign(Req r) throws Fail {
        User u = r.user();
        String word = r.need("signnum", "请输入工作口令");
        for (Apply a : signable(r.s, u)) { Job j = r.s.jobs.get(a.jid); if (word.equals(j.signnum)) return sign(r.s, u, a, j); }
        throw new Fail("口令错误，或今日没有该口令对应的工作");
    }

    private static Reply sign(State s, User u, Apply a, Job j) throws Fail {
        if (!a.status.matches("[1-3]")) throw new Fail("当前报名状态（" + applyStatusName(a.status) + "）不能签到");
        if (JOB_VOID.equals(j.status)) throw new Fail("该岗位已作废");
        if (!today(s, j)) throw new Fail("今天不是该工作的工作日期");
        Sign g = todaySign(s, a);
        if (g != null && !g.outtime.isEmpty()) throw new Fail("今日已签退");
        if (g == null || g.intime.isEmpty()) {
            boolean first = true;
            for (Sign x : s.signs.values()) first &= !a.aid.equals(x.aid) || x.intime.isEmpty();
            if (g == null) {
                g = new Sign();
                g.sid = s.id("sign"); g.jid = j.jid; g.aid = a.aid; g.uid = u.uid; g.date = s.today(); g.addtime = s.now();
                s.signs.put(g.sid, g);
            }
            g.intime = s.now();
            a.status = A_WORKING;
            User inv = s.users.get(u.inviter);
            if (first && inv != null && j.reward.signum() > 0)
                s.move(inv.uid, COMMISSION, j.reward, "赏金红包", "邀请" + u.indexname() + "参加「" + j.title + "」");
            return Reply.ok("签到成功", Reply.row("intime", g.intime, "outtime", ""));
        }
        g.outtime = s.now();
        if (g.worktime.isEmpty()) {
            long min = Duration.between(LocalDateTime.parse(g.intime, TIME), LocalDateTime.parse(g.outtime, TIME)).toMinutes();
            BigDecimal h = BigDecimal.valueOf(min).divide(BigDecimal.valueOf(60), 1, RoundingMode.HALF_UP);
            g.worktime = h.toPlainString();
            g.realmoney = "小时".equals(unit(s, j)) ? j.job_price.multiply(h).setScale(2, RoundingMode.HALF_UP) : j.job_price;
            g.totalmoney = g.realmoney.subtract(g.trymoney).subtract(g.hotelmoney).subtract(g.chargemoney).subtract(g.depositmoney).max(ZERO);
        }
        returnDeposit(s, a, "签退退还押金");
        return Reply.ok("签退成功", Reply.row("intime", g.intime, "outtime", g.outtime));
    }
}
