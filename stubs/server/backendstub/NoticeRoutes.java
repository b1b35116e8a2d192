package backendstub;

import backendstub.ServerStore.Image;
import backendstub.ServerStore.Notice;
import backendstub.ServerStore.User;

import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backendstub.ServerStore.m;

/**
 * Backend stand-in, notices and private album (api.md §4.3 NoticeApi, §4.1 AlbumApi, UserApi sendNotice).
 * Notice types: "0" radio, "1" block, "2" wallet, "3" evaluation, "4" album requests.
 */
final class NoticeRoutes {

    private NoticeRoutes() {
    }

    static final String[][] TYPES = {{"0", "电台消息"}, {"1", "圈子公告"}, {"2", "钱包"}, {"3", "电台评价"}, {"4", "相册申请"}};
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    static void register() {
        Server.on("notice/selectDTTopList.do", r -> {
            Map<String, List<Notice>> byType = new LinkedHashMap<>();
            for (String[] t : TYPES) if (!"4".equals(t[0])) byType.put(t[0], new ArrayList<>());
            for (Notice n : ServerStore.notices) {
                if (n.recipientId.equals(r.me.id)) byType.computeIfAbsent(n.type, k -> new ArrayList<>()).add(n);
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map.Entry<String, List<Notice>> e : byType.entrySet()) {
                List<Notice> list = e.getValue();
                Notice last = list.isEmpty() ? null : list.get(list.size() - 1);
                int unread = ServerStore.filter(list, n -> !n.read).size();
                rows.add(m("noticeType", e.getKey(), "typeName", typeName(e.getKey()), "noReadCount", String.valueOf(unread),
                        "noticeContent", last == null ? "" : last.content, "noticeKeyword", last == null ? "" : last.keyword,
                        "dtDesc", last == null ? "" : time(last.time), "iconUrl", ""));
            }
            return m("noticeTopBeanList", rows);
        });
        Server.on("notice/selectDTSubList.do", r -> {
            String type = r.s("noticeType");
            List<Notice> list = ServerStore.reversed(ServerStore.filter(ServerStore.notices,
                    n -> n.recipientId.equals(r.me.id) && n.type.equals(type)));
            Map<String, Object> pg = ServerStore.page("objectBeanList", new ArrayList<>(list), r.i("pageNum", 1), r.i("showNum", 10));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Object o : (List<?>) pg.get("objectBeanList")) {
                Notice n = (Notice) o;
                n.read = true;
                rows.add(item(n));
            }
            pg.put("objectBeanList", rows);
            return m("dataByPageBean", pg);
        });
        Server.on("notice/deleteById.do", r -> {
            String id = r.need("id");
            if (!ServerStore.notices.removeIf(n -> n.id.equals(id) && n.recipientId.equals(r.me.id))) throw Server.fail("通知不存在");
            r.msg = "删除成功";
            return null;
        });
        Server.on("notice/sendNotice.do", r -> {
            User to = ServerStore.user(r.need("userId"));
            String text = r.need("noticeMsg");
            // 联系方式通知：点开看发送者的主页（actionType 2）
            ServerStore.notify(to.id, String.valueOf(r.i("noticeType", 0)), r.me, "@：" + text, 2, r.me.id);
            r.msg = "发送成功";
            return null;
        });

        // ---- private album ----
        Server.on("privacy/getPrivacyAlbumList.do", r -> {
            String type = r.has("albumType") ? r.s("albumType") : "1";
            List<Map<String, Object>> list = new ArrayList<>();
            for (Image i : ServerStore.album(r.me.id, type)) list.add(ServerStore.imageView(i, r.me));
            // what a viewer pays for one red-packet photo (P5) or video (P4)
            return m("privacyMoney", ServerStore.product("2".equals(type) ? "P4" : "P5").price, "albumList", list);
        });
        Server.on("privacy/changePicturePrivacy.do", r -> {
            String type = r.has("albumType") ? r.s("albumType") : "1";
            Image target = null;
            if (r.has("albumId")) {
                target = ServerStore.image(r.s("albumId"));
                if (target == null || !target.ownerId.equals(r.me.id)) throw Server.fail("图片不存在");
                type = target.albumType;
            }
            for (Image i : ServerStore.album(r.me.id, type)) i.picturePrivacy = 0;
            if (target != null) target.picturePrivacy = r.i("privacyType", 1) == 0 ? 0 : 1;
            r.msg = "设置成功";
            return null;
        });
        Server.on("privacy/ffjsUserAlbum.do", r -> {
            User owner = ServerStore.user(r.need("userId"));
            if (!ServerStore.privacyUnlocked(r.me, owner)) {
                ServerStore.Order o = ServerStore.orders.get(r.s("orderNo"));
                if (o == null || !o.paid || !o.userId.equals(r.me.id) || !owner.id.equals(o.extData1)) throw Server.fail("请先支付");
                ServerStore.addUnlock(r.me.id, 3, owner.id);
            }
            r.msg = "解锁成功";
            return null;
        });
        Server.on("privacy/requestSeeAlbum.do", r -> {
            User owner = ServerStore.user(r.need("userId"));
            if (owner == r.me) throw Server.fail("不能申请查看自己的相册");
            Notice n = ServerStore.notify(owner.id, "4", r.me, "@申请查看你的相册", 1, r.me.id);
            n.picturePath = r.s("picturePath");
            n.albumType = "1";
            n.requestStatus = 0;
            r.msg = "申请已发送";
            return null;
        });
        Server.on("privacy/changeRequestSeeStatus.do", r -> {
            Notice n = notice(r.need("id"), r.me);
            int status = r.i("status", 0);
            if (n.requestStatus < 0 || (status != 1 && status != 2)) throw new Server.Fail("1001", "参数错误");
            n.requestStatus = status;
            if (status == 1) ServerStore.addUnlock(n.senderId, 3, r.me.id);
            ServerStore.notify(n.senderId, "4", r.me, status == 1 ? "@同意了你查看相册的申请" : "@拒绝了你查看相册的申请", 1, r.me.id);
            r.msg = "操作成功";
            return null;
        });
        Server.on("image/addReadFireDestroy.do", r -> {
            notice(r.need("itemId"), r.me).isViewDestroy = 1;
            return null;
        });
    }

    static Notice notice(String id, User recipient) {
        for (Notice n : ServerStore.notices) if (n.id.equals(id) && n.recipientId.equals(recipient.id)) return n;
        throw Server.fail("通知不存在");
    }

    static String typeName(String type) {
        for (String[] t : TYPES) if (t[0].equals(type)) return t[1];
        return "系统消息";
    }

    static String time(long ms) {
        return TIME.format(Instant.ofEpochMilli(ms).atZone(ServerStore.ZONE));
    }

    static Map<String, Object> item(Notice n) {
        User s = ServerStore.users.get(n.senderId);
        boolean request = n.requestStatus >= 0;
        return m("noticeId", n.id, "actionType", n.actionType, "noticeContent", n.content, "noticeKeyword", n.keyword,
                "ydtOrSs", "", "timeDesc", time(n.time), "noticeTableId", n.tableId, "tzrUserInfoId", n.senderId,
                "headPath", s == null ? "" : s.headPath, "btnOkText", request ? "同意" : "", "btnCannelText", request ? "拒绝" : "",
                "picturePath", n.picturePath, "albumType", n.albumType, "videoPath", n.videoPath,
                "isViewDestroy", n.isViewDestroy, "picturePathReview", 0, "requestStatus", Math.max(n.requestStatus, 0));
    }
}
