package com.velmerio.zhidebang;

import java.math.BigDecimal;

import stubserver.State;

/**
 * Data of the seeded merchant made with the backend's State operations, and the rows of the
 * merchant's lists.
 */
final class MerchantData {
    private MerchantData() {
    }

    /** A recruiting job of the seeded merchant for today, paying {@code price} per hour. */
    static State.Job job(State s, String title, String price) {
        synchronized (s) {
            State.User m = s.userByPhone(s.seed.merchant.phone);
            State.Company c = null;
            for (State.Company x : s.companies.values()) if (x.muid.equals(m.uid) && c == null) c = x;
            State.Job j = new State.Job();
            j.jid = s.id("job"); j.muid = m.uid; j.cid = c.cid; j.title = title; j.job_type = "1";
            j.address = c.address; j.latitude = c.latitude; j.longitude = c.longitude; j.city = c.areaid; j.zone = c.zoneid;
            j.nums = "10"; j.balance = "1"; j.job_price = new BigDecimal(price); j.job_price_unit = "2"; j.content = title;
            j.start_date = s.today(); j.end_date = s.today(); j.start_time = "00:00"; j.end_time = "23:59";
            j.linkman = "王经理"; j.linktel = s.seed.merchant.phone; j.agreeid = "1"; j.signnum = "1234"; j.addtime = s.now();
            s.jobs.put(j.jid, j);
            return j;
        }
    }

    /** A person who applied to j (no deposit) and signed in and out today for {@code hours} hours. */
    static State.Sign worked(State s, State.Job j, String phone, String name, String hours) {
        synchronized (s) {
            State.User u = s.userByPhone(phone);
            if (u == null) u = s.addUser(phone);
            u.realname = name;
            State.Apply a = new State.Apply();
            a.aid = s.id("apply"); a.jid = j.jid; a.uid = u.uid; a.realname = name; a.linktel = phone;
            a.paid = true; a.status = State.A_WORKING; a.addtime = s.now();
            s.applies.put(a.aid, a);
            State.Sign g = new State.Sign();
            g.sid = s.id("sign"); g.jid = j.jid; g.aid = a.aid; g.uid = u.uid; g.date = s.today();
            g.intime = s.now(); g.outtime = s.now(); g.worktime = hours; g.addtime = s.now();
            g.realmoney = j.job_price.multiply(new BigDecimal(hours)).setScale(2);
            g.totalmoney = g.realmoney;
            s.signs.put(g.sid, g);
            return g;
        }
    }

    /** The seeded merchant's side of the account (balance, recharge total). */
    static State.Merchant merchant(State s) {
        return s.merchants.get(s.userByPhone(s.seed.merchant.phone).uid);
    }
}
