package backendstub;

import backendstub.ServerStore.Image;
import backendstub.ServerStore.Order;
import backendstub.ServerStore.Product;
import backendstub.ServerStore.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backendstub.ServerStore.m;

/**
 * Backend stand-in, payments and wallet (api.md §4.6 PayApi, MeApi exchanges, UserApi invitations), and the
 * real-person (face) verification routes ossFace/*.
 * unipay/pay.do stores an order; it is paid at once only with cat coins (the app's own ledger). Alipay/WeChat
 * orders stay unpaid until their payment notification, which here is ServerStore.markOrderPaid(orderNo).
 * Nobody starts with membership, coins or cat food.
 */
final class PayRoutes {

    private PayRoutes() {
    }

    /** Withdrawal tiers: coins → yuan (10 coins = 1 yuan). */
    static final int[] TAKE = {100, 500, 1000, 5000};
    /** Invitation commission on a friend's paid (real money) order. */
    static final double COMMISSION = 0.1;

    static void register() {
        Server.on("unipay/getMemberPayList.do", r -> serviceList(r.me, "vip"));
        Server.on("unipay/getCatCurrencyList.do", r -> serviceList(r.me, "coin"));
        Server.on("unipay/pay.do", r -> {
            Product p = ServerStore.product(r.need("serType"));
            if (p == null) throw Server.fail("商品不存在");
            int platform = r.i("payPlatform", 0);
            if (platform < 0 || platform > 2) throw new Server.Fail("1001", "支付方式错误");
            String target = r.s("extData1");
            if ("perm".equals(p.kind) && p.amount > 2 && target.isEmpty()) throw new Server.Fail("1001", "缺少参数：extData1");
            float price = price(p, target);
            int cat = cat(p, target);
            Order o = new Order();
            o.orderNo = "CS" + System.currentTimeMillis() + ServerStore.nextId();
            o.userId = r.me.id;
            o.serType = p.serType;
            o.payPlatform = platform;
            o.extData1 = target;
            o.time = System.currentTimeMillis();
            if (platform == 2) {
                if ("coin".equals(p.kind)) throw Server.fail("猫币不能用于充值猫币");
                if (r.me.coins < cat) throw Server.fail("猫币余额不足");
                r.me.coins -= cat;
                r.me.coinsCanGet = Math.min(r.me.coinsCanGet, r.me.coins);
                ServerStore.ledger(r.me, "购买" + p.name, p.serType, -cat, "");
                ServerStore.orders.put(o.orderNo, o);
                grant(o);
                r.msg = "支付成功";
                return m("orderNo", o.orderNo, "payState", "1", "prePayBean", "");
            }
            ServerStore.orders.put(o.orderNo, o);
            r.msg = "订单已创建";
            if (platform == 1) {
                // The prepay fields use a fixed appId and mchId, and the paySign is just an MD5 of
                // the order number plus nonce. A real WeChat Pay backend gets the prepay id from
                // WeChat and signs the fields with the merchant key, so these fields cannot start
                // a real WeChat payment.
                String nonce = Server.md5Hex(o.orderNo.getBytes()).substring(0, 16);
                return m("orderNo", o.orderNo, "payState", "0", "prePayBean", m("appId", "wx-stub", "mchId", "stub-mch",
                        "prepayId", "wx" + o.orderNo, "nonceStr", nonce, "timeStamp", String.valueOf(o.time / 1000),
                        "packageName", "Sign=WXPay", "paySign", Server.md5Hex((o.orderNo + nonce).getBytes())));
            }
            // This order string has no method, biz_content or sign, all of which a real Alipay
            // app-payment order string carries, so it cannot start a real Alipay payment.
            return m("orderNo", o.orderNo, "payState", "0", "prePayBean", "app_id=stub&out_trade_no=" + o.orderNo
                    + "&total_amount=" + String.format("%.2f", price) + "&subject=" + p.name);
        });
        Server.on("unipay/checkAuth.do", r -> {
            int type = r.i("checkType", 0);
            String target = r.s("bjsUserId"), ext = r.s("extData1");
            boolean have = haveAuth(r.me, type, target, ext, r.s("orderNo"));
            Product p = permProduct(type);
            String priced = type == 4 || type == 5 ? ext : target;
            return m("haveAuth", have ? 1 : 0, "payMoney", price(p, priced), "payCat", cat(p, priced),
                    "catCurrencyNum", r.me.coins, "payPlatform", m("canUseCat", 1, "canUseAlipay", 1, "canUseWechat", 1),
                    "isMember", r.me.isMember() ? 1 : 0, "syNum", 0, "hyNum", 0, "serType", p.serType,
                    "isNeedAlert", 0, "needAlertTitle", "", "needAlertText", "", "isNeedShowPayBtn", have ? 0 : 1);
        });
        Server.on("purse/selectMyPurse.do", r -> m("currencyTotal", r.me.coins, "currencyCanGet", r.me.coinsCanGet,
                "zfbNo", r.me.zfbNo, "zfbNoName", r.me.zfbName, "userCatFood", String.valueOf(r.me.catFood)));
        Server.on("purse/selectPageCurrentcyDetail.do", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            List<ServerStore.Ledger> mine = ServerStore.reversed(ServerStore.filter(ServerStore.ledger, l -> l.userId.equals(r.me.id)));
            for (int i = 0; i < mine.size(); i++) {
                ServerStore.Ledger l = mine.get(i);
                rows.add(m("headpath", r.me.headPath, "pContent", l.content, "pKey", l.key, "currencyCount", l.count,
                        "createon", NoticeRoutes.time(l.time), "rowno", String.valueOf(i + 1)));
            }
            return m("currencySimpleDetailList", ServerStore.page("currencySimpleDetailBeanList", rows, r.i("pageNum", 1), r.i("showNum", 10)));
        });
        Server.on("purse/getTakeCurrencyList.do", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = 0; i < TAKE.length; i++) {
                rows.add(m("tcName", TAKE[i] + "猫币", "tcNum", TAKE[i], "tcMoney", TAKE[i] / 10f, "isSelect", i == 0));
            }
            return m("takeCurrencyList", rows);
        });
        Server.on("purse/getTakeCurrency.do", r -> {
            int n = r.i("takeNum", 0);
            if (n <= 0) throw new Server.Fail("1001", "提现数量错误");
            if (r.me.zfbNo.isEmpty()) throw Server.fail("请先绑定支付宝");
            if (r.me.coinsCanGet < n || r.me.coins < n) throw Server.fail("可提现猫币不足");
            r.me.coins -= n;
            r.me.coinsCanGet -= n;
            ServerStore.ledger(r.me, "提现" + (n / 10f) + "元", "take", -n, "");
            // The withdrawal is recorded only as a ledger entry and a notice. No money is sent to
            // the Alipay account named in the text.
            ServerStore.notify(r.me.id, "2", null, "提现" + n + "猫币（" + (n / 10f) + "元）已提交，将转入支付宝" + r.me.zfbNo, 3, null);
            r.msg = "提现申请已提交";
            return null;
        });
        Server.on("own/getZfbVcode.do", r -> {
            String code = ServerStore.newCode(r.me.phone, 4);
            // The code is only written to the server log, not sent by SMS, even though the reply
            // says it was sent.
            Server.log("verification code for " + r.me.phone + " (alipay binding): " + code);
            r.msg = "验证码已发送";
            return null;
        });
        Server.on("own/updatePayZhiFuBao.do", r -> {
            String no = r.need("zfbNo"), name = r.need("zfbName");
            if (!ServerStore.useCode(r.me.phone, 4, r.s("vcode"))) throw Server.fail("验证码错误或已过期");
            r.me.zfbNo = no;
            r.me.zfbName = name;
            r.msg = "绑定成功";
            return null;
        });
        Server.on("catfood/updateUserCatFood.do", r -> {
            int n = r.i("catFoodNum", 0);
            if (n <= 0) throw new Server.Fail("1001", "兑换数量错误");
            if (r.me.coins < n) throw Server.fail("猫币余额不足");
            r.me.coins -= n;
            r.me.coinsCanGet = Math.min(r.me.coinsCanGet, r.me.coins);
            r.me.catFood += n;
            ServerStore.ledger(r.me, "兑换" + n + "猫粮", "exchange", -n, "");
            r.msg = "兑换成功";
            return null;
        });
        Server.on("catfood/updateUserCatcoin.do", r -> {
            int n = r.i("catFoodNum", 0);
            if (n <= 0) throw new Server.Fail("1001", "兑换数量错误");
            if (r.me.catFood < n) throw Server.fail("猫粮余额不足");
            r.me.catFood -= n;
            r.me.coins += n;
            r.me.coinsCanGet += n;
            ServerStore.ledger(r.me, n + "猫粮兑换猫币", "exchange", n, "");
            r.msg = "兑换成功";
            return null;
        });

        registerFace();

        // ---- invitations ----
        Server.on("userInvitation/queryInvitationUserList.do", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (User u : invited(r.me)) rows.add(m("headPath", u.headPath, "nickName", u.nickName));
            return m("data", m("invitationUserList", rows));
        });
        Server.on("userInvitation/queryInvitationUserMoney.do", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (User u : invited(r.me)) {
                double sum = 0;
                for (ServerStore.Commission c : ServerStore.commissions) if (c.inviterId.equals(r.me.id) && c.friendId.equals(u.id)) sum += c.money;
                rows.add(m("sumMoney", round(sum), "gender", Integer.parseInt(ServerStore.gender(u)), "nickName", u.nickName,
                        "headPath", u.headPath, "userId", u.id));
            }
            return Server.GSON.toJson(m("invitationUserSum", String.valueOf(rows.size()),
                    "invitationManSumMoney", String.valueOf(round(r.me.inviteEarned)),
                    "withdrawableMoney", String.valueOf(round(r.me.inviteEarned - r.me.inviteWithdrawn)), "result", rows));
        });
        Server.open("userInvitation/cashOutMoney.do", r -> {
            User u = ServerStore.user(r.need("userId"));
            double yuan = r.i("money", 0) / 10.0;
            if (yuan <= 0) throw new Server.Fail("1001", "提现金额错误");
            if (u.zfbNo.isEmpty()) throw new Server.Fail("1005", "请先绑定支付宝");
            if (u.inviteEarned - u.inviteWithdrawn + 1e-9 < yuan) throw Server.fail("可提现金额不足");
            u.inviteWithdrawn += yuan;
            // As with coin withdrawals, only the withdrawn total and a notice change. Nothing is
            // transferred to the Alipay account.
            ServerStore.notify(u.id, "2", null, "邀请收益提现" + round(yuan) + "元已提交，将转入支付宝" + u.zfbNo, 3, null);
            r.msg = "提现申请已提交";
            return m("money", round(yuan));
        });
    }

    /** Real-person verification: the selfie uploaded to the OSS face folder, then the account update. */
    static void registerFace() {
        Server.open("ossFace/getToken.do", r -> {
            User u = ServerStore.user(r.need("bizId"));
            String key = r.need("imageUrl");
            if (!ServerStore.objects.containsKey(key)) throw Server.fail("人脸照片未上传");
            u.faceImage = key;
            r.msg = "人脸照片已提交";
            return null;
        });
        Server.on("ossFace/updateUser.do", r -> {
            if (r.me.faceImage.isEmpty()) throw Server.fail("请先拍照提交人脸照片");
            r.me.isRealPeople = 1;
            r.msg = "真人认证成功";
            return null;
        });
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static List<User> invited(User inviter) {
        List<User> out = new ArrayList<>();
        for (User u : ServerStore.users.values()) if (inviter.invitationCode.equals(u.acceptInvitationCode)) out.add(u);
        return out;
    }

    static Product permProduct(int checkType) {
        Product p = ServerStore.product("P" + checkType);
        if (p == null) throw new Server.Fail("1001", "checkType错误");
        return p;
    }

    /** Price in yuan; unlocking a paid private profile costs the owner's price. */
    static float price(Product p, String target) {
        if ("perm".equals(p.kind) && p.amount == 3) {
            User owner = ServerStore.users.get(target);
            if (owner != null && owner.privacyMoney > 0) return (float) owner.privacyMoney;
        }
        return p.price;
    }

    static int cat(Product p, String target) {
        return "perm".equals(p.kind) && p.amount == 3 ? Math.round(price(p, target) * 10) : p.cat;
    }

    static Map<String, Object> serviceList(User me, String kind) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Product p : ServerStore.PRODUCTS) {
            if (!p.kind.equals(kind)) continue;
            int months = "vip".equals(kind) ? Math.max(1, p.amount / 30) : 1;
            rows.add(m("serType", p.serType, "serName", p.name, "serPrice", p.price, "serCat", p.cat, "serDesc", p.desc,
                    "monthlyPrice", String.format("%.1f", p.price / months), "monthlyCurrency", String.valueOf(p.cat / months),
                    "isRecommend", rows.isEmpty() ? "1" : "0", "isSelected", rows.isEmpty()));
        }
        return m("serviceInfoBeanList", rows, "catCurrencyNum", me.coins, "invitCode", me.acceptInvitationCode,
                "payPlatform", m("canUseCat", "vip".equals(kind) ? 1 : 0, "canUseAlipay", 1, "canUseWechat", 1));
    }

    /** Marks the order paid and grants what it bought (once). */
    static void grant(Order o) {
        if (o.paid) return;
        o.paid = true;
        User u = ServerStore.users.get(o.userId);
        Product p = ServerStore.product(o.serType);
        if (u == null || p == null) return;
        long now = System.currentTimeMillis();
        switch (p.kind) {
            case "vip":
                u.memberEndTime = Math.max(now, u.memberEndTime) + p.amount * 24L * 3600 * 1000;
                break;
            case "coin":
                u.coins += p.amount;
                ServerStore.ledger(u, "充值" + p.name, p.serType, p.amount, "");
                ServerStore.notify(u.id, "2", null, "充值成功，获得" + p.amount + "猫币", 3, null);
                break;
            default:
                if (p.amount != 1 && p.amount != 2) ServerStore.addUnlock(u.id, p.amount, o.extData1);
                for (ServerStore.Unlock x : ServerStore.unlocks) {
                    if (x.userId.equals(u.id) && x.checkType == p.amount && x.target.equals(o.extData1)) x.paid = true;
                }
        }
        if (o.payPlatform != 2 && !u.acceptInvitationCode.isEmpty()) {
            User inviter = ServerStore.byInvitationCode(u.acceptInvitationCode);
            if (inviter != null) {
                ServerStore.Commission c = new ServerStore.Commission();
                c.inviterId = inviter.id;
                c.friendId = u.id;
                c.money = price(p, o.extData1) * COMMISSION;
                ServerStore.commissions.add(c);
                inviter.inviteEarned += c.money;
            }
        }
    }

    /** A paid order of the caller for this permission type (and target), not yet used. */
    static Order paidOrder(User me, int checkType, String target, String orderNo) {
        if (orderNo == null || orderNo.isEmpty()) {
            // Without an order number (the app sends none after paying with cat coins): the caller's oldest such order.
            for (Order o : ServerStore.orders.values()) if (usable(o, me, checkType, target)) return o;
            return null;
        }
        Order o = ServerStore.orders.get(orderNo);
        return o != null && usable(o, me, checkType, target) ? o : null;
    }

    static boolean usable(Order o, User me, int checkType, String target) {
        if (!o.paid || o.used || !o.userId.equals(me.id) || !("P" + checkType).equals(o.serType)) return false;
        return target == null || target.isEmpty() || target.equals(o.extData1);
    }

    /**
     * checkType 0 contact/chat, 1 life post, 2 appointment post, 3 private profile/album, 4 paid video, 5 paid photo.
     * Allowed for the owner, for members and verified women while their daily free unlocks last (0), for members (1-3), for women (1-2), public/verified-only profiles (3), free media (4/5),
     * a recorded unlock, or a paid order for exactly this.
     */
    static boolean haveAuth(User me, int checkType, String targetUser, String imageId, String orderNo) {
        boolean woman = "2".equals(me.sex);
        switch (checkType) {
            case 0:
                if (me.id.equals(targetUser) || ServerStore.hasUnlock(me.id, 0, targetUser) || freeUnlockLeft(me) || usePaidUnlock(me, targetUser)) return true;
                break;
            case 1:
            case 2:
                if (me.isMember() || woman) return true;
                return paidOrder(me, checkType, null, orderNo) != null;
            case 3: {
                User owner = ServerStore.users.get(targetUser);
                if (owner == null || me.isMember() || ServerStore.privacyUnlocked(me, owner)) return true;
                break;
            }
            case 4:
            case 5: {
                Image i = ServerStore.image(imageId);
                if (i == null || i.picturePrivacy == 0 || i.ownerId.equals(me.id) || ServerStore.hasUnlock(me.id, checkType, i.id)) return true;
                targetUser = i.id;
                break;
            }
            default:
                throw new Server.Fail("1001", "checkType错误");
        }
        if (paidOrder(me, checkType, targetUser, orderNo) != null) {
            ServerStore.addUnlock(me.id, checkType, targetUser);
            return true;
        }
        return false;
    }

    /** Free contact/chat unlocks a day (checkType 0) for members and video-verified women. */
    static final int FREE_UNLOCKS = 10;

    static boolean freeUnlockLeft(User me) {
        if (!me.isMember() && !("2".equals(me.sex) && "2".equals(me.isAuth))) return false;
        long today = java.time.LocalDate.now(ServerStore.ZONE).atStartOfDay(ServerStore.ZONE).toInstant().toEpochMilli();
        int used = 0;
        for (ServerStore.Unlock u : ServerStore.unlocks) if (u.userId.equals(me.id) && u.checkType == 0 && !u.paid && u.time >= today) used++;
        return used < FREE_UNLOCKS;
    }

    /** A contact/chat unlock paid from a profile without naming its target (extData1 ""): spent on the next target checked. */
    static boolean usePaidUnlock(User me, String targetUser) {
        for (ServerStore.Unlock u : ServerStore.unlocks) {
            if (u.userId.equals(me.id) && u.checkType == 0 && u.target.isEmpty()) {
                u.target = targetUser;
                return true;
            }
        }
        return false;
    }

    /** Publishing a post (checkType 1/2): free for members and women, else it uses up a paid order. */
    static void usePublish(User me, int checkType, String orderNo) {
        if (me.isMember() || "2".equals(me.sex)) return;
        Order o = paidOrder(me, checkType, null, orderNo);
        if (o == null) throw Server.fail("请先开通会员或付费发布");
        o.used = true;
    }
}
