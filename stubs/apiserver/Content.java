// Part of the stand-in for the app's API server (see ApiServer): the content paths (feeds and their
// ads, the followings' news, videos, likes, comments, users and follows, mentions, contacts, notices,
// hashtags, songs, search tags, movie circles, settings, the update check, privacy and minor mode,
// report, feedback, uploads, short links, share commands, QR codes and Polaris' reads), each answered
// from the store and the request in the form the app's model for it reads.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import apiserver.ApiServer.Call;

import static apiserver.ApiServer.fail;
import static apiserver.ApiServer.newestFirst;
import static apiserver.ApiServer.offsetPage;
import static apiserver.ApiServer.ok;
import static apiserver.ApiServer.render;
import static apiserver.ApiServer.timePage;
import static apiserver.Store.num;

/**
 * Answers the content paths from the shared in-memory store. The constructor reads server.store,
 * so it runs after that store is built, and it registers its routes on the server with
 * ApiServer.on. The pattern for the feed route is built once, from the tab list present at
 * construction: a tab whose url has a path gains a route, and a tab added to the store later does
 * not. Each handler reads the request's path groups and parameters through Call and answers
 * through ApiServer's ok, fail, timePage and offsetPage forms. Writes change the store's maps in
 * place, and like, comment and follow writes also record a notice for the affected user. Handlers
 * that need a session call me(), which throws NotLoggedIn; serve catches that and sends the
 * not-logged-in answer of the path's service, and serve runs every handler while holding the
 * store's lock.
 */
final class Content {
    /** Profile fields that the app sends as 1 or 0 and reads as booleans. */
    private static final List<String> FLAGS = Arrays.asList("fold_stranger_chat", "receive_chat_push",
            "refuse_sync_platform_dialog", "verified", "push_comment_status");
    private static final List<String> PRIVATE = Arrays.asList("id", "mobile", "password", "minor_password");
    private static final Pattern SHARED_VIDEO = Pattern.compile("^\\w+://item\\?id=(\\d+)");
    private static final Pattern COMMAND = Pattern.compile("#hs\\d+#");

    private final Store store;

    Content(ApiServer server) {
        store = server.store;
        // The app's own fixed tabs (TabNoFollowConfig) fetch /feed/ when the tab list names no url.
        StringBuilder feeds = new StringBuilder("/hotsoon/feed/|/feed/");
        for (JsonElement tab : store.array("tabs")) {
            String path = tabPath(tab.getAsJsonObject());
            if (path != null) {
                feeds.append('|').append(Pattern.quote(path));
            }
        }
        server.on("GET", "/hotsoon/tab/", c -> ok(store.array("tabs")));
        server.on("GET", feeds.toString(), this::feed);
        server.on("GET", "/hotsoon/gossip/get_gossip/", this::gossip);
        server.on("GET", "/hotsoon/user/(\\d+)/items/", c -> feedPage(c, store.videos(v -> num(v, "author_id") == c.id(1))));
        server.on("GET", "/hotsoon/user/(\\d+)/favorite/", c -> timePage(c, newestFirst(Store.from(store.likes, c.id(1)), r -> r.time),
                r -> r.time, r -> feedItem(store.videos.get(r.to), c.viewer)));
        server.on("GET", "/hotsoon/hashtag/(\\d+)/items/", c -> feedPage(c, store.videos(v -> num(v, "hashtag_id") == c.id(1))));
        server.on("GET", "/hotsoon/song/(\\d+)/items/", c -> feedPage(c, store.videos(v -> num(v, "song_id") == c.id(1))));
        server.on("GET", "/hotsoon/hashtag/(\\d+)/", c -> found(store.hashtag(c.id(1))));
        server.on("GET", "/hotsoon/song/(\\d+)/", c -> found(store.song(c.id(1))));
        server.on("GET", "/hotsoon/item/video/_get/", c -> store.videos.containsKey(c.num("item_id"))
                ? ok(store.media(store.videos.get(c.num("item_id")), c.viewer)) : fail(1, "This video is gone"));
        server.on("POST", "/hotsoon/item/reaction/(_like|_remove_like)/", this::like);
        server.on("POST", "/hotsoon/item/reaction/(_play|_share)/", this::count);
        server.on("POST", "/hotsoon/item/dislike/", c -> {
            store.set(store.dislikes, c.me(), c.num("item_id"), true);
            return ok(null);
        });
        server.on("POST", "/hotsoon/ad/dislike/", c -> {
            store.set(store.adDislikes, c.me(), c.num("ad_id"), true);
            return ok(null);
        });
        // The feeds offer watched videos again anyway: taking the unread ones back changes nothing.
        server.on("POST", "/hotsoon/item/mark_unread/", c -> ok(wrap("count", new JsonPrimitive(Arrays.stream(c.str("item_ids").split(","))
                .filter(id -> id.matches("\\d{1,18}") && store.videos.containsKey(Long.parseLong(id))).count()))));
        comments(server);
        users(server);
        others(server);
    }

    private static String tabPath(JsonObject tab) {
        String url = tab.has("url") ? tab.get("url").getAsString() : "";
        return url.contains("://") ? URI.create(url).getPath() : null;
    }

    /** The request is for the tab's feed url: its path, and its query's values. */
    private static boolean isFeedOf(Call c, JsonObject tab) {
        if (!c.path.equals(tabPath(tab))) {
            return false;
        }
        String query = URI.create(tab.get("url").getAsString()).getQuery();
        return query == null || Arrays.stream(query.split("&")).map(pair -> pair.split("=", 2))
                .allMatch(pair -> c.params.containsKey(pair[0]) && c.str(pair[0]).equals(pair.length > 1 ? pair[1] : ""));
    }

    /**
     * A tab's feed: every video, newest first; the follow tab's (id 1) only the followings'. The ads
     * that name the tab stand among them by their create_time. Neither holds what the viewer said
     * they do not want.
     */
    private Object feed(Call c) {
        long tabId = -1;
        for (JsonElement tab : store.array("tabs")) {
            tabId = isFeedOf(c, tab.getAsJsonObject()) ? num(tab.getAsJsonObject(), "id") : tabId;
        }
        long feedTab = tabId;
        List<JsonObject> entries = store.videos(v -> !Store.has(store.dislikes, c.viewer, num(v, "id"))
                && (feedTab != 1 || Store.has(store.follows, c.viewer, num(v, "author_id"))));
        store.ads.values().stream().filter(ad -> ad.has("tab_ids") && ad.getAsJsonArray("tab_ids").contains(new JsonPrimitive(feedTab))
                && !Store.has(store.adDislikes, c.viewer, num(ad, "id"))).forEach(entries::add);
        return timePage(c, newestFirst(entries, o -> num(o, "create_time")), o -> num(o, "create_time"), o -> {
            if (!o.has("tab_ids")) {
                return feedItem(o, c.viewer);
            }
            JsonObject ad = o.deepCopy();
            ad.remove("tab_ids");
            ad.remove("create_time");
            JsonObject item = wrap("item", ad);
            item.addProperty("type", 5);
            return item;
        });
    }

    /** The followings' news: their likes, comments, comment likes (type 3) and follows, newest first. */
    private Object gossip(Call c) {
        long me = c.viewer;
        List<JsonObject> news = new ArrayList<>();
        for (Store.Rel following : Store.from(store.follows, me)) {
            long who = following.to;
            JsonObject user = store.user(who, me);
            Store.from(store.likes, who).stream().filter(r -> store.videos.containsKey(r.to)).forEach(r -> news.add(
                    cell(0, r.time, user, "media_list", render(Collections.singletonList(store.videos.get(r.to)), v -> store.media(v, me)), null)));
            Store.from(store.follows, who).forEach(r -> news.add(cell(0, r.time, user, "user_list",
                    render(Collections.singletonList(r.to), id -> store.user(id, me)), null)));
            store.comments.values().stream().filter(o -> num(o, "user_id") == who).forEach(o -> news.add(cell(0, num(o, "create_time"),
                    user, "comment", store.comment(o, me), store.media(store.videos.get(num(o, "item_id")), me))));
            for (Store.Rel like : Store.from(store.commentLikes, who)) {
                JsonObject o = store.comments.get(like.to);
                if (o != null) {
                    news.add(cell(3, like.time, user, "comment", store.comment(o, me), store.media(store.videos.get(num(o, "item_id")), me)));
                }
            }
        }
        return timePage(c, newestFirst(news, n -> num(n, "create_time")), n -> num(n, "create_time"), n -> n);
    }

    private static JsonObject cell(int type, long time, JsonObject user, String key, JsonElement value, JsonObject media) {
        JsonObject content = wrap("user", user);
        content.add(key, value);
        content.add("media", media);
        JsonObject cell = wrap("content", content);
        cell.addProperty("type", type);
        cell.addProperty("create_time", time);
        return cell;
    }

    private JsonObject feedPage(Call c, List<JsonObject> newestFirst) {
        return timePage(c, newestFirst, v -> num(v, "create_time"), v -> feedItem(v, c.viewer));
    }

    private JsonObject feedItem(JsonObject video, long viewer) {
        JsonObject item = new JsonObject();
        item.addProperty("type", 3);
        item.add("item", store.media(video, viewer));
        return item;
    }

    private static JsonObject found(JsonObject data) {
        return data != null ? ok(data) : fail(1, "Not found");
    }

    /** What a video action answers: its counts and the viewer's like after it. */
    private JsonObject action(JsonObject video, long viewer, int type) {
        JsonObject media = store.media(video, viewer);
        JsonObject stats = media.getAsJsonObject("stats");
        JsonObject action = new JsonObject();
        action.add("id", media.get("id"));
        action.addProperty("action_type", type);
        action.add("digg_count", stats.get("digg_count"));
        action.addProperty("share_count", num(stats, "share_count"));
        action.add("user_digg", media.get("user_digg"));
        action.add("stats", stats);
        action.add("author", media.get("author"));
        return ok(action);
    }

    private Object like(Call c) {
        long me = c.me();
        JsonObject video = store.videos.get(c.num("item_id"));
        if (video == null) {
            return fail(1, "This video is gone");
        }
        boolean like = c.match.group(1).equals("_like");
        if (store.set(store.likes, me, num(video, "id"), like) && like) {
            store.notice(num(video, "author_id"), me, 51, num(video, "id"), 0);
        }
        return action(video, me, 1);
    }

    /** A play or a share: its count goes up. */
    private Object count(Call c) {
        JsonObject video = store.videos.get(c.num("item_id"));
        if (video == null) {
            return fail(1, "This video is gone");
        }
        if (!video.has("stats")) {
            video.add("stats", new JsonObject());
        }
        String key = c.match.group(1).equals("_play") ? "play_count" : "share_count";
        video.getAsJsonObject("stats").addProperty(key, num(video.getAsJsonObject("stats"), key) + 1);
        return action(video, c.viewer, c.match.group(1).equals("_play") ? 0 : 2);
    }

    // ---- comments ----

    private void comments(ApiServer server) {
        server.on("GET", "/hotsoon/item/(\\d+)/comments/", c -> commentPage(c, newestFirst(store.commentsOf(c.id(1), 0),
                o -> num(o, "create_time")), null));
        server.on("GET", "/hotsoon/item/comment/(\\d+)/_get_reply_comments/", c -> {
            JsonObject top = store.comments.get(c.id(1));
            return top == null ? fail(1, "This comment is gone")
                    : commentPage(c, store.commentsOf(num(top, "item_id"), c.id(1)), store.comment(top, c.viewer));
        });
        server.on("POST", "/hotsoon/item/comment/", this::publish);
        server.on("POST", "/hotsoon/item/comment/(\\d+)/_action/", c -> {
            long me = c.me();
            JsonObject comment = store.comments.get(c.num("reply_id") > 0 ? c.num("reply_id") : c.id(1));
            if (comment == null) {
                return fail(1, "This comment is gone");
            }
            long id = num(comment, "id");
            if (store.set(store.commentLikes, me, id, c.num("action") == 1) && c.num("action") == 1) {
                store.notice(num(comment, "user_id"), me, 52, num(comment, "item_id"), id);
            }
            JsonObject result = new JsonObject();
            result.addProperty("comment_id", id);
            result.addProperty("user_digg", Store.has(store.commentLikes, me, id) ? 1 : 0);
            result.addProperty("digg_count", Store.to(store.commentLikes, id).size());
            return ok(result);
        });
        server.on("POST", "/hotsoon/item/comment/(\\d+)/_delete/", c -> {
            long me = c.me();
            JsonObject comment = store.comments.get(c.num("reply_id") > 0 ? c.num("reply_id") : c.num("id"));
            JsonObject video = comment == null ? null : store.videos.get(num(comment, "item_id"));
            if (comment == null || (num(comment, "user_id") != me && (video == null || num(video, "author_id") != me))) {
                return fail(1, "This comment can't be deleted");
            }
            store.comments.values().removeIf(o -> o == comment || num(o, "reply_to_comment_id") == num(comment, "id"));
            return ok(null);
        });
    }

    /** CommentList: a page of comments (the asked-for one first), their total, and the comment replied to. */
    private JsonObject commentPage(Call c, List<JsonObject> list, JsonObject origin) {
        long first = c.num("top_comment_id");
        list = new ArrayList<>(list);
        list.sort(Comparator.comparingInt(o -> num(o, "id") == first ? 0 : 1));
        JsonObject page = offsetPage(c, list, o -> store.comment(o, c.viewer));
        JsonObject data = new JsonObject();
        data.add("comments", page.get("data"));
        data.addProperty("total", list.size());
        data.add("has_more", page.getAsJsonObject("extra").get("has_more"));
        if (origin != null) {
            data.add("origin_comment", origin);
        }
        return ok(data);
    }

    /** A comment on a video, or a reply to a comment (and to one of its replies). */
    private Object publish(Call c) {
        long me = c.me();
        JsonObject top = store.comments.get(c.num("reply_to_comment_id"));
        JsonObject video = store.videos.get(top != null ? num(top, "item_id") : c.num("item_id"));
        if (video == null || (c.num("reply_to_comment_id") > 0 && top == null)) {
            return fail(1, "This video or comment is gone");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("id", store.nextId());
        comment.addProperty("item_id", num(video, "id"));
        comment.addProperty("user_id", me);
        comment.addProperty("text", c.str("text"));
        comment.addProperty("create_time", store.now());
        comment.addProperty("reply_to_comment_id", top == null ? 0 : num(top, "id"));
        comment.addProperty("reply_id", c.num("reply_to_reply_id"));
        JsonElement at = ApiServer.json(c.str("at_users"));
        if (at != null && at.isJsonArray()) {
            comment.add("at_users", at);
        }
        store.comments.put(num(comment, "id"), comment);
        JsonObject repliedTo = store.comments.containsKey(c.num("reply_to_reply_id")) ? store.comments.get(c.num("reply_to_reply_id")) : top;
        if (repliedTo != null) {
            store.notice(num(repliedTo, "user_id"), me, 32, num(video, "id"), num(comment, "id"));
        } else {
            store.notice(num(video, "author_id"), me, 31, num(video, "id"), num(comment, "id"));
        }
        return ok(store.comment(comment, me));
    }

    // ---- users, follows, blocks ----

    private void users(ApiServer server) {
        server.on("GET", "/hotsoon/user/(\\d+)/profile/", c -> found(store.user(c.id(1), c.viewer)));
        server.on("GET", "/hotsoon/user/me/", c -> ok(store.user(c.me(), c.me())));
        server.on("POST", "/hotsoon/user/profile/_update/", this::updateProfile);
        server.on("POST", "/hotsoon/user/(\\d+)/(_follow|_unfollow)/", c -> follow(c, c.id(1), c.match.group(2).equals("_follow")));
        server.on("POST", "/hotsoon/interact/relation/(_follow|_unfollow|_cancel_follow)/", c -> follow(c, c.num("to_user_id"),
                c.match.group(1).equals("_follow")));
        server.on("GET", "/hotsoon/user/(\\d+)/_followers/", c -> timePage(c, newestFirst(Store.to(store.follows, c.id(1)), r -> r.time),
                r -> r.time, r -> store.user(r.from, c.viewer)));
        server.on("GET", "/hotsoon/user/(\\d+)/_followings/", c -> timePage(c, newestFirst(Store.from(store.follows, c.id(1)), r -> r.time),
                r -> r.time, r -> store.user(r.to, c.viewer)));
        server.on("GET", "/hotsoon/user/relation/recommend/", c -> ok(render(recommended(c.viewer, c.num("from_user_id")),
                id -> wrap("user", store.user(id, c.viewer))), ApiServer.extra(false, 0, 0, 0)));
        server.on("GET", "/hotsoon/user/relation/follow_boot/", c -> {
            JsonObject page = offsetPage(c, recommended(c.viewer, 0), id -> store.user(id, c.viewer));
            JsonObject data = new JsonObject();
            data.add("users", page.get("data"));
            data.add("has_more", page.getAsJsonObject("extra").get("has_more"));
            return ok(data);
        });
        server.on("GET", "/hotsoon/user/relation/discover_user/", c -> ok(wrap("recommend_users",
                offsetPage(c, recommended(c.viewer, 0), id -> wrap("user", store.user(id, c.viewer))).get("data"))));
        server.on("POST", "/hotsoon/user/relation/recommend_dislike/", c -> {
            store.set(store.hiddenUsers, c.me(), c.num("dislike_user_id"), true);
            return ok(null);
        });
        server.on("GET", "/hotsoon/user/(\\d+)/common_friends/", c -> {
            JsonObject data = new JsonObject();
            data.add("common_followers", render(Store.from(store.follows, c.viewer).stream()
                    .filter(r -> Store.has(store.follows, r.to, c.id(1))).collect(Collectors.toList()), r -> store.user(r.to, c.viewer)));
            data.add("recommend_users", render(recommended(c.viewer, c.id(1)), id -> store.user(id, c.viewer)));
            return ok(data);
        });
        server.on("GET", "/hotsoon/item/at_users/", c -> {
            // Those the viewer mentioned in comments, latest first.
            List<Long> mentioned = new ArrayList<>();
            for (JsonObject o : newestFirst(store.comments.values().stream().filter(o -> num(o, "user_id") == c.me()).collect(Collectors.toList()),
                    o -> num(o, "create_time"))) {
                for (JsonElement at : o.has("at_users") ? o.getAsJsonArray("at_users") : new JsonArray()) {
                    long id = num(at.getAsJsonObject(), "user_id");
                    if (store.users.containsKey(id) && !mentioned.contains(id)) {
                        mentioned.add(id);
                    }
                }
            }
            JsonObject data = new JsonObject();
            data.add("history_at_list", render(mentioned, id -> store.user(id, c.viewer)));
            data.add("following_list", render(Store.from(store.follows, c.me()), r -> store.user(r.to, c.viewer)));
            return ok(data);
        });
        server.on("POST", "/hotsoon/ichat/blacklist/(block|unblock)/", c -> {
            store.set(store.blocks, c.me(), c.num("to_user_id"), c.match.group(1).equals("block"));
            JsonObject data = new JsonObject();
            data.addProperty("user_id", c.num("to_user_id"));
            data.addProperty("block_status", Store.has(store.blocks, c.me(), c.num("to_user_id")) ? 1 : 0);
            return ok(data);
        });
        server.on("GET", "/hotsoon/user/relation/_blocklist/", c -> offsetPage(c, Store.from(store.blocks, c.me()), r -> store.user(r.to, c.viewer)));
        server.on("POST", "/hotsoon/user/relation/upload_contact/", c -> {
            List<String> numbers = new ArrayList<>();
            JsonElement contacts = ApiServer.json(c.str("contact"));
            for (JsonElement contact : contacts != null && contacts.isJsonArray() ? contacts.getAsJsonArray() : new JsonArray()) {
                numbers.add(contact.getAsJsonObject().has("phone") ? contact.getAsJsonObject().get("phone").getAsString().replaceAll("\\D", "") : "");
            }
            store.contacts.put(c.me(), numbers);
            JsonObject answer = wrap("message", new JsonPrimitive("success"));
            answer.addProperty("status_code", 0);
            return answer;
        });
        // Friends from phone contacts only: no Weibo or Facebook account can be bound here.
        server.on("GET", "/hotsoon/user/relation/list_user_count/", c -> {
            JsonObject info = new JsonObject();
            info.addProperty("native_contact_auth", store.contacts.containsKey(c.me()));
            info.addProperty("contact_user_count", contactUsers(c.me()).size());
            return ok(info);
        });
        server.on("GET", "/hotsoon/user/relation/contact_friends/", c -> {
            JsonObject data = new JsonObject();
            contactUsers(c.me()).stream().collect(Collectors.partitioningBy(id -> Store.has(store.follows, c.me(), id))).forEach((followed, ids) ->
                    data.add(followed ? "followed_friends" : "unfollowed_friends", render(ids, id -> store.user(id, c.me()))));
            return ok(data, ApiServer.extra(false, 0, 0, 0));
        });
    }

    /** The users whose number is among the viewer's uploaded contacts. */
    private List<Long> contactUsers(long viewer) {
        List<String> numbers = store.contacts.getOrDefault(viewer, Collections.emptyList());
        return store.users.values().stream().filter(u -> num(u, "id") != viewer && u.has("mobile")
                && numbers.stream().anyMatch(n -> !n.isEmpty() && n.endsWith(u.get("mobile").getAsString())))
                .map(u -> num(u, "id")).collect(Collectors.toList());
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    /** Users the viewer does not follow (nor is, nor asked not to see), but `besides`. */
    private List<Long> recommended(long viewer, long besides) {
        return store.users.keySet().stream().filter(id -> id != viewer && id != besides && !Store.has(store.follows, viewer, id)
                && !Store.has(store.hiddenUsers, viewer, id)).collect(Collectors.toList());
    }

    private Object follow(Call c, long to, boolean on) {
        long me = c.me();
        if (!store.users.containsKey(to) || to == me) {
            return fail(1, "This user can't be followed");
        }
        if (store.set(store.follows, me, to, on) && on) {
            store.notice(to, me, 33, 0, 0);
        }
        JsonObject pair = new JsonObject();
        pair.addProperty("user_id", to);
        pair.add("follow_status", store.user(to, me).get("follow_status"));
        return ok(pair);
    }

    private Object updateProfile(Call c) {
        JsonObject user = store.users.get(c.me());
        for (String key : c.params.keySet()) {
            if (key.equals("avatar_uri")) {
                JsonObject image = new JsonObject();
                image.addProperty("uri", c.str(key));
                JsonArray urls = new JsonArray();
                urls.add("http://" + c.host + "/hotsoon/upload/image/" + c.str(key) + "/");
                image.add("url_list", urls);
                user.addProperty("avatar_uri", c.str(key));
                user.addProperty("avatar_url", urls.get(0).getAsString());
                for (String size : new String[]{"avatar_thumb", "avatar_medium", "avatar_large"}) {
                    user.add(size, image);
                }
            } else if (!PRIVATE.contains(key) && !c.query.contains(key)) {
                user.add(key, value(key, c.str(key)));
            }
        }
        return ok(store.user(c.me(), c.me()));
    }

    /** A field's value in the type the app's User reads: booleans for switches, numbers, else text. */
    private static JsonPrimitive value(String key, String text) {
        if (key.startsWith("allow_") && !key.endsWith("_status") || key.startsWith("push_") || FLAGS.contains(key)) {
            return new JsonPrimitive(text.equals("1") || text.equals("true"));
        }
        return text.matches("-?\\d{1,18}") ? new JsonPrimitive(Long.parseLong(text)) : new JsonPrimitive(text);
    }

    // ---- notices, search, movies, settings, switches, report, feedback, uploads, Polaris ----

    private void others(ApiServer server) {
        // The notices of one group (a system notice's "see more", group_id its id), or those in none.
        server.on("GET", "/hotsoon/notice/get_(group_)?notice/", c -> {
            List<JsonObject> mine = newestFirst(store.notices.stream().filter(n -> num(n, "to") == c.me()
                    && num(n, "group_id") == c.num("group_id")).collect(Collectors.toList()), n -> num(n, "create_time"));
            JsonObject page = timePage(c, mine, n -> num(n, "create_time"), n -> store.notification(n, c.viewer));
            for (JsonElement shown : page.getAsJsonArray("data")) {
                mine.stream().filter(n -> num(n, "id") == num(shown.getAsJsonObject(), "id")).forEach(n -> n.addProperty("has_read", true));
            }
            return page;
        });
        server.on("GET", "/hotsoon/notice/get_unread_count/", c -> {
            JsonObject data = new JsonObject();
            JsonArray counts = new JsonArray();
            int[][] kinds = {{1, 41, 42, 51, 52}, {2, 31, 32}, {3, 33}};
            for (int[] kind : kinds) {
                long count = store.notices.stream().filter(n -> num(n, "to") == c.me() && !n.get("has_read").getAsBoolean()
                        && Arrays.stream(kind, 1, kind.length).anyMatch(t -> t == num(n, "type"))).count();
                JsonObject item = new JsonObject();
                item.addProperty("notice_type", kind[0]);
                item.addProperty("notice_count", String.valueOf(count));
                counts.add(item);
            }
            data.addProperty("has_new", store.notices.stream().anyMatch(n -> num(n, "to") == c.me() && !n.get("has_read").getAsBoolean()));
            data.add("notice_list", counts);
            return ok(data);
        });
        // Who liked: the likers of the like notice's video or comment.
        server.on("GET", "/hotsoon/notice/get_notice_users/", c -> offsetPage(c, store.notices.stream()
                .filter(n -> num(n, "id") == c.num("notice_id") && num(n, "to") == c.me()).flatMap(n -> store.likers(n).stream())
                .collect(Collectors.toList()), id -> store.user(id, c.viewer)));
        server.on("GET", "/hotsoon/search/tag_list/", c -> ok(store.array("search_tags"), ApiServer.extra(false, 0, 0, 0)));
        server.on("GET", "/hotsoon/search/tag/(\\d+)/items/", this::tagItems);
        server.on("GET", "/hotsoon/search/hot_words/", c -> ok(render(new ArrayList<>(store.hashtags.values()), h -> {
            JsonObject word = new JsonObject();
            word.add("id", h.get("id"));
            word.add("word", h.get("title"));
            return word;
        }), ApiServer.extra(false, 0, 0, 0)));
        server.on("GET", "/hotsoon/movie/circle_list/", c -> offsetPage(c, new ArrayList<>(store.circles.values()), o -> o));
        server.on("GET", "/hotsoon/movie/item_list/", c -> {
            JsonObject circle = store.circles.get(c.num("circle_id"));
            JsonArray ids = circle != null && circle.has("video_ids") ? circle.getAsJsonArray("video_ids") : new JsonArray();
            return timePage(c, store.videos(v -> ids.contains(v.get("id"))), v -> num(v, "create_time"), v -> store.media(v, c.viewer));
        });
        server.on("GET", "/hotsoon/settings/", c -> ok(store.object("settings")));
        server.on("GET", "/service/settings/v2/", c -> {
            JsonObject answer = wrap("data", store.object("service_settings"));
            answer.addProperty("message", "success");
            return answer;
        });
        // The update check: the newer version that the data's "update" names (version_code,
        // real_version_code, title, whats_new, download_url), or none (no version code).
        server.on("GET", "/check_version/v6/", c -> {
            JsonObject answer = wrap("data", store.object("update"));
            answer.addProperty("message", "success");
            return answer;
        });
        server.on("POST", "/hotsoon/user/settings/_update_allow/", c -> {
            JsonObject user = store.users.get(c.me());
            if (c.str("allow_key").equals("minor_control_status")) {
                minor(user).addProperty("minor_control_status", c.num("allow_value"));
            } else {
                user.add(c.str("allow_key"), value(c.str("allow_key"), c.str("allow_value")));
            }
            return ok(null);
        });
        server.on("POST", "/hotsoon/user/settings/_update_push_comment_status/", c -> {
            store.users.get(c.me()).add("push_comment_status", value("push_comment_status", c.str("push_status")));
            return ok(null);
        });
        server.on("POST", "/hotsoon/user/minor_control/(password/update|password/check|close)/", this::minorControl);
        server.on("GET", "/hotsoon/feedback/get_report_reasons/", c -> ok(store.array("report_reasons"), ApiServer.extra(false, 0, 0, 0)));
        server.on("POST", "/hotsoon/feedback/report/", c -> {
            JsonObject report = new JsonObject();
            report.addProperty("user_id", c.me());
            c.params.forEach(report::addProperty);
            store.reports.add(report);
            return ok(null);
        });
        server.on("POST", "/feedback/1/post_message/", c -> {
            JsonObject feedback = new JsonObject();
            for (String key : new String[]{"appkey", "content", "contact", "image_uri", "image_width", "image_height"}) {
                feedback.addProperty(key, c.str(key));
            }
            feedback.addProperty("id", store.nextId());
            feedback.addProperty("user_id", c.viewer);
            feedback.addProperty("pub_date", store.now());
            feedback.addProperty("type", 0);
            store.feedbacks.add(feedback);
            return wrap("message", new JsonPrimitive("success"));
        });
        server.on("GET", "/feedback/2/list/", c -> {
            List<JsonObject> mine = store.feedbacks.stream().filter(f -> num(f, "user_id") == c.viewer && c.str("appkey").equals(f.get("appkey").getAsString())
                    && num(f, "id") > c.num("min_id") && (c.num("max_id") <= 0 || num(f, "id") < c.num("max_id"))).collect(Collectors.toList());
            JsonObject answer = wrap("data", render(mine.subList(Math.max(0, mine.size() - c.count()), mine.size()), f -> f));
            answer.addProperty("message", "success");
            return answer;
        });
        server.on("POST", "/hotsoon/upload/image/", c -> {
            if (c.files.isEmpty()) {
                return fail(1, "No image");
            }
            String uri = "image" + store.nextId();
            store.images.put(uri, c.files.values().iterator().next());
            return ok(wrap("uri", new JsonPrimitive(uri)));
        });
        server.on("GET", "/hotsoon/upload/image/([^/]+)/", c -> store.images.get(c.match.group(1)));
        server.on("GET", "/hotsoon/short_url/gene/", c -> {
            String code = "s" + store.nextId();
            store.links.put(code, c.str("long_url"));
            JsonObject answer = wrap("data", new JsonPrimitive("http://" + c.host + "/s/" + code + "/"));
            answer.addProperty("message", "success");
            return answer;
        });
        server.on("GET", "/s/(\\w+)/", c -> store.links.containsKey(c.match.group(1)) ? URI.create(store.links.get(c.match.group(1))) : null);
        // A share command holds a token for the schema URL it was made for (which the app sends encoded
        // once more); the token's info names the shared video, and opens the schema URL.
        server.on("GET", "/hotsoon/share/link_command/", c -> {
            String command = "#hs" + store.nextId() + "#";
            store.commands.put(command, URLDecoder.decode(c.str("url_schema_url"), "UTF-8"));
            return ok(wrap("link_command", new JsonPrimitive(command)));
        });
        server.on("GET", "/ug_token/info/v1/", c -> {
            Matcher command = COMMAND.matcher(c.str("token"));
            String schema = command.find() ? store.commands.get(command.group()) : null;
            if (schema == null) {
                return fail(1, "This share command is unknown");
            }
            Matcher item = SHARED_VIDEO.matcher(schema);
            JsonObject media = item.find() && store.videos.containsKey(Long.parseLong(item.group(1)))
                    ? store.media(store.videos.get(Long.parseLong(item.group(1))), c.viewer) : null;
            JsonArray covers = media == null ? new JsonArray() : media.getAsJsonObject("video").getAsJsonObject("cover_thumb").getAsJsonArray("url_list");
            JsonObject info = wrap("title", media == null ? new JsonPrimitive("A link shared with you") : media.get("text"));
            info.addProperty("button_text", "Open");
            info.add("pics", render(Collections.singletonList(covers.size() > 0 ? covers.get(0) : null), url -> wrap("url", url)));
            info.addProperty("schema_url", schema);
            return ok(info);
        });
        server.on("GET", "/hotsoon/user/qrcode/", c -> ok(wrap("qrcode_url", new JsonPrimitive("sslocal://profile?id=" + c.me()))));
        server.on("GET", "/luckycat/hotsoon/v1/user/info", c -> {
            JsonObject info = store.object("polaris").has("user_info") ? store.object("polaris").getAsJsonObject("user_info") : new JsonObject();
            String me = String.valueOf(c.me());
            return Stands.polaris(info.has(me) ? info.get(me) : new JsonObject());
        });
        server.on("GET", "/luckycat/hotsoon/v1/user/tabs", c -> Stands.polaris(store.object("polaris").get("tabs")));
    }

    /** A search tag's rows: its hashtags (type 1), users (2, with their signatures) or songs (3), each with its videos. */
    private Object tagItems(Call c) {
        JsonObject tag = null;
        for (JsonElement t : store.array("search_tags")) {
            tag = num(t.getAsJsonObject(), "id") == c.id(1) ? t.getAsJsonObject() : tag;
        }
        if (tag == null) {
            return fail(1, "Not found");
        }
        int type = (int) num(tag, "type");
        String key = type == 1 ? "hashtag" : type == 2 ? "user" : "music";
        String link = type == 1 ? "hashtag_id" : type == 2 ? "author_id" : "song_id";
        List<Long> ids = new ArrayList<>((type == 1 ? store.hashtags : type == 2 ? store.users : store.songs).keySet());
        return offsetPage(c, ids, id -> {
            JsonObject content = wrap(key, type == 1 ? store.hashtag(id) : type == 2 ? store.user(id, c.viewer) : store.song(id));
            content.add("medias", render(store.videos(v -> num(v, link) == id), v -> store.media(v, c.viewer)));
            // A user's line under the name (desc) is its signature.
            content.add("desc", type == 2 ? store.users.get(id).get("signature") : null);
            JsonObject item = wrap("content", content);
            item.addProperty("type", type);
            return item;
        });
    }

    private static JsonObject minor(JsonObject user) {
        if (!user.has("minor_control")) {
            user.add("minor_control", new JsonObject());
        }
        return user.getAsJsonObject("minor_control");
    }

    /** Minor mode's password: set it, check it, or close minor mode with it. */
    private Object minorControl(Call c) {
        JsonObject user = store.users.get(c.me());
        String action = c.match.group(1);
        if (action.equals("password/update")) {
            user.addProperty("minor_password", c.str("password"));
            minor(user).addProperty("is_set", true);
            minor(user).addProperty("password_status", 1);
            return ok(null);
        }
        if (!user.has("minor_password") || !user.get("minor_password").getAsString().equals(c.str("password"))) {
            return fail(1, "Wrong password");
        }
        if (action.equals("close")) {
            minor(user).addProperty("minor_control_status", 0);
        }
        return ok(null);
    }
}
