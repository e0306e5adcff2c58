package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tellalor.app.ServerUrls;
import com.tellalor.app.config.ApiUrls;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import static server.StandInServer.fail;
import static server.StandInServer.map;
import static server.StandInServer.ok;

/**
 * The stand-in's endpoints for the home area's jobs: the home tab (banner, scrolling notices, major
 * finance events, activity popup, order column, voucher count), the finance calendar (paged list
 * and by day), the news column and the 7x24 flashes, news detail (article, comments, praise,
 * following its author), beginner teaching and the newcomer voucher guide. Seed: the "home" key of
 * seed.json. Event and news times are fixed at reset from the seed's offsets (a day from today and
 * a time, or minutes from now), so countdowns and day tabs follow the clock.
 */
public class HomeEndpoints implements Endpoints.Area {

    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter SECOND = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] WEEKDAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    /** A finance calendar event at its time. */
    public static class Event {
        public String id;
        public LocalDateTime time;
        public JsonObject row;
    }

    /** An article of the news column with its praisers and comments. */
    public static class Article {
        public String id;
        public LocalDateTime time;
        public JsonObject row;
        /** Praisers in order: id and nickname. */
        public final List<Map<String, Object>> praisers = new ArrayList<>();
        public final List<Map<String, Object>> comments = new ArrayList<>();
    }

    private Store store;
    private JsonObject seed;
    private int nextCommentId;
    public final List<Event> events = new ArrayList<>();
    public final Map<String, Article> articles = new LinkedHashMap<>();
    /** The activity popups by location; a test may empty them. */
    public final List<JsonObject> popups = new ArrayList<>();
    /** The pages asked of the calendar by day ("calendar yyyy-MM-dd n") and of the 7x24 flashes ("flash n"). */
    public final List<String> pagesAsked = new CopyOnWriteArrayList<>();

    @Override
    public void reset(Store store) {
        this.store = store;
        seed = store.seed.getAsJsonObject("home");
        nextCommentId = 1;
        events.clear();
        articles.clear();
        popups.clear();
        pagesAsked.clear();
        if (seed == null) return;
        LocalDate today = LocalDate.now();
        int n = 1;
        for (JsonElement e : seed.getAsJsonArray("events")) {
            Event event = new Event();
            event.row = e.getAsJsonObject();
            event.id = String.valueOf(n++);
            event.time = today.plusDays(event.row.get("day").getAsInt()).atTime(LocalTime.parse(event.row.get("time").getAsString()));
            events.add(event);
        }
        events.sort(Comparator.comparing(ev -> ev.time));
        for (JsonElement e : seed.getAsJsonArray("articles")) {
            Article a = new Article();
            a.row = e.getAsJsonObject();
            a.id = a.row.get("informationId").getAsString();
            a.time = LocalDateTime.now().plusMinutes(a.row.get("minutes").getAsLong());
            for (JsonElement p : a.row.getAsJsonArray("praisers")) {
                a.praisers.add(map("id", p.getAsJsonObject().get("id").getAsString(), "nickname", p.getAsJsonObject().get("nickname").getAsString(), "avatar", ""));
            }
            for (JsonElement c : a.row.getAsJsonArray("comments")) {
                JsonObject o = c.getAsJsonObject();
                a.comments.add(comment(o.get("id").getAsString(), o.get("nickname").getAsString(), "", o.get("content").getAsString(), null));
            }
            articles.put(a.id, a);
        }
        for (JsonElement e : seed.getAsJsonArray("popups")) popups.add(e.getAsJsonObject());
    }

    @Override
    public void install(StandInServer s) {
        s.on(ApiUrls.TraderUrls.activityBanner, r -> ok(withLocation(seed.getAsJsonArray("banners"), r.get("location"), "imageUrl", "activityUrl")));
        s.on(ApiUrls.TraderUrls.activityPopWindow, r -> ok(withLocation(popups, r.get("location"), "popImage", "popUrl")));
        s.on(ApiUrls.TraderUrls.goodNewsListJsonSecondHost, r -> ok(page(list(seed.getAsJsonArray("notices")), r.get("page"), r.get("pageSize"))));
        s.on(ApiUrls.TraderUrls.orderColumnJson, r -> {
            List<Object> rows = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("columns")) {
                JsonObject o = e.getAsJsonObject();
                rows.add(map("origin", o.get("origin").getAsString(), "publishTime", MINUTE.format(LocalDateTime.now().plusMinutes(o.get("minutes").getAsLong())),
                        "content", o.get("content").getAsString(), "types", o.get("types").getAsString(), "effect", o.get("effect").getAsString()));
            }
            return ok(page(rows, r.get("page"), r.get("pageSize")));
        });
        s.on(ApiUrls.TraderUrls.financeMajorJson, r -> {
            // the important events (four stars and up) from yesterday to tomorrow, with the minutes
            // left until each (negative once it has passed)
            List<Object> rows = new ArrayList<>();
            LocalDate today = LocalDate.now();
            for (Event e : events) {
                long days = Duration.between(today.atStartOfDay(), e.time.toLocalDate().atStartOfDay()).toDays();
                if (e.row.get("starLevel").getAsInt() < 4 || Math.abs(days) > 1) continue;
                Map<String, Object> row = event(e);
                row.put("hasFinanceTime", (int) Math.floorDiv(Duration.between(LocalDateTime.now(), e.time).getSeconds(), 60));
                rows.add(row);
            }
            return ok(rows);
        });
        s.on(ApiUrls.TraderUrls.financeListJson, r -> {
            List<Object> rows = new ArrayList<>();
            for (Event e : events) rows.add(event(e));
            return ok(page(rows, r.get("page"), r.get("pageSize")));
        });
        s.on(ApiUrls.ActivityUrls.returnClientDate, r -> {
            // the day tabs: two days back to four ahead, today third
            List<Object> days = new ArrayList<>();
            for (int i = -2; i <= 4; i++) {
                LocalDate d = LocalDate.now().plusDays(i);
                days.add(map("completeDate", d.toString(), "date", d.format(DateTimeFormatter.ofPattern("MM-dd")), "weekDay", WEEKDAYS[d.getDayOfWeek().getValue() - 1]));
            }
            return ok(map("data", days));
        });
        s.on(ApiUrls.ActivityUrls.marketCalendarByDate, r -> {
            pagesAsked.add("calendar " + r.get("newsDate") + " " + r.get("currentPage"));
            List<Object> rows = new ArrayList<>();
            for (Event e : events) if (e.time.toLocalDate().toString().equals(r.get("newsDate"))) rows.add(event(e));
            return ok(map("data", page(rows, r.get("currentPage"), "10")));
        });
        s.on(ApiUrls.ActivityUrls.dailyNewsList, r -> {
            pagesAsked.add("flash " + r.get("currentPage"));
            List<Object> rows = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("flashes")) {
                JsonObject o = e.getAsJsonObject();
                rows.add(map("publishTime", SECOND.format(LocalDateTime.now().plusMinutes(o.get("minutes").getAsLong())), "content", o.get("content").getAsString()));
            }
            return ok(map("data", page(rows, r.get("currentPage"), "10")));
        });
        s.on(ApiUrls.CircleUrls.informationList, r -> {
            Store.User user = store.user(r);
            List<Object> rows = new ArrayList<>();
            for (Article a : articles.values()) {
                String image = a.row.get("image").getAsString();
                rows.add(map("informationId", a.id, "title", a.row.get("title").getAsString(), "image", image.isEmpty() ? "" : ServerUrls.imageUrl + image,
                        "createTime", MINUTE.format(a.time), "praiseCounts", a.praisers.size(), "commentNum", a.comments.size(), "isPraise", praised(a, user) ? 1 : 0));
            }
            return ok(map("data", rows));
        });
        s.on(ApiUrls.CircleUrls.informationById, r -> {
            Article a = articles.get(r.get("informationId"));
            if (a == null) return fail("404", "资讯不存在");
            Store.User user = store.user(r);
            List<Object> praiseList = praiseList(a);
            List<Object> comments = new ArrayList<>(a.comments);
            Collections.reverse(comments);
            String author = a.row.get("postmanId").getAsString();
            return ok(map("data", map("informationId", a.id, "title", a.row.get("title").getAsString(), "content", a.row.get("content").getAsString(),
                    "createTime", MINUTE.format(a.time), "postmanId", author, "nickname", a.row.get("nickname").getAsString(),
                    "userAvatar", a.row.get("userAvatar").getAsString(), "attention", user != null && Endpoints.area(CommunityEndpoints.class).following(user.customerId, author) ? "1" : "0",
                    "isPraise", praised(a, user) ? "1" : "0", "praiseCounts", a.praisers.size(), "commentNum", a.comments.size(),
                    "praiseList", praiseList, "commentList", comments)));
        });
        s.on(ApiUrls.CircleUrls.informationPraise, r -> {
            Store.User user = store.user(r);
            if (user == null) return fail("1009", "请先登录");
            Article a = articles.get(r.get("informationId"));
            if (a == null) return fail("404", "资讯不存在");
            boolean praised = praised(a, user);
            if (praised) {
                a.praisers.removeIf(p -> p.get("id").equals(user.customerId));
            } else {
                a.praisers.add(map("id", user.customerId, "nickname", user.nickname, "avatar", user.avatar));
            }
            return ok(map("data", map("isPraise", praised ? 0 : 1, "praiseList", praiseList(a))));
        });
        s.on(ApiUrls.CircleUrls.informationComment, r -> {
            Store.User user = store.user(r);
            if (user == null) return fail("1009", "请先登录");
            Article a = articles.get(r.get("informationId"));
            if (a == null) return fail("404", "资讯不存在");
            String content = r.get("postContent");
            if (content == null || content.trim().isEmpty()) return fail("500", "评论内容不能为空");
            String replyNickname = null;
            for (Map<String, Object> c : a.comments) {
                if (c.get("informationCommentId").equals(r.get("informationCommentId"))) replyNickname = (String) c.get("nickname");
            }
            a.comments.add(comment(user.customerId, user.nickname, user.avatar, content, replyNickname));
            return ok(null);
        });
        s.on(ApiUrls.TraderUrls.beginnersList, r -> {
            Map<String, Object> lists = new LinkedHashMap<>();
            for (String section : new String[]{"beginnerList", "advancedList"}) {
                List<Object> lessons = new ArrayList<>();
                for (JsonElement e : seed.getAsJsonObject("teaching").getAsJsonArray(section)) {
                    JsonObject o = e.getAsJsonObject();
                    lessons.add(map("title", o.get("title").getAsString(), "pageAddress", ServerUrls.imageUrl + o.get("pageAddress").getAsString()));
                }
                lists.put(section, lessons);
            }
            return ok(map("data", lists));
        });
        s.on(ApiUrls.TraderUrls.voucherGuideList, r -> {
            List<Object> rows = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("voucherGuide")) rows.add(map("image", ServerUrls.imageUrl + e.getAsJsonObject().get("image").getAsString()));
            return ok(map("data", rows));
        });
    }

    /** The items for this location, their picture and link made whole. */
    private static List<Object> withLocation(Iterable<? extends JsonElement> items, String location, String picture, String link) {
        List<Object> rows = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            if (!o.get("location").getAsString().equals(location)) continue;
            o.addProperty(picture, ServerUrls.imageUrl + o.get(picture).getAsString());
            o.addProperty(link, ServerUrls.imageUrl + o.get(link).getAsString());
            rows.add(o);
        }
        return rows;
    }

    private static List<Object> list(Iterable<JsonElement> items) {
        List<Object> rows = new ArrayList<>();
        for (JsonElement e : items) rows.add(e);
        return rows;
    }

    /** One page (numbered from 1) of the rows; past the end, an empty page. */
    private static List<Object> page(List<Object> rows, String page, String size) {
        int p = Math.max(1, Integer.parseInt(page == null ? "1" : page));
        int n = Integer.parseInt(size == null ? "10" : size);
        int from = Math.min(rows.size(), (p - 1) * n);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + n)));
    }

    private static Map<String, Object> event(Event e) {
        JsonObject o = e.row;
        return map("financeId", e.id, "symbol", o.get("symbol").getAsString(), "fxName", o.get("fxName").getAsString(),
                "symbolAvatar", ServerUrls.imageUrl + "flag/" + o.get("symbol").getAsString() + ".png", "financeTime", MINUTE.format(e.time),
                "title", o.get("title").getAsString(), "previousValue", o.get("previousValue").getAsString(),
                "prospectiveValue", o.get("prospectiveValue").getAsString(), "actualValue", o.get("actualValue").getAsString(),
                "starLevel", o.get("starLevel").getAsInt(), "direction", o.get("direction").getAsString());
    }

    private Map<String, Object> comment(String userId, String nickname, String avatar, String content, String replyNickname) {
        return map("informationCommentId", String.valueOf(nextCommentId++), "postmanId", userId, "nickname", nickname, "userAvatar", avatar,
                "userRole", "", "commentContent", content, "replyNickname", replyNickname, "modifyTime", MINUTE.format(LocalDateTime.now()));
    }

    private static List<Object> praiseList(Article a) {
        List<Object> list = new ArrayList<>();
        CommunityEndpoints community = Endpoints.area(CommunityEndpoints.class);
        for (Map<String, Object> p : a.praisers) {
            String id = (String) p.get("id");
            list.add(map("informationId", id, "nickname", p.get("nickname"), "userAvatar", p.get("avatar"),
                    "fansNum", String.valueOf(community.fans(id).size()), "postNum", String.valueOf(community.postsBy(id).size())));
        }
        return list;
    }

    private static boolean praised(Article a, Store.User user) {
        if (user == null) return false;
        for (Map<String, Object> p : a.praisers) if (p.get("id").equals(user.customerId)) return true;
        return false;
    }
}
