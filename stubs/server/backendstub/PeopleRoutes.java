package backendstub;

import backendstub.ServerStore.Evaluation;
import backendstub.ServerStore.Image;
import backendstub.ServerStore.Link;
import backendstub.ServerStore.Post;
import backendstub.ServerStore.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backendstub.ServerStore.m;

/**
 * Backend stand-in, people (api.md §4.8 StreetApi, §4.14 HomeApi, §4.16 MeApi, album parts of §4.5 OwnApi):
 * user lists, profiles, follow, blacklist, browse history, report, evaluation, own album.
 */
final class PeopleRoutes {

    private PeopleRoutes() {
    }

    static void register() {
        Server.on("user/selectSimpleUserList.do", r -> {
            AccountRoutes.setPosition(r.me, r);
            int sex = r.i("sex", 0);
            List<User> list = visible(r.me, r.s("name"));
            list.removeIf(u -> sex != 0 && !String.valueOf(sex).equals(u.sex));
            if (r.i("stype", 1) == 2) {
                list.sort(Comparator.comparingDouble((User u) -> {
                    double km = ServerStore.km(r.me.lon, r.me.lat, u.lon, u.lat);
                    return km < 0 ? Double.MAX_VALUE : km;
                }).thenComparing((a, b) -> Long.compare(b.lastOnline, a.lastOnline)));
            } else {
                list.sort((a, b) -> Long.compare(b.createOn, a.createOn));
            }
            return ServerStore.userPage(list, r.me, r.i("pageNum", 1), r.i("showNum", 10));
        });
        Server.on("user/selectMemberSimpleUserList.do", r -> {
            AccountRoutes.setPosition(r.me, r);
            List<User> list = visible(r.me, r.s("name"));
            list.removeIf(u -> !u.isMember() || u.sex.equals(r.me.sex));
            list.sort((a, b) -> Long.compare(b.lastOnline, a.lastOnline));
            return ServerStore.userPage(list, r.me, r.i("pageNum", 1), r.i("showNum", 10));
        });
        Server.on("user/selectLookSimpleUserList.do", r -> {
            AccountRoutes.setPosition(r.me, r);
            String name = r.s("name");
            List<User> list = ServerStore.sortedByRecent(ServerStore.filter(ServerStore.looks, l -> l.from.equals(r.me.id)), true);
            list.removeIf(u -> !u.nickName.contains(name));
            return ServerStore.userPage(list, r.me, r.i("pageNum", 1), r.i("showNum", 10));
        });
        Server.on("own/selectLoveList.do", r -> {
            AccountRoutes.setPosition(r.me, r);
            return ServerStore.userPage(ServerStore.sortedByRecent(ServerStore.filter(ServerStore.follows,
                    l -> l.from.equals(r.me.id)), true), r.me, r.i("pageNum", 1), r.i("showNum", 10));
        });
        Server.on("own/selectHistoryVisitorList.do", r -> {
            AccountRoutes.setPosition(r.me, r);
            return ServerStore.userPage(ServerStore.sortedByRecent(ServerStore.filter(ServerStore.looks,
                    l -> l.to.equals(r.me.id)), false), r.me, r.i("pageNum", 1), r.i("showNum", 10));
        });
        Server.on("own/remoeLookUser.do", r -> {
            String id = r.need("lookUserId");
            ServerStore.looks.removeIf(l -> l.from.equals(r.me.id) && l.to.equals(id));
            r.msg = "删除成功";
            return null;
        });
        Server.on("user/getUserDetailbyUserId.do", r -> {
            User u = ServerStore.user(r.need("userId"));
            ServerStore.recordLook(r.me, u);
            return m("userM", ServerStore.userSimple(u, r.me, 1));
        });
        Server.on("user/getUserInfoByToken.do", r -> {
            User u = r.has("userId") ? ServerStore.user(r.s("userId")) : r.me;
            ServerStore.recordLook(r.me, u);
            return meData(u, r.me);
        });
        Server.on("own/getUserInfoCount.do", r -> m("albumCount", ServerStore.album(r.me.id, null).size(),
                "evaluateCount", ServerStore.filter(ServerStore.evaluations, e -> e.to.equals(r.me.id)).size(),
                "fansCount", ServerStore.filter(ServerStore.follows, l -> l.to.equals(r.me.id)).size(),
                "focusCount", ServerStore.filter(ServerStore.follows, l -> l.from.equals(r.me.id)).size()));
        Server.on("own/queryFocusList.do", r -> m("focusList", fans(r, true)));
        Server.on("own/queryFansList.do", r -> m("fansList", fans(r, false)));
        Server.on("member/addLoveUser.do", r -> {
            User u = ServerStore.user(r.need("bscUserId"));
            Link l = ServerStore.find(ServerStore.follows, r.me.id, u.id, null);
            if (r.i("loveType", 1) == 1) {
                if (u == r.me) throw Server.fail("不能关注自己");
                if (l == null) ServerStore.link(ServerStore.follows, r.me.id, u.id, null, null);
                r.msg = "关注成功";
            } else {
                if (l != null) ServerStore.follows.remove(l);
                r.msg = "已取消关注";
            }
            return null;
        });
        Server.on("member/addBlackUser.do", r -> {
            User u = ServerStore.user(r.need("blackUserId"));
            Link l = ServerStore.find(ServerStore.blacks, r.me.id, u.id, null);
            if (r.i("blackType", 1) == 1) {
                if (u == r.me) throw Server.fail("不能拉黑自己");
                if (l == null) ServerStore.link(ServerStore.blacks, r.me.id, u.id, null, null);
                r.msg = "已加入黑名单";
            } else {
                if (l != null) ServerStore.blacks.remove(l);
                r.msg = "已移出黑名单";
            }
            return null;
        });
        Server.on("own/selectPageBlackUser.do", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Link l : ServerStore.reversed(ServerStore.filter(ServerStore.blacks, l -> l.from.equals(r.me.id)))) {
                User u = ServerStore.users.get(l.to);
                if (u != null) rows.add(m("id", l.id, "blh_userInfo_id", u.id, "nickName", u.nickName, "headPath", u.headPath));
            }
            return m("blackDetailList", ServerStore.page("blackUserDetailBeanList", rows, r.i("pageNum", 1), r.i("showNum", 10)));
        });
        Server.on("member/addReport.do", r -> {
            User u = ServerStore.user(r.need("bjbUserId"));
            ServerStore.Report rep = new ServerStore.Report();
            rep.id = ServerStore.nextId();
            rep.reporterId = r.me.id;
            rep.userId = u.id;
            rep.reportType = r.s("reportType");
            rep.itemId = r.s("itemId");
            rep.desc = r.s("reportDesc");
            rep.imgList = r.s("imgList");
            rep.time = System.currentTimeMillis();
            ServerStore.reports.add(rep);
            r.msg = "举报成功，我们会尽快处理";
            return null;
        });
        Server.on("member/addUserAppraiseRecord.do", r -> {
            User u = ServerStore.user(r.need("bppzUserId"));
            if (u == r.me) throw Server.fail("不能评价自己");
            Evaluation e = new Evaluation();
            e.from = r.me.id;
            e.to = u.id;
            e.tag = r.s("strContent").toLowerCase();
            e.believe = r.has("believe") ? clamp(r.i("believe", 0)) : null;
            e.imageBelieve = r.has("imageBelieve") ? clamp(r.i("imageBelieve", 0)) : null;
            e.time = System.currentTimeMillis();
            ServerStore.evaluations.add(e);
            ServerStore.notify(u.id, "3", r.me, "@评价了你", 1, r.me.id);
            r.msg = "评价成功";
            return m("bppzUserId", u.id);
        });
        Server.on("user/getUserAppraise.do", r -> {
            User u = r.has("userId") ? ServerStore.user(r.s("userId")) : r.me;
            int believe = ServerStore.avg(u, false), image = ServerStore.avg(u, true);
            String[] names = ServerStore.tagNames(u);
            List<Map<String, Object>> out = new ArrayList<>();
            out.add(appraiseRow("NoDove", "不鸽率", Math.max(believe, 0) + "%", "", "", "", 0));
            out.add(appraiseRow("", "", "", "照片真实度", Math.max(image, 0) + "%", "imageBelieve", 0));
            for (int i = 0; i < ServerStore.TAGS.length; i++) {
                Map<String, Object> row = appraiseRow("", "", "", "", "", "", ServerStore.tagCount(u, ServerStore.TAGS[i]));
                row.put("praType", ServerStore.TAGS[i]);
                row.put("praName", names[i]);
                out.add(row);
            }
            return out;
        });
        Server.on("member/lookAccount.do", r -> {
            User u = ServerStore.user(r.need("userId"));
            if (!PayRoutes.haveAuth(r.me, 0, u.id, null, r.s("orderNo"))) throw Server.fail("请先开通会员或付费查看");
            ServerStore.addUnlock(r.me.id, 0, u.id);
            return m("qq", u.qqNo, "wechatNo", u.wechatNo);
        });
        Server.on("member/talkPermission.do", r -> {
            User u = ServerStore.user(r.need("userId"));
            if (!PayRoutes.haveAuth(r.me, 0, u.id, null, r.s("orderNo"))) throw Server.fail("请先开通会员或付费私聊");
            ServerStore.addUnlock(r.me.id, 0, u.id);
            return m("timId", u.id);
        });

        // ---- album ----
        Server.on("user/queryMyAlbum.do", r -> {
            User u = r.has("userId") ? ServerStore.user(r.s("userId")) : r.me;
            List<Map<String, Object>> list = ServerStore.privacyUnlocked(r.me, u) ? ServerStore.imageList(u, r.me) : new ArrayList<>();
            return m("result", m("list", list, "pageSize", list.size()));
        });
        Server.on("oss/uploadOssImgeUrl.do", r -> {
            int imgType = r.i("imgType", 3);
            String albumType = String.valueOf(r.i("albumType", 1));
            List<String> keys = keys(r.need("imgList"));
            if (imgType == 4) {
                r.me.authVideo = keys.get(0);
                r.me.isAuth = "1";
                r.msg = "认证视频已提交，请等待审核";
                return null;
            }
            for (String k : keys) {
                Image i = new Image();
                i.id = ServerStore.nextId();
                i.ownerId = r.me.id;
                i.path = k;
                i.albumType = albumType;
                i.createOn = System.currentTimeMillis();
                ServerStore.images.add(i);
            }
            r.msg = "上传成功";
            return null;
        });
        Server.on("oss/uploadAlbumIsFire.do", r -> {
            ownImage(r).isFire = r.i("isFire", 0) == 1 ? 1 : 0;
            r.msg = "设置成功";
            return null;
        });
        Server.on("own/deleteAblum.do", r -> {
            ServerStore.images.remove(ownImage(r));
            r.msg = "删除成功";
            return null;
        });
        Server.on("own/returnAlbumFireDestroy.do", r -> {
            for (Image i : ServerStore.album(r.me.id, null)) i.burnedBy.clear();
            r.msg = "已恢复";
            return null;
        });
        Server.on("member/addAlbumFireDestroy.do", r -> {
            Image i = ServerStore.image(r.need("ablumId"));
            if (i == null) throw Server.fail("图片不存在");
            if (i.isFire == 1 && !i.ownerId.equals(r.me.id)) i.burnedBy.add(r.me.id);
            return null;
        });
        Server.on("privacy/changeUserInfoPrivacy.do", r -> {
            int type = r.i("privacyType", 0);
            if (type < 0 || type > 2) throw new Server.Fail("1001", "参数错误");
            double money = type == 1 ? r.d("privacyMoney") : 0;
            if (type == 1 && (money < 1 || money > 999)) throw Server.fail("金额需在1-999元之间");
            r.me.userPrivacy = type;
            r.me.privacyMoney = money;
            r.msg = "设置成功";
            return null;
        });
    }

    /** Completed profiles other than the viewer, not blacklisted either way, nickname containing name. */
    static List<User> visible(User viewer, String name) {
        List<User> out = new ArrayList<>();
        for (User u : ServerStore.users.values()) {
            if (u == viewer || !"1".equals(u.isPerfect) || ServerStore.blocked(viewer.id, u.id)) continue;
            if (!name.isEmpty() && !u.nickName.contains(name)) continue;
            out.add(u);
        }
        return out;
    }

    static int clamp(int v) {
        return Math.max(0, Math.min(100, v));
    }

    static List<String> keys(String imgList) {
        List<String> out = new ArrayList<>();
        for (String k : imgList.split(",")) if (!k.trim().isEmpty()) out.add(k.trim());
        if (out.isEmpty()) throw new Server.Fail("1001", "缺少参数：imgList");
        return out;
    }

    static Image ownImage(Server.Req r) {
        Image i = ServerStore.image(r.has("albumId") ? r.s("albumId") : r.need("id"));
        if (i == null || !i.ownerId.equals(r.me.id)) throw Server.fail("图片不存在");
        return i;
    }

    static Map<String, Object> appraiseRow(String noDove, String noDoveName, String noDoveNum, String authName,
                                           String authNum, String authType, int praNum) {
        return m("NoDove", noDove, "NoDoveName", noDoveName, "NoDoveNum", noDoveNum, "authenticityName", authName,
                "authenticityNum", authNum, "authenticityType", authType, "praType", "", "praName", "", "praNum", praNum,
                "isSelect", false);
    }

    /** FanItem pages of own/queryFocusList.do (focus) and own/queryFansList.do. */
    static Map<String, Object> fans(Server.Req r, boolean focus) {
        List<User> users = ServerStore.sortedByRecent(ServerStore.filter(ServerStore.follows,
                l -> focus ? l.from.equals(r.me.id) : l.to.equals(r.me.id)), focus);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (User u : users) {
            int a = ServerStore.avg(u, true);
            long since = ServerStore.lastLook(r.me.id, u.id);
            rows.add(m("ID", u.id, "HEADPATH", u.headPath, "NICKNAME", u.nickName, "GENDER", ServerStore.gender(u),
                    "BIRTHDAY", ServerStore.zodiac(u.birthday), "CURRENTCITY", u.currentCity,
                    "DISTANCEL", ServerStore.distancel(r.me, u), "WORKNAME", u.workName,
                    "ONLINEDESCRIB", ServerStore.onLineDescrib(u), "isAuth", u.isAuth, "appraise", ServerStore.appraiseText(u),
                    "AGE", Integer.parseInt(ServerStore.age(u.birthday)), "MEMBERENDTIME", u.isMember() ? u.memberEndTime : 0,
                    "ISNEWALBUM", since > 0 && ServerStore.newSince(u, true, since) ? 1 : 0,
                    "ISNEWDYNAMIC", since > 0 && ServerStore.newSince(u, false, since) ? 1 : 0,
                    "isRealPeople", u.isRealPeople, "authenticityMap", m("authenticityNum", a < 0 ? "" : a + "%")));
        }
        return ServerStore.page("list", rows, r.i("pageNumber", 1), r.i("pageSize", 10));
    }

    /** MeBean.DataBean: profile page of u as seen by viewer. */
    static Map<String, Object> meData(User u, User viewer) {
        boolean own = u == viewer;
        boolean contact = own || ServerStore.hasUnlock(viewer.id, 0, u.id);
        Map<String, Object> info = m("id", u.id, "distancel", ServerStore.distancel(viewer, u), "nickName", u.nickName,
                "nickName_emoji", u.nickName, "gender", ServerStore.gender(u), "invitationCode", own ? u.invitationCode : "",
                "acceptInvitationCode", own ? u.acceptInvitationCode : "", "appointCity", u.appointCity,
                "appointItem", u.appointItem, "expectedItem", u.expectedItem, "wechatNo", contact ? u.wechatNo : "",
                "qqNo", contact ? u.qqNo : "", "headPath", u.headPath, "selfheight", u.selfheight, "selfweight", u.selfweight,
                "selfDesc", u.selfDesc, "selfBust", u.selfBust, "isAuth", u.isAuth, "workName", u.workName,
                "zfbno", own ? u.zfbNo : "", "zfbnoname", own ? u.zfbName : "", "isPerfect", u.isPerfect,
                "timIdenti", u.id, "isSuperUser", "0", "infoReview", "0", "currentCity", u.currentCity,
                "headPathReview", "0", "onLineDescrib", ServerStore.onLineDescrib(u), "avalilable", "1",
                "mobileNo", own ? u.phone : "", "loginToken", "", "loginPwd", "", "birthday", u.birthday,
                "memberEndTime", u.isMember() ? u.memberEndTime : 0, "opTime", u.lastOnline, "longitude", u.lon,
                "latitude", u.lat, "userPrivacy", u.userPrivacy, "isWriteQQ", u.qqNo.isEmpty() ? 0 : 1,
                "isWriteWeiXin", u.wechatNo.isEmpty() ? 0 : 1, "isUnlock", contact ? 1 : 0, "regAppVersion", 0,
                "privacyMoney", (int) u.privacyMoney, "isRealPeople", u.isRealPeople, "createOn", u.createOn);
        Map<String, Object> appraise = m("id", u.id, "userInfo_Id", u.id);
        for (String t : ServerStore.TAGS) appraise.put(t, ServerStore.tagCount(u, t));
        int believe = ServerStore.avg(u, false), image = ServerStore.avg(u, true);
        Post appoint = null;
        for (Post p : ServerStore.posts) {
            if (p.ownerId.equals(u.id) && "1".equals(p.rsType) && p.isOver == 0 && (appoint == null || p.createOn > appoint.createOn)) appoint = p;
        }
        Map<String, Object> out = m("userDynamicCount", ServerStore.filter(ServerStore.posts, p -> p.ownerId.equals(u.id) && "0".equals(p.rsType)).size(),
                "albumCount", ServerStore.album(u.id, null).size(), "isMyFocus", ServerStore.follows(viewer.id, u.id) ? 1 : 0,
                "userInfoBean", info, "appraiseList", appraise);
        if (image >= 0) out.put("authenticity", m("authenticityType", "imageBelieve", "authenticityNum", image + "%", "authenticityName", "照片真实度"));
        if (believe >= 0) out.put("NoDove", m("NoDove", "believe", "NoDoveNum", believe + "%", "NoDoveName", "不鸽率"));
        if (appoint != null) {
            Post p = appoint;
            out.put("radioStationList", m("id", p.id, "userInfo_id", p.ownerId, "appointProvince", p.appointProvince,
                    "appointCity", p.appointCity, "appointItem", p.appointItem, "expectedItem", p.expectedItem,
                    "appointTime", p.appointTime, "adContent", p.content, "isAllowComment", String.valueOf(p.isAllowComment),
                    "isSameSexShow", String.valueOf(p.isSameSexShow), "unlockType", "0", "avalilable", "1",
                    "appointDate", p.appointDate, "praiseCount", RadioRoutes.praiseCount(p), "signUpCount", RadioRoutes.signUpCount(p)));
        }
        return out;
    }
}
