// The shape of the backend stand-in's data file (stubs/backend/data/seed.json) and how it is found.
// URLs in it may be relative ("static/img/x.png"): the server prefixes its own base URL.
package backend;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

final class Seed {
    Service service = new Service();
    List<Version> appVersions = new ArrayList<>();
    List<Lecturer> lecturers = new ArrayList<>();
    List<Category> categories = new ArrayList<>();
    List<Group> popularityGroups = new ArrayList<>();
    List<Course> courses = new ArrayList<>();
    List<AdPos> ads = new ArrayList<>();
    List<Coupon> coupons = new ArrayList<>();
    List<Notice> notices = new ArrayList<>();
    List<Area> areas = new ArrayList<>();
    List<String> searchTrends = new ArrayList<>();
    List<String> afterSaleReasons = new ArrayList<>();
    List<String> sensitiveWords = new ArrayList<>();
    List<SeedUser> users = new ArrayList<>();
    List<SeedComment> comments = new ArrayList<>();
    List<SeedAnswer> answers = new ArrayList<>();
    List<LiveRoom> liveRooms = new ArrayList<>();
    List<LiveRoomSetting> liveRoomSettings = new ArrayList<>();
    List<PunchTask> punchTasks = new ArrayList<>();
    List<Gift> gifts = new ArrayList<>();
    List<Grade> grades = new ArrayList<>();
    int orderTimeoutMinutes = 30;
    int tokenDays = 30;
    int codeMinutes = 5;
    int phoneChangesPerYear = 3;

    static final class Service { String phone, remark; }
    static final class Version { String version, title, content, downloadUrl; int updateSetting; }
    static final class Lecturer {
        String lecturerId, lecturerName, lecturerLabel, briefIntroduction, content, headUrl, coverUrl, backgroundUrl;
        int sort;
    }
    static final class Category { String catalogueId, catalogueName, catalogueUrl; int catalogueSort; List<Category> children = new ArrayList<>(); }
    static final class Group { String groupingId, groupingName; }
    static final class Course {
        String goodsId, contentName, coverUrl, coverVerticalUrl, videoCoverUrl, patchUrl, content, contentUrl, columnContent,
                learnExplain, goldenSentence, cityNames, createTime;
        int goodsType, onlineFlag, saleType = 1, salePrice, marketPrice, curriculumType, goodsPopularity, goodsScore,
                shelveFlag, goodsNum = 999, validityDays = 365, postSaleType, lesson, classHour;
        boolean hotSale, prefecture, promotable, classMaster;
        List<String> catalogueIds = new ArrayList<>(), lecturerIds = new ArrayList<>(), groupingIds = new ArrayList<>();
        List<Spec> specs = new ArrayList<>();
        List<Chapter> outline = new ArrayList<>();
        List<Video> videos = new ArrayList<>();
        List<Material> materials = new ArrayList<>();
        Exercise exercise;
    }
    static final class Spec { String specId, specName; int salePrice, goodsNum, peopleNum; }
    /** An outline entry: a playable item (materialId set) or, for goodsType 4, a chapter with children. */
    static final class Chapter {
        String materialId, contentName, materialDes, coverUrl;
        int goodsType = 2, duration;
        boolean trial;
        List<Chapter> children = new ArrayList<>();
    }
    static final class Video { String materialId, name; int duration; }
    static final class Material { String materialId, materialName, materialDes; int materialType = 1, materialSize; boolean ppt; }
    static final class Exercise { long id; String title, subject; }
    static final class AdPos { Integer position; String bannerType, name; int type = 1, maxNum = 10; List<Ad> items = new ArrayList<>(); }
    static final class Ad {
        int id, skipType, fileType, onlineFlag, goodsType, longTerm = 1;
        String adTitle, thumbnail, url, skipText;
        long sort;
    }
    static final class Coupon {
        String couponNo, couponName, couponContent, useStartTime, useEndTime, claimStartTime, claimEndTime;
        int couponType = 1, discountMethod, fullAmount, fullDiscountAmount, directDiscountAmount, expireDays, issueCount = 1000, claimCount = 1;
        double discount;
        List<String> goodsIds = new ArrayList<>();
    }
    static final class Notice { long id; int msgType; String content, extraParams, sendTime; }
    static final class Area {
        long areaCode, parentCode; int level, zipCode; String name, shortName, mergerName, pinyin, cityCode; double lng, lat;
    }
    static final class SeedUser { String phone, name, headImg, openId; }
    static final class SeedComment { String goodsId, name, content, createTime; int level = 1; boolean recommend; List<String> imgs = new ArrayList<>(); }
    /** A gift sent by post with a bought course; gradeFlag 1: the buyer also names the study grade. */
    static final class Gift {
        String goodsId, giftsCode, giftsName, giftsImg, policyDesc; int id, giftsNum = 1, giftsType, policyType, gradeFlag;
    }
    /** A study grade; pid 0 is a school stage, whose children are its grades. */
    static final class Grade { Integer id, pid; String name; List<Grade> childrens = new ArrayList<>(); }
    /** A check-in task of a bought (offline) course. */
    static final class PunchTask {
        String punchTaskId, goodsId, title, content, startTime, endTime; int fileLimit = 9, visibility; boolean allowEdit, antiCheat;
        List<String> images = new ArrayList<>();
    }
    /**
     * A live room's settings (LiveRoomRoutes): applyPageFlag 1 asks for a sign-up, displayMode 2 the second layout,
     * warmUp 0 none / 1 image / 2 video; the replay: authorizedPersonnel 1 signed up, 2 all, 3 signed up and watchPlayback.
     */
    static final class LiveRoomSetting {
        String liveRoomId, liveDes, warmUpUrl, playUrl, playbackUrl, expirationDate; Long shopId;
        int applyPageFlag, displayMode = 1, warmUp, sdkAppId, authorizedPersonnel = 2; boolean playbackSwitch, watchPlayback;
    }
    /** A live session: status 0 not started, 1 live, 2 paused, 3 over; goodsId the live course it sells. */
    static final class LiveRoom {
        String liveRoomId, liveName, coverUrl, startTime, goodsId; int status, liveMode, appointmentTotal, totalLikes; Long tenantId;
        List<String> lecturerIds = new ArrayList<>();
    }
    static final class SeedAnswer { String goodsId, userName, answer, createTime; boolean recommend; }

    /** System property backend.seed, else stubs/backend/data/seed.json found from the working directory or this class's location upwards. */
    static File locate() {
        String prop = System.getProperty("backend.seed");
        if (prop != null && !prop.isEmpty()) return new File(prop);
        String rel = "stubs/backend/data/seed.json";
        for (File d = new File("").getAbsoluteFile(); d != null; d = d.getParentFile()) {
            File f = new File(d, rel);
            if (f.isFile()) return f;
        }
        try {
            File d = new File(Seed.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (; d != null; d = d.getParentFile()) {
                File f = new File(d, rel);
                if (f.isFile()) return f;
            }
        } catch (Exception ignored) {
            // no code source: fall through
        }
        throw new IllegalStateException("seed file not found: set -Dbackend.seed or run from the project folder");
    }

    static Seed load(File f) throws IOException {
        try (Reader r = new InputStreamReader(Files.newInputStream(f.toPath()), StandardCharsets.UTF_8)) {
            Seed s = BackendServer.GSON.fromJson(r, Seed.class);
            if (s == null) throw new IOException("empty seed file " + f);
            return s;
        }
    }
}
