package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tellalor.app.ServerUrls;
import com.tellalor.app.config.ApiUrls.CircleUrls;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static server.StandInServer.fail;
import static server.StandInServer.map;
import static server.StandInServer.ok;

/**
 * The stand-in's endpoints for the community area's jobs: circle types, posts per circle (paged),
 * follows, likes, comments and replies, daily sign-in and tips in points, publishing with uploaded
 * pictures, profiles with their following and fans, and the weekly profit ranking. Members are the
 * seed's authors plus the logged-in accounts (their points are Store.User.score).
 */
public class CommunityEndpoints implements Endpoints.Area {

    private static final String NOT_LOGGED_IN = "1009";

    public static class Member {
        public String customerId;
        public String nickname;
        public String avatar;
        public String role = "";
        public int score;
        public Store.User user;
        public int conseSign;
        public LocalDate lastSign;

        public int score() {
            return user != null ? user.score : score;
        }

        void addScore(int n) {
            if (user != null) user.score += n;
            else score += n;
        }
    }

    public static class Post {
        public String circleId;
        public String circleTypeId;
        public String postmanId;
        public String content;
        public List<String> picList = new ArrayList<>();
        public String time;
        public String ifHot = "0";
        public final Set<String> praisers = new LinkedHashSet<>();
        /** Newest first. */
        public final List<Comment> comments = new ArrayList<>();
    }

    public static class Comment {
        public String circlePostId;
        public String circleId;
        public String postmanId;
        public String content;
        public String time;
        public final Set<String> praisers = new LinkedHashSet<>();
    }

    public static class Tip {
        public String fromId;
        public String toId;
        public String postId;
        public int score;
    }

    private Store store;
    private final Map<String, Member> members = new LinkedHashMap<>();
    /** Newest first. */
    public final List<Post> posts = new ArrayList<>();
    /** Who follows whom: follower id to the ids followed, in order. */
    public final Map<String, Set<String>> follows = new HashMap<>();
    /** Newest first. */
    public final List<Tip> tips = new ArrayList<>();
    /** Paths (under the image host) of the pictures uploaded. */
    public final List<String> uploads = new ArrayList<>();
    private int nextId;

    @Override
    public void reset(Store store) {
        this.store = store;
        members.clear();
        posts.clear();
        follows.clear();
        tips.clear();
        uploads.clear();
        nextId = 100;
        JsonObject seed = store.seed.getAsJsonObject("community");
        for (JsonElement e : seed.getAsJsonArray("members")) {
            JsonObject o = e.getAsJsonObject();
            Member m = new Member();
            m.customerId = o.get("customerId").getAsString();
            m.nickname = o.get("nickname").getAsString();
            m.avatar = o.get("userAvatar").getAsString();
            m.role = o.get("userRole").getAsString();
            m.score = o.get("score").getAsInt();
            members.put(m.customerId, m);
        }
        for (JsonElement e : seed.getAsJsonArray("follows")) {
            follow(e.getAsJsonArray().get(0).getAsString(), e.getAsJsonArray().get(1).getAsString());
        }
        JsonObject extra = seed.getAsJsonObject("extraPosts");
        for (int i = 1; i <= extra.get("count").getAsInt(); i++) {
            Post p = new Post();
            p.circleId = String.valueOf(nextId++);
            p.postmanId = extra.get("postmanId").getAsString();
            p.circleTypeId = extra.get("circleTypeId").getAsString();
            p.content = String.format(extra.get("content").getAsString(), i);
            p.time = String.format(extra.get("time").getAsString(), i);
            posts.add(0, p);
        }
        for (JsonElement e : seed.getAsJsonArray("posts")) {
            JsonObject o = e.getAsJsonObject();
            Post p = new Post();
            p.circleId = String.valueOf(nextId++);
            p.postmanId = o.get("postmanId").getAsString();
            p.circleTypeId = o.get("circleTypeId").getAsString();
            p.ifHot = o.get("ifHot").getAsString();
            p.content = o.get("content").getAsString();
            p.time = o.get("time").getAsString();
            for (JsonElement pic : o.getAsJsonArray("picList")) p.picList.add(pic.getAsString());
            for (JsonElement id : o.getAsJsonArray("praisers")) p.praisers.add(id.getAsString());
            posts.add(0, p);
        }
        List<Post> seeded = new ArrayList<>(posts.subList(0, seed.getAsJsonArray("posts").size()));
        java.util.Collections.reverse(seeded);
        List<Comment> comments = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("comments")) {
            JsonObject o = e.getAsJsonObject();
            Post p = seeded.get(o.get("circleIndex").getAsInt());
            Comment c = comment(p, member(o.get("postmanId").getAsString()), o.get("content").getAsString(),
                    o.has("replyTo") ? comments.get(o.get("replyTo").getAsInt()) : null);
            c.time = o.get("time").getAsString();
            comments.add(c);
        }
    }

    @Override
    public void install(StandInServer s) {
        s.on(CircleUrls.circleType, r -> ok(map("data", store.seed.getAsJsonObject("community").get("circleTypes"))));
        s.on(CircleUrls.circleTypeProduct, this::circlePosts);
        s.on(CircleUrls.attentionStatus, r -> {
            Member me = viewer(r);
            if (me == null) return fail(NOT_LOGGED_IN, "请先登录");
            String other = r.get("postmanId");
            if (member(other) == null) return fail("400", "用户不存在");
            if (other.equals(me.customerId)) return fail("400", "不能关注自己");
            boolean now = !following(me.customerId, other);
            if (now) follow(me.customerId, other);
            else follows.get(me.customerId).remove(other);
            return ok(map("data", map("attention", now ? "1" : "0")));
        });
        s.on(CircleUrls.circlePraiseStatus, r -> praise(r, true));
        s.on(CircleUrls.circlePraise, r -> praise(r, false));
        s.on(CircleUrls.circleInfo, this::postDetail);
        s.on(CircleUrls.circleCommentList, this::commentPage);
        s.on(CircleUrls.buildingLordReply, this::authorComments);
        s.on(CircleUrls.updatePraiseCounts, r -> {
            Member me = viewer(r);
            if (me == null) return fail(NOT_LOGGED_IN, "请先登录");
            Comment c = findComment(r.get("circlePostId"));
            if (c == null) return fail("400", "评论不存在");
            return ok(map("successed", c.praisers.add(me.customerId)));
        });
        s.on(CircleUrls.postComment, this::postComment);
        s.on(CircleUrls.signScoreInfo, r -> {
            Member me = viewer(r);
            if (me == null) return fail(NOT_LOGGED_IN, "请先登录");
            JsonArray days = store.seed.getAsJsonObject("community").getAsJsonArray("signDays");
            boolean signedToday = LocalDate.now().equals(me.lastSign);
            if (!signedToday && (me.lastSign == null || me.lastSign.isBefore(LocalDate.now().minusDays(1)) || me.conseSign >= days.size())) {
                me.conseSign = 0;
            }
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < days.size(); i++) list.add(map("paramNameOne", String.valueOf(i + 1), "paramValueOne", days.get(i).getAsString()));
            return ok(map("data", map("isSign", signedToday, "conseSign", String.valueOf(me.conseSign), "signList", list)));
        });
        s.on(CircleUrls.saveSignInfo, r -> {
            Member me = viewer(r);
            if (me == null) return fail(NOT_LOGGED_IN, "请先登录");
            JsonArray days = store.seed.getAsJsonObject("community").getAsJsonArray("signDays");
            if (LocalDate.now().equals(me.lastSign)) return fail("400", "今天已经签到过了");
            int day = Integer.parseInt(r.get("consDays"));
            if (day != me.conseSign + 1 || day > days.size()) return fail("400", "签到天数不对");
            me.conseSign = day;
            me.lastSign = LocalDate.now();
            me.addScore(days.get(day - 1).getAsInt());
            return ok(map("cusScore", me.score()));
        });
        s.on(CircleUrls.cusScore, r -> {
            Member me = viewer(r);
            if (me == null) return fail(NOT_LOGGED_IN, "请先登录");
            return ok(map("data", map("cusScore", me.score())));
        });
        s.on(CircleUrls.saveRewardInfo, this::tip);
        s.on(CircleUrls.rewardInfoByPost, r -> {
            List<Object> list = new ArrayList<>();
            for (Tip t : tips) {
                if (!r.get("postId").equals(t.postId)) continue;
                Member from = member(t.fromId);
                list.add(map("customerId", from.customerId, "nickname", from.nickname, "userAvatar", from.avatar, "score", String.valueOf(t.score)));
            }
            return ok(map("data", map("rewardList", page(list, r.get("rows"), r.get("pageSize")))));
        });
        s.on(CircleUrls.thumbUpList, r -> {
            Post p = findPost(r.get("circleId"));
            if (p == null) return fail("4002", "帖子已删除");
            List<Object> list = new ArrayList<>();
            for (String id : reversed(p.praisers)) {
                Member m = member(id);
                list.add(map("postmanId", id, "nickname", m.nickname, "userAvatar", m.avatar,
                        "fansNum", String.valueOf(fans(id).size()), "postNum", String.valueOf(postsBy(id).size())));
            }
            return ok(map("data", page(list, r.get("rows"), r.get("pageSize"))));
        });
        s.on(CircleUrls.circleInfoByPostman, this::profile);
        s.on(CircleUrls.circlePicList, r -> {
            if (store.user(r) == null) return fail(NOT_LOGGED_IN, "请先登录");
            byte[] file = r.files.get("file");
            if (file == null || file.length == 0) return fail("400", "没有图片");
            String path = s.saveUpload(file, "pic.jpg").substring(ServerUrls.imageUrl.length());
            uploads.add(path);
            return ok(map("data", path));
        });
        s.on(CircleUrls.circlePost, this::publish);
        s.on(CircleUrls.weeklyRanking, r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : store.seed.getAsJsonObject("community").getAsJsonArray("ranking")) {
                JsonObject o = e.getAsJsonObject();
                Member m = member(o.get("customerId").getAsString());
                double ratio = o.get("profit").getAsDouble() * 100 / o.get("despoit").getAsDouble();
                list.add(map("nickname", m.nickname, "userAvatar", m.avatar, "profitRatio", String.format(Locale.US, "%.2f%%", ratio),
                        "profit", o.get("profit").getAsString(), "despoit", o.get("despoit").getAsString(), "ratio", ratio));
            }
            list.sort((a, b) -> Double.compare((Double) b.get("ratio"), (Double) a.get("ratio")));
            for (Map<String, Object> m : list) m.remove("ratio");
            return ok(list.subList(0, Math.min(10, list.size())));
        });
    }

    /** A page of one circle's posts: the hot tab adds the hot posts, the follow tab is the followed authors' posts. */
    private Object circlePosts(StandInServer.Request r) {
        Member me = viewer(r);
        String type = r.get("circleTypeId");
        String name = r.get("typeName");
        List<Object> list = new ArrayList<>();
        for (Post p : posts) {
            boolean in = "关注".equals(name) ? me != null && following(me.customerId, p.postmanId)
                    : p.circleTypeId.equals(type) || "热门".equals(name) && "1".equals(p.ifHot);
            if (in) list.add(feedItem(p, me));
        }
        return ok(map("data", page(list, r.get("rows"), r.get("pageSize"))));
    }

    private Map<String, Object> feedItem(Post p, Member me) {
        Member author = member(p.postmanId);
        Comment last = p.comments.isEmpty() ? null : p.comments.get(0);
        return map("circleId", p.circleId, "postmanId", p.postmanId, "nickname", author.nickname, "userAvatar", author.avatar,
                "userRole", author.role, "content", p.content, "picList", p.picList, "modifyTime", p.time,
                "isAttention", me == null ? 0 : me.customerId.equals(p.postmanId) ? 2 : following(me.customerId, p.postmanId) ? 1 : 0,
                "isPraise", me != null && p.praisers.contains(me.customerId) ? 1 : 0, "praiseCounts", p.praisers.size(),
                "commentNum", p.comments.size(), "ifHot", p.ifHot,
                "nicknamePraise", last == null ? "" : member(last.postmanId).nickname, "postContent", last == null ? "" : last.content,
                "isExceptional", tipped(me, p) ? 1 : 0, "exceptionalNum", tipsOn(p));
    }

    /** Likes a post; the toggle form (circlePraiseOrNot) takes a like back when it is there. */
    private Object praise(StandInServer.Request r, boolean toggle) {
        Member me = viewer(r);
        if (me == null) return fail(NOT_LOGGED_IN, "请先登录");
        Post p = findPost(r.get("circleId"));
        if (p == null) return fail("4002", "帖子已删除");
        if (!p.praisers.add(me.customerId) && toggle) p.praisers.remove(me.customerId);
        List<Object> likers = new ArrayList<>();
        for (String id : reversed(p.praisers)) {
            Member m = member(id);
            likers.add(map("nickname", m.nickname, "userAvatar", m.avatar));
        }
        return ok(map("data", map("isPraise", p.praisers.contains(me.customerId) ? 1 : 0, "praiseList", likers)));
    }

    private Object postDetail(StandInServer.Request r) {
        Member me = viewer(r);
        Post p = findPost(r.get("circleId"));
        if (p == null) return fail("4002", "帖子已删除");
        Map<String, Object> circle = feedItem(p, me);
        List<Object> likers = new ArrayList<>();
        for (String id : reversed(p.praisers)) likers.add(map("userAvatar", member(id).avatar));
        circle.put("isAttention", me != null && following(me.customerId, p.postmanId) ? 1 : 0);
        circle.put("title", "");
        circle.put("topState", "0");
        circle.put("circlePraise", likers);
        circle.put("buildingLordReply", byAuthor(p).size());
        return ok(map("data", map("circle", circle)));
    }

    /** All comments of a post, newest first, ten at a time after the comment lastId names. */
    private Object commentPage(StandInServer.Request r) {
        Member me = viewer(r);
        Post p = findPost(r.get("circleId"));
        if (p == null) return fail("4002", "帖子已删除");
        int from = 0;
        String lastId = r.get("lastId");
        if (lastId != null && !lastId.isEmpty()) {
            for (int i = 0; i < p.comments.size(); i++) if (p.comments.get(i).circlePostId.equals(lastId)) from = i + 1;
        }
        int to = Math.min(p.comments.size(), from + 10);
        List<Object> list = new ArrayList<>();
        for (Comment c : p.comments.subList(from, to)) list.add(commentItem(c, me));
        return ok(map("data", map("circlerReply", list, "lastId", to > from ? p.comments.get(to - 1).circlePostId : "",
                "hasMore", to < p.comments.size() ? "1" : "0", "total", p.comments.size())));
    }

    /** The author's own comments on the post, paged by offset (rows) and page size. */
    private Object authorComments(StandInServer.Request r) {
        Member me = viewer(r);
        Post p = findPost(r.get("circleId"));
        if (p == null) return fail("4002", "帖子已删除");
        List<Object> list = new ArrayList<>();
        for (Comment c : byAuthor(p)) list.add(commentItem(c, me));
        return ok(map("data", map("circlerReply", page(list, r.get("rows"), r.get("pageSize")), "lastId", "", "hasMore", "0", "total", list.size())));
    }

    private Map<String, Object> commentItem(Comment c, Member me) {
        Member m = member(c.postmanId);
        return map("circlePostId", c.circlePostId, "circleId", c.circleId, "postmanId", c.postmanId, "nickname", m.nickname,
                "userAvatar", m.avatar, "postContent", c.content, "postTime", c.time, "praiseCounts", c.praisers.size(),
                "isPraise", me != null && c.praisers.contains(me.customerId) ? 1 : 0);
    }

    /** A comment on a post, or (with circlePostId) a reply to one of its comments. */
    private Object postComment(StandInServer.Request r) {
        Member me = viewer(r);
        if (me == null) return fail(NOT_LOGGED_IN, "请先登录");
        Post p = findPost(r.get("circleId"));
        if (p == null) return fail("4002", "帖子已删除");
        String text = r.get("postContent");
        if (text == null || text.trim().isEmpty()) return fail("400", "请填写评论内容");
        Comment to = null;
        if (r.get("circlePostId") != null && !r.get("circlePostId").isEmpty()) {
            to = findComment(r.get("circlePostId"));
            if (to == null) return fail("400", "评论不存在");
        }
        Comment c = comment(p, me, text, to);
        List<Object> list = new ArrayList<>();
        list.add(commentItem(c, me));
        return ok(map("data", map("circlerReply", list, "lastId", c.circlePostId, "hasMore", "0", "total", p.comments.size())));
    }

    private Object tip(StandInServer.Request r) {
        Member me = viewer(r);
        if (me == null) return fail(NOT_LOGGED_IN, "请先登录");
        int score;
        try {
            score = Integer.parseInt(r.get("score"));
        } catch (NumberFormatException e) {
            return fail("400", "打赏积分不对");
        }
        if (score <= 0) return fail("400", "打赏积分不对");
        // A tip to a user names them (toCustomerId); any other is a post's (postId).
        Tip t = new Tip();
        if (r.get("toCustomerId") != null) {
            t.toId = r.get("toCustomerId");
        } else {
            Post p = findPost(r.get("postId"));
            if (p == null) return fail("4002", "帖子已删除");
            t.postId = p.circleId;
            t.toId = p.postmanId;
        }
        Member to = member(t.toId);
        if (to == null) return fail("400", "用户不存在");
        if (to == me) return fail("400", "不能打赏自己");
        if (me.score() < score) return fail("5000", "积分不足");
        me.addScore(-score);
        to.addScore(score);
        t.fromId = me.customerId;
        t.score = score;
        tips.add(0, t);
        return ok(map("cusScore", me.score()));
    }

    /** A member's profile: counts, following and fans lists, and a page of their posts (offset "size"). */
    private Object profile(StandInServer.Request r) {
        Member me = viewer(r);
        Member m = member(r.get("customerId"));
        if (m == null) return fail("400", "用户不存在");
        List<Object> fansList = new ArrayList<>();
        for (String id : fans(m.customerId)) fansList.add(person(id, me));
        List<Object> followList = new ArrayList<>();
        for (String id : follows.getOrDefault(m.customerId, new LinkedHashSet<>())) followList.add(person(id, me));
        List<Object> list = new ArrayList<>();
        for (Post p : postsBy(m.customerId)) {
            Map<String, Object> item = feedItem(p, me);
            item.remove("postmanId");
            list.add(item);
        }
        Map<String, Object> info = map("nickName", m.nickname, "userAvatar", m.avatar, "attentionCount", followList.size(),
                "fansCount", fansList.size(), "postCount", list.size(),
                "isAttention", me != null && following(me.customerId, m.customerId) ? 1 : 0,
                "fansRec", fansList, "attentionRec", followList);
        return ok(map("data", map("customerInfo", info, "circleList", page(list, r.get("size"), r.get("pageSize")))));
    }

    private Map<String, Object> person(String id, Member me) {
        Member m = member(id);
        return map("postmanId", id, "nickname", m.nickname, "userAvatar", m.avatar,
                "isAttention", me != null && following(me.customerId, id) ? 1 : 0);
    }

    private Object publish(StandInServer.Request r) {
        Member me = viewer(r);
        if (me == null) return fail(NOT_LOGGED_IN, "请先登录");
        boolean known = false;
        for (JsonElement e : store.seed.getAsJsonObject("community").getAsJsonArray("circleTypes")) {
            known |= e.getAsJsonObject().get("circleTypeId").getAsString().equals(r.get("circleTypeId"));
        }
        if (!known) return fail("400", "请选择圈子");
        Post p = new Post();
        for (String key : new String[]{"picOne", "picTwo", "picThree", "picFour", "picFive", "picSix"}) {
            if (r.get(key) != null && !r.get(key).isEmpty()) p.picList.add(r.get(key));
        }
        p.content = r.get("content") == null ? "" : r.get("content").trim();
        if (p.content.isEmpty() && p.picList.isEmpty()) return fail("400", "请填写内容");
        p.circleId = String.valueOf(nextId++);
        p.circleTypeId = r.get("circleTypeId");
        p.postmanId = me.customerId;
        p.time = now();
        posts.add(0, p);
        return ok(map("circleId", p.circleId));
    }

    /** The member of this customer id: a seed author or an account (as it is now); null when there is none. */
    public Member member(String customerId) {
        if (customerId == null) return null;
        Member m = members.get(customerId);
        if (m != null) {
            if (m.user != null) {
                m.nickname = m.user.nickname;
                m.avatar = m.user.avatar;
            }
            return m;
        }
        for (Store.User u : store.usersByPhone.values()) {
            if (!u.customerId.equals(customerId)) continue;
            m = new Member();
            m.customerId = u.customerId;
            m.nickname = u.nickname;
            m.avatar = u.avatar;
            m.user = u;
            members.put(customerId, m);
            return m;
        }
        return null;
    }

    private Member viewer(StandInServer.Request r) {
        Store.User u = store.user(r);
        return u == null ? null : member(u.customerId);
    }

    public Post findPost(String circleId) {
        for (Post p : posts) if (p.circleId.equals(circleId)) return p;
        return null;
    }

    private Comment findComment(String id) {
        for (Post p : posts) for (Comment c : p.comments) if (c.circlePostId.equals(id)) return c;
        return null;
    }

    private Comment comment(Post p, Member author, String text, Comment replyTo) {
        Comment c = new Comment();
        c.circlePostId = String.valueOf(nextId++);
        c.circleId = p.circleId;
        c.postmanId = author.customerId;
        c.content = replyTo == null ? text : "回复" + member(replyTo.postmanId).nickname + "：" + text;
        c.time = now();
        p.comments.add(0, c);
        return c;
    }

    private List<Comment> byAuthor(Post p) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : p.comments) if (c.postmanId.equals(p.postmanId)) list.add(c);
        return list;
    }

    public boolean following(String follower, String followed) {
        return follows.containsKey(follower) && follows.get(follower).contains(followed);
    }

    private void follow(String follower, String followed) {
        follows.computeIfAbsent(follower, k -> new LinkedHashSet<>()).add(followed);
    }

    List<String> fans(String id) {
        List<String> list = new ArrayList<>();
        for (Map.Entry<String, Set<String>> e : follows.entrySet()) if (e.getValue().contains(id)) list.add(e.getKey());
        return list;
    }

    List<Post> postsBy(String id) {
        List<Post> list = new ArrayList<>();
        for (Post p : posts) if (p.postmanId.equals(id)) list.add(p);
        return list;
    }

    private boolean tipped(Member me, Post p) {
        if (me == null) return false;
        for (Tip t : tips) if (p.circleId.equals(t.postId) && t.fromId.equals(me.customerId)) return true;
        return false;
    }

    private int tipsOn(Post p) {
        int n = 0;
        for (Tip t : tips) if (p.circleId.equals(t.postId)) n++;
        return n;
    }

    private static List<String> reversed(Set<String> set) {
        List<String> list = new ArrayList<>(set);
        java.util.Collections.reverse(list);
        return list;
    }

    /** The items from offset rows, at most pageSize of them. */
    private static List<Object> page(List<Object> list, String rows, String pageSize) {
        int from = Math.min(list.size(), Math.max(0, parse(rows, 0)));
        int to = Math.min(list.size(), from + Math.max(0, parse(pageSize, 10)));
        return new ArrayList<>(list.subList(from, to));
    }

    private static int parse(String s, int otherwise) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
