// Backend stand-in endpoints for the catalogue and studying: ads, home lists, categories, course
// detail, search, lecturers, comments, favourites, materials, exercises, progress, play tokens,
// the study centre and the class-master WeChat link.
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.BackendServer.OPTIONAL;
import static backend.BackendServer.PUBLIC;
import static backend.BackendServer.USER;
import static backend.BackendServer.biz;
import static backend.BackendServer.m;
import static backend.BackendServer.page;
import static backend.Req.i;
import static backend.Req.s;

final class GoodsRoutes {
    private GoodsRoutes() {}

    static final Comparator<Seed.Course> BY_POPULARITY = new Comparator<Seed.Course>() {
        public int compare(Seed.Course a, Seed.Course b) { return Integer.compare(b.goodsPopularity, a.goodsPopularity); }
    };
    static final Comparator<Seed.Course> NEWEST = new Comparator<Seed.Course>() {
        public int compare(Seed.Course a, Seed.Course b) { return String.valueOf(b.createTime).compareTo(String.valueOf(a.createTime)); }
    };

    static void register(BackendServer api, Store st) {
        // ---- ads and home lists ----
        api.get("cloud/user/ad-do/list", PUBLIC, r -> {
            Integer pos = r.q("id") == null ? null : r.qi("id", 0);
            String bannerType = r.q("bannerType");
            for (int pass = 0; pass < 2; pass++) {
                for (Seed.AdPos p : st.seed.ads) {
                    boolean hit = pos != null ? pos.equals(p.position) : bannerType != null && bannerType.equals(p.bannerType);
                    if (hit) return adData(st, p);
                }
                if (pos != null || bannerType == null) break;
                bannerType = parentCatalogue(st, bannerType); // a sub-category shows its category's banner
            }
            Seed.AdPos empty = new Seed.AdPos();
            empty.position = pos;
            return adData(st, empty);
        });
        api.get("cloud/user/grouping/popularity/list", PUBLIC, r -> {
            List<Object> out = new ArrayList<>();
            for (Seed.Group g : st.seed.popularityGroups) out.add(m("groupingId", g.groupingId, "groupingName", g.groupingName));
            return out;
        });
        api.get("cloud/user/home/goods/v1/popularity", OPTIONAL, r -> {
            String group = r.q("groupingId");
            List<Seed.Course> cs = new ArrayList<>();
            for (Seed.Course c : st.shelf()) if (group == null || c.groupingIds.contains(group)) cs.add(c);
            return listPage(st, r, cs, BY_POPULARITY);
        });
        // "You may like": newest courses the user has not bought.
        api.get("cloud/user/home/goods/v1/freshness", OPTIONAL, r -> {
            List<Seed.Course> cs = new ArrayList<>();
            for (Seed.Course c : st.shelf()) if (st.bought(r.user, c.goodsId) == null) cs.add(c);
            return listPage(st, r, cs, NEWEST);
        });
        api.get("cloud/user/home/goods/hotsele/list", OPTIONAL, r -> listPage(st, r, filter(st, "hot"), BY_POPULARITY));
        api.get("cloud/user/home/goods/online/recommend/prefecture/list", OPTIONAL, r -> listPage(st, r, filter(st, "prefecture"), BY_POPULARITY));
        api.get("cloud/user/home/goods/free/list", OPTIONAL, r -> listPage(st, r, filter(st, "free"), BY_POPULARITY));
        api.get("cloud/user/home/goods/offline/public/list", OPTIONAL, r -> listPage(st, r, offline(st, 1), BY_POPULARITY));
        api.get("cloud/user/home/goods/offline/oneToOne/list", OPTIONAL, r -> listPage(st, r, offline(st, 2), BY_POPULARITY));
        api.get("cloud/user/home/goods/offline/system/list", OPTIONAL, r -> listPage(st, r, offline(st, 3), BY_POPULARITY));
        api.get("cloud/user/goods/recommend/notfound", OPTIONAL, r -> top(st, r.user, null, 6));
        api.get("cloud/user/goods/recommend/off", OPTIONAL, r -> top(st, r.user, null, 6));
        api.get("cloud/user/learning/NotLogged/Recommend", OPTIONAL, r -> top(st, r.user, null, 6));
        // Courses sharing a category with the given one.
        api.get("cloud/user/home/goods/recommend/list", OPTIONAL, r -> {
            Seed.Course c = st.course(r.need("goodsId"));
            List<Seed.Course> cs = new ArrayList<>();
            for (Seed.Course x : st.shelf())
                if (x != c && !Collections.disjoint(x.catalogueIds, c.catalogueIds)) cs.add(x);
            Collections.sort(cs, BY_POPULARITY);
            return st.goodsList(cs.subList(0, Math.min(6, cs.size())), r.user);
        });
        api.post("cloud/user/home/goods/order/recommend/list", OPTIONAL, r -> {
            List<String> ids = new ArrayList<>();
            for (com.google.gson.JsonElement e : r.arr()) if (!e.isJsonNull()) ids.add(e.getAsString());
            List<Object> out = new ArrayList<>();
            for (Object o : top(st, r.user, ids, 6)) {
                Map<?, ?> g = (Map<?, ?>) o;
                out.add(m("goodsId", g.get("goodsId"), "contentName", g.get("contentName"), "coverUrl", g.get("coverUrl"),
                        "goodsType", g.get("goodsType"), "onlineFlag", g.get("onlineFlag"), "goodsPopularity", g.get("goodsPopularity"),
                        "goodsScore", g.get("goodsScore"), "lecturers", g.get("lecturers")));
            }
            return out;
        });

        // ---- categories and course lists ----
        api.get("cloud/user/home/catalogue/list", PUBLIC, r -> {
            List<Object> out = new ArrayList<>();
            for (Seed.Category c : st.seed.categories) out.add(category(st, c, "0"));
            return out;
        });
        api.get("cloud/user/home/goods/list", OPTIONAL, r -> {
            String cat = r.q("catalogueId");
            Integer type = r.q("curriculumType") == null ? null : r.qi("curriculumType", 0);
            List<String> cats = cat == null ? null : catalogueWithChildren(st, cat);
            List<Seed.Course> cs = new ArrayList<>();
            for (Seed.Course c : st.shelf())
                if ((cats == null || !Collections.disjoint(cats, c.catalogueIds)) && (type == null || c.curriculumType == type)) cs.add(c);
            return listPage(st, r, cs, r.qi("sortType", 1) == 2 ? NEWEST : BY_POPULARITY);
        });
        api.get("cloud/user/home/v3/goods/online/detail", OPTIONAL, r -> detail(st, r));
        api.post("cloud/user/v2/home/goods/offline/detail", OPTIONAL, r -> detail(st, r));
        api.get("cloud/user/home/goods/share", OPTIONAL, r -> {
            Seed.Course c = st.onShelf(r.need("goodsId"));
            return m("topic", c.contentName, "des", c.learnExplain != null ? c.learnExplain : c.contentName,
                    "posterUrl", st.url("static/img/poster-" + c.goodsId + ".png"), "jumpUrl", st.url("static/share/goods-" + c.goodsId));
        });

        // ---- search ----
        api.get("cloud/user/search/trend", PUBLIC, r -> {
            String name = r.q("name");
            List<Map.Entry<String, Integer>> es = new ArrayList<>(st.searchCounts.entrySet());
            Collections.sort(es, new Comparator<Map.Entry<String, Integer>>() {
                public int compare(Map.Entry<String, Integer> a, Map.Entry<String, Integer> b) { return Integer.compare(b.getValue(), a.getValue()); }
            });
            List<Object> out = new ArrayList<>();
            for (Map.Entry<String, Integer> e : es)
                if (out.size() < 10 && (name == null || e.getKey().contains(name)))
                    out.add(m("searchId", Store.sha1(e.getKey()).substring(0, 8), "searchValue", e.getKey()));
            return out;
        });
        api.get("cloud/user/search/keyword", OPTIONAL, r -> {
            String kw = r.need("keyword").trim();
            Integer n = st.searchCounts.get(kw);
            st.searchCounts.put(kw, n == null ? 1 : n + 1);
            List<Object> ls = new ArrayList<>();
            for (Seed.Lecturer l : st.lecturers.values()) if (lecturerHit(l, kw)) ls.add(st.lecturerInfo(l));
            return m("goodsInfoVoPageVo", page(st.goodsList(search(st, kw), r.user), 1, 20), "lecturerVoPageVo", page(ls, 1, 20));
        });
        api.post("cloud/user/goods/info/page", OPTIONAL, r -> {
            JsonObject b = r.obj();
            String kw = s(b, "contentName");
            return page(st.goodsList(search(st, kw == null ? "" : kw.trim()), r.user), i(b, "current", 1), i(b, "size", 10));
        });

        // ---- lecturers ----
        api.post("cloud/user/lecturer/page", PUBLIC, r -> {
            JsonObject b = r.obj();
            String name = s(b, "lecturerName");
            List<Seed.Lecturer> ls = new ArrayList<>(st.lecturers.values());
            Collections.sort(ls, new Comparator<Seed.Lecturer>() {
                public int compare(Seed.Lecturer a, Seed.Lecturer b2) { return Integer.compare(a.sort, b2.sort); }
            });
            List<Object> out = new ArrayList<>();
            for (Seed.Lecturer l : ls) if (name == null || lecturerHit(l, name)) out.add(teacher(st, l));
            return page(out, i(b, "current", 1), i(b, "size", 10));
        });
        api.get("cloud/user/lecturer/detail", PUBLIC, r -> {
            Seed.Lecturer l = lecturer(st, r.need("lecturerId"));
            return m("lecturerId", l.lecturerId, "lecturerName", l.lecturerName, "lecturerLabel", l.lecturerLabel,
                    "briefIntroduction", l.briefIntroduction, "content", l.content, "headUrl", st.url(l.headUrl),
                    "coverUrl", st.url(l.coverUrl), "backgroundUrl", st.url(l.backgroundUrl));
        });
        api.get("cloud/user/lecturer/Lecturer/share", PUBLIC, r -> {
            Seed.Lecturer l = lecturer(st, r.need("lecturerId"));
            return m("topic", l.lecturerName, "des", l.briefIntroduction, "posterUrl", st.url("static/img/poster-" + l.lecturerId + ".png"),
                    "jumpUrl", st.url("static/share/lecturer-" + l.lecturerId));
        });
        api.get("cloud/user/home/goods/lecturer/online/list", OPTIONAL, r -> lecturerCourses(st, r, false));
        api.get("cloud/user/home/goods/lecturer/offline/list", OPTIONAL, r -> lecturerCourses(st, r, true));

        // ---- comments ----
        api.get("cloud/user/evaluate/get/lecturer", PUBLIC, r -> {
            Seed.Course c = st.course(r.need("goodsId"));
            List<String> out = new ArrayList<>();
            for (String id : c.lecturerIds) if (st.lecturers.containsKey(id)) out.add(st.lecturers.get(id).lecturerName);
            return out;
        });
        api.get("cloud/user/evaluate/detail", USER, r -> {
            long subId = r.ql("id", 0);
            Store.Sub sub = ownSub(st, r.user, subId);
            Seed.Course c = st.course(sub.goodsId);
            Store.Comment cm = commentOf(st, subId);
            return m("goodsName", c.contentName, "lecturerName", st.lecturerNames(c), "level", cm == null ? 0 : cm.level,
                    "content", cm == null ? null : cm.content, "imgList", cm == null ? new ArrayList<String>() : cm.imgs);
        });
        api.get("cloud/user/evaluate/open/recommend/num", PUBLIC, r -> {
            String goodsId = st.course(r.need("goodsId")).goodsId;
            int all = 0, good = 0, med = 0, neg = 0;
            for (Store.Comment c : st.comments) {
                if (!c.goodsId.equals(goodsId)) continue;
                all++;
                if (c.level == 1) good++; else if (c.level == 2) med++; else neg++;
            }
            return m("evaluateNum", all, "goodEvaluateNum", good, "medEvaluateNum", med, "negEvaluateNum", neg);
        });
        api.get("cloud/user/evaluate/open/recommend/evaluate", PUBLIC, r -> {
            String goodsId = st.course(r.need("goodsId")).goodsId;
            for (Store.Comment c : comments(st, goodsId, null)) if (c.recommend) return commentInfo(st, c);
            return null;
        });
        api.get("cloud/user/evaluate/check", PUBLIC, r -> {
            String content = r.q("content") == null ? "" : r.q("content");
            String marked = content;
            boolean has = false;
            for (String w : st.seed.sensitiveWords) {
                if (w.isEmpty() || !content.contains(w)) continue;
                has = true;
                marked = marked.replace(w, "<font color='#EB4F3A'>" + w + "</font>");
            }
            return m("has", has, "markContent", marked);
        });
        api.post("cloud/user/evaluate/add", USER, r -> saveComment(st, r, false));
        api.post("cloud/user/evaluate/edit", USER, r -> saveComment(st, r, true));
        api.post("cloud/user/evaluate/get", PUBLIC, r -> {
            JsonObject b = r.obj();
            String goodsId = st.course(s(b, "goodsId")).goodsId;
            List<Object> out = new ArrayList<>();
            for (Store.Comment c : comments(st, goodsId, Req.in(b, "level"))) out.add(commentInfo(st, c));
            return page(out, i(b, "current", 1), i(b, "size", 10));
        });

        // ---- favourites ----
        api.post("cloud/user/user-collection/collect", USER, r -> {
            JsonObject b = r.obj();
            Seed.Course c = st.course(s(b, "goodsId"));
            if (Req.b(b, "collectFlag")) r.user.collects.put(c.goodsId, Store.now()); else r.user.collects.remove(c.goodsId);
            return null;
        });
        api.post("cloud/user/user-collection/page", USER, r -> {
            List<String> ids = new ArrayList<>(r.user.collects.keySet());
            Collections.reverse(ids);
            List<Object> out = new ArrayList<>();
            for (String id : ids) {
                Seed.Course c = st.courses.get(id);
                if (c == null) continue;
                Map<String, Object> g = st.goods(c, r.user, false);
                g.put("id", (int) (r.user.collects.get(id) % 1_000_000_000L));
                g.put("shelveFlag", c.shelveFlag);
                g.put("lecturerName", st.lecturerNames(c));
                g.put("lecturerId", c.lecturerIds.isEmpty() ? null : c.lecturerIds.get(0));
                g.put("createTime", Store.fmt(r.user.collects.get(id)));
                out.add(g);
            }
            return page(out, r.qi("current", 1), r.qi("size", 10));
        });

        // ---- materials ----
        api.get("cloud/user/user-material/goods/{goodsId}", OPTIONAL, r -> materialData(st, r.user, st.course(r.q("goodsId"))));
        api.get("cloud/user/user-material/ppt/goods/{goodsId}", OPTIONAL, r -> {
            Seed.Course c = st.course(r.q("goodsId"));
            boolean play = st.canPlay(r.user, c);
            List<Object> out = new ArrayList<>();
            for (Seed.Material d : c.materials) if (d.ppt) out.add(material(st, c, d, play));
            return out;
        });
        api.get("cloud/user/user-material/list", USER, r -> {
            List<Object> out = new ArrayList<>();
            for (Seed.Course c : st.courses.values())
                if (!c.materials.isEmpty() && st.bought(r.user, c.goodsId) != null) out.add(materialData(st, r.user, c));
            return out;
        });

        // ---- check-in tasks ----
        api.get("cloud/user/punch/task/detail", USER, r -> {
            Store.Sub sub = ownSub(st, r.user, r.ql("subOrderId", 0));
            for (Seed.PunchTask t : st.seed.punchTasks) {
                if (!t.punchTaskId.equals(r.q("punchTaskId")) || !t.goodsId.equals(sub.goodsId)) continue;
                List<Object> files = new ArrayList<>();
                for (String img : t.images) files.add(m("fileName", img.substring(img.lastIndexOf('/') + 1), "fileType", 1, "fileUrl", st.url(img), "punchType", 1));
                // The times as they stand in the seed: the check-in screen reads yyyy-MM-dd HH:mm:ss.
                return m("id", Integer.parseInt(t.punchTaskId), "title", t.title, "content", t.content, "startTime", t.startTime, "endTime", t.endTime,
                        "fileLimit", t.fileLimit, "visibility", t.visibility, "allowEdit", t.allowEdit, "antiCheat", t.antiCheat,
                        "punchFiles", files, "punch", false, "tenantId", r.qi("tenantId", 0));
            }
            throw biz(Store.NOT_FOUND, "打卡任务不存在");
        });

        // ---- exercises ----
        api.get("cloud/user/user-practice/goods/{goodsId}", OPTIONAL, r -> {
            Seed.Course c = st.course(r.q("goodsId"));
            if (c.exercise == null) return null;
            long created = Store.parseTime(c.createTime == null ? "2024-01-01" : c.createTime);
            return m("id", c.exercise.id, "goodsId", c.goodsId, "title", c.exercise.title, "subject", c.exercise.subject,
                    "delFlag", 0, "createTime", Store.fmt(created), "updateTime", created);
        });
        api.post("cloud/user/user-practice/user-answer/page", OPTIONAL, r -> {
            JsonObject b = r.obj();
            Seed.Course c = null;
            String gid = s(b, "goodsId");
            if (gid != null) c = st.courses.get(gid);
            long practiceId = c != null && c.exercise != null ? c.exercise.id : Req.l(b, "practiceId", Req.l(b, "goodsId", 0)); // the app sends the practice id as goodsId
            List<Store.Answer> as = new ArrayList<>();
            for (Store.Answer a : st.answers) if (a.practiceId == practiceId) as.add(a);
            Collections.sort(as, new Comparator<Store.Answer>() {
                public int compare(Store.Answer a, Store.Answer b2) {
                    if (a.recommend != b2.recommend) return a.recommend ? -1 : 1;
                    return Long.compare(b2.createdAt, a.createdAt);
                }
            });
            int current = Math.max(i(b, "current", 0), Math.max(i(b, "pageNum", 0), i(b, "page", 0)));
            int size = Math.max(i(b, "size", 0), i(b, "pageSize", 0));
            List<Object> recs = new ArrayList<>();
            for (Store.Answer a : as)
                recs.add(m("answer", a.answer, "userName", a.userName, "userId", a.userId == 0 ? null : String.valueOf(a.userId),
                        "headImg", st.url(a.headImg != null ? a.headImg : "static/img/avatar-" + Math.abs(a.userName.hashCode()) + ".png"),
                        "recommendFlag", a.recommend ? 1 : 0, "createTime", a.createdAt));
            Map<String, Object> pg = page(recs, current < 1 ? 1 : current, size < 1 ? 10 : size);
            return m("practiceId", practiceId, "records", pg.get("records"));
        });
        api.post("cloud/user/user-practice/answer", USER, r -> {
            JsonObject b = r.obj();
            long practiceId = Req.l(b, "practiceId", 0);
            String answer = s(b, "answer");
            if (answer == null || answer.trim().isEmpty()) throw biz(Store.BAD_PARAM, "请填写答案");
            if (exerciseCourse(st, practiceId) == null) throw biz(Store.NOT_FOUND, "习题不存在");
            Store.Answer a = null;
            for (Store.Answer x : st.answers) if (x.practiceId == practiceId && x.userId == r.user.id) a = x;
            if (a == null) { a = new Store.Answer(); a.id = st.id(); a.practiceId = practiceId; a.userId = r.user.id; st.answers.add(a); }
            a.userName = r.user.name; a.headImg = r.user.headImg; a.answer = answer.trim(); a.createdAt = Store.now();
            return null;
        });
        api.get("cloud/user/user-practice/status/{statusCode}", USER, r -> {
            int wanted = r.qi("statusCode", 0);
            List<Object> out = new ArrayList<>();
            for (Seed.Course c : st.courses.values()) {
                if (c.exercise == null || !(st.bought(r.user, c.goodsId) != null || (c.saleType == 0 && studied(st, r.user, c)))) continue;
                boolean done = false;
                for (Store.Answer a : st.answers) if (a.practiceId == c.exercise.id && a.userId == r.user.id) done = true;
                int code = done ? 2 : 1;
                if (wanted != 0 && wanted != code) continue;
                out.add(m("goodsId", c.goodsId, "contentName", c.contentName, "coverUrl", st.url(c.coverUrl), "goodsType", c.goodsType,
                        "lecturerName", st.lecturerNames(c), "onlineFlag", c.onlineFlag, "statusCode", code,
                        "statusMsg", done ? "已完成" : "未完成", "title", c.exercise.title, "subject", c.exercise.subject));
            }
            return out;
        });

        // ---- progress and playing ----
        api.post("cloud/user/user-progress/update", USER, r -> {
            JsonObject b = r.obj();
            Seed.Course c = st.course(s(b, "goodsId"));
            String mid = s(b, "materialId");
            if (mid == null || !st.materials.containsKey(mid) || st.materials.get(mid)[0] != c) throw biz(Store.BAD_PARAM, "课程内容不存在");
            int pos = Math.max(0, i(b, "currentPosition", 0));
            Map<String, Store.Progress> ps = progressOf(st, r.user);
            Store.Progress p = ps.get(c.goodsId + "|" + mid);
            long t = Store.now();
            if (p == null) {
                p = new Store.Progress();
                p.id = st.id(); p.goodsId = c.goodsId; p.materialId = mid; p.createdAt = t;
                ps.put(c.goodsId + "|" + mid, p);
            }
            int dur = st.duration(mid);
            if (dur > 0) pos = Math.min(pos, dur);
            int watched = Math.max(0, Math.min(pos - p.lastPosition, (int) Math.max(0, (t - p.updatedAt) / 1000) + 5));
            if (p.updatedAt == 0) watched = Math.min(pos, 5);
            p.accumulated += watched;
            Map<String, Long> days = st.studyByDay.get(r.user.id);
            if (days == null) st.studyByDay.put(r.user.id, days = new HashMap<>());
            Long today = days.get(Store.day(t));
            days.put(Store.day(t), (today == null ? 0 : today) + watched); // seconds, as the study centre shows them
            p.lastPosition = pos; p.duration = dur; p.updatedAt = t;
            p.subOrderId = Req.l(b, "subOrderId", 0);
            return null;
        });
        api.get("cloud/user/user-progress/v2/getProgress", USER, r -> {
            Store.Progress p = progressOf(st, r.user).get(r.need("goodsId") + "|" + r.need("materialId"));
            return p == null ? null : progressInfo(r.user, p);
        });
        api.get("cloud/user/user-progress/v2/last/goods/{goodsId}", USER, r -> {
            Store.Progress p = last(st, r.user, st.course(r.q("goodsId")).goodsId);
            return p == null ? null : progressInfo(r.user, p);
        });
        api.post("cloud/user/user-progress/page", USER, r -> {
            JsonObject b = r.obj();
            List<Object> out = new ArrayList<>();
            for (Store.Progress p : latestPerGoods(st, r.user)) {
                Seed.Course c = st.courses.get(p.goodsId);
                out.add(m("goodsId", c.goodsId, "contentName", c.contentName, "coverUrl", st.url(c.coverUrl), "coverUrlExtendVo", st.coverExt(c),
                        "goodsType", c.goodsType, "onlineFlag", c.onlineFlag, "lecturerName", st.lecturerNames(c),
                        "lastPosition", (long) p.lastPosition, "finishFlag", finished(p) ? 1 : 0, "updateTime", p.updatedAt));
            }
            return page(out, i(b, "current", 1), i(b, "size", 10));
        });
        api.get("cloud/user/user-progress/last", USER, r -> {
            List<Store.Progress> ps = latestPerGoods(st, r.user);
            if (ps.isEmpty()) return null;
            Store.Progress p = ps.get(0);
            Seed.Course c = st.courses.get(p.goodsId);
            return m("goodsId", c.goodsId, "contentName", c.contentName, "coverUrl", st.url(c.coverUrl), "goodsType", c.goodsType,
                    "lecturerName", st.lecturerNames(c), "finishFlag", finished(p) ? 1 : 0, "lastPosition", p.lastPosition, "onlineFlag", c.onlineFlag);
        });
        // Play authority for one item: base64 of {vid, url, duration, goodsId, expireTime}.
        api.get("cloud/user/play/token", USER, r -> {
            Seed.Course c = st.course(r.need("goodsId"));
            String mid = r.need("materialId");
            Object[] ref = st.materials.get(mid);
            if (ref == null || ref[0] != c || ref[1] instanceof Seed.Material) throw biz(Store.NOT_FOUND, "视频不存在");
            if (!st.canPlay(r.user, c)) {
                Store.Sub s = st.bought(r.user, c.goodsId);
                throw biz(Store.NO_RIGHT, s != null ? "课程已过期" : "请先购买课程");
            }
            Map<String, Object> auth = m("vid", mid, "url", st.mediaUrl(mid), "duration", st.duration(mid), "goodsId", c.goodsId,
                    "expireTime", Store.now() + 3_600_000L, "nonce", st.hex(8));
            return Base64.getEncoder().encodeToString(BackendServer.GSON.toJson(auth).getBytes(StandardCharsets.UTF_8));
        });
        api.get("cloud/user/play/list/try/v2", OPTIONAL, r -> {
            String mid = r.need("materialId");
            Object[] ref = st.materials.get(mid);
            if (ref == null || !(ref[1] instanceof Seed.Chapter)) throw biz(Store.NOT_FOUND, "视频不存在");
            Seed.Course c = (Seed.Course) ref[0];
            String gid = r.q("goodsId") != null ? r.q("goodsId") : r.q("cGoodsId");
            if (gid != null && !gid.equals(c.goodsId)) throw biz(Store.NOT_FOUND, "视频不存在");
            if (!((Seed.Chapter) ref[1]).trial && !st.canPlay(r.user, c)) throw biz(Store.NO_RIGHT, "该内容不支持试看");
            List<Object> out = new ArrayList<>();
            for (String def : new String[]{"FD", "LD", "SD"})
                out.add(m("definition", def, "playURL", st.mediaUrl(mid), "status", "Normal", "streamType", "video",
                        "narrowBandType", "0", "hdrtype", "SDR"));
            return out;
        });

        // ---- study centre ----
        api.get("cloud/user/learning/online/page", USER, r -> {
            int mode = r.qi("goodsMode", 0);
            List<Object> out = new ArrayList<>();
            for (Store.Sub s : boughtSubs(st, r.user)) if (st.courses.get(s.goodsId).onlineFlag == mode) out.add(learning(st, r.user, s));
            return page(out, r.qi("current", 1), r.qi("size", 10));
        });
        api.get("cloud/user/learning/list", USER, r -> {
            List<Object> out = new ArrayList<>();
            for (Store.Sub s : boughtSubs(st, r.user)) out.add(learning(st, r.user, s));
            return out;
        });
        api.post("cloud/user/learning/last/study", USER, r -> {
            List<Store.Progress> ps = latestPerGoods(st, r.user);
            if (ps.isEmpty()) return null;
            Store.Progress p = ps.get(0);
            Seed.Course c = st.courses.get(p.goodsId);
            Store.Sub s = st.bought(r.user, c.goodsId);
            double rate = rate(st, r.user, c);
            return m("goodsId", c.goodsId, "contentName", c.contentName, "coverUrl", st.url(c.coverUrl), "coverUrlExtendVo", st.coverExt(c),
                    "goodsType", c.goodsType, "onlineFlag", c.onlineFlag, "lecturerName", st.lecturerNames(c), "lesson", st.lessons(c),
                    "lastPosition", String.valueOf(p.lastPosition), "learningRate", rate, "learningType", rate >= 99.5 ? 3 : 2,
                    "finishFlag", finished(p) ? 1 : 0, "accumulatedDuration", (int) accumulated(st, r.user, c),
                    "subOrderId", s != null ? s.id : 0L, "updateTime", Store.fmt(p.updatedAt));
        });
        api.get("cloud/user/learning/today/summary/study", USER, r -> {
            Map<String, Long> days = st.studyByDay.get(r.user.id);
            long today = 0, total = 0;
            if (days != null) {
                Long t = days.get(Store.day(Store.now()));
                today = t == null ? 0 : t;
                for (long v : days.values()) total += v;
            }
            return m("todayAccumulated", today, "totalAccumulated", total);
        });

        // ---- class master on WeChat Work ----
        api.get("cloud/edata-sale/clue/get/qw/addUrl", USER, r -> {
            String goodsId = r.q("goodsId");
            Store.Sub s = null;
            // Without a goodsId (MainActivity after a login): the newest bought course that has a class master.
            if (goodsId == null)
                for (Store.Sub b : boughtSubs(st, r.user)) if (s == null && st.courses.get(b.goodsId).classMaster) s = b;
            if (goodsId == null && s == null) return m("show", false);
            Seed.Course c = st.course(goodsId != null ? goodsId : s.goodsId);
            if (s == null) s = st.bought(r.user, c.goodsId);
            long subId = r.ql("subOrderId", 0);
            if (subId != 0 && st.subs.containsKey(subId) && st.orders.get(st.subs.get(subId).orderNo).userId == r.user.id) s = st.subs.get(subId);
            if (!c.classMaster || s == null || s.status != 2) return m("show", false);
            if (s.clueId == null) s.clueId = "clue" + s.id;
            return m("show", true, "clueId", s.clueId, "alertMsg", "添加班主任企业微信，获取学习资料与答疑服务");
        });
        api.post("cloud/edata-sale/yxt/getAddQwUrl", USER, r -> {
            String clue = s(r.obj(), "clueId");
            for (Store.Sub s : st.subs.values())
                if (clue != null && clue.equals(s.clueId) && st.orders.get(s.orderNo).userId == r.user.id) return st.url("static/wecom/" + clue);
            throw biz(Store.NOT_FOUND, "线索不存在");
        });
    }

    // ---- helpers ----
    static Map<String, Object> adData(Store st, Seed.AdPos p) {
        List<Object> items = new ArrayList<>();
        List<Seed.Ad> ads = new ArrayList<>(p.items);
        Collections.sort(ads, new Comparator<Seed.Ad>() { public int compare(Seed.Ad a, Seed.Ad b) { return Long.compare(a.sort, b.sort); } });
        for (Seed.Ad a : ads) {
            if (a.skipType == 1 && a.skipText != null) {
                Seed.Course c = st.courses.get(a.skipText);
                if (c == null || c.shelveFlag == 1) continue;
            }
            if (items.size() >= p.maxNum) break;
            items.add(m("id", a.id, "pid", p.position == null ? 0 : p.position, "adTitle", a.adTitle, "thumbnail", st.url(a.thumbnail),
                    "url", st.url(a.url != null ? a.url : a.thumbnail), "fileType", a.fileType, "skipType", a.skipType, "skipText", a.skipText,
                    "onlineFlag", a.onlineFlag, "goodsType", a.goodsType, "longTerm", a.longTerm, "sort", a.sort));
        }
        return m("id", p.position == null ? 0 : p.position, "name", p.name, "type", p.type, "maxNum", p.maxNum, "num", items.size(),
                "adInfoVos", items);
    }

    static Map<String, Object> listPage(Store st, Req r, List<Seed.Course> cs, Comparator<Seed.Course> order) {
        cs = new ArrayList<>(cs);
        Collections.sort(cs, order);
        return page(st.goodsList(cs, r.user), r.qi("current", 1), r.qi("size", 10));
    }

    static List<Seed.Course> filter(Store st, String what) {
        List<Seed.Course> out = new ArrayList<>();
        for (Seed.Course c : st.shelf())
            if ("hot".equals(what) ? c.hotSale : "prefecture".equals(what) ? c.prefecture : c.saleType == 0) out.add(c);
        return out;
    }

    static List<Seed.Course> offline(Store st, int curriculumType) {
        List<Seed.Course> out = new ArrayList<>();
        for (Seed.Course c : st.shelf()) if (c.goodsType == 5 && c.curriculumType == curriculumType) out.add(c);
        return out;
    }

    /** The most popular on-shelf courses not in the exclusion list. */
    static List<Object> top(Store st, Store.User u, List<String> exclude, int n) {
        List<Seed.Course> cs = st.shelf();
        Collections.sort(cs, BY_POPULARITY);
        List<Seed.Course> out = new ArrayList<>();
        for (Seed.Course c : cs) if (out.size() < n && (exclude == null || !exclude.contains(c.goodsId))) out.add(c);
        return new ArrayList<Object>(st.goodsList(out, u));
    }

    static Map<String, Object> category(Store st, Seed.Category c, String parent) {
        List<Object> kids = new ArrayList<>();
        for (Seed.Category k : c.children) kids.add(category(st, k, c.catalogueId));
        return m("id", (int) Long.parseLong(c.catalogueId), "catalogueId", c.catalogueId, "catalogueName", c.catalogueName,
                "catalogueSort", c.catalogueSort, "catalogueUrl", st.url(c.catalogueUrl), "parentId", (int) Long.parseLong(parent),
                "catalogueListVos", kids);
    }

    static String parentCatalogue(Store st, String id) {
        for (Seed.Category c : st.seed.categories) for (Seed.Category k : c.children) if (k.catalogueId.equals(id)) return c.catalogueId;
        return null;
    }

    static List<String> catalogueWithChildren(Store st, String id) {
        List<String> out = new ArrayList<>();
        for (Seed.Category c : st.seed.categories) collect(c, id, false, out);
        if (out.isEmpty()) out.add(id);
        return out;
    }

    private static void collect(Seed.Category c, String id, boolean inside, List<String> out) {
        boolean in = inside || c.catalogueId.equals(id);
        if (in) out.add(c.catalogueId);
        for (Seed.Category k : c.children) collect(k, id, in, out);
    }

    static Object detail(Store st, Req r) {
        Seed.Course c = st.onShelf(r.need("goodsId"));
        c.goodsPopularity++;
        Map<String, Object> g = st.goods(c, r.user, true);
        long subId = r.ql("subOrderId", 0);
        Store.Sub s = subId == 0 ? null : st.subs.get(subId);
        if (s != null && r.user != null && s.goodsId.equals(c.goodsId) && st.orders.get(s.orderNo).userId == r.user.id && s.status == 2) {
            g.put("orderNo", s.orderNo);
            g.put("subOrderId", s.id);
            g.put("quantity", s.quantity);
        }
        return g;
    }

    static boolean contains(String s, String kw) { return s != null && s.toLowerCase(Locale.ROOT).contains(kw.toLowerCase(Locale.ROOT)); }

    /** The one rule of a lecturer search (the combined search and the lecturer page, which "more lecturers" opens): name or label. */
    static boolean lecturerHit(Seed.Lecturer l, String kw) { return contains(l.lecturerName, kw) || contains(l.lecturerLabel, kw); }

    /** On-shelf courses whose name, lecturer, category or description holds the keyword; name hits first. */
    static List<Seed.Course> search(Store st, String kw) {
        List<Seed.Course> byName = new ArrayList<>(), other = new ArrayList<>();
        Map<String, String> catNames = new HashMap<>();
        for (Seed.Category c : st.seed.categories) { catNames.put(c.catalogueId, c.catalogueName); for (Seed.Category k : c.children) catNames.put(k.catalogueId, k.catalogueName); }
        for (Seed.Course c : st.shelf()) {
            if (contains(c.contentName, kw)) { byName.add(c); continue; }
            boolean hit = contains(st.lecturerNames(c), kw) || contains(c.learnExplain, kw);
            for (String id : c.catalogueIds) hit |= contains(catNames.get(id), kw);
            if (hit) other.add(c);
        }
        Collections.sort(byName, BY_POPULARITY);
        Collections.sort(other, BY_POPULARITY);
        byName.addAll(other);
        return byName;
    }

    static Seed.Lecturer lecturer(Store st, String id) {
        Seed.Lecturer l = st.lecturers.get(id);
        if (l == null) throw biz(Store.NOT_FOUND, "讲师不存在");
        return l;
    }

    static Map<String, Object> teacher(Store st, Seed.Lecturer l) {
        return m("id", (int) Long.parseLong(l.lecturerId), "lecturerId", l.lecturerId, "lecturerName", l.lecturerName,
                "lecturerLabel", l.lecturerLabel, "briefIntroduction", l.briefIntroduction, "content", l.content,
                "coverUrl", st.url(l.coverUrl), "backgroundUrl", st.url(l.backgroundUrl), "lecturerState", true, "delFlag", false,
                "sort", l.sort);
    }

    static Object lecturerCourses(Store st, Req r, boolean offline) {
        Seed.Lecturer l = lecturer(st, r.need("lecturerId"));
        List<Seed.Course> cs = new ArrayList<>();
        for (Seed.Course c : st.shelf()) if (c.lecturerIds.contains(l.lecturerId) && (c.goodsType == 5) == offline) cs.add(c);
        return listPage(st, r, cs, BY_POPULARITY);
    }

    static Store.Sub ownSub(Store st, Store.User u, long subId) {
        Store.Sub s = st.subs.get(subId);
        if (s == null || st.orders.get(s.orderNo).userId != u.id) throw biz(Store.NOT_FOUND, "订单不存在");
        return s;
    }

    static Store.Comment commentOf(Store st, long subId) {
        for (Store.Comment c : st.comments) if (c.subOrderId == subId && subId != 0) return c;
        return null;
    }

    static List<Store.Comment> comments(Store st, String goodsId, Integer level) {
        List<Store.Comment> out = new ArrayList<>();
        for (Store.Comment c : st.comments) if (c.goodsId.equals(goodsId) && (level == null || level == 0 || c.level == level)) out.add(c);
        Collections.sort(out, new Comparator<Store.Comment>() {
            public int compare(Store.Comment a, Store.Comment b) {
                if (a.recommend != b.recommend) return a.recommend ? -1 : 1;
                return Long.compare(b.createdAt, a.createdAt);
            }
        });
        return out;
    }

    static Map<String, Object> commentInfo(Store st, Store.Comment c) {
        Seed.Course g = st.courses.get(c.goodsId);
        return m("goodsId", c.goodsId, "goodsName", g == null ? null : g.contentName, "coverUrl", g == null ? null : st.url(g.coverUrl),
                "coverUrlExtendVo", g == null ? null : st.coverExt(g), "name", c.name,
                "virHeadImg", st.url(c.headImg != null ? c.headImg : "static/img/avatar-" + Math.abs(String.valueOf(c.name).hashCode()) + ".png"),
                "markContent", c.content, "createAt", c.createdAt, "imgs", String.join(",", c.imgs), "imgNum", c.imgs.size(),
                "isRecommend", c.recommend ? 1 : 0, "order", c.level, "rating", c.rating, "orderNo", c.orderNo, "userId", c.userId == 0 ? null : String.valueOf(c.userId),
                "auditorState", 1, "contentType", c.imgs.isEmpty() ? 0 : 1, "isDeleted", 0);
    }

    /** Adds or edits the comment of one bought sub-order (CommentParm.id is the sub-order id). */
    static Object saveComment(Store st, Req r, boolean edit) {
        JsonObject b = r.obj();
        long subId = Req.l(b, "id", 0);
        // the edit-comment screen names the order and goods instead of the sub-order
        if (subId == 0) for (Store.Sub x : st.subs.values()) if (x.orderNo.equals(s(b, "orderNo")) && x.goodsId.equals(s(b, "goodsId"))) subId = x.id;
        Store.Sub sub = ownSub(st, r.user, subId);
        if (sub.status != 2) throw biz(Store.BAD_STATE, "订单未完成，不能评价");
        String content = s(b, "content");
        int level = i(b, "level", 0), rating = i(b, "rating", 0);
        Store.Comment c = commentOf(st, sub.id);
        if (level == 0 && rating > 0 && c != null) level = c.level; // stars only: the level stays
        if (content == null || content.trim().length() < 10) throw biz(Store.BAD_PARAM, "评价内容至少10个字");
        if (level < 1 || level > 3) throw biz(Store.BAD_PARAM, "请选择评价等级");
        if (rating < 0 || rating > 5) throw biz(Store.BAD_PARAM, "评分为1到5星");
        for (String w : st.seed.sensitiveWords) if (!w.isEmpty() && content.contains(w)) throw biz(Store.BAD_PARAM, "评价内容含有敏感词");
        if (edit && c == null) throw biz(Store.NOT_FOUND, "评价不存在");
        if (!edit && c != null) throw biz(Store.BAD_STATE, "已评价过该课程");
        if (c == null) {
            c = new Store.Comment();
            c.id = st.id(); c.subOrderId = sub.id; c.goodsId = sub.goodsId; c.orderNo = sub.orderNo; c.userId = r.user.id;
            st.comments.add(c);
        }
        c.name = r.user.name; c.headImg = r.user.headImg; c.content = content.trim(); c.level = level; if (rating > 0) c.rating = rating; c.createdAt = Store.now();
        c.imgs = Req.strings(b, "files");
        sub.commentFlag = true;
        return null;
    }

    static Map<String, Object> material(Store st, Seed.Course c, Seed.Material d, boolean play) {
        String u = !play ? null : d.ppt ? st.url("static/img/ppt-" + d.materialId + ".png") : st.url("static/files/" + d.materialId + ".pdf");
        return m("id", d.materialId, "materialId", d.materialId, "goodsId", c.goodsId, "materialName", d.materialName,
                "materialDes", d.materialDes, "materialType", d.materialType, "materialSize", d.materialSize, "materialUrl", u,
                "materialFrameUrl", d.ppt ? u : null);
    }

    static Map<String, Object> materialData(Store st, Store.User u, Seed.Course c) {
        boolean play = st.canPlay(u, c);
        List<Object> list = new ArrayList<>();
        for (Seed.Material d : c.materials) if (!d.ppt) list.add(material(st, c, d, play));
        return m("goodsId", c.goodsId, "contentName", c.contentName, "lecturerName", st.lecturerNames(c),
                "lecturerLabel", st.lecturerLabel(c), "materialInfoVoList", list);
    }

    static Seed.Course exerciseCourse(Store st, long practiceId) {
        for (Seed.Course c : st.courses.values()) if (c.exercise != null && c.exercise.id == practiceId) return c;
        return null;
    }

    static Map<String, Store.Progress> progressOf(Store st, Store.User u) {
        Map<String, Store.Progress> ps = st.progress.get(u.id);
        if (ps == null) st.progress.put(u.id, ps = new LinkedHashMap<>());
        return ps;
    }

    static boolean studied(Store st, Store.User u, Seed.Course c) { return last(st, u, c.goodsId) != null; }

    static Store.Progress last(Store st, Store.User u, String goodsId) {
        Store.Progress best = null;
        for (Store.Progress p : progressOf(st, u).values())
            if (p.goodsId.equals(goodsId) && (best == null || p.updatedAt > best.updatedAt)) best = p;
        return best;
    }

    /** The newest progress of each course, newest first. */
    static List<Store.Progress> latestPerGoods(Store st, Store.User u) {
        Map<String, Store.Progress> per = new LinkedHashMap<>();
        for (Store.Progress p : progressOf(st, u).values()) {
            Store.Progress q = per.get(p.goodsId);
            if (q == null || p.updatedAt > q.updatedAt) per.put(p.goodsId, p);
        }
        List<Store.Progress> out = new ArrayList<>(per.values());
        Collections.sort(out, new Comparator<Store.Progress>() {
            public int compare(Store.Progress a, Store.Progress b) { return Long.compare(b.updatedAt, a.updatedAt); }
        });
        return out;
    }

    static boolean finished(Store.Progress p) { return p.duration > 0 && p.lastPosition >= p.duration - 5; }

    static Map<String, Object> progressInfo(Store.User u, Store.Progress p) {
        return m("id", p.id, "goodsId", p.goodsId, "materialId", p.materialId, "lastPosition", p.lastPosition, "duration", p.duration,
                "userId", String.valueOf(u.id), "createTime", Store.fmt(p.createdAt), "updateTime", Store.fmt(p.updatedAt));
    }

    /** Percent of the course's playable time watched (0..100). */
    static double rate(Store st, Store.User u, Seed.Course c) {
        long total = 0, seen = 0;
        Map<String, Store.Progress> ps = progressOf(st, u);
        for (Object it : st.items(c)) {
            String id = Store.itemId(it);
            int d = st.duration(id);
            total += d;
            Store.Progress p = ps.get(c.goodsId + "|" + id);
            if (p != null) seen += finished(p) ? d : Math.min(p.lastPosition, d);
        }
        return total == 0 ? 0 : Math.round(seen * 1000.0 / total) / 10.0;
    }

    static long accumulated(Store st, Store.User u, Seed.Course c) {
        long s = 0;
        for (Store.Progress p : progressOf(st, u).values()) if (p.goodsId.equals(c.goodsId)) s += p.accumulated;
        return s;
    }

    /** The user's paid, not refunded sub-orders, newest first, one per course. */
    static List<Store.Sub> boughtSubs(Store st, Store.User u) {
        Map<String, Store.Sub> per = new LinkedHashMap<>();
        List<Store.Order> os = new ArrayList<>(st.orders.values());
        Collections.reverse(os);
        for (Store.Order o : os) {
            if (o.userId != u.id || o.paidAt == 0) continue;
            for (Store.Sub s : o.subs) if (s.status == 2 && !per.containsKey(s.goodsId) && st.courses.containsKey(s.goodsId)) per.put(s.goodsId, s);
        }
        return new ArrayList<>(per.values());
    }

    static Map<String, Object> learning(Store st, Store.User u, Store.Sub s) {
        Seed.Course c = st.courses.get(s.goodsId);
        Store.Order o = st.orders.get(s.orderNo);
        Map<String, Object> li = TradeRoutes.sub(st, s);
        double rate = rate(st, u, c);
        li.put("orderNo", s.orderNo);
        li.put("coverVerticalUrl", st.url(c.coverVerticalUrl != null ? c.coverVerticalUrl : c.coverUrl));
        li.put("createTime", Store.fmt(o.createdAt));
        li.put("payTime", Store.fmt(o.paidAt));
        li.put("accumulatedDuration", (int) accumulated(st, u, c));
        li.put("learningRate", rate);
        li.put("learningType", last(st, u, c.goodsId) == null ? 1 : rate >= 99.5 ? 3 : 2);
        li.put("lesson", st.lessons(c));
        li.put("outOfTime", st.outOfTime(s));
        li.put("shelveFlag", c.shelveFlag);
        li.put("permissions", 1);
        return li;
    }
}
