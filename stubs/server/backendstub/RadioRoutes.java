package backendstub;

import backendstub.ServerStore.Link;
import backendstub.ServerStore.Post;
import backendstub.ServerStore.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backendstub.ServerStore.m;

/**
 * Backend stand-in, radio (api.md §4.7 RadioApi, §4.15 NewRadioApi, §4.13 DianApi, MeApi dynamics):
 * life posts (rsType "0") and appointments (rsType "1"), praises, sign-ups, feeds.
 */
final class RadioRoutes {

    private RadioRoutes() {
    }

    static void register() {
        Server.on("radioStation/selectPageRadio.do", r -> feed(r, false));
        Server.on("radioStation/selectPageRadioByFocus.do", r -> feed(r, true));
        Server.on("own/selectOwnRadioPage.do", r -> {
            String type = String.valueOf(r.i("stype", 0));
            List<Post> list = newest(ServerStore.filter(ServerStore.posts, p -> p.ownerId.equals(r.me.id) && p.rsType.equals(type)));
            return m("radioStationList", radioPage(list, r.me, r.i("pageNum", 1), r.i("showNum", 10)));
        });
        Server.on("user/selectHerLifeOrAppointPage.do", r -> {
            User u = ServerStore.user(r.need("userId"));
            String type = String.valueOf(r.i("stype", 0));
            if (ServerStore.blocked(r.me.id, u.id)) throw Server.fail("对方已将你拉黑");
            List<Post> list = newest(ServerStore.filter(ServerStore.posts, p -> p.ownerId.equals(u.id) && p.rsType.equals(type)));
            return m("lifeList", radioPage(list, r.me, r.i("pageNum", 1), r.i("showNum", 10)));
        });
        Server.on("own/selectPagePraise.do", r -> {
            // one row per like of the caller's posts, newest first: the liked post under the user who liked it
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Link l : ServerStore.reversed(ServerStore.praises)) {
                if (!l.to.equals(r.me.id) || l.from.equals(r.me.id) || ServerStore.blocked(r.me.id, l.from)) continue;
                User u = ServerStore.users.get(l.from);
                Map<String, Object> row = post(ServerStore.post(l.item), r.me, rows.size() + 1);
                row.putAll(m("userInfo_id", u.id, "headPath", u.headPath, "nickName", u.nickName, "gender", ServerStore.gender(u),
                        "isMember", u.isMember() ? "1" : "0", "isLove", ServerStore.follows(r.me.id, u.id) ? 1 : 0, "createOn", l.time));
                rows.add(row);
            }
            return m("praiseDetailList", ServerStore.page("praiseBeanList", rows, r.i("pageNum", 1), r.i("showNum", 10)));
        });
        Server.on("member/addPraiseDetail.do", r -> {
            Post p = ownedOrAny(r.need("itemId"), null);
            if (ServerStore.find(ServerStore.praises, r.me.id, null, p.id) == null) {
                ServerStore.link(ServerStore.praises, r.me.id, p.ownerId, p.id, r.s("praiseType"));
                if (!p.ownerId.equals(r.me.id)) ServerStore.notify(p.ownerId, "0", r.me, "@赞了你的" + kind(p), 1, p.id);
            }
            r.msg = "点赞成功";
            return null;
        });
        Server.on("member/addSignUp.do", r -> {
            Post p = ownedOrAny(r.need("itemId"), null);
            if (!"1".equals(p.rsType)) throw Server.fail("只能报名节目");
            if (p.ownerId.equals(r.me.id)) throw Server.fail("不能报名自己的节目");
            if (p.isOver == 1) throw Server.fail("该节目已结束");
            if (ServerStore.blocked(r.me.id, p.ownerId)) throw Server.fail("对方已将你拉黑");
            if (ServerStore.find(ServerStore.signUps, r.me.id, null, p.id) == null) {
                ServerStore.link(ServerStore.signUps, r.me.id, p.ownerId, p.id, r.s("signUpType"));
                ServerStore.notify(p.ownerId, "0", r.me, "@报名了你的节目", 1, p.id);
            }
            r.msg = "报名成功";
            return null;
        });
        Server.on("member/selectSginUpUserInfo.do", r -> {
            Post p = ownedOrAny(r.need("itemId"), null);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Link l : ServerStore.reversed(ServerStore.filter(ServerStore.signUps, l -> p.id.equals(l.item)))) {
                User u = ServerStore.users.get(l.from);
                if (u == null) continue;
                rows.add(m("userinfoId", u.id, "headPath", u.headPath, "nickName", u.nickName, "gender", ServerStore.gender(u),
                        "onLineDescrib", ServerStore.onLineDescrib(u), "distancel", ServerStore.distancel(r.me, u),
                        "memberEndTime", u.isMember() ? u.memberEndTime : 0));
            }
            Map<String, Object> pg = ServerStore.page("list", rows, r.i("pageNumber", 1), r.i("pageSize", 10));
            return m("result", pg);
        });
        Server.on("radioStation/addLifeDynamics.do", r -> {
            String text = r.s("strContent");
            List<String> imgs = r.has("imgList") ? PeopleRoutes.keys(r.s("imgList")) : new ArrayList<>();
            if (text.isEmpty() && imgs.isEmpty()) throw new Server.Fail("1001", "请输入内容或选择图片");
            PayRoutes.usePublish(r.me, 1, r.s("orderNo"));
            Post p = newPost(r, "0");
            p.content = text;
            p.images = imgs;
            r.msg = "发布成功";
            return null;
        });
        Server.on("radioStation/addAppointDynamics.do", r -> {
            long date = ServerStore.parseDate(r.need("appointDate"));
            if (date < 0) throw new Server.Fail("1001", "约会日期格式错误");
            String city = r.need("appointCity");
            PayRoutes.usePublish(r.me, 2, r.s("orderNo"));
            Post p = newPost(r, "1");
            p.appointProvince = r.s("appointProvince");
            p.appointCity = city;
            p.appointItem = r.s("appointItem");
            p.expectedItem = r.s("expectedItem");
            p.appointDate = date;
            p.appointTime = r.s("appointTime");
            p.content = r.s("adContent");
            p.images = r.has("imgList") ? PeopleRoutes.keys(r.s("imgList")) : new ArrayList<>();
            r.msg = "发布成功";
            return null;
        });
        Server.on("radioStation/endAppointDynamics.do", r -> {
            Post p = ownedOrAny(r.need("appointId"), r.me);
            p.isOver = 1;
            r.msg = "节目已结束";
            return null;
        });
        Server.on("radioStation/deleteAppointDynamics.do", r -> delete(r, r.need("appointId")));
        Server.on("radioStation/deleteLifeDynamics.do", r -> delete(r, r.need("lifeId")));
        Server.on("user/queryUserDynamic.do", r -> {
            User u = r.has("userId") ? ServerStore.user(r.s("userId")) : r.me;
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Post p : newest(ServerStore.filter(ServerStore.posts, p -> p.ownerId.equals(u.id) && "0".equals(p.rsType)))) {
                List<Map<String, Object>> imgs = new ArrayList<>();
                for (String k : p.images) imgs.add(m("PICTUREPATH", k));
                rows.add(m("ID", p.id, "USERINFO_ID", u.id, "HEADPATH", u.headPath, "NICKNAME", u.nickName,
                        "GENDER", ServerStore.gender(u), "CURRENTCITY", u.currentCity, "WORKNAME", u.workName,
                        "LDCONTENT", p.content, "LASTUPDATEON", p.createOn, "PRAISECOUNT", praiseCount(p),
                        "ISPRAISE", ServerStore.find(ServerStore.praises, r.me.id, null, p.id) != null ? 1 : 0,
                        "MEMBERENDTIME", u.isMember() ? u.memberEndTime : 0, "isRealPeople", u.isRealPeople, "imageList", imgs));
            }
            return m("result", m("list", rows));
        });
    }

    static Post newPost(Server.Req r, String rsType) {
        Post p = new Post();
        p.id = ServerStore.nextId();
        p.ownerId = r.me.id;
        p.rsType = rsType;
        p.isAllowComment = r.i("isAllowComment", 0);
        p.isSameSexShow = r.i("isSameSexShow", 1);
        p.createOn = System.currentTimeMillis();
        ServerStore.posts.add(p);
        return p;
    }

    static Object delete(Server.Req r, String id) {
        Post p = ownedOrAny(id, r.me);
        ServerStore.posts.remove(p);
        ServerStore.praises.removeIf(l -> p.id.equals(l.item));
        ServerStore.signUps.removeIf(l -> p.id.equals(l.item));
        r.msg = "删除成功";
        return null;
    }

    /** The post; with owner non-null it must be the owner's. */
    static Post ownedOrAny(String id, User owner) {
        Post p = ServerStore.post(id);
        if (p == null || (owner != null && !p.ownerId.equals(owner.id))) throw Server.fail("动态不存在");
        return p;
    }

    static String kind(Post p) {
        return "1".equals(p.rsType) ? "节目" : "动态";
    }

    static int praiseCount(Post p) {
        return ServerStore.filter(ServerStore.praises, l -> p.id.equals(l.item)).size();
    }

    static int signUpCount(Post p) {
        return ServerStore.filter(ServerStore.signUps, l -> p.id.equals(l.item)).size();
    }

    static List<Post> newest(List<Post> list) {
        list.sort((a, b) -> Long.compare(b.createOn, a.createOn));
        return list;
    }

    /** The public feed (or the followed users' feed): both kinds, blacklist either way excluded. */
    static Map<String, Object> feed(Server.Req r, boolean focus) {
        AccountRoutes.setPosition(r.me, r);
        String viewerSex = r.i("sex", 0) == 0 ? r.me.sex : String.valueOf(r.i("sex", 0));
        List<Post> list = ServerStore.filter(ServerStore.posts, p -> {
            User o = ServerStore.users.get(p.ownerId);
            if (o == null || ServerStore.blocked(r.me.id, o.id)) return false;
            if (focus && !ServerStore.follows(r.me.id, o.id)) return false;
            return o == r.me || !o.sex.equals(viewerSex) || p.isSameSexShow == 1;
        });
        if (r.i("stype", 1) == 2) {
            list.sort(Comparator.comparingDouble((Post p) -> {
                User o = ServerStore.users.get(p.ownerId);
                double km = ServerStore.km(r.me.lon, r.me.lat, o.lon, o.lat);
                return km < 0 ? Double.MAX_VALUE : km;
            }));
        } else if (r.i("timeType", 1) == 2) {
            list.sort((a, b) -> a.appointDate != b.appointDate ? Long.compare(b.appointDate, a.appointDate) : Long.compare(b.createOn, a.createOn));
        } else {
            newest(list);
        }
        Post own = null;
        for (Post p : newest(ServerStore.filter(ServerStore.posts, p -> p.ownerId.equals(r.me.id) && "1".equals(p.rsType)))) {
            own = p;
            break;
        }
        List<String> heads = new ArrayList<>();
        if (own != null) {
            for (Link l : ServerStore.praises) {
                User u = ServerStore.users.get(l.from);
                if (own.id.equals(l.item) && u != null) heads.add(u.headPath);
            }
        }
        return m("radioStationList", radioPage(list, r.me, r.i("pageNum", 1), r.i("showNum", 10)),
                "ownRadioStationId", own == null ? "" : own.id, "ownRadioStationPraise", own == null ? 0 : praiseCount(own),
                "praiseUserHeadPath", heads);
    }

    static Map<String, Object> radioPage(List<Post> list, User viewer, int pageNo, int pageSize) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) rows.add(post(list.get(i), viewer, i + 1));
        return ServerStore.page("radioStationBeanList", rows, pageNo, pageSize);
    }

    /** RadioPost as seen by viewer. */
    static Map<String, Object> post(Post p, User viewer, int rowno) {
        User o = ServerStore.users.get(p.ownerId);
        List<Map<String, Object>> imgs = new ArrayList<>();
        for (int i = 0; i < p.images.size(); i++) {
            imgs.add(m("id", p.id + "-" + i, "linkId", p.id, "userinfoId", p.ownerId, "picturePath", p.images.get(i),
                    "imageType", "1".equals(p.rsType) ? "2" : "1", "albumType", "1", "videoPath", "", "isVideoToPicture", "0",
                    "isFireDestroy", "0", "isViewDestory", "0", "picturePathReview", "0", "picturePathReviewDesc", "",
                    "picturePrivacy", 0, "isPicturePrivacyUnlock", 1, "privacyMoney", 0, "privacyCat", 0, "isPhoto", 1,
                    "createOn", p.createOn));
        }
        int signs = signUpCount(p);
        return m("id", p.id, "userInfo_id", p.ownerId, "userinfoId", p.ownerId, "headPath", o.headPath,
                "nickName", o.nickName, "rsType", p.rsType, "distancel", ServerStore.distancel(viewer, o), "createOn", p.createOn,
                "appointProvince", p.appointProvince, "appointCity", p.appointCity, "appointDate", p.appointDate,
                "appointTime", p.appointTime, "appointItem", p.appointItem, "expectedItem", p.expectedItem,
                "contentStr", p.content, "adContent", p.content, "signUpCount", String.valueOf(signs),
                "isSign", ServerStore.find(ServerStore.signUps, viewer.id, null, p.id) != null ? 1 : 0,
                "isPraise", ServerStore.find(ServerStore.praises, viewer.id, null, p.id) != null ? 1 : 0,
                "isLove", ServerStore.follows(viewer.id, o.id) ? 1 : 0, "gender", ServerStore.gender(o),
                "praiseCount", praiseCount(p), "isMember", o.isMember() ? "1" : "0", "longitude", o.lon, "latitude", o.lat,
                "currentCity", o.currentCity, "isOver", p.isOver, "isOwn", viewer.id.equals(o.id) ? 1 : 0,
                "isSameSexShow", p.isSameSexShow, "isAllowComment", p.isAllowComment, "sginUserCount", signs,
                "onLineDescrib", ServerStore.onLineDescrib(o), "isOnline", ServerStore.online(o) ? 1 : 0, "isAuth", o.isAuth,
                "isRealPeople", o.isRealPeople, "imageList", imgs, "radioStation_Id", p.id, "rowno", rowno);
    }
}
