// In-memory state of the backend stand-in (seeded from seed.json) and the helpers the routes share:
// users, tokens and codes, catalogue lookups, purchases, and the JSON shapes of the app's beans.
// The public methods are the hooks tests use; callers from outside lock on the store.
package backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static backend.BackendServer.biz;
import static backend.BackendServer.m;

public final class Store {
    static final int CODE_WRONG = 1001, PHONE_TAKEN = 1005, NOT_FOUND = 4337665, OFF_SHELF = 505,
            PRICE_CHANGED = 3119, COUPON_INVALID = 5060, NOT_PAID = 3120, BAD_STATE = 3101, NO_STOCK = 3102,
            NO_REFUND = 3201, BAD_PARAM = 400, NO_RIGHT = 403;

    // ---- state ----
    static final class User {
        long id; String phone, name, headImg, openId, nickName, birthday, introduction, realName; int sex;
        long createdAt; boolean loggedOff;
        final Map<String, CartItem> cart = new LinkedHashMap<>();
        final Map<String, Long> collects = new LinkedHashMap<>();
        final List<UserCoupon> coupons = new ArrayList<>();
        final Set<Long> readNotices = new HashSet<>();
        final List<Map<String, Object>> students = new ArrayList<>();
        final List<Long> phoneChanges = new ArrayList<>();
        String logoffCode;
        int auditStatus = -1; String promoteCode, auditRemark; long promoterOf;
    }
    static final class Token { String token; long userId; long expiresAt; boolean revoked; }
    static final class Code { String code; long expiresAt; }
    static final class CartItem { String goodsId, specId; int quantity, preSalePrice, preMarketPrice; long addedAt; }
    static final class UserCoupon { String userCouponNo; Seed.Coupon coupon; long claimedAt, useEnd; String usedAt; String lockedBy; }
    static final class Order {
        String orderNo; long userId; int status = 1, goodsTotalFee, discountsFee, payerTotal, paymentType, tradeType = 1;
        long createdAt, updatedAt, paidAt; String transactionId; boolean changedPrice;
        final List<Sub> subs = new ArrayList<>(); final List<String> couponNos = new ArrayList<>();
        /** Where the order's gifts go (saved with cloud/user/goods/order/receiver), or null. */
        Map<String, Object> receiver;
    }
    static final class Sub {
        long id; String orderNo, goodsId, specId, specName; int quantity, unitPrice, totalFee, discountsFee, payerTotal,
                status = 1, afterSaleStatus; long afterSaleTime, updatedAt; boolean commentFlag; String clueId;
    }
    static final class AfterSale {
        String afterSaleNo, orderNo, reason, supplement, voucherUrls; long subOrderId, userId; int mode, appliedFee, refundFee, status;
        long createdAt, updatedAt, refundAt; final List<Map<String, Object>> log = new ArrayList<>();
    }
    static final class Progress { long id, subOrderId; String goodsId, materialId; int lastPosition, duration; long accumulated, createdAt, updatedAt; }
    static final class Comment {
        long id, subOrderId, userId; String goodsId, orderNo, name, headImg, content; int level, rating; boolean recommend; long createdAt;
        List<String> imgs = new ArrayList<>();
    }
    static final class Answer { long id, practiceId, userId; String userName, headImg, answer; boolean recommend; long createdAt; }
    static final class Notice { long id, userId; int msgType; String content, extraParams; long sendTime; }
    /** Bytes the server serves under static/. */
    public static final class Blob { final String type; final byte[] bytes; Blob(String type, byte[] bytes) { this.type = type; this.bytes = bytes; } }

    final Seed seed;
    final String baseUrl;
    final SecureRandom random = new SecureRandom();
    final Map<String, Seed.Course> courses = new LinkedHashMap<>();
    final Map<String, Seed.Lecturer> lecturers = new LinkedHashMap<>();
    final Map<String, Object[]> materials = new HashMap<>(); // materialId -> {course, Chapter|Video|Material}
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Token> tokens = new HashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    final Map<String, Long> verifiedPhones = new HashMap<>();
    final Map<String, Long> wechat = new HashMap<>(); // openId -> userId
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<Long, Sub> subs = new HashMap<>();
    final List<AfterSale> afterSales = new ArrayList<>();
    final Map<Long, Map<String, Progress>> progress = new HashMap<>();
    final Map<Long, Map<String, Long>> studyByDay = new HashMap<>();
    final List<Comment> comments = new ArrayList<>();
    final List<Answer> answers = new ArrayList<>();
    final List<Notice> notices = new ArrayList<>();
    final Map<String, Blob> uploads = new HashMap<>();
    final List<Map<String, Object>> feedbacks = new ArrayList<>();
    final Map<String, Integer> searchCounts = new LinkedHashMap<>();
    final List<Seed.Version> versions = new ArrayList<>();
    final Map<String, Integer> couponIssued = new HashMap<>();
    final Map<String, List<Map<String, Object>>> parcels = new HashMap<>(); // orderNo -> LogisticsInfo shapes
    final Map<String, Map<String, Object>> invoices = new LinkedHashMap<>(); // orderNo -> invoice
    final Map<String, Map<String, Object>> prizes = new LinkedHashMap<>(); // winnerLogsId -> live-lottery prize
    private long nextId = 100000;

    Store(Seed seed, String baseUrl) {
        this.seed = seed;
        this.baseUrl = baseUrl;
        for (Seed.Lecturer l : seed.lecturers) lecturers.put(l.lecturerId, l);
        for (Seed.Course c : seed.courses) {
            courses.put(c.goodsId, c);
            for (Seed.Chapter ch : c.outline) {
                if (ch.materialId != null) materials.put(ch.materialId, new Object[]{c, ch});
                for (Seed.Chapter x : ch.children) materials.put(x.materialId, new Object[]{c, x});
            }
            for (Seed.Video v : c.videos) materials.put(v.materialId, new Object[]{c, v});
            for (Seed.Material d : c.materials) materials.put(d.materialId, new Object[]{c, d});
        }
        versions.addAll(seed.appVersions);
        for (Seed.SeedUser su : seed.users) {
            User u = userByPhone(su.phone, true);
            if (su.name != null) u.name = su.name;
            if (su.headImg != null) u.headImg = su.headImg;
            if (su.openId != null) { u.openId = su.openId; wechat.put(su.openId, u.id); }
        }
        for (Seed.Notice n : seed.notices) {
            Notice x = new Notice();
            x.id = n.id != 0 ? n.id : id(); x.msgType = n.msgType; x.content = n.content; x.extraParams = n.extraParams;
            x.sendTime = n.sendTime != null ? parseTime(n.sendTime) : now();
            notices.add(x);
        }
        for (Seed.SeedComment sc : seed.comments) {
            Comment c = new Comment();
            c.id = id(); c.goodsId = sc.goodsId; c.name = sc.name; c.content = sc.content; c.level = sc.level;
            c.recommend = sc.recommend; c.imgs.addAll(sc.imgs); c.createdAt = sc.createTime != null ? parseTime(sc.createTime) : now();
            comments.add(c);
        }
        for (Seed.SeedAnswer sa : seed.answers) {
            Seed.Course c = courses.get(sa.goodsId);
            if (c == null || c.exercise == null) continue;
            Answer a = new Answer();
            a.id = id(); a.practiceId = c.exercise.id; a.userName = sa.userName; a.answer = sa.answer; a.recommend = sa.recommend;
            a.createdAt = sa.createTime != null ? parseTime(sa.createTime) : now();
            answers.add(a);
        }
        for (String t : seed.searchTrends) searchCounts.put(t, 0);
    }

    // ---- small helpers ----
    long id() { return ++nextId; }
    static long now() { return System.currentTimeMillis(); }
    /** A date as the server sends it, the form the app's DateUtils reads. */
    static String fmt(long t) { return t == 0 ? null : new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).format(new Date(t)); }
    static long parseTime(String s) {
        try { return new SimpleDateFormat(s.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd", Locale.ROOT).parse(s.replace('T', ' ')).getTime(); }
        catch (Exception e) { return now(); }
    }
    static String day(long t) { return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(t)); }
    String digits(int n) { StringBuilder b = new StringBuilder(); for (int i = 0; i < n; i++) b.append(random.nextInt(10)); return b.toString(); }
    String hex(int bytes) { byte[] b = new byte[bytes]; random.nextBytes(b); StringBuilder s = new StringBuilder(); for (byte x : b) s.append(String.format("%02x", x)); return s.toString(); }
    static String sha1(String s) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8))) out.append(String.format("%02x", x));
            return out.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }
    String url(String p) {
        if (p == null || p.isEmpty()) return null;
        return p.startsWith("http://") || p.startsWith("https://") ? p : baseUrl + (p.startsWith("/") ? p.substring(1) : p);
    }
    String newOrderNo() { return new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date()) + digits(6); }
    static boolean phoneOk(String p) { return p != null && p.matches("1\\d{10}"); }

    // ---- users, codes, tokens ----
    User userByPhone(String phone, boolean create) {
        for (User u : users.values()) if (!u.loggedOff && phone.equals(u.phone)) return u;
        if (!create) return null;
        User u = new User();
        u.id = id(); u.phone = phone; u.createdAt = now();
        u.name = "学员" + phone.substring(Math.max(0, phone.length() - 4));
        u.headImg = "static/img/avatar-" + u.id + ".png";
        users.put(u.id, u);
        return u;
    }

    User userByToken(String token) {
        Token t = tokens.get(token);
        if (t == null || t.revoked || t.expiresAt < now()) return null;
        User u = users.get(t.userId);
        return u == null || u.loggedOff ? null : u;
    }

    /** Issues a random code to the phone (SMS or voice alike) and returns it. */
    String issueCode(String phone) {
        if (!phoneOk(phone)) throw biz(BAD_PARAM, "手机号格式不正确");
        Code c = new Code();
        c.code = digits(6); c.expiresAt = now() + seed.codeMinutes * 60_000L;
        codes.put(phone, c);
        // No SMS or voice call is made. The code is only kept in codes and printed to standard
        // output, and tests fetch it with codeFor.
        System.out.println("[backend stand-in] code for " + phone + ": " + c.code);
        return c.code;
    }

    /** Checks the code last issued to the phone; a good code is used up. */
    void checkCode(String phone, String code) {
        if (phone == null || code == null) throw biz(BAD_PARAM, "请输入手机号和验证码");
        Code c = codes.get(phone);
        if (c == null || !c.code.equals(code.trim())) throw biz(CODE_WRONG, "验证码错误");
        if (c.expiresAt < now()) { codes.remove(phone); throw biz(CODE_WRONG, "验证码已过期，请重新获取"); }
        codes.remove(phone);
    }

    /** LoginData for a fresh token of the user. */
    Map<String, Object> login(User u) {
        Token t = new Token();
        t.token = hex(24); t.userId = u.id; t.expiresAt = now() + seed.tokenDays * 86_400_000L;
        tokens.put(t.token, t);
        return m("token", t.token, "phone", u.phone, "uid", String.valueOf(u.id), "userId", String.valueOf(u.id),
                "openId", u.openId, "name", u.name, "headImg", url(u.headImg));
    }

    Map<String, Object> userInfo(User u) {
        return m("id", String.valueOf(u.id), "uid", String.valueOf(u.id), "userId", String.valueOf(u.id), "phone", u.phone, "name", u.name,
                "nickName", u.nickName != null ? u.nickName : u.name, "headImg", url(u.headImg), "sex", u.sex,
                "birthday", u.birthday, "introduction", u.introduction, "openId", u.openId, "createTime", fmt(u.createdAt));
    }

    // ---- catalogue ----
    Seed.Course course(String goodsId) {
        Seed.Course c = goodsId == null ? null : courses.get(goodsId);
        if (c == null) throw biz(NOT_FOUND, "课程不存在");
        return c;
    }

    Seed.Course onShelf(String goodsId) {
        Seed.Course c = course(goodsId);
        if (c.shelveFlag == 1) throw biz(OFF_SHELF, "课程已下架");
        return c;
    }

    List<Seed.Course> shelf() {
        List<Seed.Course> out = new ArrayList<>();
        for (Seed.Course c : courses.values()) if (c.shelveFlag == 0) out.add(c);
        return out;
    }

    Seed.Spec spec(Seed.Course c, String specId) {
        if (c.specs.isEmpty()) return null;
        if (specId == null) return c.specs.get(0);
        for (Seed.Spec s : c.specs) if (s.specId.equals(specId)) return s;
        throw biz(BAD_PARAM, "规格不存在");
    }

    int price(Seed.Course c, String specId) {
        if (c.saleType == 0) return 0;
        Seed.Spec s = spec(c, specId);
        return s != null ? s.salePrice : c.salePrice;
    }

    int stock(Seed.Course c, String specId) {
        Seed.Spec s = spec(c, specId);
        return s != null ? s.goodsNum : c.goodsNum;
    }

    void takeStock(Seed.Course c, String specId, int n) {
        Seed.Spec s = spec(c, specId);
        if (s != null) s.goodsNum = Math.max(0, s.goodsNum - n); else c.goodsNum = Math.max(0, c.goodsNum - n);
    }

    int duration(String materialId) {
        Object[] ref = materials.get(materialId);
        if (ref == null) return 0;
        if (ref[1] instanceof Seed.Chapter) return ((Seed.Chapter) ref[1]).duration;
        if (ref[1] instanceof Seed.Video) return ((Seed.Video) ref[1]).duration;
        return 0;
    }

    /** The item's video; the duration parameter is what the player stand-in reads the length from. */
    String mediaUrl(String materialId) { return url("static/media/" + materialId + ".mp4?duration=" + duration(materialId)); }

    /** The playable items of a course, in outline order. */
    List<Object> items(Seed.Course c) {
        List<Object> out = new ArrayList<>();
        for (Seed.Chapter ch : c.outline) {
            if (ch.materialId != null) out.add(ch);
            out.addAll(ch.children);
        }
        out.addAll(c.videos);
        return out;
    }

    static String itemId(Object o) { return o instanceof Seed.Chapter ? ((Seed.Chapter) o).materialId : ((Seed.Video) o).materialId; }

    Map<String, Object> coverExt(Seed.Course c) {
        String u = url(c.coverUrl);
        return m("goodsId", c.goodsId, "coverUrl", u, "big", u, "centre", u, "small", u);
    }

    Map<String, Object> lecturerInfo(Seed.Lecturer l) {
        return m("lecturerId", l.lecturerId, "lecturerName", l.lecturerName, "lecturerLabel", l.lecturerLabel,
                "coverUrl", url(l.coverUrl), "headUrl", url(l.headUrl));
    }

    List<Map<String, Object>> lecturersOf(Seed.Course c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : c.lecturerIds) { Seed.Lecturer l = lecturers.get(id); if (l != null) out.add(lecturerInfo(l)); }
        return out;
    }

    String lecturerNames(Seed.Course c) {
        List<String> n = new ArrayList<>();
        for (String id : c.lecturerIds) { Seed.Lecturer l = lecturers.get(id); if (l != null) n.add(l.lecturerName); }
        return String.join("、", n);
    }

    String lecturerLabel(Seed.Course c) {
        Seed.Lecturer l = c.lecturerIds.isEmpty() ? null : lecturers.get(c.lecturerIds.get(0));
        return l == null ? null : l.lecturerLabel;
    }

    int lessons(Seed.Course c) { return c.lesson > 0 ? c.lesson : items(c).size(); }

    // ---- purchases ----
    /** The user's latest paid (not refunded) sub-order of the goods, or null. */
    Sub bought(User u, String goodsId) {
        if (u == null) return null;
        Sub best = null;
        for (Order o : orders.values()) {
            if (o.userId != u.id || o.paidAt == 0) continue;
            for (Sub s : o.subs) if (s.goodsId.equals(goodsId) && s.status == 2 && (best == null || s.id > best.id)) best = s;
        }
        return best;
    }

    boolean outOfTime(Sub s) {
        Seed.Course c = courses.get(s.goodsId);
        Order o = orders.get(s.orderNo);
        return c != null && o != null && c.validityDays > 0 && o.paidAt + c.validityDays * 86_400_000L < now();
    }

    /** Free courses, and bought ones within their validity, may be played in full. */
    boolean canPlay(User u, Seed.Course c) {
        if (c.saleType == 0) return true;
        Sub s = bought(u, c.goodsId);
        return s != null && !outOfTime(s);
    }

    int cartQuantity(User u, String goodsId) {
        CartItem ci = u == null ? null : u.cart.get(goodsId);
        return ci == null ? 0 : ci.quantity;
    }

    /** GoodsInfo of the course as this user sees it; detail adds the outline, videos, specs and text. */
    Map<String, Object> goods(Seed.Course c, User u, boolean detail) {
        Sub sub = bought(u, c.goodsId);
        boolean anyTrial = false;
        for (Object it : items(c)) if (it instanceof Seed.Chapter && ((Seed.Chapter) it).trial) anyTrial = true;
        Seed.Spec spec = spec(c, null);
        Map<String, Object> g = m("goodsId", c.goodsId, "contentName", c.contentName, "goodsType", c.goodsType,
                "onlineFlag", c.onlineFlag, "saleType", c.saleType, "salePrice", price(c, null), "marketPrice", c.marketPrice,
                "coverUrl", url(c.coverUrl), "coverVerticalUrl", url(c.coverVerticalUrl != null ? c.coverVerticalUrl : c.coverUrl),
                "videoCoverUrl", url(c.videoCoverUrl != null ? c.videoCoverUrl : c.coverUrl), "coverUrlExtendVo", coverExt(c),
                "coverUrlExtendVos", Collections.singletonList(coverExt(c)), "goodsPopularity", c.goodsPopularity,
                "goodsScore", c.goodsScore, "curriculumType", c.curriculumType, "lesson", lessons(c), "classHour", c.classHour,
                "validityDays", c.validityDays, "postSaleType", c.postSaleType, "learnExplain", c.learnExplain,
                "cityNames", c.cityNames, "goldenSentence", c.goldenSentence != null ? c.goldenSentence : "",
                "columnContent", c.columnContent, "lecturers", lecturersOf(c), "specId", spec != null ? spec.specId : null,
                "practiceFlag", c.exercise != null, "fragmentTrialFlag", anyTrial ? 0 : 1,
                "commentFlag", sub != null && sub.commentFlag, "quantity", cartQuantity(u, c.goodsId),
                "collectionFlag", u != null && u.collects.containsKey(c.goodsId),
                "orderNo", sub != null ? sub.orderNo : "", "subOrderId", sub != null ? sub.id : 0L);
        if (detail) {
            boolean play = canPlay(u, c);
            g.put("content", c.content);
            if (c.contentUrl != null) g.put("contentUrl", url(c.contentUrl));
            if (c.patchUrl != null) g.put("patchUrl", url(c.patchUrl));
            List<Map<String, Object>> specs = new ArrayList<>();
            for (Seed.Spec s : c.specs) specs.add(specInfo(c, s));
            g.put("specVos", specs);
            List<Map<String, Object>> outline = new ArrayList<>();
            int[] lesson = {0};
            for (Seed.Chapter ch : c.outline) outline.add(column(c, ch, play, lesson));
            g.put("columnParentVos", outline);
            List<Map<String, Object>> videos = new ArrayList<>();
            for (Seed.Video v : c.videos)
                videos.add(m("goodsId", c.goodsId, "goodsType", 2, "materialId", v.materialId, "name", v.name,
                        "duration", (double) v.duration, "url", play ? mediaUrl(v.materialId) : null));
            g.put("videoVos", videos);
        }
        return g;
    }

    Map<String, Object> column(Seed.Course c, Seed.Chapter ch, boolean play, int[] lesson) {
        Map<String, Object> o = m("cGoodsId", c.goodsId, "goodsId", c.goodsId, "contentName", ch.contentName,
                "materialDes", ch.materialDes, "coverUrl", url(ch.coverUrl != null ? ch.coverUrl : c.coverUrl), "isExpand", true);
        if (ch.materialId != null) {
            o.put("materialId", ch.materialId);
            o.put("goodsType", ch.goodsType);
            o.put("lesson", ++lesson[0]);
            o.put("duration", ch.duration);
            o.put("fragmentTrialFlag", ch.trial ? 0 : 1);
            if (play || ch.trial) o.put("materialUrl", mediaUrl(ch.materialId));
        } else {
            List<Map<String, Object>> kids = new ArrayList<>();
            for (Seed.Chapter x : ch.children) kids.add(column(c, x, play, lesson));
            o.put("columnVos", kids);
            o.put("goodsType", c.goodsType);
        }
        return o;
    }

    Map<String, Object> specInfo(Seed.Course c, Seed.Spec s) {
        return m("id", s.specId, "specId", s.specId, "specName", s.specName, "goodsId", c.goodsId, "salePrice", s.salePrice,
                "goodsNum", s.goodsNum, "availableNum", s.goodsNum, "peopleNum", s.peopleNum, "delFlag", 0);
    }

    List<Map<String, Object>> goodsList(List<Seed.Course> cs, User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Seed.Course c : cs) out.add(goods(c, u, false));
        return out;
    }

    // ---- orders (shared with the test hooks) ----
    Order order(User u, String orderNo) {
        Order o = orderNo == null ? null : orders.get(orderNo);
        if (o == null || (u != null && o.userId != u.id)) throw biz(NOT_FOUND, "订单不存在");
        return o;
    }

    /** Unpaid orders past their time close (status 3) and give their coupons back. */
    void expireOrders() {
        long limit = seed.orderTimeoutMinutes * 60_000L;
        for (Order o : orders.values()) if (o.status == 1 && o.createdAt + limit < now()) closeOrder(o, 3);
    }

    void closeOrder(Order o, int status) {
        o.status = status; o.updatedAt = now();
        for (Sub s : o.subs) { s.status = status; s.updatedAt = o.updatedAt; }
        User u = users.get(o.userId);
        if (u != null) for (UserCoupon uc : u.coupons) if (o.orderNo.equals(uc.lockedBy)) uc.lockedBy = null;
    }

    void notify(User u, int msgType, String content, String extraParams) {
        Notice n = new Notice();
        n.id = id(); n.userId = u.id; n.msgType = msgType; n.content = content; n.extraParams = extraParams; n.sendTime = now();
        notices.add(n);
    }

    // ---- test hooks ----
    /** The last code issued to the phone (SMS or voice), or null. */
    public String codeFor(String phone) { Code c = codes.get(phone); return c == null ? null : c.code; }

    /** Pays an unpaid order, as the payment provider's notice would; paymentType 0 keeps the one chosen at pre-order. */
    public void payOrder(String orderNo, int paymentType) {
        Order o = order(null, orderNo);
        if (o.status != 1) throw new IllegalStateException("order " + orderNo + " is not unpaid (status " + o.status + ")");
        if (paymentType > 0) o.paymentType = paymentType;
        if (o.paymentType == 0) o.paymentType = 1;
        // Nothing is charged. The order turns paid at once, and its transaction id is just "T"
        // followed by the order number.
        o.status = 2; o.paidAt = now(); o.updatedAt = o.paidAt; o.transactionId = "T" + o.orderNo;
        User u = users.get(o.userId);
        for (Sub s : o.subs) {
            s.status = 2; s.afterSaleStatus = 1; s.updatedAt = o.paidAt;
            Seed.Course c = courses.get(s.goodsId);
            if (c != null) { takeStock(c, s.specId, s.quantity); c.goodsPopularity += s.quantity; }
        }
        if (u != null) {
            for (UserCoupon uc : u.coupons) if (o.orderNo.equals(uc.lockedBy)) uc.usedAt = fmt(o.paidAt);
            notify(u, 1, "您的订单 " + o.orderNo + " 已支付成功", "{\"redirectPage\":\"6\",\"orderNo\":\"" + o.orderNo + "\"}");
        }
    }

    public void issueInvoice(String orderNo) {
        Map<String, Object> inv = invoices.get(orderNo);
        if (inv == null) throw new IllegalStateException("no invoice requested for " + orderNo);
        inv.put("billingStatus", 2);
        inv.put("invoiceNumber", String.valueOf(id()));
        inv.put("timeOfBilling", fmt(now()));
        inv.put("ossInvoiceImage", url("static/img/invoice.png"));
        inv.put("ossInvoiceUrl", url("static/img/invoice.png"));
    }

    /** Moves an order's payment time (and creation time) back by the given days, e.g. to make a course expire. */
    public void agePaidOrder(String orderNo, int days) {
        Order o = order(null, orderNo);
        long d = days * 86_400_000L;
        o.createdAt -= d;
        if (o.paidAt != 0) o.paidAt -= d;
    }

    /** Marks the token expired: calls that need a user answer 100401 with it. */
    public void expireToken(String token) { Token t = tokens.get(token); if (t != null) t.expiresAt = now() - 1; }

    /** The newest token issued to the phone's user, or null. */
    public String tokenOf(String phone) {
        User u = userByPhone(phone, false);
        Token best = null;
        if (u != null) for (Token t : tokens.values()) if (t.userId == u.id && !t.revoked && (best == null || t.expiresAt > best.expiresAt)) best = t;
        return best == null ? null : best.token;
    }

    /** Publishes a version: updateSetting 1 = optional update, 2 = forced update. */
    public void addVersion(String version, int updateSetting) {
        Seed.Version v = new Seed.Version();
        v.version = version; v.updateSetting = updateSetting; v.title = "发现新版本 " + version;
        v.content = "1. 修复已知问题\n2. 体验优化"; v.downloadUrl = "static/files/app-" + version + ".apk";
        versions.add(v);
    }

    /** Takes back a version added with addVersion. */
    public void removeVersion(String version) { versions.removeIf(v -> version.equals(v.version)); }

    /** Sets a course's or spec's price (cents), e.g. to see 3119 at pre-order. */
    public void setPrice(String goodsId, String specId, int price) {
        Seed.Course c = course(goodsId);
        Seed.Spec s = specId == null ? null : spec(c, specId);
        if (s != null) s.salePrice = price; else c.salePrice = price;
    }

    /** Puts n copies of a course on the shelf (ids goodsId-1 ... goodsId-n), so lists run to more pages. */
    public void addCopies(String goodsId, int n) {
        Seed.Course c = course(goodsId);
        for (int i = 1; i <= n; i++) {
            Seed.Course x = BackendServer.GSON.fromJson(BackendServer.GSON.toJson(c), Seed.Course.class);
            x.goodsId = goodsId + "-" + i;
            x.contentName = c.contentName + " " + i;
            courses.put(x.goodsId, x);
        }
    }

    /** Takes the copies addCopies made away again. */
    public void removeCopies(String goodsId) {
        courses.keySet().removeIf(id -> id.startsWith(goodsId + "-"));
    }

    /** Takes a course off the shelf (1) or puts it back (0). */
    public void setShelve(String goodsId, int shelveFlag) { course(goodsId).shelveFlag = shelveFlag; }

    /** Sets the stock of a course or spec. */
    public void setStock(String goodsId, String specId, int n) {
        Seed.Course c = course(goodsId);
        Seed.Spec s = specId == null ? null : spec(c, specId);
        if (s != null) s.goodsNum = n; else c.goodsNum = n;
    }

    /** Ships a parcel for an order, as the warehouse would: carrier, tracking number and its steps, latest first. */
    public void shipParcel(String orderNo, String logisticName, String expressCode, String... stations) {
        Order o = order(null, orderNo);
        List<Map<String, Object>> steps = new ArrayList<>();
        // The carrier's trace text, which the app shows as it comes.
        for (String station : stations) steps.add(m("acceptStation", station, "acceptTime", fmt(now()).replace('T', ' ')));
        parcels.computeIfAbsent(o.orderNo, k -> new ArrayList<>()).add(m("logisticName", logisticName, "expressCode", expressCode, "dataList", steps));
    }

    /** Settles the pending refund of a sub-order: approved (refunded, status 2) or rejected (status 6). */
    public void settleRefund(long subOrderId, boolean approve) {
        AfterSale a = TradeRoutes.pendingAfterSale(this, subOrderId);
        if (a == null) throw new IllegalStateException("no pending after-sale for " + subOrderId);
        TradeRoutes.settle(this, a, approve);
    }

    /** A live-lottery win for the user: prizeType 1 a course (goodsId), 2 physical goods, 3 a coupon (goodsId = couponNo). */
    public String awardPrize(String phone, int prizeType, String goodsId, String prizeName) {
        String id = String.valueOf(id());
        prizes.put(id, m("winnerLogsId", id, "userId", userByPhone(phone, true).id, "prizeType", prizeType, "goodsId", goodsId,
                "prizeName", prizeName, "prizeUrl", url("static/img/prize-" + id + ".png"), "tenantId", 0, "status", 0,
                "prizeOrderId", null, "liveName", "直播抽奖", "createTime", fmt(now())));
        return id;
    }

    /** Ships the physical prize (status 2) with that tracking number. */
    public void shipPrize(String winnerLogsId, String trackingNumber) {
        Map<String, Object> p = prizes.get(winnerLogsId);
        p.put("status", 2);
        p.put("trackingNumber", trackingNumber);
    }

    /** Ends the validity of the user's claimed coupons of that template (they list as expired). */
    public void expireCoupon(String phone, String couponNo) {
        for (UserCoupon uc : userByPhone(phone, true).coupons) if (uc.coupon.couponNo.equals(couponNo)) uc.useEnd = now() - 1000;
    }

    /** Sets a promoter application's audit result (1 approved, 2 rejected). */
    public void auditPromoter(String phone, int auditStatus) {
        User u = userByPhone(phone, false);
        if (u == null) throw new IllegalStateException("no user " + phone);
        u.auditStatus = auditStatus;
        if (auditStatus == 1 && u.promoteCode == null) u.promoteCode = "P" + u.id;
    }

    /** Makes customerPhone a customer of the promoter promoterPhone (both users are created if new). */
    public void bindCustomer(String promoterPhone, String customerPhone) {
        userByPhone(customerPhone, true).promoterOf = userByPhone(promoterPhone, true).id;
    }

    /** Adds a notice for the phone's user (msgType 1..3; extraParams JSON or null). */
    public void addNotice(String phone, int msgType, String content, String extraParams) { notify(userByPhone(phone, true), msgType, content, extraParams); }

    /** The user id of the phone, or 0. */
    public long userId(String phone) { User u = userByPhone(phone, false); return u == null ? 0 : u.id; }

    /** Binds a WeChat openId to the phone's user, as if bound earlier. */
    public void bindWechat(String openId, String phone) { User u = userByPhone(phone, true); u.openId = openId; wechat.put(openId, u.id); }

    /** The order numbers of the phone's user, oldest first. */
    public List<String> ordersOf(String phone) {
        User u = userByPhone(phone, false);
        List<String> out = new ArrayList<>();
        if (u != null) for (Order o : orders.values()) if (o.userId == u.id) out.add(o.orderNo);
        return out;
    }

    /** The status of an order (1 unpaid, 2 paid, 3 timed out, 4 cancelled, 5 refunding, 6 refunded). */
    public int orderStatus(String orderNo) { return order(null, orderNo).status; }

    /** The goods ids in the phone's cart with their quantities. */
    public Map<String, Integer> cartOf(String phone) {
        User u = userByPhone(phone, false);
        Map<String, Integer> out = new LinkedHashMap<>();
        if (u != null) for (CartItem ci : u.cart.values()) out.put(ci.goodsId, ci.quantity);
        return out;
    }

    /** Feedback saved by the phone's user, or sent with that phone (maps with the FeedbackParm fields). */
    public List<Map<String, Object>> feedbackOf(String phone) {
        User u = userByPhone(phone, false);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> fb : feedbacks)
            if (phone.equals(fb.get("phone")) || (u != null && Long.valueOf(u.id).equals(fb.get("accountId")))) out.add(fb);
        return out;
    }

    /** Saved progress of the phone's user for a material: {lastPosition, duration} in seconds, or null. */
    public int[] progressOf(String phone, String goodsId, String materialId) {
        User u = userByPhone(phone, false);
        Map<String, Progress> ps = u == null ? null : progress.get(u.id);
        Progress p = ps == null ? null : ps.get(goodsId + "|" + materialId);
        return p == null ? null : new int[]{p.lastPosition, p.duration};
    }
}
