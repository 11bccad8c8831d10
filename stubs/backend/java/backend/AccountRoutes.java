// Backend stand-in endpoints for accounts: logins (SMS/voice code, one-tap, WeChat), phone change,
// account deletion, user info, notices and feedback, app version, service info, area codes,
// uploads, students and promoters.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.OPTIONAL;
import static backend.BackendServer.PUBLIC;
import static backend.BackendServer.USER;
import static backend.BackendServer.biz;
import static backend.BackendServer.m;
import static backend.BackendServer.page;
import static backend.Req.i;
import static backend.Req.s;

final class AccountRoutes {
    private AccountRoutes() {}

    static void register(BackendServer api, Store st) {
        // ---- login ----
        api.get("cloud/user/user/activate/sms/code", PUBLIC, r -> { st.issueCode(r.need("phone")); return null; });
        api.get("cloud/user/user/activate/voice/code", PUBLIC, r -> { st.issueCode(r.need("phone")); return null; });
        // Sends a login code for the phone; with a code in the body it checks that code instead.
        api.post("cloud/user/login/verification/code", PUBLIC, r -> {
            JsonObject b = r.obj();
            String phone = s(b, "phone"), code = s(b, "code");
            if (code == null) st.issueCode(phone); else st.checkCode(phone, code);
            return null;
        });
        api.post("cloud/user/login/byCode", PUBLIC, r -> {
            JsonObject b = r.obj();
            String phone = s(b, "phone");
            if (!Store.phoneOk(phone)) throw biz(Store.BAD_PARAM, "手机号格式不正确");
            st.checkCode(phone, s(b, "code"));
            return st.login(st.userByPhone(phone, true));
        });
        // One-tap login: the number-auth stand-in hands the app "onekey-<phone>".
        api.post("cloud/user/login/quick", PUBLIC, r -> {
            String token = s(r.obj(), "token");
            if (token == null) throw biz(Store.BAD_PARAM, "一键登录令牌为空");
            String phone = token.startsWith("onekey-") ? token.substring(7) : null;
            if (!Store.phoneOk(phone)) throw biz(Store.CODE_WRONG, "一键登录失败，请使用其他方式登录");
            return st.login(st.userByPhone(phone, true));
        });
        // A WeChat code stands for one WeChat account; a bound account logs in at once.
        api.post("cloud/user/login/weChat/auth/app", PUBLIC, r -> {
            String code = s(r.obj(), "wxCode");
            if (code == null) throw biz(Store.BAD_PARAM, "微信授权失败");
            String openId = "o" + Store.sha1("wx:" + code).substring(0, 27);
            Long uid = st.wechat.get(openId);
            Store.User u = uid == null ? null : st.users.get(uid);
            if (u == null || u.loggedOff) return m("openId", openId);
            Map<String, Object> login = st.login(u);
            login.put("openId", openId);
            return login;
        });
        api.post("cloud/user/login/byOpenIdAndPhone", PUBLIC, r -> {
            JsonObject b = r.obj();
            String openId = s(b, "openId"), phone = s(b, "phone");
            if (openId == null) throw biz(Store.BAD_PARAM, "缺少 openId");
            if (!Store.phoneOk(phone)) throw biz(Store.BAD_PARAM, "手机号格式不正确");
            st.checkCode(phone, s(b, "code"));
            Store.User u = st.userByPhone(phone, true);
            if (u.openId != null && !u.openId.equals(openId)) st.wechat.remove(u.openId);
            u.openId = openId;
            st.wechat.put(openId, u.id);
            return st.login(u);
        });
        api.post("cloud/user/logout", USER, r -> { st.tokens.get(r.token).revoked = true; return null; });

        // ---- phone change ----
        api.get("cloud/edata-cms/app/phone/h5/get/modify/num", USER, r -> remainingChanges(st, r.user));
        api.post("cloud/edata-cms/app/phone/h5/send/code", USER, r -> { st.issueCode(phoneOf(r)); return null; });
        api.post("cloud/edata-cms/app/phone/h5/send/newPhone/code", USER, r -> {
            String phone = phoneOf(r);
            if (st.userByPhone(phone, false) != null) throw biz(Store.PHONE_TAKEN, "该手机号已绑定其他账号");
            st.issueCode(phone);
            return null;
        });
        api.post("cloud/edata-cms/app/phone/h5/check/code", USER, r -> {
            JsonObject b = r.obj();
            String phone = s(b, "phone");
            st.checkCode(phone, s(b, "code"));
            st.verifiedPhones.put(phone, Store.now() + 10 * 60_000L);
            return true;
        });
        api.post("cloud/edata-cms/app/phone/h5/modify", USER, r -> {
            JsonObject b = r.obj();
            String oldPhone = s(b, "oldPhone"), newPhone = s(b, "newPhone");
            Store.User u = r.user;
            if (!u.phone.equals(oldPhone)) throw biz(Store.BAD_PARAM, "原手机号不正确");
            if (!Store.phoneOk(newPhone)) throw biz(Store.BAD_PARAM, "手机号格式不正确");
            Long until = st.verifiedPhones.get(newPhone);
            if (until == null || until < Store.now()) throw biz(Store.CODE_WRONG, "请先验证新手机号");
            if (st.userByPhone(newPhone, false) != null) throw biz(Store.PHONE_TAKEN, "该手机号已绑定其他账号");
            if (remainingChanges(st, u) <= 0) throw biz(Store.NO_RIGHT, "今年修改次数已用完");
            st.verifiedPhones.remove(newPhone);
            u.phone = newPhone;
            u.phoneChanges.add(Store.now());
            for (Store.Token t : st.tokens.values()) if (t.userId == u.id) t.revoked = true;
            return null;
        });

        // ---- account ----
        api.get("cloud/user/user/current/info", USER, r -> st.userInfo(r.user));
        api.put("cloud/user/user/current/info", USER, r -> {
            JsonObject b = r.obj();
            Store.User u = r.user;
            if (s(b, "name") != null) u.name = s(b, "name");
            if (s(b, "nickName") != null) u.nickName = s(b, "nickName");
            if (s(b, "headImg") != null) u.headImg = s(b, "headImg");
            if (s(b, "birthday") != null) u.birthday = s(b, "birthday");
            if (s(b, "introduction") != null) u.introduction = s(b, "introduction");
            if (b.has("sex")) u.sex = i(b, "sex", u.sex);
            return null;
        });
        api.get("cloud/user/user/logoff/code", USER, r -> { r.user.logoffCode = st.issueCode(r.user.phone); return null; });
        api.put("cloud/user/user/logoff", USER, r -> {
            st.checkCode(r.user.phone, r.need("code"));
            r.user.loggedOff = true;
            for (Store.Token t : st.tokens.values()) if (t.userId == r.user.id) t.revoked = true;
            if (r.user.openId != null) st.wechat.remove(r.user.openId);
            return null;
        });
        api.post("cloud/user/service/info", PUBLIC, r -> m("phone", st.seed.service.phone, "remark", st.seed.service.remark));
        // No newer version: data null. Otherwise the newest; updateSetting 2 (forced) when any newer one forces.
        api.get("cloud/user/app/version/check", PUBLIC, r -> {
            String mine = r.q("version") == null ? "0" : r.q("version");
            Seed.Version newest = null;
            boolean forced = false;
            for (Seed.Version v : st.versions) {
                if (compareVersions(v.version, mine) <= 0) continue;
                if (v.updateSetting == 2) forced = true;
                if (newest == null || compareVersions(v.version, newest.version) > 0) newest = v;
            }
            if (newest == null) return null;
            return m("version", newest.version, "title", newest.title, "content", newest.content,
                    "downloadUrl", st.url(newest.downloadUrl), "updateSetting", forced ? 2 : 1);
        });

        // ---- notices and feedback ----
        api.get("cloud/msg/internal-msg/signStatus/user", USER, r -> {
            for (Store.Notice n : visibleNotices(st, r.user, null)) if (!r.user.readNotices.contains(n.id)) return 1;
            return 0;
        });
        api.get("cloud/msg/internal-msg/signStatus/type/user", USER, r -> {
            List<Object> out = new ArrayList<>();
            for (int type = 0; type <= 3; type++) {
                // 1: some notice of the type is unread; 2: all read (the app clears the tab's badge on 2)
                int status = 2;
                for (Store.Notice n : visibleNotices(st, r.user, type)) if (!r.user.readNotices.contains(n.id)) status = 1;
                out.add(m("msgType", type, "signStatus", status));
            }
            return out;
        });
        api.post("cloud/msg/internal-msg/page", USER, r -> {
            JsonObject b = r.obj();
            List<Object> out = new ArrayList<>();
            for (Store.Notice n : visibleNotices(st, r.user, Req.in(b, "msgType")))
                out.add(m("id", n.id, "appId", "app", "userId", String.valueOf(r.user.id), "msgType", n.msgType,
                        "content", n.content, "extraParams", n.extraParams, "sendTime", n.sendTime,
                        "signStatus", r.user.readNotices.contains(n.id) ? 2 : 1));
            return page(out, i(b, "current", 1), i(b, "size", 10));
        });
        api.put("cloud/msg/internal-msg/signList", USER, r -> {
            for (JsonElement e : r.arr()) if (!e.isJsonNull()) r.user.readNotices.add(e.getAsLong());
            return null;
        });
        api.post("cloud/user/message/save", OPTIONAL, r -> {
            JsonObject b = r.obj();
            String content = s(b, "messageContent");
            if (content == null) throw biz(Store.BAD_PARAM, "请填写反馈内容");
            Map<String, Object> fb = m("type", i(b, "type", 0), "messageContent", content, "messageImages", s(b, "messageImages"),
                    "phone", s(b, "phone"), "userId", s(b, "userId"), "username", s(b, "username"), "createTime", Store.fmt(Store.now()));
            fb.put("accountId", r.user == null ? null : r.user.id);
            st.feedbacks.add(fb);
            return null;
        });

        // ---- area codes ----
        api.get("cloud/user/china/areaCode/list", PUBLIC, r -> {
            int level = r.qi("level", 1);
            List<Object> out = new ArrayList<>();
            for (Seed.Area a : st.seed.areas) if (a.level == level) out.add(area(a));
            return out;
        });
        api.get("cloud/user/china/areaCode/sub/list", PUBLIC, r -> {
            long code = r.ql("areaCode", 0);
            List<Object> out = new ArrayList<>();
            for (Seed.Area a : st.seed.areas) if (a.parentCode == code) out.add(area(a));
            return out;
        });

        // ---- uploads: kept in memory, served under static/upload/ ----
        api.post("cloud/user/upload/img", OPTIONAL, r -> {
            List<String> urls = store(st, r);
            return m("url", urls.get(0), "urls", urls);
        });
        api.post("cloud/user/upload/img/multi", OPTIONAL, r -> m("urls", store(st, r)));

        // ---- students ----
        api.get("cloud/user/student/list", USER, r -> new ArrayList<>(r.user.students));
        api.post("cloud/user/student", USER, r -> {
            Map<String, Object> stu = student(r.obj());
            if (stu.get("name") == null || !Store.phoneOk((String) stu.get("phone"))) throw biz(Store.BAD_PARAM, "请填写学员姓名和正确的手机号");
            stu.put("studentId", String.valueOf(st.id()));
            r.user.students.add(stu);
            return null;
        });
        api.put("cloud/user/student", USER, r -> {
            JsonObject b = r.obj();
            Map<String, Object> old = findStudent(r.user, s(b, "studentId"));
            Map<String, Object> stu = student(b);
            stu.put("studentId", old.get("studentId"));
            r.user.students.set(r.user.students.indexOf(old), stu);
            return null;
        });
        api.delete("cloud/user/student", USER, r -> { r.user.students.remove(findStudent(r.user, r.need("studentId"))); return null; });

        // ---- promoters ----
        api.get("cloud/promotion/promoter/login/info", USER, r -> promoter(st, r.user));
        api.post("cloud/promotion/promoter/apply", USER, r -> {
            if (r.user.auditStatus == 1) throw biz(Store.BAD_STATE, "您已是推广员");
            if (r.user.auditStatus == 0) throw biz(Store.BAD_STATE, "申请审核中");
            r.user.auditStatus = 0;
            r.user.auditRemark = null;
            return null;
        });
        api.post("cloud/promotion/promotionGoods/page", USER, r -> {
            approved(r.user);
            List<Seed.Course> cs = new ArrayList<>();
            for (Seed.Course c : st.shelf()) if (c.promotable) cs.add(c);
            JsonObject b = r.obj();
            return page(st.goodsList(cs, r.user), i(b, "current", 1), i(b, "size", 10));
        });
        api.get("cloud/promotion/promote/record/my/page", USER, r -> {
            approved(r.user);
            return page(records(st, r.user, null), r.qi("current", 1), r.qi("size", 10));
        });
        api.get("cloud/promotion/promote/record/by/customer/page", USER, r -> {
            approved(r.user);
            return page(records(st, r.user, r.need("customerId")), r.qi("current", 1), r.qi("size", 10));
        });
        api.get("cloud/promotion/promoter/customer/my", USER, r -> {
            approved(r.user);
            List<Object> out = new ArrayList<>();
            for (Store.User c : st.users.values()) {
                if (c.promoterOf != r.user.id) continue;
                int n = 0, total = 0;
                for (Store.Order o : st.orders.values()) if (o.userId == c.id && o.paidAt != 0) { n++; total += o.payerTotal; }
                out.add(m("customerId", String.valueOf(c.id), "name", c.name, "headImg", st.url(c.headImg),
                        "createTime", c.createdAt, "customerOrderNum", n, "customerTotalPrice", total));
            }
            return page(out, r.qi("current", 1), r.qi("size", 10));
        });
    }

    static String phoneOf(Req r) {
        String phone = s(r.obj(), "phone");
        if (!Store.phoneOk(phone)) throw biz(Store.BAD_PARAM, "手机号格式不正确");
        return phone;
    }

    static int remainingChanges(Store st, Store.User u) {
        int used = 0;
        for (long t : u.phoneChanges) if (t > Store.now() - 365L * 86_400_000L) used++;
        return Math.max(0, st.seed.phoneChangesPerYear - used);
    }

    /** Numeric, part by part: "1.10" is newer than "1.9". */
    static int compareVersions(String a, String b) {
        String[] x = a.split("[^0-9]+"), y = b.split("[^0-9]+");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            long p = k < x.length && !x[k].isEmpty() ? Long.parseLong(x[k]) : 0, q = k < y.length && !y[k].isEmpty() ? Long.parseLong(y[k]) : 0;
            if (p != q) return p < q ? -1 : 1;
        }
        return 0;
    }

    /** Broadcast notices and the user's own, newest first; msgType null or 0 (the app's default and first tab) = all. */
    static List<Store.Notice> visibleNotices(Store st, Store.User u, Integer msgType) {
        List<Store.Notice> out = new ArrayList<>();
        for (Store.Notice n : st.notices)
            if ((n.userId == 0 || n.userId == u.id) && (msgType == null || msgType == 0 || n.msgType == msgType)) out.add(n);
        Collections.sort(out, new Comparator<Store.Notice>() {
            public int compare(Store.Notice a, Store.Notice b) { return Long.compare(b.sendTime, a.sendTime); }
        });
        return out;
    }

    static Map<String, Object> area(Seed.Area a) {
        return m("id", (int) a.areaCode, "areaCode", a.areaCode, "parentCode", (int) a.parentCode, "level", a.level, "name", a.name,
                "shortName", a.shortName != null ? a.shortName : a.name, "mergerName", a.mergerName, "pinyin", a.pinyin,
                "cityCode", a.cityCode, "zipCode", a.zipCode, "lng", a.lng, "lat", a.lat);
    }

    static List<String> store(Store st, Req r) {
        List<Req.Part> parts = r.files();
        if (parts.isEmpty()) throw biz(Store.BAD_PARAM, "没有上传文件");
        List<String> urls = new ArrayList<>();
        for (Req.Part p : parts) {
            if (p.bytes.length == 0) throw biz(Store.BAD_PARAM, "文件为空");
            String ext = p.fileName.contains(".") ? p.fileName.substring(p.fileName.lastIndexOf('.')).toLowerCase() : ".jpg";
            String name = st.hex(8) + ext.replaceAll("[^.a-z0-9]", "");
            String type = p.type.startsWith("image/") ? p.type : ext.equals(".png") ? "image/png" : "image/jpeg";
            st.uploads.put(name, new Store.Blob(type, p.bytes));
            urls.add(st.url("static/upload/" + name));
        }
        return urls;
    }

    static Map<String, Object> student(JsonObject b) {
        return m("name", s(b, "name"), "phone", s(b, "phone"), "sex", i(b, "sex", 0), "company", s(b, "company"),
                "position", s(b, "position"), "address", s(b, "address"), "areaName", s(b, "areaName"),
                "cityCode", s(b, "cityCode"), "goodsId", s(b, "goodsId"), "isOpenDelete", Req.b(b, "isOpenDelete"));
    }

    static Map<String, Object> findStudent(Store.User u, String id) {
        for (Map<String, Object> s : u.students) if (s.get("studentId").equals(id)) return s;
        throw biz(Store.NOT_FOUND, "学员不存在");
    }

    static Map<String, Object> promoter(Store st, Store.User u) {
        int customers = 0, orders = 0, total = 0;
        for (Store.User c : st.users.values()) if (c.promoterOf == u.id) customers++;
        for (Object o : records(st, u, null)) { orders++; total += (Integer) ((Map<?, ?>) o).get("payerTotal"); }
        return m("id", String.valueOf(u.id), "phone", u.phone, "name", u.name, "realName", u.realName != null ? u.realName : u.name,
                "headImg", st.url(u.headImg), "auditStatus", u.auditStatus, "auditRemark", u.auditRemark, "promoteCode", u.promoteCode,
                "userStatus", u.auditStatus == 1 ? 1 : 0, "bindUserNum", customers, "orderNum", orders, "totalPrice", total);
    }

    static void approved(Store.User u) { if (u.auditStatus != 1) throw biz(Store.NO_RIGHT, "您还不是推广员"); }

    /** Paid orders of the promoter's customers (of one customer when customerId is set), newest first. */
    static List<Object> records(Store st, Store.User promoter, String customerId) {
        List<Object> out = new ArrayList<>();
        List<Store.Order> os = new ArrayList<>(st.orders.values());
        Collections.reverse(os);
        for (Store.Order o : os) {
            Store.User c = st.users.get(o.userId);
            if (c == null || c.promoterOf != promoter.id || o.paidAt == 0) continue;
            if (customerId != null && !customerId.equals(String.valueOf(c.id))) continue;
            int n = 0;
            for (Store.Sub s : o.subs) n += s.quantity;
            out.add(m("orderNo", o.orderNo, "customerId", String.valueOf(c.id), "name", c.name, "headImg", st.url(c.headImg),
                    "createTime", o.paidAt, "goodsNum", n, "payerTotal", o.payerTotal, "subOrderVos", TradeRoutes.subs(st, o)));
        }
        return out;
    }
}
