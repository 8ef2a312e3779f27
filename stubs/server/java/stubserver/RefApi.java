// Stand-in for the app's backend (stubs/server): reference data (Index/*), read from the seed and the jobs in State.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Cities and regions, categories, sort orders, advanced filters, banks, banners, city lookup, app version, the about page. */
final class RefApi {
    private RefApi() {}

    static void register(Backend b) {
        b.route("Index/getCate", r -> opts(r.s.seed.cates));
        b.route("Index/getJoborder", r -> opts(r.s.seed.orders));
        b.route("Index/getHighLevel", RefApi::highLevel);
        b.route("Index/getCity", RefApi::cities);
        b.route("Index/getSonCity", RefApi::regions);
        b.route("Index/getBank", RefApi::banks);
        b.route("Index/getIndexAd", RefApi::banners);
        b.route("Index/getcityBylocation", RefApi::cityByName);
        b.route("Index/android", RefApi::version);
        b.route("Index/aboutUs", r -> Reply.raw("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>关于我们</title></head><body>"
                + "<h3>关于我们</h3><p>兼职招聘与求职平台，当前版本 V" + r.s.seed.version.appVersion + "。</p></body></html>"));
        b.route("Index/agreement", r -> Reply.raw("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>用户协议</title></head><body>"
                + "<h3>用户协议/隐私协议</h3><p>注册即表示您同意平台的用户协议；您的手机号与报名信息仅用于兼职报名和联系。</p></body></html>"));
    }

    /** [{id, name}] rows of an option list (also used by the merchant's Business/get* option lists). */
    static List<Map<String, Object>> opts(List<State.Opt> list) {
        List<Map<String, Object>> out = Reply.list();
        for (State.Opt o : list) out.add(Reply.row("id", o.id, "name", o.name));
        return out;
    }

    /** [{title, field, data:[{id,name}]}]; the "regions" group lists the regions of the request's city. */
    private static Object highLevel(Req r) {
        List<Map<String, Object>> out = Reply.list();
        for (State.HighGroup g : r.s.seed.highLevel) {
            List<State.Opt> src;
            if ("regions".equals(g.options)) {
                State.City c = r.s.city(r.p("city"));
                if (c == null) continue;
                src = c.regions;
            } else src = seedList(r.s.seed, g.options);
            out.add(Reply.row("title", g.title, "field", g.field, "data", opts(src)));
        }
        return out;
    }

    private static List<State.Opt> seedList(State.Seed s, String name) {
        switch (name) {
            case "cates": return s.cates;
            case "orders": return s.orders;
            case "balances": return s.balances;
            case "units": return s.units;
            case "deposits": return s.deposits;
            case "rewards": return s.rewards;
            case "agreements": return s.agreements;
            default: throw new IllegalStateException("seed.json highLevel: unknown options list " + name);
        }
    }

    /** [{cid, name}] (CityBean). */
    private static Object cities(Req r) {
        List<Map<String, Object>> out = Reply.list();
        for (State.City c : r.s.seed.cities) out.add(Reply.row("cid", c.cid, "name", c.name));
        return out;
    }

    /** parentid = city cid → [{id, name}] (CityRegionBean); unknown city → []. */
    private static Object regions(Req r) {
        State.City c = r.s.city(r.p("parentid").trim());
        return c == null ? Reply.list() : opts(c.regions);
    }

    /** [{bid, bankname}]. */
    private static Object banks(Req r) {
        List<Map<String, Object>> out = Reply.list();
        for (State.Bank b : r.s.seed.banks) out.add(Reply.row("bid", b.bid, "bankname", b.bankname));
        return out;
    }

    /**
     * num = slot ("1" home banner, "2" splash ad) → [{id, ad_file, ad_link, app_type, app_id}].
     * A job banner (app_type "3") without app_id points at the newest recruiting job of the caller's city
     * (any city when none is given) and is left out while there is none.
     */
    private static Object banners(Req r) {
        String num = r.p("num", "1");
        List<Map<String, Object>> out = Reply.list();
        for (State.Banner b : r.s.seed.banners) {
            if (!b.num.equals(num)) continue;
            String appId = b.app_id;
            if ("3".equals(b.app_type) && appId.isEmpty()) {
                State.Job j = newestJob(r.s, r.p("city"));
                if (j == null) continue;
                appId = j.jid;
            }
            out.add(Reply.row("id", b.id, "ad_file", r.img(b.ad_file), "ad_link", b.ad_link, "app_type", b.app_type, "app_id", appId));
        }
        return out;
    }

    private static State.Job newestJob(State s, String city) {
        List<State.Job> all = new ArrayList<>(s.jobs.values());
        for (int i = all.size() - 1; i >= 0; i--) {
            State.Job j = all.get(i);
            if (State.JOB_RECRUITING.equals(s.jobStatus(j)) && (city.isEmpty() || city.equals(j.city))) return j;
        }
        return null;
    }

    /** jscity = city name without "市" → {areaid, name}; a city not served gets the first seed city, said in msg. */
    private static Object cityByName(Req r) throws Fail {
        String name = r.need("jscity", "缺少城市名称").replaceAll("市$", "");
        for (State.City c : r.s.seed.cities)
            if (c.name.equals(name) || c.name.startsWith(name) || name.startsWith(c.name))
                return Reply.ok("定位成功", Reply.row("areaid", c.cid, "name", c.name));
        State.City d = r.s.seed.cities.get(0);
        return Reply.ok(name + "暂未开通，已切换到" + d.name, Reply.row("areaid", d.cid, "name", d.name));
    }

    /** {appVersion, updateDesc, apksize, link} of the newest release (VersionBean); versionCode as well. */
    private static Object version(Req r) {
        State.Version v = r.s.seed.version;
        return Reply.row("appVersion", v.appVersion, "versionCode", v.versionCode, "updateDesc", v.updateDesc,
                "apksize", v.apksize, "link", r.img(v.link));
    }
}
