// Stand-in for the app's backend, written for this project: the in-memory store seeded from
// stubs/server/seed.json and the logic of every API path (users, SMS codes, news, likes, favorites,
// comments, history, scores, sign-in, lottery, access log). ApiServer hands it each request.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Keeps the whole backend state in memory, filled from the seed file by reset(), and answers each
 * API path through call(), which logs the request and builds Gson objects with o(), page() and
 * err(). Nothing is written back to disk, so users, comments, likes and scores added while running
 * exist only until reset() or a restart.
 */
public class Store {
	public static final String SEED = "stubs/server/seed.json";
	static final int PAGE = 15;
	static final long BASE = 1717200000L; // seeded articles and comments are dated back from here
	static final String[] STR = {"title", "summary", "source", "cover_img", "cover_img1", "cover_img2", "remote_url",
			"label_title", "label_color", "title_color", "click_url"};
	static final String[] INT = {"is_remote", "list_type", "list_id", "atlas", "visit_num", "like_count", "choujiang",
			"choujiang_id", "vote", "vote_id", "signup", "signup_id", "video", "is_vr", "position", "display_title"};

	private final SimpleDateFormat full = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private final SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
	private JsonArray menus;
	private JsonObject startScreen, upgrade;
	private final List<JsonObject> news = new ArrayList<>(), slides = new ArrayList<>(), adverts = new ArrayList<>(),
			users = new ArrayList<>(), comments = new ArrayList<>(), favorites = new ArrayList<>(),
			history = new ArrayList<>(), scores = new ArrayList<>(), awards = new ArrayList<>(), lottery = new ArrayList<>();
	private final Map<String, JsonObject> articles = new HashMap<>(), subjects = new HashMap<>();
	private final Map<String, String> smsCodes = new HashMap<>(), signDays = new HashMap<>();
	private final Map<String, Integer> draws = new HashMap<>();
	private final Set<String> likes = new HashSet<>(), once = new HashSet<>(), failing = new HashSet<>();
	private final List<Call> calls = new ArrayList<>();
	private Random random;
	private int nextUser, nextComment, drawCount;

	/** One API request as it arrived: the path after /index.php/ and its parameters. */
	public static class Call {
		public final String path;
		public final Map<String, String> params;

		Call(String path, Map<String, String> params) {
			this.path = path;
			this.params = params;
		}
	}

	public Store() {
		reset();
	}

	/** Drops every change and loads the seed again. */
	public synchronized void reset() {
		JsonObject seed;
		try {
			seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (IOException e) {
			throw new IllegalStateException("cannot read " + SEED, e);
		}
		for (List<JsonObject> l : List.of(news, slides, adverts, users, comments, favorites, history, scores, awards, lottery))
			l.clear();
		articles.clear(); subjects.clear(); smsCodes.clear(); signDays.clear(); draws.clear();
		likes.clear(); once.clear(); failing.clear(); calls.clear();
		// The fixed seed 7 makes the SMS codes and lottery award codes come out the same on every
		// run and after every reset(), so tests can predict them.
		random = new Random(7);
		nextUser = 10002;
		nextComment = 1;
		drawCount = 0;
		menus = seed.getAsJsonArray("menus");
		startScreen = seed.getAsJsonObject("start_screen");
		upgrade = seed.getAsJsonObject("upgrade");
		int ix = 0;
		for (JsonObject a : expand(seed.getAsJsonArray("news"))) {
			for (JsonElement m : menus)
				if (m.getAsJsonObject().get("id").getAsInt() == a.get("menu_id").getAsInt())
					a.addProperty("menu_name", m.getAsJsonObject().get("title").getAsString());
			news.add(article(a, 1, ix++));
		}
		for (JsonObject s : expand(seed.getAsJsonArray("subjects"))) {
			List<JsonObject> items = expand(s.getAsJsonArray("items"));
			for (JsonObject a : items) {
				a.addProperty("menu_id", s.get("id").getAsInt());
				a.addProperty("menu_name", s.get("title").getAsString());
				article(a, 2, ix++);
			}
			s.add("items", toArray(items));
			subjects.put(s.get("id").getAsString(), s);
		}
		for (JsonObject a : expand(seed.getAsJsonArray("slides"))) slides.add(defaults(a));
		for (JsonObject a : expand(seed.getAsJsonArray("adverts"))) adverts.add(defaults(a));
		users.addAll(expand(seed.getAsJsonArray("users")));
		scores.addAll(expand(seed.getAsJsonArray("scores")));
		for (JsonObject c : expand(seed.getAsJsonArray("comments"))) {
			JsonObject u = userById(c.get("user_id").getAsString());
			c.addProperty("nick_name", u == null ? "网友" : u.get("nick_name").getAsString());
			c.addProperty("user_img", u == null ? "" : u.get("head_img").getAsString());
			c.addProperty("create_date", full.format(new Date((BASE + c.get("id").getAsLong() * 600) * 1000)));
			comments.add(0, c);
			nextComment = Math.max(nextComment, c.get("id").getAsInt() + 1);
		}
		lottery.addAll(expand(seed.getAsJsonArray("lottery")));
	}

	private JsonObject article(JsonObject a, int type, int ix) {
		defaults(a);
		for (String k : new String[] {"keywords", "templete_url", "content"}) if (!a.has(k)) a.addProperty(k, "");
		if (!a.has("comment_status")) a.addProperty("comment_status", 1);
		// Article times here are computed, not stored: each article in seed order is dated 1800
		// seconds earlier than the one before it, counting back from BASE. For example, ix 2 gives
		// BASE - 3600, whatever the current clock says.
		long t = BASE - ix * 1800L;
		a.addProperty("create_time", t);
		a.addProperty("release_datetime", full.format(new Date(t * 1000)));
		a.addProperty("release_date", day.format(new Date(t * 1000)));
		a.addProperty("release", new SimpleDateFormat("MM-dd HH:mm").format(new Date(t * 1000)));
		articles.put(type + ":" + a.get("id").getAsInt(), a);
		return a;
	}

	private static JsonObject defaults(JsonObject a) {
		for (String k : STR) if (!a.has(k)) a.addProperty(k, "");
		for (String k : INT) if (!a.has(k)) a.addProperty(k, 0);
		return a;
	}

	/** Seed lists: an entry with "repeat": n stands for n entries, ids counting up, {n} -> 1..n. */
	private static List<JsonObject> expand(JsonArray arr) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonElement e : arr) {
			JsonObject t = e.getAsJsonObject();
			int n = t.has("repeat") ? t.get("repeat").getAsInt() : 1;
			for (int k = 1; k <= n; k++) {
				JsonObject c = new JsonObject();
				for (Map.Entry<String, JsonElement> f : t.entrySet()) {
					JsonElement v = f.getValue();
					if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString())
						v = new JsonPrimitive(v.getAsString().replace("{n}", String.valueOf(k)));
					if (!f.getKey().equals("repeat")) c.add(f.getKey(), v.deepCopy());
				}
				if (c.has("id")) c.addProperty("id", c.get("id").getAsInt() + k - 1);
				out.add(c);
			}
		}
		return out;
	}

	// ---- the API: path after /index.php/ -> JSON answer, or null for an unknown path ----

	public synchronized JsonElement call(String path, Map<String, String> p) {
		calls.add(new Call(path, new LinkedHashMap<>(p)));
		String uid = s(p, "user_id");
		switch (path) {
			case "menus": return menus.deepCopy();
			case "advert/start_screen": return o("code", 0, "msg", "", "info", startScreen);
			case "access/open": return o("code", 0, "msg", "");
			case "upgrade": return o("code", 0, "msg", "", "info", upgrade);
			case "news/get_list": return newsList(p);
			case "subject/get_list": return subjectList(p);
			case "news/get_content": return content(1, p);
			case "subject/get_content": return content(2, p);
			case "like": return like(p);
			case "favorite": return favorite(p, true);
			case "favorite/remove": return favorite(p, false);
			case "review/get_reviews": return reviews(p);
			case "review/comment": return comment(p);
			case "user/get_sms_code": return smsCode(p);
			case "user/register": return register(p);
			case "user/login": return login(p);
			case "user/reset_password": return resetPassword(p);
			case "user/change_password": return changePassword(p);
			case "choujiang/luckdraw_handle": return luckDraw(p);
		}
		if (!path.startsWith("user/") && !path.startsWith("integral/")) return null;
		if (uid.isEmpty()) return err(1001, "请先登录");
		switch (path) {
			case "user/favorite": return page(refs(favorites, uid), p);
			case "user/history": return page(refs(history, uid), p);
			case "user/news_review": return myReviews(uid, p);
			case "user/award_list": return page(mine(awards, uid), p);
			case "user/score_list": {
				JsonObject r = page(mine(scores, uid), p);
				r.addProperty("score", scoreTotal(uid));
				return r;
			}
			case "integral/sign_status": return o("code", 0, "msg", "", "status", today().equals(signDays.get(uid)) ? 1 : 0);
			case "integral/sign": {
				if (today().equals(signDays.get(uid))) return err(1, "今天已签到");
				signDays.put(uid, today());
				return o("code", 0, "msg", "签到成功", "score", award(uid, null, 5, "每日签到"));
			}
		}
		return null;
	}

	private JsonObject newsList(Map<String, String> p) {
		int menu = i(p, "menu_id", 0);
		List<JsonObject> items = new ArrayList<>();
		for (JsonObject a : news) if (a.get("menu_id").getAsInt() == menu) items.add(listItem(a));
		JsonObject r = page(items, p);
		JsonArray list = r.getAsJsonArray("list"), sl = new JsonArray(), ad = new JsonArray();
		if (r.get("now_page").getAsInt() == 1) {
			for (JsonObject s : slides) if (s.get("menu_id").getAsInt() == menu) sl.add(s.deepCopy());
			for (JsonObject a : adverts) // the app inserts an advert at position-1 among the page's items
				if (a.get("menu_id").getAsInt() == menu) ad.add(a.deepCopy());
		}
		r.add("slide_list", o("list", sl));
		r.add("adv_list", o("list", ad));
		r.addProperty("last_id", list.size() == 0 ? 0 : list.get(list.size() - 1).getAsJsonObject().get("id").getAsInt());
		return r;
	}

	private JsonObject subjectList(Map<String, String> p) {
		JsonObject s = subjects.get(String.valueOf(i(p, "menu_id", 0)));
		if (s == null) return err(1, "专题不存在");
		List<JsonObject> items = new ArrayList<>();
		for (JsonElement e : s.getAsJsonArray("items")) items.add(listItem(e.getAsJsonObject()));
		JsonObject r = page(items, p);
		r.add("m_info", o("title", s.get("title"), "summary", s.get("summary"), "cover_img", s.get("cover_img")));
		return r;
	}

	private JsonObject content(int type, Map<String, String> p) {
		int id = i(p, "id", 0);
		JsonObject a = articles.get(type + ":" + id);
		if (a == null) return err(1, "新闻不存在");
		String uid = s(p, "user_id");
		a.addProperty("visit_num", a.get("visit_num").getAsInt() + 1);
		JsonObject info = a.deepCopy();
		info.addProperty("is_favorite", find(favorites, uid, id, type) == null ? 0 : 1);
		info.add("like", o("like_status", likes.contains(type + ":" + id + ":" + who(p)) ? 1 : 0, "like_count", likeCount(type, id)));
		int score = 0;
		if (!uid.isEmpty()) {
			history.remove(find(history, uid, id, type));
			history.add(0, o("user_id", uid, "id", id, "type", type, "create_date", now()));
			score = award(uid, "read:" + type + ":" + id, 2, "阅读文章");
		}
		info.addProperty("score", score);
		return o("code", 0, "msg", "", "info", info);
	}

	private JsonObject like(Map<String, String> p) {
		int id = i(p, "id", 0), type = i(p, "type", 1);
		String key = type + ":" + id + ":" + who(p), uid = s(p, "user_id");
		if ("rm".equals(s(p, "action"))) {
			if (!likes.remove(key)) return err(2009, "尚未点赞");
			return o("code", 0, "msg", "已取消点赞");
		}
		if (!likes.add(key)) return err(2008, "已点赞");
		int score = uid.isEmpty() ? 0 : award(uid, "like:" + type + ":" + id, 1, type <= 2 ? "文章点赞" : "评论点赞");
		return o("code", 0, "msg", "点赞成功", "score", score);
	}

	private JsonObject favorite(Map<String, String> p, boolean add) {
		String uid = s(p, "user_id");
		int id = i(p, "id", 0), type = i(p, "type", 1);
		if (uid.isEmpty()) return err(1001, "请先登录");
		JsonObject f = find(favorites, uid, id, type);
		if (!add) {
			if (f == null) return err(1013, "尚未收藏");
			favorites.remove(f);
			return o("code", 0, "msg", "已取消收藏");
		}
		if (f != null) return err(1013, "已收藏");
		if (!articles.containsKey(type + ":" + id)) return err(1, "文章不存在");
		favorites.add(0, o("user_id", uid, "id", id, "type", type, "create_date", now()));
		return o("code", 0, "msg", "收藏成功");
	}

	private JsonObject reviews(Map<String, String> p) {
		int id = i(p, "id", 0), type = i(p, "type", 1);
		List<JsonObject> items = new ArrayList<>();
		for (JsonObject c : comments) {
			if (c.get("news_id").getAsInt() != id || c.get("type").getAsInt() != type) continue;
			int cid = c.get("id").getAsInt(), likeType = type == 2 ? 4 : 3;
			items.add(o("id", cid, "user_img", c.get("user_img"), "nick_name", c.get("nick_name"),
					"create_date", c.get("create_date"), "review_content", c.get("content"),
					"like", o("status", likes.contains(likeType + ":" + cid + ":" + who(p)) ? 1 : 0, "count", likeCount(likeType, cid)),
					"reply", o("text", c.get("reply"))));
		}
		return page(items, p);
	}

	private JsonObject comment(Map<String, String> p) {
		int id = i(p, "id", 0), type = i(p, "type", 1);
		String uid = s(p, "user_id"), text = s(p, "content").trim();
		JsonObject a = articles.get(type + ":" + id);
		if (text.isEmpty()) return err(1, "评论内容不能为空");
		if (a == null) return err(1, "文章不存在");
		if (a.get("comment_status").getAsInt() == 0) return err(1, "该文章不允许评论");
		JsonObject u = userById(uid);
		comments.add(0, o("id", nextComment++, "news_id", id, "type", type, "user_id", u == null ? "" : uid,
				"content", text, "like_count", 0, "reply", "", "nick_name", u == null ? "网友" : u.get("nick_name"),
				"user_img", u == null ? "" : u.get("head_img"), "create_date", now()));
		return o("code", 0, "msg", "评论成功", "score", u == null ? 0 : award(uid, null, 3, "发表评论"));
	}

	private JsonObject myReviews(String uid, Map<String, String> p) {
		List<JsonObject> items = new ArrayList<>();
		for (JsonObject c : mine(comments, uid)) {
			JsonObject a = articles.get(c.get("type").getAsInt() + ":" + c.get("news_id").getAsInt());
			JsonObject r = ref(a, c.get("news_id").getAsInt(), c.get("type").getAsInt(), c.get("create_date"));
			r.add("news_title", a == null ? new JsonPrimitive("") : a.get("title"));
			r.add("review_content", c.get("content"));
			items.add(r);
		}
		return page(items, p);
	}

	private JsonObject smsCode(Map<String, String> p) {
		String mobile = s(p, "mobile");
		if (mobile.isEmpty()) return err(1, "请输入手机号");
		// No message goes out here. The code, zero-padded to six digits, is only kept in smsCodes
		// until register or resetPassword uses it, and tests read it through smsCode(mobile).
		smsCodes.put(mobile, String.format("%06d", random.nextInt(1000000)));
		return o("code", 0, "msg", "验证码已发送");
	}

	private JsonObject register(Map<String, String> p) {
		String mobile = s(p, "mobile"), nick = s(p, "nick_name");
		if (mobile.isEmpty()) return err(1, "请输入手机号");
		if (!s(p, "code").equals(smsCodes.get(mobile))) return err(1, "验证码错误");
		if (userByMobile(mobile) != null) return err(1, "该手机号已注册");
		if (s(p, "password").isEmpty()) return err(1, "请输入密码");
		smsCodes.remove(mobile);
		JsonObject u = o("user_id", String.valueOf(nextUser++), "mobile", mobile, "password", s(p, "password"),
				"nick_name", nick.isEmpty() ? "用户" + mobile.substring(Math.max(0, mobile.length() - 4)) : nick,
				"head_img", "http://static.newsapp.example/img/head_default.png");
		users.add(u);
		return o("code", 0, "msg", "注册成功", "info", info(u));
	}

	private JsonObject login(Map<String, String> p) {
		JsonObject u = userByMobile(s(p, "user_name"));
		if (u == null || !u.get("password").getAsString().equals(s(p, "password"))) return err(1, "用户名或密码错误");
		return o("code", 0, "msg", "登录成功", "info", info(u));
	}

	private JsonObject resetPassword(Map<String, String> p) {
		String mobile = s(p, "mobile"), pwd = p.containsKey("pwd") ? s(p, "pwd") : s(p, "password");
		JsonObject u = userByMobile(mobile);
		if (u == null) return err(1, "该手机号未注册");
		if (!s(p, "code").equals(smsCodes.get(mobile))) return err(1, "验证码错误");
		if (pwd.isEmpty()) return err(1, "请输入新密码");
		smsCodes.remove(mobile);
		u.addProperty("password", pwd);
		return o("code", 0, "msg", "密码重置成功");
	}

	private JsonObject changePassword(Map<String, String> p) {
		JsonObject u = userById(s(p, "user_id"));
		if (u == null) return err(1001, "请先登录");
		if (!u.get("password").getAsString().equals(s(p, "password"))) return err(1, "原密码错误");
		if (s(p, "new_password").isEmpty()) return err(1, "请输入新密码");
		u.addProperty("password", s(p, "new_password"));
		return o("code", 0, "msg", "密码修改成功");
	}

	private JsonObject luckDraw(Map<String, String> p) {
		String uid = s(p, "user_id");
		JsonObject act = null;
		for (JsonObject a : lottery) if (a.get("id").getAsInt() == i(p, "", 0)) act = a;
		if (act == null) return o("code", 0, "msg", "活动不存在", "choujiang_code", 11, "choujiang_msg", "活动不存在");
		if (uid.isEmpty()) return o("code", 0, "msg", "请先登录", "choujiang_code", 12, "choujiang_msg", "请先登录");
		String allKey = act.get("id").getAsInt() + ":" + uid, dayKey = allKey + ":" + today();
		int un = act.get("user_num").getAsInt(), usn = act.get("user_sum_num").getAsInt();
		int done = draws.getOrDefault(dayKey, 0), all = draws.getOrDefault(allKey, 0);
		if (usn > 0 && all >= usn) return packet(act, done, all, 14, "您的抽奖次数已用完");
		if (un > 0 && done >= un) return packet(act, done, all, 13, "今天的抽奖次数已用完");
		JsonArray prizes = act.getAsJsonArray("prizes");
		JsonObject prize = null;
		for (int k = 0; k < prizes.size() && prize == null; k++) { // prizes in turn, skipping those given out
			JsonObject pr = prizes.get((drawCount + k) % prizes.size()).getAsJsonObject();
			if (pr.get("stock").getAsInt() > 0) prize = pr;
		}
		if (prize == null) return packet(act, done, all, 15, "奖品已抽完");
		drawCount++;
		prize.addProperty("stock", prize.get("stock").getAsInt() - 1);
		draws.put(dayKey, done + 1);
		draws.put(allKey, all + 1);
		StringBuilder code = new StringBuilder();
		while (code.length() < act.get("award_code_length").getAsInt()) code.append(random.nextInt(10));
		awards.add(0, o("user_id", uid, "choujiang_title", act.get("name"), "award_name", prize.get("award_name"),
				"award_explain", prize.get("explain"), "create_time", now(), "award_code", code.toString(),
				"award_stop_time", act.get("award_stop_time")));
		JsonObject r = packet(act, done + 1, all + 1, 200, "恭喜您抽中" + prize.get("award_name").getAsString());
		r.add("award_info", o("award_code", code.toString(), "award_id", prize.get("award_id"), "award_name", prize.get("award_name"),
				"explain", prize.get("explain"), "cover_img", "", "sort", prize.get("sort")));
		return r;
	}

	private JsonObject packet(JsonObject act, int done, int all, int code, String msg) {
		int un = act.get("user_num").getAsInt(), usn = act.get("user_sum_num").getAsInt();
		JsonObject r = o("code", 0, "msg", msg, "choujiang_code", code, "choujiang_msg", msg);
		for (String k : new String[] {"name", "explain", "price", "type", "user_num", "user_sum_num", "award_stop_time", "award_code_length"})
			r.add(k, act.get(k));
		r.addProperty("surplus_num", un == 0 ? 0 : Math.max(0, un - done));
		r.addProperty("surplus_sum_num", usn == 0 ? 0 : Math.max(0, usn - all));
		return r;
	}

	// ---- helpers ----

	private int award(String uid, String onceKey, int score, String text) {
		if (onceKey != null && !once.add(uid + "|" + onceKey)) return 0;
		scores.add(0, o("user_id", uid, "score", score, "text", text, "release_datetime", now()));
		return score;
	}

	private List<JsonObject> refs(List<JsonObject> rows, String uid) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject r : mine(rows, uid)) {
			JsonObject a = articles.get(r.get("type").getAsInt() + ":" + r.get("id").getAsInt());
			JsonObject item = ref(a, r.get("id").getAsInt(), r.get("type").getAsInt(), r.get("create_date"));
			item.add("article_title", a == null ? new JsonPrimitive("") : a.get("title"));
			out.add(item);
		}
		return out;
	}

	private static JsonObject ref(JsonObject a, int id, int type, JsonElement date) {
		JsonObject r = o("news_id", id, "type", type, "create_date", date);
		for (String k : new String[] {"cover_img", "is_remote", "remote_url", "label_title", "label_color"})
			r.add(k, a != null ? a.get(k) : k.equals("is_remote") ? new JsonPrimitive(0) : new JsonPrimitive(""));
		return r;
	}

	private static List<JsonObject> mine(List<JsonObject> rows, String uid) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject r : rows) if (r.get("user_id").getAsString().equals(uid)) out.add(r);
		return out;
	}

	private static JsonObject find(List<JsonObject> rows, String uid, int id, int type) {
		for (JsonObject r : mine(rows, uid))
			if (r.get("id").getAsInt() == id && r.get("type").getAsInt() == type) return r;
		return null;
	}

	private static JsonObject listItem(JsonObject a) {
		JsonObject c = a.deepCopy();
		c.remove("content");
		return c;
	}

	private static JsonObject page(List<JsonObject> all, Map<String, String> p) {
		int num = Math.max(1, i(p, "num", PAGE)), pg = Math.max(1, i(p, "page", 1));
		JsonArray list = new JsonArray();
		for (int k = (pg - 1) * num; k < Math.min(all.size(), pg * num); k++) list.add(all.get(k));
		return o("code", 0, "msg", "", "list", list, "now_page", pg, "sum_page", Math.max(1, (all.size() + num - 1) / num),
				"count", list.size());
	}

	private static JsonObject info(JsonObject u) {
		return o("user_id", u.get("user_id"), "nick_name", u.get("nick_name"), "head_img", u.get("head_img"));
	}

	private JsonObject userByMobile(String mobile) {
		for (JsonObject u : users) if (u.get("mobile").getAsString().equals(mobile)) return u;
		return null;
	}

	private JsonObject userById(String uid) {
		for (JsonObject u : users) if (u.get("user_id").getAsString().equals(uid)) return u;
		return null;
	}

	/** Likes of a target: type 1 news, 2 subject article, 3 news comment, 4 subject comment. */
	public synchronized int likeCount(int type, int id) {
		int n = 0;
		for (String k : likes) if (k.startsWith(type + ":" + id + ":")) n++;
		JsonObject base = null;
		if (type <= 2) base = articles.get(type + ":" + id);
		else for (JsonObject c : comments) if (c.get("id").getAsInt() == id) base = c;
		return n + (base == null ? 0 : base.get("like_count").getAsInt());
	}

	private static String who(Map<String, String> p) {
		return s(p, "user_id").isEmpty() ? "d" + s(p, "imei") : "u" + s(p, "user_id");
	}

	private String now() {
		return full.format(new Date());
	}

	private String today() {
		return day.format(new Date());
	}

	static String s(Map<String, String> p, String k) {
		String v = p.get(k);
		return v == null ? "" : v;
	}

	static int i(Map<String, String> p, String k, int def) {
		try {
			return Integer.parseInt(s(p, k).trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	static JsonArray toArray(List<JsonObject> l) {
		JsonArray a = new JsonArray();
		for (JsonObject o : l) a.add(o);
		return a;
	}

	static JsonObject err(int code, String msg) {
		return o("code", code, "msg", msg);
	}

	/** A JSON object from key, value pairs (values: JsonElement, String, Number, or null). */
	static JsonObject o(Object... kv) {
		JsonObject r = new JsonObject();
		for (int k = 0; k < kv.length; k += 2) {
			Object v = kv[k + 1];
			r.add((String) kv[k], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? ((JsonElement) v).deepCopy()
					: v instanceof Number ? new JsonPrimitive((Number) v) : new JsonPrimitive(String.valueOf(v)));
		}
		return r;
	}

	// ---- for tests: read and change the state ----

	public synchronized String smsCode(String mobile) { return smsCodes.get(mobile); }

	public synchronized List<Map<String, String>> calls(String path) {
		List<Map<String, String>> out = new ArrayList<>();
		for (Call c : calls) if (c.path.equals(path)) out.add(c.params);
		return out;
	}

	public List<Map<String, String>> accessLog() { return calls("access/open"); }

	public synchronized JsonObject user(String mobile) {
		JsonObject u = userByMobile(mobile);
		return u == null ? null : u.deepCopy();
	}

	public synchronized List<JsonObject> favorites(String uid) { return copy(mine(favorites, uid)); }

	public synchronized List<JsonObject> history(String uid) { return copy(mine(history, uid)); }

	public synchronized List<JsonObject> scores(String uid) { return copy(mine(scores, uid)); }

	public synchronized List<JsonObject> awards(String uid) { return copy(mine(awards, uid)); }

	public synchronized List<JsonObject> comments(int newsId, int type) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject c : comments)
			if (c.get("news_id").getAsInt() == newsId && c.get("type").getAsInt() == type) out.add(c.deepCopy());
		return out;
	}

	public synchronized int scoreTotal(String uid) {
		int n = 0;
		for (JsonObject r : mine(scores, uid)) n += r.get("score").getAsInt();
		return n;
	}

	/** Like keys "type:id:u<user_id>" or "type:id:d<imei>". */
	public synchronized Set<String> likes() { return new HashSet<>(likes); }

	public synchronized void setUpgradeVersion(int versionCode) { upgrade.addProperty("version_code", versionCode); }

	/** The start-screen advert as served (status, pic_url, bg_url, url, stop_time); change it in place. */
	public synchronized JsonObject startScreen() { return startScreen; }

	/** While on, requests whose path (e.g. "news/get_list" or "/url") matches get HTTP 503. */
	public synchronized void setFailing(String path, boolean on) {
		if (on) failing.add(path);
		else failing.remove(path);
	}

	synchronized boolean isFailing(String api, String path) {
		return failing.contains(api) || failing.contains(path);
	}

	private static List<JsonObject> copy(List<JsonObject> l) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject o : l) out.add(o.deepCopy());
		return out;
	}
}
