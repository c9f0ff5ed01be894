// Part of the stand-in for the app's API server (see ApiServer): what the server knows, kept in
// memory. It is loaded from the JSON data file at start (users, videos, comments, relations,
// hashtags, songs, movie circles, feed ads, notices, the tab list, settings, report reasons, search
// tags, Polaris' user info and tabs, the offered update) and changed by the writes; nothing is
// written back to the file.
// Entities keep the app's own JSON field names; the render methods add what is computed from the
// relations (counts, the viewer's like and follow state, the joined author, hashtag and song).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Store {
    /** A relation from one id to another (follow, like, block, ...) and when it was made. */
    static final class Rel {
        final long from;
        final long to;
        final long time;

        Rel(long from, long to, long time) {
            this.from = from;
            this.to = to;
            this.time = time;
        }
    }

    final JsonObject data;
    final Map<Long, JsonObject> users = new LinkedHashMap<>();
    final Map<Long, JsonObject> videos = new LinkedHashMap<>();
    final Map<Long, JsonObject> comments = new LinkedHashMap<>();
    final Map<Long, JsonObject> hashtags = new LinkedHashMap<>();
    final Map<Long, JsonObject> songs = new LinkedHashMap<>();
    final Map<Long, JsonObject> circles = new LinkedHashMap<>();
    /** Feed ads (the ad object of a feed's type-5 entry), each placed by its create_time in the feeds of its tab_ids. */
    final Map<Long, JsonObject> ads = new LinkedHashMap<>();
    final List<Rel> follows;
    final List<Rel> likes;
    final List<Rel> commentLikes;
    final List<Rel> blocks = new ArrayList<>();
    /** Users a user asked not to be recommended, and videos a user said they do not want. */
    final List<Rel> hiddenUsers = new ArrayList<>();
    final List<Rel> dislikes = new ArrayList<>();
    final List<Rel> adDislikes = new ArrayList<>();
    final List<JsonObject> notices = new ArrayList<>();
    final List<JsonObject> reports = new ArrayList<>();
    final List<JsonObject> feedbacks = new ArrayList<>();
    final Map<String, byte[]> images = new HashMap<>();
    /** The numbers of each user's uploaded phone contacts (digits only), and short links' targets. */
    final Map<Long, List<String>> contacts = new HashMap<>();
    final Map<String, String> links = new HashMap<>();
    /** Share commands (link commands) and the schema URL each was made for. */
    final Map<String, String> commands = new HashMap<>();
    private long lastId;
    private long lastTime;

    Store(File file) throws IOException {
        try (Reader in = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(in).getAsJsonObject();
        }
        index("users", users);
        index("videos", videos);
        index("comments", comments);
        index("hashtags", hashtags);
        index("songs", songs);
        index("movie_circles", circles);
        index("ads", ads);
        for (JsonElement e : array("notices")) {
            JsonObject n = e.getAsJsonObject();
            if (!n.has("has_read")) {
                n.addProperty("has_read", false);
            }
            notices.add(n);
            lastId = Math.max(lastId, num(n, "id"));
        }
        follows = rels("follows");
        likes = rels("likes");
        commentLikes = rels("comment_likes");
    }

    JsonArray array(String key) {
        JsonElement e = data.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    JsonObject object(String key) {
        JsonElement e = data.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private void index(String key, Map<Long, JsonObject> into) {
        for (JsonElement e : array(key)) {
            JsonObject o = e.getAsJsonObject();
            into.put(o.get("id").getAsLong(), o);
            lastId = Math.max(lastId, o.get("id").getAsLong());
        }
    }

    /** Pairs [from, to] (or [from, to, time]) of the data file. */
    private List<Rel> rels(String key) {
        List<Rel> list = new ArrayList<>();
        for (JsonElement e : array(key)) {
            JsonArray a = e.getAsJsonArray();
            list.add(new Rel(a.get(0).getAsLong(), a.get(1).getAsLong(), a.size() > 2 ? a.get(2).getAsLong() : list.size() + 1));
        }
        return list;
    }

    synchronized long nextId() {
        return ++lastId;
    }

    /** Now in seconds, later than every time handed out before, so time cursors stay unique. */
    synchronized long now() {
        lastTime = Math.max(System.currentTimeMillis() / 1000, lastTime + 1);
        return lastTime;
    }

    static long num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    static boolean has(List<Rel> list, long from, long to) {
        return list.stream().anyMatch(r -> r.from == from && r.to == to);
    }

    /** Makes the relation hold or not; true when that changed anything. */
    boolean set(List<Rel> list, long from, long to, boolean on) {
        if (has(list, from, to) == on) {
            return false;
        }
        if (on) {
            list.add(new Rel(from, to, now()));
        } else {
            list.removeIf(r -> r.from == from && r.to == to);
        }
        return true;
    }

    static List<Rel> from(List<Rel> list, long from) {
        return list.stream().filter(r -> r.from == from).collect(Collectors.toList());
    }

    static List<Rel> to(List<Rel> list, long to) {
        return list.stream().filter(r -> r.to == to).collect(Collectors.toList());
    }

    JsonObject userByMobile(String mobile) {
        return mobile == null || mobile.isEmpty() ? null : users.values().stream()
                .filter(u -> u.has("mobile") && mobile.equals(u.get("mobile").getAsString())).findFirst().orElse(null);
    }

    /** Videos that pass the filter, newest first. */
    List<JsonObject> videos(Predicate<JsonObject> filter) {
        return videos.values().stream().filter(filter)
                .sorted(Comparator.comparingLong((JsonObject v) -> num(v, "create_time")).reversed()).collect(Collectors.toList());
    }

    List<JsonObject> commentsOf(long itemId, long topId) {
        return comments.values().stream().filter(c -> num(c, "item_id") == itemId && num(c, "reply_to_comment_id") == topId)
                .collect(Collectors.toList());
    }

    /** A user as the viewer sees it: no private fields, counts and the viewer's relation to it. */
    JsonObject user(long id, long viewer) {
        JsonObject stored = users.get(id);
        if (stored == null) {
            return null;
        }
        JsonObject u = stored.deepCopy();
        u.remove("mobile");
        u.remove("password");
        u.remove("minor_password");
        u.addProperty("id_str", String.valueOf(id));
        JsonObject stats = new JsonObject();
        stats.addProperty("id", id);
        stats.addProperty("follower_count", to(follows, id).size());
        stats.addProperty("following_count", from(follows, id).size());
        stats.addProperty("item_count", videos(v -> num(v, "author_id") == id).size());
        stats.addProperty("favorite_item_count", from(likes, id).size());
        u.add("stats", stats);
        boolean following = has(follows, viewer, id);
        boolean follower = has(follows, id, viewer);
        u.addProperty("follow_status", following ? (follower ? 2 : 1) : 0);
        u.addProperty("is_following", following);
        u.addProperty("is_follower", follower);
        u.addProperty("block_status", has(blocks, viewer, id) ? 1 : 0);
        if (!u.has("allow_show_follow_fans_list")) {
            u.addProperty("allow_show_follow_fans_list", true);
        }
        if (id == viewer) {
            u.addProperty("verified_mobile", stored.has("mobile"));
        }
        return u;
    }

    /**
     * A video in the app's Media form, with its author, hashtag, song, counts and the viewer's like.
     * Its one stored text goes out as both text and description (pages read one, rows the other), its
     * cover_thumb is its cover when it has none (empty without either), and "not interested" is
     * allowed unless the data says otherwise.
     */
    JsonObject media(JsonObject video, long viewer) {
        long id = num(video, "id");
        JsonObject m = video.deepCopy();
        m.remove("author_id");
        m.remove("hashtag_id");
        m.remove("song_id");
        m.addProperty("id_str", String.valueOf(id));
        m.add("author", user(num(video, "author_id"), viewer));
        m.add("hashtag", hashtags.get(num(video, "hashtag_id")));
        m.add("music", song(num(video, "song_id")));
        JsonElement text = m.has("text") ? m.get("text") : m.get("description");
        m.add("text", text);
        m.add("description", text);
        if (!m.has("allow_dislike")) {
            m.addProperty("allow_dislike", true);
        }
        JsonObject model = m.has("video") ? m.getAsJsonObject("video") : new JsonObject();
        if (!model.has("cover_thumb")) {
            model.add("cover_thumb", model.has("cover") ? model.get("cover") : ApiServer.json("{\"url_list\": []}"));
        }
        m.add("video", model);
        JsonObject stats = video.has("stats") ? video.getAsJsonObject("stats").deepCopy() : new JsonObject();
        stats.addProperty("digg_count", to(likes, id).size());
        stats.addProperty("comment_count", commentsOf(id, 0).size());
        m.add("stats", stats);
        m.addProperty("user_digg", has(likes, viewer, id) ? 1 : 0);
        return m;
    }

    /** A comment in the app's ItemComment form, with its author, counts, the viewer's like and its video's author. */
    JsonObject comment(JsonObject stored, long viewer) {
        long id = num(stored, "id");
        JsonObject c = stored.deepCopy();
        c.remove("user_id");
        c.add("user", user(num(stored, "user_id"), viewer));
        // The video's author may delete any comment on it: the app offers Delete when owner_id is the viewer.
        JsonObject video = videos.get(num(stored, "item_id"));
        c.addProperty("owner_id", video == null ? 0 : num(video, "author_id"));
        c.addProperty("digg_count", to(commentLikes, id).size());
        c.addProperty("user_digg", has(commentLikes, viewer, id) ? 1 : 0);
        c.addProperty("reply_count", commentsOf(num(stored, "item_id"), id).size());
        if (!c.has("status")) {
            c.addProperty("status", 1);
        }
        return c;
    }

    JsonObject hashtag(long id) {
        JsonObject h = hashtags.get(id);
        if (h == null) {
            return null;
        }
        h = h.deepCopy();
        h.addProperty("video_count", videos(v -> num(v, "hashtag_id") == id).size());
        return h;
    }

    JsonObject song(long id) {
        JsonObject s = songs.get(id);
        if (s == null) {
            return null;
        }
        s = s.deepCopy();
        s.addProperty("id_str", String.valueOf(id));
        s.addProperty("video_cnt", videos(v -> num(v, "song_id") == id).size());
        // The song's link, in the form the app gives it (ShareableMusic), unless the data names one.
        if (!s.has("share_url")) {
            s.addProperty("share_url", "sslocal://music_collection?id=" + id);
        }
        return s;
    }

    /** Tells the user `to` that `from` did something (a like, a comment, a follow); none for oneself. */
    void notice(long to, long from, int type, long itemId, long commentId) {
        if (to == from || !users.containsKey(to)) {
            return;
        }
        if (type == 51 || type == 52) {
            // One notice per liked video or comment, brought up again by each like.
            notices.removeIf(n -> num(n, "type") == type && num(n, "to") == to && num(n, "item_id") == itemId && num(n, "comment_id") == commentId);
        }
        JsonObject n = new JsonObject();
        n.addProperty("id", nextId());
        n.addProperty("type", type);
        n.addProperty("create_time", now());
        n.addProperty("has_read", false);
        n.addProperty("to", to);
        n.addProperty("from", from);
        n.addProperty("item_id", itemId);
        n.addProperty("comment_id", commentId);
        notices.add(n);
    }

    /** Those who liked the video of a like notice (51) or the comment of a comment like notice (52), latest first. */
    List<Long> likers(JsonObject notice) {
        List<Rel> list = num(notice, "type") == 52 ? to(commentLikes, num(notice, "comment_id")) : to(likes, num(notice, "item_id"));
        return ApiServer.newestFirst(list, r -> r.time).stream().map(r -> r.from).collect(Collectors.toList());
    }

    /**
     * A notice in the app's NotificationItem form; a system notice carries its text, link and group
     * title, a like notice its likers, a folded one its count text and the notices it stands for.
     */
    JsonObject notification(JsonObject n, long viewer) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"id", "type", "create_time", "has_read"}) {
            item.add(key, n.get(key));
        }
        if (n.has("fold_notices")) {
            JsonArray folded = new JsonArray();
            n.getAsJsonArray("fold_notices").forEach(f -> folded.add(notification(f.getAsJsonObject(), viewer)));
            item.add("fold_notices", folded);
        }
        JsonObject content = new JsonObject();
        content.add("user", user(num(n, "from"), viewer));
        if (num(n, "type") == 51 || num(n, "type") == 52) {
            JsonArray from = new JsonArray();
            likers(n).forEach(id -> from.add(user(id, viewer)));
            content.add("from_user_list", from);
        }
        JsonObject video = videos.get(num(n, "item_id"));
        if (video != null) {
            content.add("media", media(video, viewer));
        }
        JsonObject comment = comments.get(num(n, "comment_id"));
        if (comment != null) {
            JsonObject c = comment(comment, viewer);
            // A reply notice shows the comment replied to (as the reply was sent: its reply_id's, else its top's).
            JsonObject to = num(n, "type") != 32 ? null
                    : comments.getOrDefault(num(comment, "reply_id"), comments.get(num(comment, "reply_to_comment_id")));
            if (to != null) {
                JsonArray replied = new JsonArray();
                replied.add(comment(to, viewer));
                c.add("reply_comments", replied);
            }
            content.add("comment", c);
        } else if (num(n, "comment_id") > 0) {
            // A gone comment answers as a deleted one (status 0), which the app shows as such.
            JsonObject gone = new JsonObject();
            gone.addProperty("id", num(n, "comment_id"));
            gone.addProperty("status", 0);
            content.add("comment", gone);
        }
        for (String key : new String[]{"content", "schema_url", "group_title", "message_tips"}) {
            if (n.has(key)) {
                content.add(key, n.get(key));
            }
        }
        item.add("content", content);
        return item;
    }
}
