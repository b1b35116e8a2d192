package backendstub;

import backendstub.ServerStore.User;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import static backendstub.ServerStore.m;

/**
 * Backend stand-in, account area (api.md §4.10 UserApi, §4.5 OwnApi, §4.3/4.4 IM, push, OSS credentials,
 * §4.2 areas, ads, version check): login, register, codes, profile, settings, share.
 */
final class AccountRoutes {

    private AccountRoutes() {
    }

    static final String[][] AREAS = {
            {"110000", "北京", "北京市"}, {"120000", "天津", "天津市"}, {"310000", "上海", "上海市"},
            {"500000", "重庆", "重庆市"}, {"440000", "广东", "广州市", "深圳市", "东莞市", "佛山市", "珠海市"},
            {"320000", "江苏", "南京市", "苏州市", "无锡市", "常州市"}, {"330000", "浙江", "杭州市", "宁波市", "温州市"},
            {"510000", "四川", "成都市", "绵阳市"}, {"420000", "湖北", "武汉市", "宜昌市"}, {"430000", "湖南", "长沙市", "株洲市"},
            {"350000", "福建", "福州市", "厦门市", "泉州市"}, {"370000", "山东", "济南市", "青岛市", "烟台市"},
            {"410000", "河南", "郑州市", "洛阳市"}, {"610000", "陕西", "西安市"}, {"210000", "辽宁", "沈阳市", "大连市"},
            {"530000", "云南", "昆明市", "大理市"}, {"460000", "海南", "海口市", "三亚市"}};

    static final String[][] OTHER_ITEMS = {
            {"学生", "模特", "演员", "设计师", "白领", "教师", "医生", "护士", "自由职业", "企业主", "IT工程师", "销售", "金融", "其他"},
            null, null, null,
            {"吃饭", "看电影", "唱歌", "逛街", "旅游", "健身", "喝咖啡", "运动", "聊天", "游戏"}};

    static void register() {
        Server.open("user/getVerifCode.do", r -> {
            String phone = r.need("phoneNum");
            int type = r.i("phoneType", 1);
            String signed = "phoneType=" + type + "&phoneNum=" + phone + "&timestamp=" + r.s("timestamp") + "&accessKey=" + r.s("accessKey");
            if (!Server.md5Hex(signed.getBytes(StandardCharsets.UTF_8)).equalsIgnoreCase(r.s("sign"))) throw Server.fail("签名错误");
            User u = ServerStore.byPhone(phone);
            if (type == 1 && u != null) throw Server.fail("该手机号已注册");
            if (type == 2 && u == null) throw Server.fail("该手机号未注册");
            String code = ServerStore.newCode(phone, type);
            Server.log("verification code for " + phone + " (phoneType " + type + "): " + code);
            r.msg = "验证码已发送";
            return null;
        });
        Server.open("user/loginApp.do", r -> {
            User u = ServerStore.byPhone(r.s("phone"));
            if (u == null || !u.password.equals(r.s("password"))) throw Server.fail("账号或密码错误");
            r.msg = "登录成功";
            return userEntity(u, ServerStore.newToken(u));
        });
        Server.open("user/registerApp.do", r -> {
            String phone = r.need("phone"), pwd = r.need("password");
            if (ServerStore.byPhone(phone) != null) throw Server.fail("该手机号已注册");
            if (!ServerStore.useCode(phone, 1, r.s("vcode"))) throw Server.fail("验证码错误或已过期");
            User u = ServerStore.newUser(phone, pwd);
            r.msg = "注册成功";
            return userEntity(u, ServerStore.newToken(u));
        });
        Server.open("user/forgetPassword.do", r -> {
            User u = ServerStore.byPhone(r.need("phone"));
            String pwd = r.need("password");
            if (u == null) throw Server.fail("该手机号未注册");
            if (!ServerStore.useCode(u.phone, 2, r.s("vcode"))) throw Server.fail("验证码错误或已过期");
            u.password = pwd;
            r.msg = "密码已重置";
            return null;
        });
        Server.open("user/thirdRelationLogin.do", r -> {
            String phone = r.need("phone"), platform = r.s("platform"), account = r.need("platformAccount");
            if (!ServerStore.useCode(phone, 3, r.s("vcode"))) throw Server.fail("验证码错误或已过期");
            User u = ServerStore.byPhone(phone);
            if (u == null) u = ServerStore.newUser(phone, r.s("password"));
            u.platform = platform;
            u.platformAccount = account;
            r.msg = "绑定成功";
            return userEntity(u, ServerStore.newToken(u));
        });
        Server.open("user/thirdLoginApp.do", r -> {
            String platform = r.need("platform"), account = r.need("platformAccount");
            for (User u : ServerStore.users.values()) {
                if (platform.equals(u.platform) && account.equals(u.platformAccount)) {
                    r.msg = "登录成功";
                    return userEntity(u, ServerStore.newToken(u));
                }
            }
            throw Server.fail("该账号未绑定手机号");
        });
        Server.on("user/updateUserSex.do", r -> {
            String sex = r.s("sex");
            if (!"1".equals(sex) && !"2".equals(sex)) throw new Server.Fail("1001", "性别参数错误");
            if (!r.me.sex.isEmpty()) throw Server.fail("性别已设置，不能修改");
            r.me.sex = sex;
            return null;
        });
        Server.on("own/getOwnUserDetailByToken.do", r -> {
            setPosition(r.me, r);
            return m("userM", ServerStore.ownInfo(r.me));
        });
        Server.on("user/upRegisterUserInfo.do", r -> {
            User u = r.me;
            String nick = r.need("nickName");
            if (!r.has("wechatNo") && !r.has("qqNo")) throw new Server.Fail("1001", "请填写微信号或QQ号");
            long birthday = ServerStore.parseDate(r.s("birthday"));
            if (birthday < 0) throw new Server.Fail("1001", "生日格式错误");
            if (r.has("invitationCode")) bindInviter(u, r.s("invitationCode"));
            u.nickName = nick;
            u.birthday = birthday;
            u.workName = r.s("workName");
            u.wechatNo = r.s("wechatNo");
            u.qqNo = r.s("qqNo");
            if (r.has("headUrl")) u.headPath = r.s("headUrl");
            u.isPerfect = "1";
            r.msg = "资料已完善";
            return null;
        });
        Server.on("own/updateOwnUserInfo.do", r -> {
            User u = r.me;
            if (r.p.containsKey("birthday") && r.has("birthday")) {
                long b = ServerStore.parseDate(r.s("birthday"));
                if (b < 0) throw new Server.Fail("1001", "生日格式错误");
                u.birthday = b;
            }
            if (r.p.containsKey("nickName") && !r.has("nickName")) throw new Server.Fail("1001", "昵称不能为空");
            if (r.p.containsKey("headPath")) u.headPath = r.s("headPath");
            if (r.p.containsKey("nickName")) u.nickName = r.s("nickName");
            if (r.p.containsKey("wechatNo")) u.wechatNo = r.s("wechatNo");
            if (r.p.containsKey("qqNo")) u.qqNo = r.s("qqNo");
            if (r.p.containsKey("appointCity")) u.appointCity = r.s("appointCity");
            if (r.p.containsKey("workName")) u.workName = r.s("workName");
            if (r.p.containsKey("expectedItem")) u.expectedItem = r.s("expectedItem");
            if (r.p.containsKey("appointItem")) u.appointItem = r.s("appointItem");
            if (r.p.containsKey("selfheight")) u.selfheight = r.s("selfheight");
            if (r.p.containsKey("selfweight")) u.selfweight = r.s("selfweight");
            if (r.p.containsKey("selfBust")) u.selfBust = r.s("selfBust");
            if (r.p.containsKey("selfDesc")) u.selfDesc = r.s("selfDesc");
            r.msg = "修改成功";
            return null;
        });
        Server.on("userset/getOtherSetItem.do", r -> {
            int type = r.i("itemType", 0);
            List<Map<String, Object>> out = new ArrayList<>();
            for (String name : otherItems(type)) out.add(m("name", name, "select", false));
            return out;
        });
        Server.on("user/getAcceptCode.do", r -> {
            for (User u : ServerStore.users.values()) {
                if (u != r.me && "1".equals(u.isPerfect)) {
                    r.msg = "可用邀请码：" + u.invitationCode;
                    return null;
                }
            }
            throw Server.fail("暂无可用邀请码");
        });
        Server.on("own/loginOut.do", r -> {
            ServerStore.tokens.remove(r.token);
            r.msg = "已退出登录";
            return null;
        });
        // The userSig here is only an MD5 hex of the user id, so the real Tencent Cloud IM service
        // would not accept it; real UserSigs are signed with the app's secret key using
        // HMAC-SHA256.
        Server.on("tim/getUserSig.do", r -> m("userSig", Server.md5Hex(("sig:" + r.me.id).getBytes()), "timId", r.me.id));
        Server.on("jpush/getAlias.do", r -> {
            r.me.registerId = r.s("registerId");
            return null;
        });
        // These credentials are fixed strings plus an MD5 hex of the login token, not temporary
        // credentials issued through Alibaba Cloud STS, so they cannot be used against real OSS.
        Server.on("oss/getOssSecret.do", r -> m("accessKeyId", "stub-key-" + r.me.id, "accessKeySecret", "stub-secret",
                "securityToken", Server.md5Hex(r.token.getBytes()), "endpoint", "http://oss-stub.aliyuncs.com:" + Server.PORT,
                "bucketName", ServerStore.BUCKET));
        Server.on("ad/selectAdList.do", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (ServerStore.Ad a : ServerStore.ads) {
                if (a.pageLocation.equals(r.s("pageLocation"))) {
                    out.add(m("id", a.id, "picturePath", a.picturePath, "goWebUrl", a.goWebUrl == null ? "" : a.goWebUrl,
                            "sizeType", a.sizeType, "sizeWidth", a.sizeWidth, "sizeHeight", a.sizeHeight));
                }
            }
            return m("adList", out);
        });
        Server.open("version/checkAppVersion.do", r -> {
            String need = compareVersion(r.s("verCode"), ServerStore.latestVersion) >= 0 ? "0"
                    : ServerStore.latestVersionForced ? "2" : "1";
            return m("isNeedUpdate", need, "appVersionBean", m("versionDesc", ServerStore.latestVersionDesc,
                    "appUrl", ServerStore.latestVersionUrl, "versionCode", ServerStore.latestVersion));
        });
        Server.on("user/updatePassword.do", r -> {
            if (!r.me.password.equals(r.s("oldPass"))) throw Server.fail("原密码错误");
            r.me.password = r.need("newPass");
            r.msg = "密码修改成功，请重新登录";
            return null;
        });
        Server.on("own/updatePhone.do", r -> {
            String phone = r.need("phoneNum");
            User other = ServerStore.byPhone(phone);
            if (other != null && other != r.me) throw Server.fail("该手机号已被使用");
            if (!ServerStore.useCode(phone, 3, r.s("vcode"))) throw Server.fail("验证码错误或已过期");
            r.me.phone = phone;
            r.msg = "手机号修改成功";
            return null;
        });
        Server.on("own/updateAcceptInvite.do", r -> {
            bindInviter(r.me, r.need("mobileNo"));
            r.msg = "绑定成功";
            return null;
        });
        Server.on("userInvitation/bindingInvitationCode.do", r -> {
            bindInviter(r.me, r.need("acceptInvitationCode"));
            r.msg = "绑定成功";
            return m("acceptInvitationCode", r.me.acceptInvitationCode);
        });
        Server.on("share/getShareContent.do", r -> m("sTitle", "来猫街，遇见同城的TA",
                "sContent", "我的邀请码：" + r.me.invitationCode + "，注册时填写即可", "sIcon", shareIcon(r.me),
                "sUrl", "https://www.invite.example/yq"));
        Server.on("userset/getUserSetting.do", r -> {
            String[] names = {"聊天消息提醒", "系统推送通知"};
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = 0; i < 2; i++) out.add(m("id", String.valueOf(i + 1), "typeName", names[i], "setValue", String.valueOf(r.me.settings[i])));
            return out;
        });
        Server.on("userset/setUserSetting.do", r -> {
            int id = r.i("setId", 0);
            if (id < 1 || id > 2) throw new Server.Fail("1001", "设置项不存在");
            r.me.settings[id - 1] = r.i("setValue", 0) == 1 ? 1 : 0;
            r.msg = "设置成功";
            return null;
        });
        Server.on("area/getArea.do", r -> areas());
    }

    /** UserEntity of login/register. */
    static Map<String, Object> userEntity(User u, String token) {
        return m("loginToken", token, "sex", u.sex, "isPerfect", u.isPerfect, "isMember", u.isMember() ? 1 : 0,
                "memberEndTime", String.valueOf(u.isMember() ? u.memberEndTime : 0), "invideIsHidden", "0",
                "invideIsHiddenMan", "0");
    }

    static void setPosition(User u, Server.Req r) {
        double lon = r.d("longitude"), lat = r.d("latitude");
        if (lon != 0 || lat != 0) {
            u.lon = lon;
            u.lat = lat;
        }
    }

    static void bindInviter(User u, String code) {
        User inviter = ServerStore.byInvitationCode(code);
        if (inviter == null || inviter == u) throw Server.fail("邀请码不存在");
        if (!u.acceptInvitationCode.isEmpty()) throw Server.fail("已绑定过邀请码");
        u.acceptInvitationCode = inviter.invitationCode;
        u.acceptInvitationPerson = inviter.nickName;
    }

    static List<String> otherItems(int type) {
        List<String> out = new ArrayList<>();
        switch (type) {
            case 1:
                for (int i = 150; i <= 200; i++) out.add(i + "cm");
                break;
            case 2:
                for (int i = 40; i <= 100; i++) out.add(i + "kg");
                break;
            case 3:
                for (int i = 10; i <= 30; i++) out.add(i + "cm");
                break;
            default:
                if (type >= 0 && type < OTHER_ITEMS.length && OTHER_ITEMS[type] != null) {
                    for (String s : OTHER_ITEMS[type]) out.add(s);
                }
        }
        return out;
    }

    /** The two-level tree: provinces with their cities. */
    /** The share card's icon: the caller's avatar, else the app logo (a 1x1 PNG object kept by the stand-in). */
    static String shareIcon(User u) {
        if (!u.headPath.isEmpty()) return u.headPath;
        if (!ServerStore.objects.containsKey("share/logo.png")) {
            ServerStore.putObject("share/logo.png", Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJ"
                    + "AAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="), "image/png");
        }
        return "share/logo.png";
    }

    static List<Map<String, Object>> areas() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String[] p : AREAS) {
            List<Map<String, Object>> cities = new ArrayList<>();
            for (int i = 2; i < p.length; i++) {
                String code = String.valueOf(Integer.parseInt(p[0]) + (i - 1) * 100);
                cities.add(m("code", code, "parentCode", p[0], "name", p[i], "children", new ArrayList<>()));
            }
            out.add(m("code", p[0], "parentCode", "0", "name", p[1], "children", cities));
        }
        return out;
    }

    static int compareVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? num(x[i]) : 0, q = i < y.length ? num(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
