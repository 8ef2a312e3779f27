// Stand-in for the app's backend (stubs/server): merchant endpoints (Business/*, JobManage/*, AccountSalary/*, Jobsign/*, Recharge/*).
package stubserver;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.State.*;

/**
 * The merchant side: centre totals, publishing (option lists, companies, add/edit/void jobs), applicants
 * (removal with the deposit returned to the worker or withheld for the merchant), the talent pool (people
 * who applied to the merchant's jobs), messages, account log, feedback, attendance (make-up records, edits,
 * deletion, sign-in QR), wages (payout from the merchant balance to the workers' balances) and top-ups by
 * transfer + screenshot, pending review.
 * Attendance ("Sign") records: pending while unpaid, done once paid; only records with hours are payable;
 * a record's date must lie within the job's dates and not after today.
 */
final class MerchantApi {
    private MerchantApi() {}

    static void register(Backend b) {
        b.route("Business/index", MerchantApi::centre);
        b.route("Business/getJobcate", r -> { r.merchant(); return RefApi.opts(r.s.seed.cates); });
        b.route("Business/getBalanceType", r -> { r.merchant(); return RefApi.opts(r.s.seed.balances); });
        b.route("Business/getDepositList", r -> { r.merchant(); return RefApi.opts(r.s.seed.deposits); });
        b.route("Business/getRewardList", r -> { r.merchant(); return RefApi.opts(r.s.seed.rewards); });
        b.route("Business/initCountList", r -> { r.merchant(); return RefApi.opts(r.s.seed.units); });
        b.route("Business/getAgreementList", MerchantApi::agreements);
        b.route("Business/getzpfCompany", MerchantApi::companies);
        b.route("Business/getMsgList", MerchantApi::messages);
        b.route("Business/dealMsgRead", MerchantApi::read);
        b.route("Business/getAccountLog", MerchantApi::accountLog);
        b.route("Business/getTlentsDatabase", MerchantApi::talents);
        b.route("Business/showJobhunter", MerchantApi::talent);
        b.route("Business/postFeedBack", MerchantApi::feedback);
        b.route("JobManage/addjob", r -> saveJob(r, false));
        b.route("JobManage/editjob", r -> saveJob(r, true));
        b.route("JobManage/deletejob", MerchantApi::voidJob);
        b.route("JobManage/getMyjoblist", MerchantApi::myJobs);
        b.route("JobManage/getJobDetail", MerchantApi::jobDetail);
        b.route("JobManage/getApplyList", MerchantApi::applicants);
        b.route("JobManage/delApply", MerchantApi::delApply);
        b.route("JobManage/checkQzz", MerchantApi::checkPerson);
        b.route("JobManage/AddJobhunterFromApply", MerchantApi::addTalents);
        b.route("JobManage/AddJobhunterFromSign", MerchantApi::addWithSign);
        b.route("Jobsign/getJobSignlist", MerchantApi::signList);
        b.route("Jobsign/postFillChecklog", MerchantApi::fillSigns);
        b.route("Jobsign/editBatchSignlog", r -> editSigns(r, true));
        b.route("Jobsign/editSingleSignlog", r -> editSigns(r, false));
        b.route("Jobsign/signDel", MerchantApi::signDel);
        b.route("Jobsign/getMiniprogramSignqrcode", MerchantApi::signQr);
        b.route("AccountSalary/getTodoJobList", MerchantApi::todoJobs);
        b.route("AccountSalary/getTodoPayofflist", MerchantApi::todoSigns);
        b.route("AccountSalary/payoffSalary", MerchantApi::payoff);
        b.route("AccountSalary/salaryStatistics", MerchantApi::salaryStats);
        b.route("AccountSalary/getJobSalarylog", MerchantApi::payoffs);
        b.route("AccountSalary/getJobSalarylogDetail", MerchantApi::payoffDetail);
        b.route("Recharge/getPaymentList", MerchantApi::payments);
        b.route("Recharge/rechargeMoney", MerchantApi::recharge);
        b.route("Recharge/getRechargeLog", MerchantApi::rechargeLog);
    }

    // ---------------------------------------------------------------- helpers

    private static Job ownJob(Req r, Merchant m) throws Fail {
        Job j = r.s.jobs.get(r.need("jid", "缺少参数：jid"));
        if (j == null || !j.muid.equals(m.uid)) throw new Fail("岗位不存在");
        return j;
    }

    private static String unit(State s, Job j) { String n = optName(s.seed.units, j.job_price_unit); return n.isEmpty() ? j.job_price_unit : n; }

    private static String workdates(Job j) {
        String d = j.end_date.isEmpty() || j.end_date.equals(j.start_date) ? j.start_date : j.start_date + "至" + j.end_date;
        return j.start_time.isEmpty() ? d : d + " " + j.start_time + "-" + j.end_time;
    }

    private static boolean active(Apply a) { return a.status.matches("[1-4]"); }

    private static List<Apply> activeApplies(State s, String jid) {
        List<Apply> out = new ArrayList<>();
        for (Apply a : s.applies.values()) if (a.jid.equals(jid) && active(a)) out.add(a);
        return out;
    }

    private static String name(State s, Apply a) {
        User u = s.users.get(a.uid);
        return !a.realname.isEmpty() ? a.realname : u == null ? "" : !u.realname.isEmpty() ? u.realname : u.indexname();
    }

    /** A person's name: the real name, else the newest name given when applying, else the display name. */
    private static String realname(State s, User u) {
        if (!u.realname.isEmpty()) return u.realname;
        String n = "";
        for (Apply a : s.applies.values()) if (a.uid.equals(u.uid) && !a.realname.isEmpty()) n = a.realname;
        return n.isEmpty() ? u.indexname() : n;
    }

    /** How many jobs the user has attendance for ("兼职：n次"). */
    private static int worktimes(State s, String uid) {
        Set<String> aids = new LinkedHashSet<>();
        for (Sign g : s.signs.values()) if (uid.equals(g.uid)) aids.add(g.aid);
        return aids.size();
    }

    private static boolean hasSign(State s, String aid) {
        for (Sign g : s.signs.values()) if (aid.equals(g.aid)) return true;
        return false;
    }

    private static <T> List<T> newestFirst(List<T> l) { Collections.reverse(l); return l; }

    private static boolean matches(String kw, String... fields) {
        if (kw.isEmpty()) return true;
        for (String f : fields) if (f != null && f.contains(kw)) return true;
        return false;
    }

    private static LocalDate date(String d) { try { return LocalDate.parse(d.trim()); } catch (RuntimeException e) { return null; } }

    private static int count(String s) { BigDecimal v = parseMoney(s); return v == null ? 0 : v.intValue(); }

    /** A non-negative amount (the app sends doubles such as "10.0"); "" → 0. */
    private static BigDecimal amount(Req r, String name, String what) throws Fail {
        BigDecimal v = parseMoney(r.p(name));
        if (r.has(name) && v == null || v != null && v.signum() < 0) throw new Fail(what + "金额不正确");
        return v == null ? ZERO : v.setScale(2, java.math.RoundingMode.HALF_UP);
    }

    private static String hours(Req r, String name) throws Fail {
        BigDecimal h = parseMoney(r.need(name, "请填写工作时长"));
        if (h == null || h.signum() <= 0 || h.compareTo(BigDecimal.valueOf(24)) > 0) throw new Fail("工作时长须在0到24小时之间");
        return h.stripTrailingZeros().toPlainString();
    }

    /** Pay fields of an attendance form: net (netKey, required), gross realmoney and the four deductions. */
    private static void pay(Req r, Sign g, String netKey) throws Fail {
        r.need(netKey, "请填写实发工资");
        g.totalmoney = amount(r, netKey, "实发工资");
        g.realmoney = r.has("realmoney") ? amount(r, "realmoney", "应发工资") : g.totalmoney;
        g.trymoney = amount(r, "trymoney", "试用期扣款"); g.hotelmoney = amount(r, "hotelmoney", "住宿扣款");
        g.chargemoney = amount(r, "chargemoney", "其他扣款"); g.depositmoney = amount(r, "depositmoney", "押金扣款");
    }

    /** The attendance date: yyyy-MM-dd within the job's dates and not after today. */
    private static String signDate(Req r, Job j, String key) throws Fail {
        LocalDate d = date(r.need(key, "请选择考勤日期"));
        if (d == null) throw new Fail("考勤日期格式不正确");
        String s = d.toString();
        if (s.compareTo(r.s.today()) > 0) throw new Fail("不能录入今天以后的考勤");
        if (!j.start_date.isEmpty() && s.compareTo(j.start_date) < 0 || !j.end_date.isEmpty() && s.compareTo(j.end_date) > 0)
            throw new Fail("考勤日期须在工作日期内（" + (j.start_date.equals(j.end_date) ? j.start_date : j.start_date + "至" + j.end_date) + "）");
        return s;
    }

    /** A new (unstored) record on date for a (null: a person not yet on the job); Fail if a has one that day. */
    private static Sign newSign(State s, Apply a, String date) throws Fail {
        if (a != null) for (Sign x : s.signs.values())
            if (a.aid.equals(x.aid) && date.equals(x.date)) throw new Fail(name(s, a) + "在" + date + "已有考勤记录");
        Sign g = new Sign();
        if (a != null) { g.jid = a.jid; g.aid = a.aid; g.uid = a.uid; }
        g.date = date; g.addtime = s.now();
        return g;
    }

    private static void addSign(State s, Apply a, Sign g) {
        g.sid = s.id("sign");
        s.signs.put(g.sid, g);
        if (A_APPLIED.equals(a.status) || A_ACCEPTED.equals(a.status)) a.status = A_WORKING;
    }

    private static Sign ownSign(Req r, Merchant m, String sid) throws Fail {
        Sign g = r.s.signs.get(sid);
        Job j = g == null ? null : r.s.jobs.get(g.jid);
        if (j == null || !j.muid.equals(m.uid)) throw new Fail("考勤记录不存在");
        return g;
    }

    /** AttendanceBean row (also getTodoPayofflist). adddate = sign-in time, else the record's date. */
    private static Map<String, Object> signRow(Req r, Sign g) {
        User u = r.s.users.get(g.uid);
        Apply a = r.s.applies.get(g.aid);
        return Reply.row("sid", g.sid, "jid", g.jid, "aid", g.aid, "uid", g.uid, "linkman", a == null ? "" : name(r.s, a),
                "sex", u == null ? "" : u.sexText(), "linktel", a != null && !a.linktel.isEmpty() ? a.linktel : u == null ? "" : u.teleno,
                "adddate", g.intime.isEmpty() ? g.date : g.intime, "date", g.date, "intime", g.intime, "outtime", g.outtime,
                "worktime", g.worktime, "totalmoney", g.totalmoney, "realmoney", g.realmoney, "trymoney", g.trymoney,
                "hotelmoney", g.hotelmoney, "chargemoney", g.chargemoney, "depositmoney", g.depositmoney, "remark", g.remark,
                "headimgurl", r.img(u == null ? DEFAULT_AVATAR : u.headimgurl), "cardcheck", u == null ? "1" : u.idcheck(),
                "status", g.paid ? "2" : "1");
    }

    private static String relTime(State s, String t) {
        try {
            long min = java.time.Duration.between(LocalDateTime.parse(t, TIME), s.clockNow()).toMinutes();
            return min < 1 ? "刚刚" : min < 60 ? min + "分钟前" : min < 24 * 60 ? min / 60 + "小时前" : t.substring(0, 16);
        } catch (RuntimeException e) { return t; }
    }

    // ---------------------------------------------------------------- centre, options, companies

    /** PersonalMerBean: balance, total top-ups, this month's payroll, workers (distinct people on the merchant's jobs). */
    private static Object centre(Req r) throws Fail {
        Merchant m = r.merchant();
        String month = r.s.today().substring(0, 7);
        BigDecimal paid = ZERO;
        for (Payoff p : r.s.payoffs.values()) if (p.muid.equals(m.uid) && p.adddates.startsWith(month)) paid = paid.add(p.money);
        Set<String> workers = new LinkedHashSet<>();
        for (Apply a : r.s.applies.values()) { Job j = r.s.jobs.get(a.jid); if (j != null && j.muid.equals(m.uid) && active(a)) workers.add(a.uid); }
        return Reply.row("money", m.money, "recharge_money", m.recharge_money, "pay_money_month", paid, "total_jobers", workers.size());
    }

    private static Object agreements(Req r) throws Fail {
        r.merchant();
        List<Map<String, Object>> out = Reply.list();
        for (Opt o : r.s.seed.agreements) out.add(Reply.row("id", o.id, "name", o.name, "content", o.content));
        return out;
    }

    /** PublishJobLocationBean rows (flat strings: PublishJobChooseDialog reads them as a String map). */
    private static Object companies(Req r) throws Fail {
        Merchant m = r.merchant();
        List<Map<String, Object>> out = Reply.list();
        for (Company c : r.s.companies.values())
            if (c.muid.equals(m.uid)) out.add(Reply.row("cid", c.cid, "cname", c.cname, "address", c.address, "latitude", c.latitude,
                    "longitude", c.longitude, "areaid", c.areaid, "zoneid", c.zoneid, "logo", r.img(c.logo)));
        return out;
    }

    // ---------------------------------------------------------------- jobs

    /**
     * addjob / editjob (+ jid). Required: title (≤20), job_type, cid, nums, balance, job_price, job_price_unit,
     * content, start_date (not before today when new or changed), start_time, end_time, linkman, linktel, agreeid.
     * deposit / reward: display text ("20元", "" = 0). Coordinates "null"/blank → the company's.
     */
    private static Object saveJob(Req r, boolean edit) throws Fail {
        Merchant m = r.merchant();
        Job old = edit ? ownJob(r, m) : null;
        if (old != null && JOB_VOID.equals(old.status)) throw new Fail("已作废的岗位不能编辑");
        String title = r.need("title", "请填写工作标题");
        if (title.length() > 20) throw new Fail("工作标题不能超过20个字");
        String cat = r.need("job_type", "请选择工作类型");
        if (opt(r.s.seed.cates, cat) == null) throw new Fail("工作类型不存在");
        BigDecimal deposit = amount(r, "deposit", "押金"), reward = amount(r, "reward", "奖励");
        Company c = r.s.companies.get(r.need("cid", "请选择用工单位"));
        if (c == null || !c.muid.equals(m.uid)) throw new Fail("用工单位不存在");
        String nums = r.need("nums", "请填写需求人数"), mans = r.p("mans").trim(), girls = r.p("girls").trim();
        if (!nums.matches("\\d{1,5}") || Integer.parseInt(nums) < 1) throw new Fail("需求人数须为正整数");
        if (!mans.matches("\\d{0,5}") || !girls.matches("\\d{0,5}")) throw new Fail("男女人数须为整数");
        if (count(mans) + count(girls) > Integer.parseInt(nums)) throw new Fail("男女人数之和不能超过需求人数");
        String bal = r.need("balance", "请选择结算方式");
        if (opt(r.s.seed.balances, bal) == null) throw new Fail("结算方式不存在");
        r.need("job_price", "请填写薪资");
        BigDecimal price = r.amount("job_price");
        String unitId = r.need("job_price_unit", "请选择计算方式");
        if (opt(r.s.seed.units, unitId) == null) throw new Fail("计算方式不存在");
        String content = r.need("content", "请填写工作内容");
        LocalDate start = date(r.need("start_date", "请选择工作日期")), end = date(r.p("end_date", r.p("start_date")));
        if (start == null || end == null) throw new Fail("工作日期格式不正确");
        if (end.isBefore(start)) throw new Fail("结束日期不能早于开始日期");
        boolean dateChanged = old == null || !start.toString().equals(old.start_date);
        if (dateChanged && start.toString().compareTo(r.s.today()) < 0) throw new Fail("工作日期不能早于今天");
        String st = r.need("start_time", "请选择工作开始时间"), et = r.need("end_time", "请选择工作结束时间");
        try { LocalTime.parse(st); LocalTime.parse(et); } catch (RuntimeException e) { throw new Fail("工作时间格式不正确（HH:mm）"); }
        if (st.equals(et)) throw new Fail("结束时间不能与开始时间相同");
        String linkman = r.need("linkman", "请填写联系人"), tel = r.need("linktel", "请填写联系电话"), tel2 = r.p("linktel2").trim();
        if (!tel.matches("[0-9+\\- ]{7,20}")) throw new Fail("联系电话格式不正确");
        if (!tel2.isEmpty() && !tel2.matches("[0-9+\\- ]{7,20}")) throw new Fail("现场负责人电话格式不正确");
        String agree = r.need("agreeid", "请选择协议");
        if (opt(r.s.seed.agreements, agree) == null) throw new Fail("协议不存在");
        String lat = r.p("latitude").trim(), lng = r.p("longitude").trim();
        boolean pos = parseMoney(lat) != null && parseMoney(lng) != null && !"null".equals(lat);
        if (old != null) {
            int n = activeApplies(r.s, old.jid).size();
            if (Integer.parseInt(nums) < n) throw new Fail("需求人数不能少于已报名人数" + n);
            if (n > 0 && deposit.compareTo(old.deposit) != 0) throw new Fail("已有人报名，不能修改押金");
        }
        Job j = old != null ? old : new Job();
        j.muid = m.uid; j.cid = c.cid; j.title = title; j.job_type = cat; j.deposit = deposit; j.reward = reward;
        j.address = r.p("address").trim().isEmpty() || "null".equals(r.p("address").trim()) ? c.address : r.p("address").trim();
        j.latitude = pos ? lat : c.latitude; j.longitude = pos ? lng : c.longitude;
        j.nums = nums; j.mans = mans; j.girls = girls; j.balance = bal; j.job_price = price; j.job_price_unit = unitId; j.content = content;
        j.start_date = start.toString(); j.end_date = end.toString(); j.start_time = st; j.end_time = et;
        j.linkman = linkman; j.linktel = tel; j.linktel2 = tel2; j.agreeid = agree; j.city = c.areaid; j.zone = c.zoneid;
        if (old == null) {
            j.jid = r.s.id("job"); j.addtime = r.s.now(); j.signnum = String.format("%04d", r.s.random.nextInt(10000));
            r.s.jobs.put(j.jid, j);
            r.s.message(m.uid, "2", "兼职发布成功", "您的兼职「" + title + "」已发布，正在招聘中", "1", j.jid);
            return Reply.ok("发布成功", j.jid);
        }
        return Reply.ok("修改成功", j.jid);
    }

    /** jid: voids the job; open applications end (cancelled, or done when they have attendance), held deposits go back. */
    private static Object voidJob(Req r) throws Fail {
        Merchant m = r.merchant();
        Job j = ownJob(r, m);
        if (JOB_VOID.equals(j.status)) throw new Fail("该岗位已作废");
        for (Sign g : r.s.signs.values()) if (j.jid.equals(g.jid) && !g.paid && !g.worktime.isEmpty()) throw new Fail("该岗位还有未发放的工资，请先发放");
        for (Apply a : activeApplies(r.s, j.jid)) {
            returnDeposit(r.s, a, "岗位作废退还押金");
            boolean worked = hasSign(r.s, a.aid);
            a.status = worked ? A_DONE : A_CANCELLED;
            a.remark = "岗位已作废";
            if (!worked) r.s.message(a.uid, "1", "岗位已作废", "您报名的「" + j.title + "」已被商家作废", "0", j.jid);
        }
        j.status = JOB_VOID;
        return Reply.ok("作废成功", "");
    }

    /** status "1" recruiting, "2" ended or voided, "" all; keywords: title, content, address, company. RecruitBean rows. */
    private static Object myJobs(Req r) throws Fail {
        Merchant m = r.merchant();
        String f = r.p("status").trim(), kw = r.p("keywords").trim();
        List<Job> all = new ArrayList<>();
        for (Job j : r.s.jobs.values()) {
            String st = r.s.jobStatus(j);
            Company c = r.s.companies.get(j.cid);
            if (!j.muid.equals(m.uid) || "1".equals(f) && !JOB_RECRUITING.equals(st) || "2".equals(f) && JOB_RECRUITING.equals(st)) continue;
            if (matches(kw, j.title, j.content, j.address, c == null ? "" : c.cname)) all.add(j);
        }
        List<Map<String, Object>> out = Reply.list();
        for (Job j : r.page(newestFirst(all))) {
            String st = r.s.jobStatus(j);
            int n = activeApplies(r.s, j.jid).size(), nums = count(j.nums);
            out.add(Reply.row("jid", j.jid, "title", j.title, "status_name", jobStatusName(st), "statuse", st, "work_status", st,
                    "job_price", j.job_price, "job_price_unit", unit(r.s, j), "deposit", j.deposit, "reward", j.reward,
                    "adddate", j.addtime.substring(0, 16), "workdates", workdates(j), "nums", j.nums, "applysnum", n,
                    "isfull", nums > 0 && n >= nums ? "1" : "0", "spwtime_status", "0"));
        }
        return out;
    }

    /** jid (lat, lng, aid ignored): JobDetailsMerBean; deposit/reward plain amounts (the form appends 元). */
    private static Object jobDetail(Req r) throws Fail {
        Job j = ownJob(r, r.merchant());
        Company c = r.s.companies.get(j.cid);
        return Reply.row("jid", j.jid, "title", j.title, "job_type", j.job_type, "catname", optName(r.s.seed.cates, j.job_type),
                "deposit", j.deposit, "reward", j.reward, "companyname", c == null ? "" : c.cname, "cid", j.cid, "address", j.address,
                "latitude", j.latitude, "longitude", j.longitude, "nums", j.nums, "mans", j.mans, "girls", j.girls,
                "job_price", j.job_price, "job_price_unit", j.job_price_unit, "count_status", unit(r.s, j), "content", j.content,
                "start_date", j.start_date, "end_date", j.end_date, "start_time", j.start_time, "end_time", j.end_time,
                "linkman", j.linkman, "linktel", j.linktel, "linktel2", j.linktel2, "agreeid", j.agreeid,
                "agreement_name", optName(r.s.seed.agreements, j.agreeid), "balance", j.balance,
                "balance_name", optName(r.s.seed.balances, j.balance), "status", r.s.jobStatus(j), "signnum", j.signnum, "distance", j.distance);
    }

    // ---------------------------------------------------------------- applicants and talents

    /** jid, status ("" = every open application, else that Apply.status), keywords (name/phone). ApplyJobMerBean rows. */
    private static Object applicants(Req r) throws Fail {
        Job j = ownJob(r, r.merchant());
        String f = r.p("status").trim(), kw = r.p("keywords").trim();
        List<Map<String, Object>> all = new ArrayList<>();
        for (Apply a : activeApplies(r.s, j.jid)) {
            User u = r.s.users.get(a.uid);
            if (u == null || !f.isEmpty() && !f.equals(a.status) || !matches(kw, name(r.s, a), a.linktel, u.teleno)) continue;
            all.add(Reply.row("aid", a.aid, "uid", a.uid, "handlestatus", hasSign(r.s, a.aid) ? "0" : "1", "linkman", name(r.s, a),
                    "sex", u.sexText(), "linktel", a.linktel.isEmpty() ? u.teleno : a.linktel, "worktimes", worktimes(r.s, a.uid),
                    "addtdate", a.addtime, "deposit", a.deposit, "reward", j.reward, "headimgurl", r.img(u.headimgurl),
                    "cardcheck", u.idcheck(), "status", a.status, "status_name", applyStatusName(a.status)));
        }
        List<Map<String, Object>> out = Reply.list();
        out.addAll(r.page(newestFirst(all)));
        return out;
    }

    private static void returnDeposit(State s, Apply a, String why) throws Fail {
        if (!D_HELD.equals(a.deposit_state)) return;
        Job j = s.jobs.get(a.jid);
        String t = j == null ? "" : "「" + j.title + "」";
        s.move(a.uid, DEPOSIT, a.deposit.negate(), "押金退还", why + t);
        s.move(a.uid, BALANCE, a.deposit, "押金退还", why + t);
        a.deposit_state = D_RETURNED;
    }

    /** aid, errors ("1" return the deposit, "2" withhold it: to the merchant balance, remark required), remark. */
    private static Object delApply(Req r) throws Fail {
        Merchant m = r.merchant();
        Apply a = r.s.applies.get(r.need("aid"));
        Job j = a == null ? null : r.s.jobs.get(a.jid);
        if (j == null || !j.muid.equals(m.uid)) throw new Fail("报名记录不存在");
        if (!active(a)) throw new Fail("该报名" + applyStatusName(a.status) + "，不能删除");
        boolean withhold = "2".equals(r.p("errors", "1").trim());
        String remark = r.p("remark").trim();
        if (withhold && remark.isEmpty()) throw new Fail(Fail.PARAM, "请输入暂扣理由");
        String msg = "已移除报名";
        if (withhold && D_HELD.equals(a.deposit_state)) {
            r.s.move(a.uid, DEPOSIT, a.deposit.negate(), "押金暂扣", "「" + j.title + "」" + remark);
            r.s.move(m.uid, MERCHANT, a.deposit, "押金暂扣", name(r.s, a) + "「" + j.title + "」" + remark);
            a.deposit_state = D_WITHHELD;
            msg = "已移除报名，押金" + Reply.money(a.deposit) + "元已暂扣";
        } else if (D_HELD.equals(a.deposit_state)) {
            returnDeposit(r.s, a, "商家移除报名");
            msg = "已移除报名，押金已退还";
        }
        a.status = A_REMOVED; a.remark = remark;
        r.s.message(a.uid, "1", "报名已被移除", "您报名的「" + j.title + "」已被商家移除" + (remark.isEmpty() ? "" : "：" + remark), "0", j.jid);
        return Reply.ok(msg, "");
    }

    /** keywords = phone → CheckPeopleBean {uid, realname} of the registered person. */
    private static Object checkPerson(Req r) throws Fail {
        Merchant m = r.merchant();
        String phone = r.need("keywords", "请输入手机号码");
        if (!isPhone(phone)) throw new Fail("手机号码格式不正确");
        User u = r.s.userByPhone(phone);
        if (u == null) throw new Fail("无效身份信息：该手机号未注册");
        if (u.uid.equals(m.uid)) throw new Fail("不能添加自己");
        return Reply.row("uid", u.uid, "realname", u.realname.isEmpty() ? u.nickname : u.realname, "nickname", u.nickname, "sex", u.sexText(), "cardcheck", u.idcheck());
    }

    /** An open application of uid for j, made (accepted, no deposit, source) when there is none; null if one existed. */
    private static Apply enrol(State s, Job j, User u, String realname, String source) {
        for (Apply a : s.applies.values()) if (a.jid.equals(j.jid) && a.uid.equals(u.uid) && active(a)) return null;
        Apply a = new Apply();
        a.aid = s.id("apply"); a.jid = j.jid; a.uid = u.uid; a.realname = realname; a.linktel = u.teleno;
        a.status = A_ACCEPTED; a.paid = true; a.source = source; a.addtime = s.now(); a.remark = "商家添加";
        s.applies.put(a.aid, a);
        s.message(u.uid, "1", "您已被录用", "商家已将您加入「" + j.title + "」的工作名单", "0", j.jid);
        return a;
    }

    private static void openForWork(State s, Job j) throws Fail {
        if (JOB_VOID.equals(s.jobStatus(j))) throw new Fail("该岗位已作废");
    }

    /** The merchant's talent pool: everyone who applied to one of its jobs (newest application first). */
    private static List<User> pool(State s, Merchant m) {
        Map<String, User> out = new LinkedHashMap<>();
        List<Apply> all = newestFirst(new ArrayList<>(s.applies.values()));
        for (Apply a : all) {
            Job j = s.jobs.get(a.jid);
            User u = s.users.get(a.uid);
            if (j != null && u != null && j.muid.equals(m.uid) && !A_UNPAID.equals(a.status)) out.putIfAbsent(u.uid, u);
        }
        return new ArrayList<>(out.values());
    }

    /** jid, uids ("5,9,"): adds talents from the pool to the job as accepted applicants. */
    private static Object addTalents(Req r) throws Fail {
        Merchant m = r.merchant();
        Job j = ownJob(r, m);
        openForWork(r.s, j);
        List<String> ids = r.ids("uids");
        if (ids.isEmpty()) throw new Fail(Fail.PARAM, "请选择要添加的人才");
        List<User> pool = pool(r.s, m), add = new ArrayList<>();
        for (String id : ids) {
            User u = r.s.users.get(id);
            if (u == null || !pool.contains(u)) throw new Fail("人才不存在：" + id);
            add.add(u);
        }
        int n = 0;
        for (User u : add) if (enrol(r.s, j, u, realname(r.s, u), "2") != null) n++;
        if (n == 0) throw new Fail("所选人员已在报名名单中");
        return Reply.ok("已添加" + n + "人" + (n < add.size() ? "，" + (add.size() - n) + "人已在名单中" : ""), "");
    }

    /** jid, username (phone), realname, start_date_time, job_hour, job_money (net), remark, realmoney + 4 deductions. */
    private static Object addWithSign(Req r) throws Fail {
        Merchant m = r.merchant();
        Job j = ownJob(r, m);
        openForWork(r.s, j);
        String phone = r.need("username", "请输入手机号码");
        User u = r.s.userByPhone(phone);
        if (u == null) throw new Fail("无效身份信息：该手机号未注册");
        if (u.uid.equals(m.uid)) throw new Fail("不能添加自己");
        String rn = r.need("realname", "请填写姓名");
        String date = signDate(r, j, "start_date_time");
        Apply a = null;
        for (Apply x : r.s.applies.values()) if (x.jid.equals(j.jid) && x.uid.equals(u.uid) && active(x)) a = x;
        Sign g = newSign(r.s, a, date);
        g.worktime = hours(r, "job_hour");
        pay(r, g, "job_money");
        g.remark = r.p("remark").trim();
        if (a == null) a = enrol(r.s, j, u, rn, "3");
        g.jid = j.jid; g.aid = a.aid; g.uid = u.uid;
        addSign(r.s, a, g);
        return Reply.ok("考勤已添加", g.sid);
    }

    private static Map<String, Object> talentRow(Req r, User u) {
        return Reply.row("uid", u.uid, "realname", realname(r.s, u), "sex", u.sexText(), "telphone", u.teleno,
                "worktimes", worktimes(r.s, u.uid), "headimgurl", r.img(u.headimgurl), "cardcheck", u.idcheck());
    }

    /** page, pagesize, keywords (name, nickname, phone): TalentsBean rows. */
    private static Object talents(Req r) throws Fail {
        Merchant m = r.merchant();
        String kw = r.p("keywords").trim();
        List<User> all = new ArrayList<>();
        for (User u : pool(r.s, m)) if (matches(kw, realname(r.s, u), u.nickname, u.teleno)) all.add(u);
        List<Map<String, Object>> out = Reply.list();
        for (User u : r.page(all)) out.add(talentRow(r, u));
        return out;
    }

    /** quid: TalentDetailsBean, joblogs = the person's applications to this merchant's jobs. */
    private static Object talent(Req r) throws Fail {
        Merchant m = r.merchant();
        User u = r.s.users.get(r.need("quid", "缺少参数：quid"));
        if (u == null || !pool(r.s, m).contains(u)) throw new Fail("人才不存在");
        List<Map<String, Object>> logs = Reply.list();
        for (Apply a : newestFirst(new ArrayList<>(r.s.applies.values()))) {
            Job j = r.s.jobs.get(a.jid);
            if (j != null && j.muid.equals(m.uid) && a.uid.equals(u.uid) && !A_UNPAID.equals(a.status))
                logs.add(Reply.row("jid", j.jid, "aid", a.aid, "jobtitle", j.title, "workdates", workdates(j), "status", a.status,
                        "status_name", applyStatusName(a.status)));
        }
        Map<String, Object> out = talentRow(r, u);
        out.put("joblogs", logs);
        return out;
    }

    // ---------------------------------------------------------------- messages, account log, feedback

    /** page, pagesize (default 1/18): the merchant's messages (user_type "2"), newest first. */
    private static Object messages(Req r) throws Fail {
        Merchant m = r.merchant();
        List<Message> all = new ArrayList<>();
        for (Message x : r.s.messages.values()) if (x.uid.equals(m.uid) && "2".equals(x.user_type)) all.add(x);
        List<Map<String, Object>> out = Reply.list();
        for (Message x : r.page(newestFirst(all)))
            out.add(Reply.row("mes_id", x.mes_id, "uid", x.uid, "title", x.title, "mes_content", x.mes_content, "mes_type", x.mes_type,
                    "skip_type", x.skip_type, "other_id", x.other_id, "isread", x.isread, "mes_addtime", relTime(r.s, x.addtime),
                    "addtime", x.addtime, "user_type", x.user_type));
        return out;
    }

    /** deal_type "1": all the merchant's messages read; else mes_id read. */
    private static Object read(Req r) throws Fail {
        Merchant m = r.merchant();
        if ("1".equals(r.p("deal_type").trim())) {
            int n = 0;
            for (Message x : r.s.messages.values())
                if (x.uid.equals(m.uid) && "2".equals(x.user_type) && "0".equals(x.isread)) { x.isread = "1"; n++; }
            return Reply.ok(n == 0 ? "没有未读消息" : "已全部标记为已读", "");
        }
        Message x = r.s.messages.get(r.need("mes_id"));
        if (x == null || !x.uid.equals(m.uid)) throw new Fail("消息不存在");
        x.isread = "1";
        return Reply.ok("已读", "");
    }

    /** MoneyRecodeMerBean rows: the merchant balance's movements, newest first. */
    private static Object accountLog(Req r) throws Fail {
        return SeekerApi.logRows(r, r.merchant().uid, MERCHANT);
    }

    /** feedback_content (≤ 500 characters); any signed-in user. */
    private static Object feedback(Req r) throws Fail {
        User u = r.user();
        String text = r.need("feedback_content", "请输入意见");
        if (text.length() > 500) throw new Fail("意见内容不能超过500字");
        Feedback f = new Feedback();
        f.id = r.s.id("feedback"); f.uid = u.uid; f.content = text; f.addtime = r.s.now();
        r.s.feedbacks.add(f);
        return Reply.ok("感谢您的反馈", "");
    }

    // ---------------------------------------------------------------- attendance

    /** jid, status ("1" unpaid, "2" paid, "" all), keywords (name/phone): AttendanceBean rows, newest date first. */
    private static Object signList(Req r) throws Fail {
        Job j = ownJob(r, r.merchant());
        String f = r.p("status").trim(), kw = r.p("keywords").trim();
        List<Sign> all = new ArrayList<>();
        for (Sign g : r.s.signs.values()) {
            if (!j.jid.equals(g.jid) || "1".equals(f) && g.paid || "2".equals(f) && !g.paid) continue;
            Apply a = r.s.applies.get(g.aid);
            User u = r.s.users.get(g.uid);
            if (matches(kw, a == null ? "" : name(r.s, a), a == null ? "" : a.linktel, u == null ? "" : u.teleno)) all.add(g);
        }
        all.sort((x, y) -> y.date.equals(x.date) ? Integer.parseInt(y.sid) - Integer.parseInt(x.sid) : y.date.compareTo(x.date));
        List<Map<String, Object>> out = Reply.list();
        for (Sign g : r.page(all)) out.add(signRow(r, g));
        return out;
    }

    /** start_date_time, job_hour, job_money (net), aids ("12,15,"), realmoney + 4 deductions: a make-up record per applicant. */
    private static Object fillSigns(Req r) throws Fail {
        Merchant m = r.merchant();
        List<String> aids = r.ids("aids");
        if (aids.isEmpty()) throw new Fail(Fail.PARAM, "请选择人员");
        String hours = hours(r, "job_hour");
        Sign v = new Sign();
        pay(r, v, "job_money");
        List<Sign> made = new ArrayList<>();
        List<Apply> who = new ArrayList<>();
        for (String aid : aids) {
            Apply a = r.s.applies.get(aid);
            Job j = a == null ? null : r.s.jobs.get(a.jid);
            if (j == null || !j.muid.equals(m.uid) || !active(a)) throw new Fail("报名记录不存在：" + aid);
            openForWork(r.s, j);
            Sign g = newSign(r.s, a, signDate(r, j, "start_date_time"));
            for (Sign x : made) if (x.aid.equals(aid)) throw new Fail("人员重复：" + name(r.s, a));
            g.worktime = hours; g.totalmoney = v.totalmoney; g.realmoney = v.realmoney; g.trymoney = v.trymoney;
            g.hotelmoney = v.hotelmoney; g.chargemoney = v.chargemoney; g.depositmoney = v.depositmoney; g.remark = "补录考勤";
            made.add(g); who.add(a);
        }
        for (int i = 0; i < made.size(); i++) addSign(r.s, who.get(i), made.get(i));
        return Reply.ok("已为" + made.size() + "人补录考勤", "");
    }

    /** batch: sids ("5,9,"), worktime, totalmoney, realmoney + 4 deductions, start_date_time ("" = keep); single: sid + remark. */
    private static Object editSigns(Req r, boolean batch) throws Fail {
        Merchant m = r.merchant();
        List<String> sids = batch ? r.ids("sids") : r.ids("sid");
        if (sids.isEmpty()) throw new Fail(Fail.PARAM, "请选择考勤记录");
        List<Sign> all = new ArrayList<>();
        for (String sid : sids) {
            Sign g = ownSign(r, m, sid);
            if (g.paid) throw new Fail("已发放工资的考勤不能修改");
            all.add(g);
        }
        String hours = hours(r, "worktime");
        Sign v = new Sign();
        pay(r, v, "totalmoney");
        boolean moveDate = batch && r.has("start_date_time");
        Set<String> aids = new LinkedHashSet<>();
        for (Sign g : all) {
            if (!moveDate) continue;
            String d = signDate(r, r.s.jobs.get(g.jid), "start_date_time");
            if (!aids.add(g.aid)) throw new Fail("同一人员的多条考勤不能改到同一天");
            for (Sign x : r.s.signs.values()) if (x != g && g.aid.equals(x.aid) && d.equals(x.date)) throw new Fail("该人员在" + d + "已有考勤记录");
        }
        for (Sign g : all) {
            if (moveDate) g.date = signDate(r, r.s.jobs.get(g.jid), "start_date_time");
            g.worktime = hours; g.totalmoney = v.totalmoney; g.realmoney = v.realmoney; g.trymoney = v.trymoney;
            g.hotelmoney = v.hotelmoney; g.chargemoney = v.chargemoney; g.depositmoney = v.depositmoney;
            if (!batch || r.has("remark")) g.remark = r.p("remark").trim();
        }
        return Reply.ok(batch ? "已更新" + all.size() + "条考勤" : "考勤已修改", "");
    }

    /** sid: deletes an unpaid attendance record. */
    private static Object signDel(Req r) throws Fail {
        Sign g = ownSign(r, r.merchant(), r.need("sid"));
        if (g.paid) throw new Fail("已发放工资的考勤不能删除");
        r.s.signs.remove(g.sid);
        return Reply.ok("删除成功", "");
    }

    /** jid: {qrcode_path, signnum} (the sign word UserSign/passwordSign accepts). */
    private static Object signQr(Req r) throws Fail {
        Job j = ownJob(r, r.merchant());
        if (j.signnum.isEmpty()) j.signnum = String.format("%04d", r.s.random.nextInt(10000));
        return Reply.row("jid", j.jid, "title", j.title, "qrcode_path", r.img("/static/signqr-" + j.jid + ".png"), "signnum", j.signnum);
    }

    // ---------------------------------------------------------------- wages

    /** The merchant's unpaid records with hours (payable), optionally of one job. */
    private static List<Sign> todo(State s, Merchant m, String jid) {
        List<Sign> out = new ArrayList<>();
        for (Sign g : s.signs.values()) {
            Job j = s.jobs.get(g.jid);
            if (j != null && j.muid.equals(m.uid) && !g.paid && !g.worktime.isEmpty() && (jid.isEmpty() || jid.equals(g.jid))) out.add(g);
        }
        return out;
    }

    private static Object todoJobs(Req r) throws Fail {
        Merchant m = r.merchant();
        Map<String, Object> out = new LinkedHashMap<>();
        for (Sign g : todo(r.s, m, "")) {
            Job j = r.s.jobs.get(g.jid);
            out.putIfAbsent(j.jid, Reply.row("jid", j.jid, "title", j.title, "workdates", workdates(j)));
        }
        return new ArrayList<>(out.values());
    }

    /** jid ("" = every job), page, pagesize: payable records (AttendanceBean rows). */
    private static Object todoSigns(Req r) throws Fail {
        Merchant m = r.merchant();
        String jid = r.p("jid").trim();
        if (!jid.isEmpty()) ownJob(r, m);
        List<Map<String, Object>> out = Reply.list();
        for (Sign g : r.page(todo(r.s, m, jid))) out.add(signRow(r, g));
        return out;
    }

    /** sids ("12,15,"), payment "1" (merchant balance): pays the records; one Payoff per job. */
    private static Object payoff(Req r) throws Fail {
        Merchant m = r.merchant();
        if (!"1".equals(r.p("payment", "1").trim())) throw new Fail("不支持的支付方式");
        List<String> sids = r.ids("sids");
        if (sids.isEmpty()) throw new Fail(Fail.PARAM, "请选择要发放工资的人员");
        Map<String, List<Sign>> byJob = new LinkedHashMap<>();
        BigDecimal total = ZERO;
        for (String sid : new LinkedHashSet<>(sids)) {
            Sign g = ownSign(r, m, sid);
            if (g.paid) throw new Fail("考勤记录" + sid + "的工资已发放");
            if (g.worktime.isEmpty()) throw new Fail("考勤记录" + sid + "尚未考勤，不能发放");
            byJob.computeIfAbsent(g.jid, k -> new ArrayList<>()).add(g);
            total = total.add(g.totalmoney);
        }
        if (total.compareTo(m.money) > 0) throw new Fail("企业余额不足（需" + Reply.money(total) + "元，余额" + Reply.money(m.money) + "元），请先充值");
        for (List<Sign> gs : byJob.values()) {
            Job j = r.s.jobs.get(gs.get(0).jid);
            Payoff p = new Payoff();
            p.id = r.s.id("payoff"); p.muid = m.uid; p.jid = j.jid; p.type_name = "工资发放-" + j.title; p.adddates = r.s.now();
            for (Sign g : gs) { p.sids.add(g.sid); p.money = p.money.add(g.totalmoney); }
            if (p.money.signum() > 0) r.s.move(m.uid, MERCHANT, p.money.negate(), "工资发放", "「" + j.title + "」" + gs.size() + "人次");
            for (Sign g : gs) {
                if (g.totalmoney.signum() > 0) r.s.move(g.uid, BALANCE, g.totalmoney, "工资", "「" + j.title + "」" + g.date + "工资");
                g.paid = true; g.payoff = p.id;
            }
            r.s.payoffs.put(p.id, p);
        }
        return Reply.ok("发放成功，共" + sids.size() + "人次，" + Reply.money(total) + "元", "");
    }

    /** {jobnum, mannum, totalmoney} of the payable records. */
    private static Object salaryStats(Req r) throws Fail {
        Merchant m = r.merchant();
        Set<String> jobs = new LinkedHashSet<>();
        BigDecimal total = ZERO;
        List<Sign> all = todo(r.s, m, "");
        for (Sign g : all) { jobs.add(g.jid); total = total.add(g.totalmoney); }
        return Reply.row("jobnum", jobs.size(), "mannum", all.size(), "totalmoney", total, "money", m.money);
    }

    /** PayWagesRecodeBean rows (aid = payoff id), newest first. */
    private static Object payoffs(Req r) throws Fail {
        Merchant m = r.merchant();
        List<Payoff> all = new ArrayList<>();
        for (Payoff p : r.s.payoffs.values()) if (p.muid.equals(m.uid)) all.add(p);
        List<Map<String, Object>> out = Reply.list();
        for (Payoff p : r.page(newestFirst(all)))
            out.add(Reply.row("aid", p.id, "jid", p.jid, "type_name", p.type_name, "money", p.money, "adddates", p.adddates, "num", p.sids.size()));
        return out;
    }

    /** aid, page, pagesize: PayWagesDetailsBean; sign_log paged, the header on every page. */
    private static Object payoffDetail(Req r) throws Fail {
        Merchant m = r.merchant();
        Payoff p = r.s.payoffs.get(r.need("aid"));
        if (p == null || !p.muid.equals(m.uid)) throw new Fail("发放记录不存在");
        List<Map<String, Object>> rows = Reply.list();
        for (String sid : r.page(p.sids)) {
            Sign g = r.s.signs.get(sid);
            if (g == null) continue;
            Map<String, Object> row = signRow(r, g);
            rows.add(Reply.row("sid", g.sid, "linkman", row.get("linkman"), "linktel", row.get("linktel"), "totalmoney", g.totalmoney,
                    "headimgurl", row.get("headimgurl"), "date", g.date, "worktime", g.worktime));
        }
        Job j = r.s.jobs.get(p.jid);
        return Reply.row("aid", p.id, "type_name", p.type_name, "adddates", p.adddates, "money", p.money, "title", j == null ? "" : j.title,
                "num", p.sids.size(), "sign_log", rows);
    }

    // ---------------------------------------------------------------- recharge

    private static Object payments(Req r) throws Fail {
        r.merchant();
        List<Map<String, Object>> out = Reply.list();
        for (Payment p : r.s.seed.payments)
            out.add(Reply.row("id", p.id, "name", p.name, "payname", p.payname, "account", p.account, "remark", p.remark,
                    "thumb", r.img(p.thumb), "paytype", p.paytype));
        return out;
    }

    private static Payment payment(State s, String id) {
        for (Payment p : s.seed.payments) if (p.id.equals(id)) return p;
        return null;
    }

    /** files (URL from User/uploadsImg), payid, money: a pending top-up. */
    private static Object recharge(Req r) throws Fail {
        Merchant m = r.merchant();
        BigDecimal x = r.amount("money");
        Payment p = payment(r.s, r.need("payid", "请选择支付方式"));
        if (p == null) throw new Fail("支付方式不存在");
        String url = r.need("files", "请上传转账截图");
        int i = url.indexOf("/uploads/");
        Upload u = i < 0 ? null : r.s.uploads.get(url.substring(i + 9));
        if (u == null || !u.uid.equals(m.uid)) throw new Fail("请先上传转账截图");
        Recharge c = new Recharge();
        c.id = r.s.id("recharge"); c.muid = m.uid; c.payid = p.id; c.files = u.path; c.money = x; c.addtime = r.s.now();
        r.s.recharges.put(c.id, c);
        return Reply.ok("充值申请已提交，请等待审核", c.id);
    }

    private static String rechargeStatus(String st) { return RC_DONE.equals(st) ? "已到账" : RC_REJECTED.equals(st) ? "已驳回" : "待审核"; }

    /** RechargeRecodeBean rows: adddate (date), addtime (time), money, status ("1" pending), status_name. */
    private static Object rechargeLog(Req r) throws Fail {
        Merchant m = r.merchant();
        List<Recharge> all = new ArrayList<>();
        for (Recharge c : r.s.recharges.values()) if (c.muid.equals(m.uid)) all.add(c);
        List<Map<String, Object>> out = Reply.list();
        for (Recharge c : r.page(newestFirst(all))) {
            Payment p = payment(r.s, c.payid);
            out.add(Reply.row("id", c.id, "adddate", c.addtime.substring(0, 10), "addtime", c.addtime.substring(11), "money", c.money,
                    "status", c.status, "status_name", rechargeStatus(c.status), "payname", p == null ? "" : p.payname, "files", r.img(c.files)));
        }
        return out;
    }
}
