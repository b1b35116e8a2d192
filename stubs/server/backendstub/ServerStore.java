package backendstub;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * In-memory data of the backend stand-in (see Server): users and tokens, verification codes, album, posts,
 * follows, blacklist, browse history, evaluations, notices, block events, orders, wallet ledger, unlocks and the
 * OSS objects, plus the views (JSON maps) that several areas share. Static configuration (areas, option lists,
 * products, prize table) is kept here too. Calls run under LOCK.
 * Test entry points: reset(), addUser(...), loginToken(...), lastVerifyCode(...), markOrderPaid(...), approveAuth(...),
 * addAd(...), object(...), reports(...), passTime(...), setLatestVersion(...), pushRegisterId(...),
 * clearAds(...), verification(...).
 */
public final class ServerStore {

    static final Object LOCK = ServerStore.class;
    static final String BUCKET = "catstreet";
    static final ZoneId ZONE = ZoneId.systemDefault();
    private static final SecureRandom RND = new SecureRandom();
    private static long seq = 1000;

    static final class User {
        String id, phone, password = "", sex = "", isPerfect = "0", nickName = "", headPath = "", workName = "",
                wechatNo = "", qqNo = "", appointCity = "", appointItem = "", expectedItem = "", selfheight = "",
                selfweight = "", selfBust = "", selfDesc = "", currentCity = "", isAuth = "0", authVideo = "",
                invitationCode = "", acceptInvitationCode = "", acceptInvitationPerson = "", registerId = "",
                zfbNo = "", zfbName = "", faceImage = "", platform = "", platformAccount = "", raffleDay = "";
        long birthday, lastOnline, createOn, memberEndTime;
        double lon, lat, privacyMoney, inviteEarned, inviteWithdrawn;
        int isRealPeople, userPrivacy, coins, coinsCanGet, catFood, catFoodEarned, raffleCount;
        int[] settings = {1, 1};

        boolean isMember() {
            return memberEndTime > System.currentTimeMillis();
        }
    }

    static final class Code {
        String code;
        long expiresAt;
    }

    static final class Image {
        String id, ownerId, path, albumType = "1";
        int picturePrivacy, isFire;
        long createOn;
        final Set<String> burnedBy = new HashSet<>();
    }

    static final class Post {
        String id, ownerId, rsType, content = "", appointProvince = "", appointCity = "", appointItem = "",
                expectedItem = "", appointTime = "";
        List<String> images = new ArrayList<>();
        long appointDate, createOn;
        int isAllowComment, isSameSexShow, isOver;
    }

    /** A user → user/post relation with a time: praise, radio sign-up, follow, blacklist, browse history. */
    static final class Link {
        String id, from, to, item, type;
        long time;
    }

    static final class Evaluation {
        String from, to, tag;
        Integer believe, imageBelieve;
        long time;
    }

    static final class Report {
        String id, reporterId, userId, reportType, itemId, desc, imgList;
        long time;
    }

    static final class Notice {
        String id, recipientId, type, senderId, keyword = "", content = "", tableId, picturePath = "",
                albumType = "", videoPath = "";
        int actionType = 3, requestStatus = -1, isViewDestroy;
        boolean read;
        long time;
    }

    static final class Event {
        String id, publisherId, publisherToken, activeImages = "", winnerId = "";
        int activeType, win, activeTime, lowestProgress, winningAmount, isover, isCash, isPerform;
        long honorTime, releaseTime;
        double lon, lat;
        final Set<String> likes = new HashSet<>();
    }

    static final class Bid {
        String eventId, userId;
        int catFood, rowId;
        long time;
    }

    static final class Order {
        String orderNo, userId, serType, extData1 = "";
        int payPlatform;
        boolean paid, used;
        long time;
    }

    static final class Ledger {
        String userId, content, key, count;
        long time;
    }

    static final class Commission {
        String inviterId, friendId;
        double money;
    }

    static final class Unlock {
        String userId, target;
        int checkType;
        long time;
        boolean paid;
    }

    static final class Product {
        final String serType, kind, name, desc;
        final float price;
        final int cat, amount;

        /** kind: "vip" (amount = days), "coin" (amount = coins), "perm" (amount = checkType). */
        Product(String serType, String kind, String name, float price, int cat, int amount, String desc) {
            this.serType = serType;
            this.kind = kind;
            this.name = name;
            this.price = price;
            this.cat = cat;
            this.amount = amount;
            this.desc = desc;
        }
    }

    static final class StoredObject {
        byte[] bytes;
        String type;
    }

    static final class Ad {
        String id, pageLocation, picturePath, goWebUrl;
        // HomeActivity.getSizeV: type 2 takes width and height as percentages of the screen's
        int sizeType = 2, sizeWidth = 80, sizeHeight = 60;
    }

    static final Map<String, User> users = new LinkedHashMap<>();
    static final Map<String, String> tokens = new HashMap<>();
    static final Map<String, Code> codes = new HashMap<>();
    static final List<Image> images = new ArrayList<>();
    static final List<Post> posts = new ArrayList<>();
    static final List<Link> praises = new ArrayList<>();
    static final List<Link> signUps = new ArrayList<>();
    static final List<Link> follows = new ArrayList<>();
    static final List<Link> blacks = new ArrayList<>();
    static final List<Link> looks = new ArrayList<>();
    static final List<Evaluation> evaluations = new ArrayList<>();
    static final List<Report> reports = new ArrayList<>();
    static final List<Notice> notices = new ArrayList<>();
    static final List<Event> events = new ArrayList<>();
    static final List<Bid> bids = new ArrayList<>();
    static final Map<String, Order> orders = new LinkedHashMap<>();
    static final List<Ledger> ledger = new ArrayList<>();
    static final List<Unlock> unlocks = new ArrayList<>();
    static final List<Commission> commissions = new ArrayList<>();
    static final Map<String, StoredObject> objects = new HashMap<>();
    static final List<Ad> ads = new ArrayList<>();

    // ---- static configuration ----
    static final List<Product> PRODUCTS = Arrays.asList(
            new Product("V1", "vip", "1个月会员", 30f, 300, 30, "1个月"),
            new Product("V3", "vip", "3个月会员", 78f, 780, 90, "3个月"),
            new Product("V12", "vip", "12个月会员", 258f, 2580, 365, "1年"),
            new Product("C60", "coin", "60猫币", 6f, 0, 60, "充值60猫币"),
            new Product("C300", "coin", "300猫币", 30f, 0, 300, "充值300猫币"),
            new Product("C980", "coin", "980猫币", 98f, 0, 980, "充值980猫币"),
            new Product("P0", "perm", "查看联系方式", 10f, 100, 0, "查看微信/QQ或私聊"),
            new Product("P1", "perm", "发布动态", 5f, 50, 1, "发布一条动态"),
            new Product("P2", "perm", "发布节目", 10f, 100, 2, "发布一条节目"),
            new Product("P3", "perm", "解锁相册", 10f, 100, 3, "解锁私密资料和相册"),
            new Product("P4", "perm", "红包视频", 5f, 50, 4, "查看红包视频"),
            new Product("P5", "perm", "红包照片", 5f, 50, 5, "查看红包照片"));
    static final int[] RAFFLE = {10, 20, 50, 100, 5, 30, 200, 15};
    static final String[] TAGS = {"friendly", "interesting", "grumpy", "patience", "refreshing", "lofty"};
    static final String[] TAG_NAMES_MAN = {"多金", "大方", "不口嗨", "帅气", "暖男", "友好"};
    static final String[] TAG_NAMES_WOMAN = {"妖娆", "主动", "爽快", "有趣", "不照骗", "准时"};
    static String latestVersion = "2.1.8";
    static String latestVersionDesc = "";
    static String latestVersionUrl = "";
    static boolean latestVersionForced;

    private ServerStore() {
    }

    // ---- test entry points ----

    /** Clears all stored data (users, tokens, posts, orders, objects, ...). */
    public static void reset() {
        if (Server.remote()) {
            Server.callRemote("reset");
            return;
        }
        synchronized (LOCK) {
            users.clear();
            tokens.clear();
            codes.clear();
            images.clear();
            posts.clear();
            praises.clear();
            signUps.clear();
            follows.clear();
            blacks.clear();
            looks.clear();
            evaluations.clear();
            reports.clear();
            notices.clear();
            events.clear();
            bids.clear();
            orders.clear();
            ledger.clear();
            unlocks.clear();
            commissions.clear();
            objects.clear();
            ads.clear();
        }
    }

    /** Creates a user with a completed profile (no membership, no balances); returns the user id. */
    public static String addUser(String phone, String password, String sex, String nickName) {
        if (Server.remote()) return (String) Server.callRemote("addUser", phone, password, sex, nickName);
        synchronized (LOCK) {
            User u = newUser(phone, password);
            u.sex = sex;
            u.nickName = nickName;
            u.isPerfect = "1";
            return u.id;
        }
    }

    /** Logs the user in as the app would; returns a fresh token, or null for an unknown phone. */
    public static String loginToken(String phone) {
        if (Server.remote()) return (String) Server.callRemote("loginToken", phone);
        synchronized (LOCK) {
            User u = byPhone(phone);
            return u == null ? null : newToken(u);
        }
    }

    /** The last verification code issued to this phone for this phoneType (1 register, 2 reset, 3 phone, 4 Alipay binding), or null. */
    public static String lastVerifyCode(String phone, int phoneType) {
        if (Server.remote()) return (String) Server.callRemote("lastVerifyCode", phone, phoneType);
        synchronized (LOCK) {
            Code c = codes.get(phone + "|" + phoneType);
            return c == null ? null : c.code;
        }
    }

    /**
     * What Alipay's/WeChat's payment notification does: marks the stored order paid and grants what it bought.
     * Returns false for an unknown order; an order already paid is not granted twice.
     */
    public static boolean markOrderPaid(String orderNo) {
        if (Server.remote()) return (Boolean) Server.callRemote("markOrderPaid", orderNo);
        synchronized (LOCK) {
            Order o = orders.get(orderNo);
            if (o == null) return false;
            if (!o.paid) PayRoutes.grant(o);
            return true;
        }
    }

    /** What the reviewer does with a submitted verification video: isAuth "2" and isRealPeople 1. */
    public static boolean approveAuth(String userId) {
        if (Server.remote()) return (Boolean) Server.callRemote("approveAuth", userId);
        synchronized (LOCK) {
            User u = users.get(userId);
            if (u == null || u.authVideo.isEmpty()) return false;
            u.isAuth = "2";
            u.isRealPeople = 1;
            return true;
        }
    }

    /** Adds an ad: pageLocation "01" home pop-up, "10" radio banner; picturePath a key or an http URL. */
    public static void addAd(String pageLocation, String picturePath, String goWebUrl) {
        if (Server.remote()) {
            Server.callRemote("addAd", pageLocation, picturePath, goWebUrl);
            return;
        }
        synchronized (LOCK) {
            Ad a = new Ad();
            a.id = nextId();
            a.pageLocation = pageLocation;
            a.picturePath = picturePath;
            a.goWebUrl = goWebUrl;
            ads.add(a);
        }
    }

    /** What waiting does to the stored block events: their publish and start times lie this many seconds further back. */
    public static void passTime(long seconds) {
        if (Server.remote()) {
            Server.callRemote("passTime", seconds);
            return;
        }
        synchronized (LOCK) {
            for (Event e : events) {
                e.releaseTime -= seconds;
                e.honorTime -= seconds * 1000;
            }
        }
    }

    /**
     * Publishes a release as the app's update check sees it: version, notes, forced or not, and the APK served
     * at http://app.example/apk/catstreet-VERSION.apk (null apk: no download). The app itself is 2.1.8.
     */
    public static void setLatestVersion(String version, String desc, boolean forced, byte[] apk) {
        if (Server.remote()) {
            Server.callRemote("setLatestVersion", version, desc, forced, apk);
            return;
        }
        synchronized (LOCK) {
            latestVersion = version;
            latestVersionDesc = desc;
            latestVersionForced = forced;
            latestVersionUrl = apk == null ? "" : "http://app.example:" + Server.PORT + "/apk/catstreet-" + version + ".apk";
            if (apk != null) putObject("apk/catstreet-" + version + ".apk", apk, "application/vnd.android.package-archive");
        }
    }

    /** The JPush registration id the user's device bound to its account (jpush/getAlias.do), "" if none. */
    public static String pushRegisterId(String userId) {
        if (Server.remote()) return (String) Server.callRemote("pushRegisterId", userId);
        synchronized (LOCK) {
            User u = users.get(userId);
            return u == null ? "" : u.registerId;
        }
    }

    /** Removes the ads of a page location. */
    public static void clearAds(String pageLocation) {
        if (Server.remote()) {
            Server.callRemote("clearAds", pageLocation);
            return;
        }
        synchronized (LOCK) {
            ads.removeIf(a -> a.pageLocation.equals(pageLocation));
        }
    }

    /** The bytes stored under an OSS object key, or null. */
    public static byte[] object(String key) {
        if (Server.remote()) return (byte[]) Server.callRemote("object", key);
        synchronized (LOCK) {
            StoredObject o = objects.get(key);
            return o == null ? null : o.bytes;
        }
    }

    /** The OSS keys of the user's submitted verification video and face photo ("" when none), or null. */
    public static String[] verification(String userId) {
        if (Server.remote()) return (String[]) Server.callRemote("verification", userId);
        synchronized (LOCK) {
            User u = users.get(userId);
            return u == null ? null : new String[]{u.authVideo, u.faceImage};
        }
    }

    /** Reports filed against this user, oldest first, each as "reporterId|reportType|itemId|reportDesc|imgList". */
    public static String[] reports(String userId) {
        if (Server.remote()) return (String[]) Server.callRemote("reports", userId);
        synchronized (LOCK) {
            return reports.stream().filter(r -> r.userId.equals(userId))
                    .map(r -> r.reporterId + "|" + r.reportType + "|" + r.itemId + "|" + r.desc + "|" + r.imgList)
                    .toArray(String[]::new);
        }
    }

    /** The test entry points above, called by name from another class loader's copy (see Server.start). */
    static Object local(String op, Object[] a) {
        switch (op) {
            case "reset":
                reset();
                return null;
            case "addUser":
                return addUser((String) a[0], (String) a[1], (String) a[2], (String) a[3]);
            case "loginToken":
                return loginToken((String) a[0]);
            case "lastVerifyCode":
                return lastVerifyCode((String) a[0], (Integer) a[1]);
            case "markOrderPaid":
                return markOrderPaid((String) a[0]);
            case "approveAuth":
                return approveAuth((String) a[0]);
            case "addAd":
                addAd((String) a[0], (String) a[1], (String) a[2]);
                return null;
            case "object":
                return object((String) a[0]);
            case "verification":
                return verification((String) a[0]);
            case "setLatestVersion":
                setLatestVersion((String) a[0], (String) a[1], (Boolean) a[2], (byte[]) a[3]);
                return null;
            case "clearAds":
                clearAds((String) a[0]);
                return null;
            case "pushRegisterId":
                return pushRegisterId((String) a[0]);
            case "passTime":
                passTime((Long) a[0]);
                return null;
            case "reports":
                return reports((String) a[0]);
            default:
                throw new IllegalArgumentException(op);
        }
    }

    // ---- users and tokens ----

    static String nextId() {
        synchronized (LOCK) {
            return String.valueOf(++seq);
        }
    }

    static User newUser(String phone, String password) {
        User u = new User();
        u.id = nextId();
        u.phone = phone;
        u.password = password;
        u.createOn = System.currentTimeMillis();
        u.invitationCode = newInvitationCode();
        users.put(u.id, u);
        return u;
    }

    static String newInvitationCode() {
        String abc = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder sb = new StringBuilder();
            // 10 characters: the install/wake-up attribution hands the code over as 10 characters
            for (int i = 0; i < 10; i++) sb.append(abc.charAt(RND.nextInt(abc.length())));
            if (byInvitationCode(sb.toString()) == null) return sb.toString();
        }
    }

    static String newToken(User u) {
        byte[] b = new byte[16];
        RND.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        tokens.put(sb.toString(), u.id);
        u.lastOnline = System.currentTimeMillis();
        return sb.toString();
    }

    static String newCode(String phone, int type) {
        Code c = new Code();
        c.code = String.format("%06d", RND.nextInt(1000000));
        c.expiresAt = System.currentTimeMillis() + 10 * 60 * 1000L;
        codes.put(phone + "|" + type, c);
        return c.code;
    }

    /** Checks and consumes a verification code. */
    static boolean useCode(String phone, int type, String code) {
        Code c = codes.get(phone + "|" + type);
        if (c == null || c.expiresAt < System.currentTimeMillis() || !c.code.equals(code)) return false;
        codes.remove(phone + "|" + type);
        return true;
    }

    static User byToken(String token) {
        if (token == null || token.isEmpty()) return null;
        String id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    static User byPhone(String phone) {
        for (User u : users.values()) if (u.phone != null && u.phone.equals(phone)) return u;
        return null;
    }

    static User byInvitationCode(String code) {
        for (User u : users.values()) if (u.invitationCode.equalsIgnoreCase(code)) return u;
        return null;
    }

    static User user(String id) {
        User u = id == null ? null : users.get(id);
        if (u == null) throw Server.fail("用户不存在");
        return u;
    }

    static void putObject(String key, byte[] bytes, String type) {
        StoredObject o = new StoredObject();
        o.bytes = bytes;
        o.type = type != null ? type : guessType(key);
        objects.put(key, o);
    }

    private static String guessType(String key) {
        String k = key.toLowerCase();
        if (k.endsWith(".png")) return "image/png";
        if (k.endsWith(".jpg") || k.endsWith(".jpeg")) return "image/jpeg";
        if (k.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }

    // ---- relations ----

    static Link find(List<Link> list, String from, String to, String item) {
        for (Link l : list) {
            if (l.from.equals(from) && (to == null || to.equals(l.to)) && (item == null || item.equals(l.item))) return l;
        }
        return null;
    }

    static Link link(List<Link> list, String from, String to, String item, String type) {
        Link l = new Link();
        l.id = nextId();
        l.from = from;
        l.to = to;
        l.item = item;
        l.type = type;
        l.time = System.currentTimeMillis();
        list.add(l);
        return l;
    }

    static boolean follows(String from, String to) {
        return find(follows, from, to, null) != null;
    }

    /** Blocked either way. */
    static boolean blocked(String a, String b) {
        return find(blacks, a, b, null) != null || find(blacks, b, a, null) != null;
    }

    static void recordLook(User viewer, User target) {
        if (viewer == null || viewer.id.equals(target.id)) return;
        Link l = find(looks, viewer.id, target.id, null);
        if (l != null) looks.remove(l);
        link(looks, viewer.id, target.id, null, null);
    }

    static boolean hasUnlock(String userId, int checkType, String target) {
        for (Unlock u : unlocks) {
            if (u.userId.equals(userId) && u.checkType == checkType && (target == null || target.equals(u.target))) return true;
        }
        return false;
    }

    static void addUnlock(String userId, int checkType, String target) {
        if (hasUnlock(userId, checkType, target == null ? "" : target)) return;
        Unlock u = new Unlock();
        u.userId = userId;
        u.checkType = checkType;
        u.target = target == null ? "" : target;
        u.time = System.currentTimeMillis();
        unlocks.add(u);
    }

    /** Album of a user, newest first; albumType null = both. */
    static List<Image> album(String ownerId, String albumType) {
        List<Image> out = new ArrayList<>();
        for (Image i : images) {
            if (i.ownerId.equals(ownerId) && (albumType == null || albumType.equals(i.albumType))) out.add(i);
        }
        out.sort((a, b) -> Long.compare(b.createOn, a.createOn));
        return out;
    }

    static Image image(String id) {
        for (Image i : images) if (i.id.equals(id)) return i;
        return null;
    }

    static Post post(String id) {
        for (Post p : posts) if (p.id.equals(id)) return p;
        return null;
    }

    static Event event(String id) {
        for (Event e : events) if (e.id.equals(id)) return e;
        return null;
    }

    static Product product(String serType) {
        for (Product p : PRODUCTS) if (p.serType.equals(serType)) return p;
        return null;
    }

    // ---- notices and ledger ----

    /** A notice; tableId is the related id (post, event) or null, sender null for system notices. */
    static Notice notify(String recipientId, String type, User sender, String content, int actionType, String tableId) {
        Notice n = new Notice();
        n.id = nextId();
        n.recipientId = recipientId;
        n.type = type;
        if (sender != null) {
            n.senderId = sender.id;
            n.keyword = sender.nickName;
        }
        n.content = content;
        n.actionType = actionType;
        n.tableId = tableId;
        n.time = System.currentTimeMillis();
        notices.add(n);
        return n;
    }

    /** A wallet ledger row; count is the number as CatDetailAdapter formats it (it adds "+" and 猫币 to gains): "100" or "-30". */
    static void ledger(User u, String content, String key, int delta, String unit) {
        Ledger l = new Ledger();
        l.userId = u.id;
        l.content = content;
        l.key = key;
        l.count = delta + unit;
        l.time = System.currentTimeMillis();
        ledger.add(l);
    }

    // ---- derived values ----

    static final Pattern DATE = Pattern.compile("(\\d{4})\\D+(\\d{1,2})\\D+(\\d{1,2})");

    /** Date text (yyyy-MM-dd, yyyy年M月d日, ...) or epoch ms/s digits → epoch ms at local midnight; -1 if unreadable. */
    static long parseDate(String s) {
        if (s == null || s.trim().isEmpty()) return -1;
        s = s.trim();
        Matcher m = DATE.matcher(s);
        if (m.find()) {
            return LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)))
                    .atStartOfDay(ZONE).toInstant().toEpochMilli();
        }
        if (s.matches("\\d{9,13}")) {
            long v = Long.parseLong(s);
            return v < 100000000000L ? v * 1000 : v;
        }
        return -1;
    }

    static String age(long birthday) {
        if (birthday == 0) return "0";
        LocalDate b = Instant.ofEpochMilli(birthday).atZone(ZONE).toLocalDate();
        LocalDate now = LocalDate.now(ZONE);
        int a = now.getYear() - b.getYear() - (now.getDayOfYear() < b.getDayOfYear() ? 1 : 0);
        return String.valueOf(Math.max(a, 0));
    }

    private static final int[] ZODIAC_START = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
    private static final String[] ZODIAC = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座",
            "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};

    static String zodiac(long birthday) {
        if (birthday == 0) return "";
        LocalDate b = Instant.ofEpochMilli(birthday).atZone(ZONE).toLocalDate();
        int m = b.getMonthValue();
        return b.getDayOfMonth() < ZODIAC_START[m - 1] ? ZODIAC[m - 1] : ZODIAC[m];
    }

    static boolean online(User u) {
        return System.currentTimeMillis() - u.lastOnline < 10 * 60 * 1000L;
    }

    static String onLineDescrib(User u) {
        long d = System.currentTimeMillis() - u.lastOnline;
        if (u.lastOnline == 0) return "离线";
        if (d < 10 * 60 * 1000L) return "在线";
        if (d < 3600 * 1000L) return (d / 60000) + "分钟前";
        if (d < 24 * 3600 * 1000L) return (d / 3600000) + "小时前";
        return (d / (24 * 3600000L)) + "天前";
    }

    /** Distance in km between two positions; -1 when one side is unknown. */
    static double km(double lon1, double lat1, double lon2, double lat2) {
        if ((lon1 == 0 && lat1 == 0) || (lon2 == 0 && lat2 == 0)) return -1;
        double r = 6371.0, dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return r * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static String distancel(double km) {
        return km < 0 ? "" : String.format("%.1fkm", km);
    }

    static String distancel(User viewer, User u) {
        return viewer == null ? "" : distancel(km(viewer.lon, viewer.lat, u.lon, u.lat));
    }

    static String gender(User u) {
        return u.sex.isEmpty() ? "0" : u.sex;
    }

    static String[] tagNames(User u) {
        return "1".equals(u.sex) ? TAG_NAMES_MAN : TAG_NAMES_WOMAN;
    }

    static int tagCount(User u, String tag) {
        int n = 0;
        for (Evaluation e : evaluations) if (e.to.equals(u.id) && tag.equalsIgnoreCase(e.tag)) n++;
        return n;
    }

    /** Average of believe (imageBelieve=false) or imageBelieve over the user's evaluations, -1 when none. */
    static int avg(User u, boolean image) {
        int sum = 0, n = 0;
        for (Evaluation e : evaluations) {
            Integer v = image ? e.imageBelieve : e.believe;
            if (e.to.equals(u.id) && v != null) {
                sum += v;
                n++;
            }
        }
        return n == 0 ? -1 : Math.round((float) sum / n);
    }

    /** The most given tag's display name, "" when none. */
    static String appraiseText(User u) {
        int best = 0, at = -1;
        for (int i = 0; i < TAGS.length; i++) {
            int c = tagCount(u, TAGS[i]);
            if (c > best) {
                best = c;
                at = i;
            }
        }
        return at < 0 ? "" : tagNames(u)[at];
    }

    static boolean newSince(User u, boolean album, long since) {
        if (album) {
            for (Image i : images) if (i.ownerId.equals(u.id) && i.createOn > since) return true;
        } else {
            for (Post p : posts) if (p.ownerId.equals(u.id) && "0".equals(p.rsType) && p.createOn > since) return true;
        }
        return false;
    }

    /** The viewer may see the owner's private profile/album. */
    static boolean privacyUnlocked(User viewer, User owner) {
        if (viewer == null) return false;
        if (viewer.id.equals(owner.id) || owner.userPrivacy == 0) return true;
        if (owner.userPrivacy == 2 && "2".equals(viewer.isAuth)) return true;
        return hasUnlock(viewer.id, 3, owner.id);
    }

    static boolean albumRequestPending(User viewer, User owner) {
        if (viewer == null) return false;
        for (Notice n : notices) {
            if (n.requestStatus == 0 && viewer.id.equals(n.senderId) && n.recipientId.equals(owner.id)) return true;
        }
        return false;
    }

    // ---- shared views ----

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) out.put((String) kv[i], kv[i + 1]);
        return out;
    }

    /** A page of rows: {listKey:[...], isFirst, isLast, pageNo, pageSize}. pageNo is 1-based. */
    static Map<String, Object> page(String listKey, List<?> all, int pageNo, int pageSize) {
        if (pageNo < 1) pageNo = 1;
        if (pageSize < 1) pageSize = 10;
        int from = Math.min((pageNo - 1) * pageSize, all.size()), to = Math.min(from + pageSize, all.size());
        return m(listKey, new ArrayList<>(all.subList(from, to)), "isFirst", pageNo == 1 ? 1 : 0,
                "isLast", to >= all.size() ? 1 : 0, "pageNo", pageNo, "pageSize", pageSize);
    }

    static <T> List<T> filter(List<T> list, Predicate<T> p) {
        return list.stream().filter(p).collect(Collectors.toList());
    }

    /** Album item (ImageSimpleEntity ∪ MeImageListBean) as seen by viewer; uploads pass review at once (picturePathReview 1). */
    static Map<String, Object> imageView(Image i, User viewer) {
        User owner = users.get(i.ownerId);
        boolean own = viewer != null && viewer.id.equals(i.ownerId);
        int burned = i.isFire == 1 && !own && viewer != null && i.burnedBy.contains(viewer.id) ? 1 : 0;
        int paidUnlocked = i.picturePrivacy == 0 || own
                || (viewer != null && hasUnlock(viewer.id, "2".equals(i.albumType) ? 4 : 5, i.id)) ? 1 : 0;
        Product pr = product("2".equals(i.albumType) ? "P4" : "P5");
        boolean video = "2".equals(i.albumType);
        return m("id", i.id, "userInfo_id", i.ownerId, "userinfoId", i.ownerId, "picturePath", i.path,
                "isFireDestroy", i.isFire, "isViewDestory", burned, "physicalPath", "", "isPhoto", video ? 0 : 1,
                "albumType", i.albumType, "videoPath", video ? i.path : "", "isVideoToPicture", "0",
                "picturePathReview", 1, "picturePathReviewDesc", "", "picturePrivacy", i.picturePrivacy,
                "isPicturePrivacyUnlock", paidUnlocked, "picturePrivacyDesc", i.picturePrivacy == 1 ? "红包" + (video ? "视频" : "照片") : "",
                "privacyMoney", pr.price, "privacyCat", pr.cat, "linkId", owner == null ? "" : owner.id, "imageType", "3",
                "createOn", i.createOn);
    }

    static List<Map<String, Object>> imageList(User owner, User viewer) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Image i : album(owner.id, null)) out.add(imageView(i, viewer));
        return out;
    }

    static Map<String, Object> realPicture(User u) {
        int a = avg(u, true);
        return a < 0 ? null : m("authenticityName", "照片真实度", "authenticityType", "imageBelieve", "authenticityNum", a + "%");
    }

    /** List/detail user (UserSimpleEntity ∪ NewHomeBean user ∪ MeLiuLanLiShiBean user) for viewer. */
    static Map<String, Object> userSimple(User u, User viewer, int rowno) {
        boolean own = viewer != null && viewer.id.equals(u.id);
        boolean contact = own || (viewer != null && hasUnlock(viewer.id, 0, u.id));
        boolean privacy = privacyUnlocked(viewer, u);
        long since = viewer == null ? 0 : lastLook(viewer.id, u.id);
        List<Image> album = album(u.id, null);
        int hb = 0;
        for (Image i : album) if (i.picturePrivacy == 1) hb++;
        Map<String, Object> out = m("id", u.id, "nickName", u.nickName, "gender", gender(u), "geoHashCode", "",
                "age", age(u.birthday), "selfheight", u.selfheight, "selfweight", u.selfweight, "selfDesc", u.selfDesc,
                "appointItem", u.appointItem, "expectedItem", u.expectedItem, "wechatNo", contact ? u.wechatNo : "",
                "qqNo", contact ? u.qqNo : "", "isAuth", u.isAuth, "selfBust", u.selfBust,
                "ablumCount", String.valueOf(album.size()), "distancel", distancel(viewer, u), "headPath", u.headPath,
                "appointCity", u.appointCity, "workName", u.workName, "onLineDescrib", onLineDescrib(u),
                "rowno", String.valueOf(rowno), "currentCity", u.currentCity, "hh", "0", "mm", "0",
                "birthday", zodiac(u.birthday), "ownDescrib", u.selfDesc,
                "memberEndTime", String.valueOf(u.isMember() ? u.memberEndTime : 0), "unlockBtnText", "解锁相册",
                "imageList", privacy ? imageList(u, viewer) : new ArrayList<>(),
                "isLove", viewer != null && follows(viewer.id, u.id) ? 1 : 0, "isMember", u.isMember() ? "1" : "0",
                "fireDestroUseryCount", 0, "visitorNum", filter(looks, l -> l.to.equals(u.id)).size(), "iconFlag", "0",
                "isBlack", viewer != null && find(blacks, viewer.id, u.id, null) != null ? 1 : 0,
                "isOnLine", online(u) ? 1 : 0,
                "isPublishAppoint", filter(posts, p -> p.ownerId.equals(u.id) && "1".equals(p.rsType) && p.isOver == 0).isEmpty() ? 0 : 1,
                "isUnlock", contact ? 1 : 0, "isWriteQQ", u.qqNo.isEmpty() ? 0 : 1, "isWriteWeiXin", u.wechatNo.isEmpty() ? 0 : 1,
                "userPrivacy", u.userPrivacy, "isUserPrivacyUnlock", privacy ? 1 : 0,
                "isRequestSeeAlbum", albumRequestPending(viewer, u) ? 1 : 0, "pictureAllCount", album.size(),
                "pictureHbCount", hb, "privacyCat", (int) Math.round(u.privacyMoney * 10), "privacyMoney", u.privacyMoney,
                "longitude", u.lon, "latitude", u.lat, "appraise", appraiseText(u),
                "isNewDynamic", since > 0 && newSince(u, false, since) ? 1 : 0,
                "isNewAlbum", since > 0 && newSince(u, true, since) ? 1 : 0,
                "isRealPeople", u.isRealPeople);
        Map<String, Object> rp = realPicture(u);
        if (rp != null) out.put("isRealPicture", rp);
        return out;
    }

    static long lastLook(String viewer, String target) {
        Link l = find(looks, viewer, target, null);
        return l == null ? 0 : l.time;
    }

    /** UserPage: {userSimpleList:{userSimpleBeanList, noticeStr, pageNo, pageSize, isFirst, isLast}}. */
    static Map<String, Object> userPage(List<User> list, User viewer, int pageNo, int pageSize) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) rows.add(userSimple(list.get(i), viewer, i + 1));
        Map<String, Object> pg = page("userSimpleBeanList", rows, pageNo, pageSize);
        pg.put("noticeStr", "");
        return m("userSimpleList", pg);
    }

    /** OwnInfoDetailEntity of the caller. */
    static Map<String, Object> ownInfo(User u) {
        int pics = album(u.id, "1").size(), vids = album(u.id, "2").size();
        boolean canChat = u.isMember() || "2".equals(u.sex);
        String[] privacy = {"公开", "付费解锁", "仅认证用户可见"};
        return m("userId", u.id, "nickName", u.nickName, "invitationCode", u.invitationCode, "gender", gender(u),
                "age", age(u.birthday), "imageList", imageList(u, u), "headPath", u.headPath,
                "appointCity", u.appointCity, "workName", u.workName, "selfheight", u.selfheight,
                "selfweight", u.selfweight, "selfDesc", u.selfDesc, "appointItem", u.appointItem,
                "expectedItem", u.expectedItem, "isAuth", u.isAuth, "selfBust", u.selfBust, "wechatNo", u.wechatNo,
                "qqNo", u.qqNo, "birthday", u.birthday, "isCanChat", canChat ? 1 : 0,
                "isCanChatText", canChat ? "" : "开通会员后可以主动发起聊天", "fireDestroUseryCount", 0,
                "acceptInvitationCode", u.acceptInvitationCode, "visitorNum", filter(looks, l -> l.to.equals(u.id)).size(),
                "longitude", u.lon, "latitude", u.lat, "currentCity", u.currentCity, "isMember", u.isMember() ? 1 : 0,
                "ownDescrib", u.selfDesc, "iconFlag", "0", "memberEndTime", u.isMember() ? u.memberEndTime : 0,
                "timId", u.id, "acceptInvitationPerson", u.acceptInvitationPerson, "userPrivacy", u.userPrivacy,
                "userPrivacyDesc", privacy[Math.max(0, Math.min(2, u.userPrivacy))], "albumPictureCount", pics,
                "albumVideoCount", vids, "zfbno", u.zfbNo, "zfbnoname", u.zfbName);
    }

    static List<User> sortedByRecent(List<Link> links, boolean byTo) {
        List<Link> l = new ArrayList<>(links);
        l.sort((a, b) -> Long.compare(b.time, a.time));
        List<User> out = new ArrayList<>();
        for (Link x : l) {
            User u = users.get(byTo ? x.to : x.from);
            if (u != null) out.add(u);
        }
        return out;
    }

    static <T> List<T> reversed(List<T> l) {
        List<T> out = new ArrayList<>(l);
        Collections.reverse(out);
        return out;
    }
}
