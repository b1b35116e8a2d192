package backendstub;

import backendstub.ServerStore.Ad;
import backendstub.ServerStore.Bid;
import backendstub.ServerStore.Event;
import backendstub.ServerStore.User;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backendstub.ServerStore.m;

/**
 * Backend stand-in, block events (街区, api.md §4.12 BlockApi, MeApi queryUserActive): verified women publish an
 * event, men bid cat food to sign up, the publisher draws the winner (top bid or weighted random), the winner
 * confirms; plus the daily lottery and the ranking.
 */
final class BlockRoutes {

    private BlockRoutes() {
    }

    private static final SecureRandom RND = new SecureRandom();
    /** Sign-up stays open this long after publishing (seconds). */
    static final long SIGN_WINDOW = 7200;

    static void register() {
        Server.on("ad/selectActiveBannerList.do", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Ad a : ServerStore.ads) {
                if ("block".equals(a.pageLocation)) {
                    String url = a.goWebUrl == null ? "" : a.goWebUrl;
                    out.add(m("bannerUrl", a.picturePath, "redict", url.isEmpty() ? 1 : 0, "goWebUrl", url));
                }
            }
            return m("adList", out);
        });
        Server.on("userActive/release.do", r -> {
            if (!"2".equals(r.me.sex) || r.me.isRealPeople != 1) throw Server.fail("通过真人认证的女士才能发布活动");
            int amount = r.i("winningAmount", 0), hours = r.i("activeTime", 0);
            if (amount <= 0 || hours <= 0) throw new Server.Fail("1001", "请填写目标猫粮和时长");
            if (!r.has("activeImages")) throw new Server.Fail("1001", "请上传活动图片");
            Event e = new Event();
            e.id = ServerStore.nextId();
            e.publisherId = r.me.id;
            e.publisherToken = r.token;
            e.activeType = r.i("activeType", 0);
            e.win = r.i("win", 0);
            e.activeImages = r.s("activeImages");
            e.honorTime = r.l("honorTime", System.currentTimeMillis());
            e.lowestProgress = r.i("lowestProgress", 0);
            e.winningAmount = amount;
            e.activeTime = hours;
            e.releaseTime = System.currentTimeMillis() / 1000;
            e.lon = r.d("longitude");
            e.lat = r.d("latitude");
            ServerStore.events.add(e);
            r.msg = "发布成功";
            return m();
        });
        Server.on("userActive/list.do", r -> {
            AccountRoutes.setPosition(r.me, r);
            settleAll();
            // Newest first; of events published in the same second, the later one first.
            List<Event> list = ServerStore.filter(ServerStore.reversed(ServerStore.events), e -> !ServerStore.blocked(r.me.id, e.publisherId));
            list.sort((a, b) -> Long.compare(b.releaseTime, a.releaseTime));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Event e : list) rows.add(item(e, r.me, r.token));
            Map<String, Object> pg = ServerStore.page("list", rows, r.i("pageNumber", 1), r.i("pageSize", 10));
            return m("result", pg);
        });
        Server.on("userActive/queryUserActive.do", r -> {
            AccountRoutes.setPosition(r.me, r);
            settleAll();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Event e : ServerStore.reversed(ServerStore.events)) {
                String type = e.publisherId.equals(r.me.id) ? "发布者" : e.winnerId.equals(r.me.id) ? "获胜者"
                        : bid(e, r.me.id) != null ? "报名者" : null;
                if (type == null) continue;
                Map<String, Object> it = item(e, r.me, r.token);
                it.put("userType", type);
                rows.add(it);
            }
            return m("result", m("list", rows));
        });
        Server.on("userActive/selectActiveUserById.do", r -> {
            Event e = event(r.need("activeId"));
            settle(e);
            User p = ServerStore.user(e.publisherId);
            return m("info", java.util.Collections.singletonList(m("isCash", e.isCash, "isPerform", e.isPerform,
                    "activeType", e.activeType, "activeTime", e.activeTime, "releaseTime", e.releaseTime, "nickName", p.nickName,
                    "userId", p.id, "age", Integer.parseInt(ServerStore.age(p.birthday)), "nickNameEmoji", p.nickName,
                    "isRealPeoPle", p.isRealPeople, "isOnLine", ServerStore.online(p) ? 1 : 0, "currentcity", p.currentCity,
                    "headPath", p.headPath, "workName", p.workName, "birthday", ServerStore.zodiac(p.birthday),
                    "gender", ServerStore.gender(p), "win", e.win, "onLineDescrib", ServerStore.onLineDescrib(p))));
        });
        Server.open("userActive/delete.do", r -> {
            Event e = event(r.need("activeId"));
            if (r.me != null && !e.publisherId.equals(r.me.id)) throw Server.fail("只能删除自己发布的活动");
            if (e.isover == 0) {
                for (Bid b : bids(e)) refund(b, ServerStore.users.get(e.publisherId), "活动已删除，退还猫粮");
            }
            ServerStore.bids.removeIf(b -> b.eventId.equals(e.id));
            ServerStore.events.remove(e);
            r.msg = "删除成功";
            return null;
        });
        Server.on("userActive/sign.do", r -> {
            Event e = event(r.need("activeId"));
            int n = r.i("signUpCatFood", 0);
            if (n <= 0) throw new Server.Fail("1001", "请选择猫粮数量");
            if (e.publisherId.equals(r.me.id)) throw Server.fail("不能报名自己的活动");
            if (e.isover == 1 || System.currentTimeMillis() / 1000 > e.releaseTime + SIGN_WINDOW) throw Server.fail("报名已截止");
            if (r.me.catFood < n) throw Server.fail("猫粮不足");
            r.me.catFood -= n;
            Bid b = bid(e, r.me.id);
            if (b == null) {
                b = new Bid();
                b.eventId = e.id;
                b.userId = r.me.id;
                b.rowId = bids(e).size() + 1;
                ServerStore.bids.add(b);
            }
            b.catFood += n;
            b.time = System.currentTimeMillis();
            r.msg = "报名成功";
            return null;
        });
        Server.on("userActive/like.do", r -> {
            Event e = event(r.need("activeId"));
            if (!e.likes.add(r.me.id)) throw Server.fail("已经赞过了");
            r.msg = "点赞成功";
            return null;
        });
        Server.open("userActive/signList.do", r -> {
            Event e = event(r.need("activeId"));
            settle(e);
            User viewer = r.me;
            double lon = r.d("longitude"), lat = r.d("latitude");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Bid b : ranked(e)) {
                User u = ServerStore.users.get(b.userId);
                double km = ServerStore.km(lon != 0 || lat != 0 ? lon : viewer == null ? 0 : viewer.lon,
                        lon != 0 || lat != 0 ? lat : viewer == null ? 0 : viewer.lat, u.lon, u.lat);
                rows.add(m("userId", u.id, "headPath", u.headPath, "nickName", u.nickName, "gender", ServerStore.gender(u),
                        "isMember", u.isMember() ? 1 : 0, "onLineDescrib", ServerStore.onLineDescrib(u),
                        "distancelnum", km < 0 ? 0 : Math.round(km * 10) / 10.0, "ROW_ID", b.rowId,
                        "winnerToken", e.winnerId.isEmpty() ? null : e.winnerId,
                        "signUpCatFood", b.catFood));
            }
            return m("result", ServerStore.page("list", rows, r.i("pageNumber", 1), r.i("pageSize", 10)));
        });
        Server.on("userActive/random.do", r -> {
            Event e = event(r.need("activeId"));
            if (!e.publisherId.equals(r.me.id)) throw Server.fail("只有发布者可以抽取");
            settle(e);
            if (e.isover == 1) throw Server.fail("已经抽取过了");
            List<Bid> list = ranked(e);
            if (list.isEmpty()) throw Server.fail("还没有人报名");
            if (progress(e) * 100 < e.lowestProgress) throw Server.fail("未达到最低进度" + e.lowestProgress + "%");
            Bid winner = list.get(0);
            if (e.win == 1) {
                int total = 0;
                for (Bid b : list) total += b.catFood;
                int pick = RND.nextInt(total);
                for (Bid b : list) {
                    pick -= b.catFood;
                    if (pick < 0) {
                        winner = b;
                        break;
                    }
                }
            }
            e.winnerId = winner.userId;
            e.isover = 1;
            User pub = r.me;
            for (Bid b : list) {
                if (b == winner) {
                    ServerStore.notify(b.userId, "1", pub, "恭喜你被@选中", 1, e.id);
                } else {
                    refund(b, pub, "未被选中，退还猫粮");
                }
            }
            User w = ServerStore.users.get(winner.userId);
            r.msg = "抽取成功";
            return m("result", java.util.Collections.singletonList(m("userId", w.id, "headPath", w.headPath, "nickName", w.nickName)));
        });
        Server.open("userActive/confirmCash.do", r -> {
            Event e = event(r.need("activeId"));
            settle(e);
            if (e.isover == 0 || e.winnerId.isEmpty()) throw Server.fail("活动还未抽取");
            if (r.me != null && !e.winnerId.equals(r.me.id)) throw Server.fail("只有获胜者可以确认");
            if (e.isCash == 1) throw Server.fail("已经确认过了");
            e.isPerform = r.i("isPerform", 1) == 1 ? 1 : 0;
            e.isCash = 1;
            Bid b = bid(e, e.winnerId);
            User pub = ServerStore.users.get(e.publisherId);
            if (e.isPerform == 1) {
                pub.catFood += b.catFood;
                pub.catFoodEarned += b.catFood;
                ServerStore.notify(pub.id, "1", ServerStore.users.get(e.winnerId), "@已确认，你获得" + b.catFood + "猫粮", 1, null);
            } else {
                refund(b, pub, "对方未履约，退还猫粮");
            }
            r.msg = "确认成功";
            return null;
        });
        Server.on("catfood/queryUserCatFood.do", r -> m("userCatFoodNum", String.valueOf(r.me.catFood)));
        Server.on("userActive/raffleList.do", r -> {
            List<Integer> prizes = new ArrayList<>();
            for (int v : ServerStore.RAFFLE) prizes.add(v);
            int used = today().equals(r.me.raffleDay) ? r.me.raffleCount : 0;
            return m("raffleInfo", used == 0 ? null : m("frequency", used), "raffleList", prizes);
        });
        Server.on("userActive/luckDraw.do", r -> {
            String day = today();
            if (!day.equals(r.me.raffleDay)) {
                r.me.raffleDay = day;
                r.me.raffleCount = 0;
            }
            int quota = r.me.isMember() ? 8 : 1;
            if (r.me.raffleCount >= quota) throw Server.fail("今天的抽奖次数已用完");
            r.me.raffleCount++;
            int index = RND.nextInt(ServerStore.RAFFLE.length);
            int won = ServerStore.RAFFLE[index];
            r.me.catFood += won;
            r.msg = "恭喜获得" + won + "猫粮";
            return m("catFoodNum", won, "index", index);
        });
        Server.on("userActive/ActiveRankList.do", r -> {
            List<User> women = ServerStore.filter(new ArrayList<>(ServerStore.users.values()), u -> "2".equals(u.sex) && "1".equals(u.isPerfect));
            women.sort(Comparator.comparingInt((User u) -> u.catFoodEarned).reversed());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (User u : women) rows.add(m("headPath", u.headPath, "nickName", u.nickName, "catFoodNum", u.catFoodEarned));
            while (rows.size() < 3) rows.add(m("headPath", "", "nickName", "虚位以待", "catFoodNum", 0));
            return rows;
        });
    }

    static String today() {
        return LocalDate.now(ServerStore.ZONE).toString();
    }

    static Event event(String id) {
        Event e = ServerStore.event(id);
        if (e == null) throw Server.fail("活动不存在");
        return e;
    }

    static void settleAll() {
        for (Event e : ServerStore.events) settle(e);
    }

    /**
     * When sign-up has closed on a 猫粮TOP event, the top bid wins if the minimum progress was reached (the others
     * get their cat food back); otherwise everyone is refunded. Random events wait for the publisher's draw.
     */
    static void settle(Event e) {
        if (e.isover == 1 || e.win != 0 || System.currentTimeMillis() / 1000 <= e.releaseTime + SIGN_WINDOW) return;
        e.isover = 1;
        List<Bid> list = ranked(e);
        User pub = ServerStore.users.get(e.publisherId);
        boolean reached = !list.isEmpty() && progress(e) * 100 >= e.lowestProgress;
        if (reached) {
            e.winnerId = list.get(0).userId;
            ServerStore.notify(e.winnerId, "1", pub, "恭喜你被@选中", 1, e.id);
        }
        for (Bid b : list) {
            if (!reached || b != list.get(0)) refund(b, pub, reached ? "未被选中，退还猫粮" : "活动未达到最低进度，退还猫粮");
        }
    }

    static Bid bid(Event e, String userId) {
        for (Bid b : ServerStore.bids) if (b.eventId.equals(e.id) && b.userId.equals(userId)) return b;
        return null;
    }

    static List<Bid> bids(Event e) {
        return ServerStore.filter(ServerStore.bids, b -> b.eventId.equals(e.id));
    }

    /** TOP mode: highest bid first; random mode: sign-up order. */
    static List<Bid> ranked(Event e) {
        List<Bid> list = bids(e);
        if (e.win == 0) list.sort((a, b) -> a.catFood != b.catFood ? Integer.compare(b.catFood, a.catFood) : Integer.compare(a.rowId, b.rowId));
        else list.sort(Comparator.comparingInt(b -> b.rowId));
        return list;
    }

    static double progress(Event e) {
        int sum = 0;
        for (Bid b : bids(e)) sum += b.catFood;
        return e.winningAmount <= 0 ? 0 : Math.min(1.0, (double) sum / e.winningAmount);
    }

    static void refund(Bid b, User publisher, String why) {
        User u = ServerStore.users.get(b.userId);
        if (u == null) return;
        u.catFood += b.catFood;
        ServerStore.notify(u.id, "1", publisher, why + b.catFood, 1, null);
    }

    /** JieQuItem as seen by viewer; token = the viewer's own token on the viewer's events. */
    static Map<String, Object> item(Event e, User viewer, String viewerToken) {
        User p = ServerStore.users.get(e.publisherId);
        List<Map<String, Object>> heads = new ArrayList<>();
        for (Bid b : ranked(e)) {
            User u = ServerStore.users.get(b.userId);
            if (u != null) heads.add(m("headPath", u.headPath));
        }
        double km = ServerStore.km(viewer.lon, viewer.lat, e.lon != 0 || e.lat != 0 ? e.lon : p.lon, e.lon != 0 || e.lat != 0 ? e.lat : p.lat);
        return m("id", e.id, "userId", p.id, "token", p.id.equals(viewer.id) ? viewerToken : e.publisherToken,
                "nickName", p.nickName, "headPath", p.headPath, "gender", ServerStore.gender(p), "isMember", p.isMember() ? 1 : 0,
                "isRealPeople", p.isRealPeople, "onLineDescrib", ServerStore.onLineDescrib(p), "distancel", ServerStore.distancel(km),
                "activeImages", e.activeImages, "activeType", e.activeType, "win", e.win, "activeTime", String.valueOf(e.activeTime),
                "honorTime", e.honorTime, "releaseTime", e.releaseTime, "lowestProgress", e.lowestProgress,
                "activeProgress", Math.round(progress(e) * 100) / 100.0, "winningAmount", e.winningAmount,
                "enrollment", heads.size(), "likes", e.likes.size(), "isLike", e.likes.contains(viewer.id) ? 1 : 0,
                "isSignUp", bid(e, viewer.id) != null ? 1 : 0, "isover", String.valueOf(e.isover), "isCash", String.valueOf(e.isCash),
                "winnerToken", e.winnerId, "registeredUserList", heads);
    }
}
