// Stand-in for the app's backend (stubs/server): accounts (Wxlogin/*, User/alterPassword) and WeChat's sign-in exchange.
package stubserver;

import java.util.Map;

/** Log in / register by SMS code or MD5 password, WeChat quick login, session check, devices, password and phone changes. */
final class AccountApi {
    private AccountApi() {}

    static void register(Backend b) {
        b.route("Wxlogin/appSendcode", AccountApi::sendCode);
        b.route("Wxlogin/codeLoginreg", AccountApi::codeLogin);
        b.route("Wxlogin/pwLoginreg", AccountApi::passwordLogin);
        b.route("Wxlogin/QuickLogin", AccountApi::quickLogin);
        b.route("Wxlogin/accesslogin", AccountApi::accessLogin);
        b.route("Wxlogin/verifyDevice_info", AccountApi::device);
        b.route("User/alterPassword", AccountApi::alter);
        b.route("/sns/oauth2/access_token", AccountApi::wxAccessToken);
        b.route("/sns/userinfo", AccountApi::wxUserinfo);
    }

    /** The LoginInfoBean / LoginByWeiBean fields of a user (accesslogin, logins, QuickLogin). */
    static Map<String, Object> loginData(Req r, State.User u) {
        return Reply.row("uid", u.uid, "teleno", u.teleno, "access_token", u.access_token,
                "indexname", u.indexname(), "nickname", u.nickname, "realname", u.realname,
                "headimgurl", r.img(u.headimgurl), "money", u.money, "idcheck", u.idcheck(),
                "idverifystatus", u.idverifystatus, "user_type", u.user_type);
    }

    /** Session check at start-up (uid + access_token); the same token stays valid. */
    private static Object accessLogin(Req r) throws Fail {
        Map<String, Object> d = loginData(r, r.user());
        d.put("access_token", r.p("access_token"));
        return Reply.ok("登录成功", d);
    }

    /** telephone, type ("1" new phone, "2" change password, "3" login), UUID. */
    private static Object sendCode(Req r) throws Fail {
        String phone = r.need("telephone", "请输入手机号码");
        if (!State.isPhone(phone)) throw new Fail("手机号码格式不正确");
        String type = r.p("type", State.SMS_LOGIN);
        State.User owner = r.s.userByPhone(phone);
        switch (type) {
            case State.SMS_LOGIN: break;
            case State.SMS_PASSWORD:
                State.User me = r.user();
                if (!phone.equals(me.teleno)) throw new Fail("请使用当前绑定的手机号");
                break;
            case State.SMS_PHONE:
                r.user();
                if (owner != null) throw new Fail("该手机号已被注册");
                break;
            default: throw new Fail("验证码类型不正确");
        }
        r.s.newSms(phone, type);
        return Reply.ok("验证码已发送", "");
    }

    /** username (phone), telephonecode, UUID, outid (WeChat unionid to link, may be ""). */
    private static Object codeLogin(Req r) throws Fail {
        String phone = r.need("username", "请输入手机号码");
        if (!State.isPhone(phone)) throw new Fail("手机号码格式不正确");
        String code = r.need("telephonecode", "请输入验证码");
        String outid = r.p("outid").trim();
        State.User linked = r.s.userByUnionid(outid);
        State.User u = r.s.userByPhone(phone);
        if (linked != null && linked != u) throw new Fail("该微信已绑定其他手机号");
        r.s.checkSms(phone, State.SMS_LOGIN, code);
        boolean fresh = u == null;
        if (fresh) u = r.s.addUser(phone);
        if (!outid.isEmpty()) link(r.s, u, outid);
        r.s.login(u);
        deviceUser(r, u);
        return Reply.ok(fresh ? "注册成功" : "登录成功", loginData(r, u));
    }

    /** username, password (md5 hex as the app sends it), UUID. */
    private static Object passwordLogin(Req r) throws Fail {
        String phone = r.need("username", "请输入手机号码");
        String pw = r.need("password", "请输入密码").toLowerCase();
        State.User u = r.s.userByPhone(phone);
        if (u == null) throw new Fail("该手机号尚未注册，请使用验证码登录");
        if (u.password.isEmpty()) throw new Fail("尚未设置密码，请使用验证码登录");
        if (!u.password.equals(pw)) throw new Fail("账号或密码错误");
        r.s.login(u);
        deviceUser(r, u);
        return Reply.ok("登录成功", loginData(r, u));
    }

    /** outid = WeChat unionid: logs in the linked user, or {"weixin":"-1"} when none is linked. */
    private static Object quickLogin(Req r) throws Fail {
        String outid = r.need("outid", "微信授权信息缺失");
        State.User u = r.s.userByUnionid(outid);
        if (u == null) return Reply.ok("该微信尚未绑定手机号，请绑定", Reply.row("weixin", "-1"));
        r.s.login(u);
        Map<String, Object> d = loginData(r, u);
        d.put("weixin", u.unionid);
        return Reply.ok("登录成功", d);
    }

    private static void link(State s, State.User u, String unionid) {
        State.WxUser w = s.wxUsers.get(unionid);
        u.unionid = unionid;
        if (w == null) return;
        u.openid = w.openid;
        if (u.nickname.isEmpty()) u.nickname = w.nickname;
        if (State.DEFAULT_AVATAR.equals(u.headimgurl) && w.headimgurl != null) u.headimgurl = w.headimgurl;
    }

    private static void deviceUser(Req r, State.User u) {
        State.Device d = r.s.devices.get(r.p("UUID"));
        if (d != null) d.uid = u.uid;
    }

    /** verify = md5(DEVICE_SALT + UUID), system_name, system_version, device_model, device_user, UUID, latitude, longitude. */
    private static Object device(Req r) throws Fail {
        String uuid = r.need("UUID");
        if (!State.md5(State.DEVICE_SALT + uuid).equalsIgnoreCase(r.p("verify"))) throw new Fail("设备校验失败");
        State.Device d = r.s.devices.get(uuid);
        if (d == null) { d = new State.Device(); d.UUID = uuid; d.first = r.s.now(); r.s.devices.put(uuid, d); }
        d.verify = r.p("verify"); d.system_name = r.p("system_name"); d.system_version = r.p("system_version");
        d.device_model = r.p("device_model"); d.device_user = r.p("device_user");
        d.latitude = r.p("latitude", "0"); d.longitude = r.p("longitude", "0"); d.version = r.p("version");
        d.last = r.s.now(); d.visits++;
        State.User u = r.userOrNull();
        if (u != null) d.uid = u.uid;
        return Reply.ok("设备信息已记录", "");
    }

    /** telphonecode + password (md5): new password, code sent to the own phone (type 2); telphonecode + telephone: new phone (type 1). */
    private static Object alter(Req r) throws Fail {
        State.User u = r.user();
        String code = r.need("telphonecode", "请输入验证码");
        if (r.has("password")) {
            String pw = r.p("password").trim().toLowerCase();
            if (!pw.matches("[0-9a-f]{32}")) throw new Fail("密码格式不正确");
            r.s.checkSms(u.teleno, State.SMS_PASSWORD, code);
            u.password = pw;
            return Reply.ok("密码修改成功", "");
        }
        String phone = r.need("telephone", "请输入新的手机号码");
        if (!State.isPhone(phone)) throw new Fail("手机号码格式不正确");
        if (phone.equals(u.teleno)) throw new Fail("新手机号与当前手机号相同");
        if (r.s.userByPhone(phone) != null) throw new Fail("该手机号已被注册");
        r.s.checkSms(phone, State.SMS_PHONE, code);
        u.teleno = phone;
        return Reply.ok("手机号修改成功", Reply.row("teleno", phone));
    }

    // ---------------------------------------------------------------- WeChat's server (its own JSON shape)

    private static Reply wxError(int code, String msg) {
        Map<String, Object> m = new java.util.LinkedHashMap<>();
        m.put("errcode", code);
        m.put("errmsg", msg);
        return Reply.raw(m);
    }

    /** GET /sns/oauth2/access_token?appid&secret&code&grant_type=authorization_code. */
    private static Object wxAccessToken(Req r) {
        // Only the presence of appid and secret is checked here; WeChat's server also rejects an
        // appid or secret that does not match the registered app.
        if (!r.has("appid")) return wxError(41002, "appid missing");
        if (!r.has("secret")) return wxError(41004, "appsecret missing");
        if (!r.has("code")) return wxError(41008, "missing code");
        if (!"authorization_code".equals(r.p("grant_type"))) return wxError(40002, "invalid grant_type");
        String code = r.p("code").trim();
        String unionid = r.s.wxCodes.get(code);
        if ("".equals(unionid)) return wxError(40163, "code been used");
        // WeChat's server answers a code it never issued with 40029 (invalid code), but here any
        // unseen code is accepted and turned into a unionid of "u" plus 27 hex digits of
        // md5("unionid:" + code), so the same code string always maps to the same identity.
        if (unionid == null) { // a code WeChat gave the app: its identity follows from it
            unionid = "u" + State.md5("unionid:" + code).substring(0, 27);
            r.s.wxCode(unionid, null);
        }
        r.s.wxCodes.put(code, "");
        State.WxUser w = r.s.wxUsers.get(unionid);
        String token = r.s.token();
        r.s.wxTokens.put(token, unionid);
        Map<String, Object> m = new java.util.LinkedHashMap<>();
        m.put("access_token", token);
        // expires_in reports 7200 seconds, but tokens kept in wxTokens never lapse here, whereas
        // WeChat's access tokens stop working after that time.
        m.put("expires_in", 7200);
        m.put("refresh_token", r.s.token());
        m.put("openid", w.openid);
        // Fixed at snsapi_userinfo, while WeChat reports the scope the user actually granted.
        m.put("scope", "snsapi_userinfo");
        m.put("unionid", w.unionid);
        return Reply.raw(m);
    }

    /** GET /sns/userinfo?access_token&openid. */
    private static Object wxUserinfo(Req r) {
        if (!r.has("access_token")) return wxError(41001, "access_token missing");
        String unionid = r.s.wxTokens.get(r.p("access_token"));
        if (unionid == null) return wxError(40001, "invalid credential, access_token is invalid or not latest");
        State.WxUser w = r.s.wxUsers.get(unionid);
        if (!w.openid.equals(r.p("openid"))) return wxError(40003, "invalid openid");
        Map<String, Object> m = new java.util.LinkedHashMap<>();
        m.put("openid", w.openid);
        m.put("nickname", w.nickname);
        m.put("sex", w.sex);
        // Province and city are always empty and country is always CN here, where WeChat returns
        // the values from the user's own profile.
        m.put("province", "");
        m.put("city", "");
        m.put("country", "CN");
        m.put("headimgurl", r.img(w.headimgurl));
        m.put("privilege", new java.util.ArrayList<>());
        m.put("unionid", w.unionid);
        return Reply.raw(m);
    }
}
