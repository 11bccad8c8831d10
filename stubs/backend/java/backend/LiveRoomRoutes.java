// Backend stand-in endpoints for the live room an invite link opens (rId = liveRoomId): its details
// (the seeded session of the live lists with the room's settings), whether the user may watch it
// (signed up, when the room asks for a sign-up), signing up, and the replay's settings.
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.BackendServer.OPTIONAL;
import static backend.BackendServer.USER;
import static backend.BackendServer.biz;
import static backend.BackendServer.m;

final class LiveRoomRoutes {
    private LiveRoomRoutes() {}

    static void register(BackendServer api, Store st) {
        Map<String, Set<Long>> applied = new HashMap<>(); // liveRoomId -> users signed up
        api.get("cloud/live/room/detail", OPTIONAL, r -> {
            Seed.LiveRoom x = room(st, r.need("rId"));
            Seed.LiveRoomSetting s = setting(st, x.liveRoomId);
            List<Object> lecturers = new ArrayList<>();
            for (String id : x.lecturerIds) { Seed.Lecturer l = st.lecturers.get(id); if (l != null) lecturers.add(st.lecturerInfo(l)); }
            // The lists' state 3 (over) is the room's 9 (ended).
            return m("id", x.liveRoomId, "liveRoomId", x.liveRoomId, "liveName", x.liveName, "status", x.status == 3 ? 9 : x.status,
                    "startTime", x.startTime.replace(' ', 'T'), "horCoverUrl", st.url(x.coverUrl), "squCoverUrl", st.url(x.coverUrl),
                    "liveMode", x.liveMode, "lecturers", lecturers, "shopId", s.shopId, "liveDes", s.liveDes,
                    "applyPageFlag", s.applyPageFlag, "displayMode", s.displayMode, "warmUp", s.warmUp, "warmUpUrl", st.url(s.warmUpUrl),
                    "playUrl", st.url(s.playUrl), "playbackUrl", st.url(s.playbackUrl), "accountInfo", imAccount(s, r.user));
        });
        api.get("cloud/live/room/status", USER, r -> {
            Seed.LiveRoom x = room(st, r.need("liveRoomId"));
            return setting(st, x.liveRoomId).applyPageFlag != 1 || applied.getOrDefault(x.liveRoomId, new HashSet<>()).contains(r.user.id);
        });
        api.post("cloud/live/room/apply", USER, r -> {
            Seed.LiveRoom x = room(st, r.need("liveRoomId"));
            applied.computeIfAbsent(x.liveRoomId, k -> new HashSet<>()).add(r.user.id);
            return true;
        });
        api.get("cloud/live/room/playback/setting", USER, r -> {
            Seed.LiveRoomSetting s = setting(st, room(st, r.need("liveRoomId")).liveRoomId);
            return m("authorizedPersonnel", s.authorizedPersonnel, "expirationDate", s.expirationDate,
                    "playbackSwitch", s.playbackSwitch, "watchPlayback", s.watchPlayback);
        });
    }

    /** The room's IM: its SDK app id and, for a logged-in user, the user's IM id and signature. */
    static Map<String, Object> imAccount(Seed.LiveRoomSetting s, Store.User user) {
        if (user == null) return m("sdkAppId", s.sdkAppId);
        String userId = "u" + user.id;
        return m("sdkAppId", s.sdkAppId, "userId", userId, "userSig", Integer.toHexString((s.sdkAppId + ":" + userId).hashCode()));
    }

    static Seed.LiveRoom room(Store st, String liveRoomId) {
        for (Seed.LiveRoom x : st.seed.liveRooms) if (x.liveRoomId.equals(liveRoomId)) return x;
        throw biz(Store.NOT_FOUND, "直播间不存在");
    }

    /** The room's settings; a room without any is open to all, with no warm-up or replay. */
    static Seed.LiveRoomSetting setting(Store st, String liveRoomId) {
        for (Seed.LiveRoomSetting s : st.seed.liveRoomSettings) if (liveRoomId.equals(s.liveRoomId)) return s;
        return new Seed.LiveRoomSetting();
    }
}
