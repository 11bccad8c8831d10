// Backend stand-in endpoints for the home page's live lists: the hot lives (the courses the live
// sessions not yet over sell), the live schedule by day, and the lives of one state.
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.BackendServer.OPTIONAL;
import static backend.BackendServer.PUBLIC;
import static backend.BackendServer.m;
import static backend.BackendServer.page;
import static backend.Req.i;

final class LiveListRoutes {
    private LiveListRoutes() {}

    /** Days of the schedule in one page (the app asks by page index only). */
    static final int PLAN_DAYS_PER_PAGE = 20;

    static void register(BackendServer api, Store st) {
        api.get("cloud/live/hot/goods/page", OPTIONAL, r -> {
            List<Seed.LiveRoom> rooms = rooms(st, r.q("tenantId"));
            rooms.sort(Comparator.comparingInt((Seed.LiveRoom x) -> x.appointmentTotal).reversed());
            Set<String> seen = new LinkedHashSet<>();
            List<Object> goods = new ArrayList<>();
            for (Seed.LiveRoom x : rooms) {
                if (x.status == 3 || !seen.add(x.goodsId)) continue;
                Seed.Course c = st.courses.get(x.goodsId);
                if (c != null && c.shelveFlag == 0) goods.add(st.goods(c, r.user, false));
            }
            return page(goods, r.qi("current", 1), r.qi("size", 20));
        });
        api.post("cloud/live/plan/list", PUBLIC, r -> {
            List<Seed.LiveRoom> rooms = rooms(st, null);
            rooms.sort(Comparator.comparing((Seed.LiveRoom x) -> x.startTime));
            Map<String, List<Object>> days = new LinkedHashMap<>();
            for (Seed.LiveRoom x : rooms) days.computeIfAbsent(x.startTime.substring(0, 10), d -> new ArrayList<>()).add(session(st, x));
            List<Object> out = new ArrayList<>();
            for (Map.Entry<String, List<Object>> d : days.entrySet()) out.add(m("date", d.getKey(), "liveRooms", d.getValue()));
            int pageIndex = Math.max(1, i(r.obj(), "pageIndex", 1));
            int from = Math.min((pageIndex - 1) * PLAN_DAYS_PER_PAGE, out.size());
            return new ArrayList<>(out.subList(from, Math.min(from + PLAN_DAYS_PER_PAGE, out.size())));
        });
        // type 0 on now (live or paused), 1 coming, 2 replays
        api.get("cloud/live/room/page", PUBLIC, r -> {
            int type = r.qi("type", 0);
            List<Object> out = new ArrayList<>();
            for (Seed.LiveRoom x : rooms(st, r.q("tenantId"))) {
                boolean hit = type == 0 ? x.status == 1 || x.status == 2 : type == 1 ? x.status == 0 : x.status == 3;
                if (hit) out.add(live(st, x));
            }
            return page(out, r.qi("current", 1), r.qi("size", 20));
        });
    }

    /** The seeded sessions, of one tenant when one is asked for. */
    static List<Seed.LiveRoom> rooms(Store st, String tenantId) {
        List<Seed.LiveRoom> out = new ArrayList<>();
        for (Seed.LiveRoom x : st.seed.liveRooms)
            if (tenantId == null || tenantId.isEmpty() || x.tenantId == null || tenantId.equals(String.valueOf(x.tenantId))) out.add(x);
        return out;
    }

    /** A schedule entry (HotLiveInfo); inviteUrl is the session's watch page. */
    static Map<String, Object> session(Store st, Seed.LiveRoom x) {
        List<String> names = new ArrayList<>();
        for (String id : x.lecturerIds) { Seed.Lecturer l = st.lecturers.get(id); if (l != null) names.add(l.lecturerName); }
        return m("liveRoomId", x.liveRoomId, "name", x.liveName, "status", x.status, "imgUrl", st.url(x.coverUrl),
                "teacherNames", names, "totalLikes", x.totalLikes, "inviteUrl", st.url("static/share/live-" + x.liveRoomId + ".html"));
    }

    /** A LiveInfo row. */
    static Map<String, Object> live(Store st, Seed.LiveRoom x) {
        List<Object> lecturers = new ArrayList<>();
        for (String id : x.lecturerIds) { Seed.Lecturer l = st.lecturers.get(id); if (l != null) lecturers.add(st.lecturerInfo(l)); }
        return m("id", x.liveRoomId, "roomId", x.liveRoomId, "liveName", x.liveName, "liveMode", x.liveMode,
                "appointmentTotal", x.appointmentTotal, "horCoverUrl", st.url(x.coverUrl), "squCoverUrl", st.url(x.coverUrl),
                "lecturerIds", x.lecturerIds, "lecturers", lecturers);
    }
}
