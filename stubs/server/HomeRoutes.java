/*
 * Part of the backend stand-in (see StandInServer): the lists that open from the home feed (all content by
 * class, albums, themes, free-limit contents, groups, tags, a subscribed album's contents), the rankings and
 * speakers, the daily card, venues, the art gallery and welfare, from the seed's "home" section; it also keeps
 * the card reports and pop-up reads that the home feed sends and counts the user's pre-sale subscriptions.
 */
package server;

import static server.StandInServer.filter;
import static server.StandInServer.find;
import static server.StandInServer.ok;
import static server.StandInServer.page;
import static server.StandInServer.parse;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class HomeRoutes implements StandInServer.Routes {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final String[] WEEKDAYS_CN = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
    /** How many days up to the asked one a today/show answer holds. */
    private static final int DAYS_SHOWN = 7;

    private final StandInServer server;

    HomeRoutes(StandInServer server) {
        this.server = server;
    }

    @Override
    public boolean needsToken(String path) {
        return path.equals("report/cards") || path.equals("other/read-pop");
    }

    @Override
    public JsonObject route(String method, String path, Map<String, String> p, JsonObject user) {
        JsonObject home = server.seed.getAsJsonObject("home");
        switch (path) {
            case "class/list":
                return ok(home.get("classes"));
            case "class/content":
                return ok(page(classContents(home, p, user), p));
            case "album/list":
                return ok(page(limited(home.getAsJsonArray("albums"), p.get("limit_type")), p));
            case "page/list":
                return ok(page(limited(home.getAsJsonArray("topics"), p.get("limit_type")), p));
            case "user/equity-free-content":
                return ok(filter(home.getAsJsonArray("free_contents"), "channel_id", p.get("channel_id")));
            case "home/group":
                return group(home, p.get("group_id"));
            case "content/courses-list":
                return "tag".equals(p.get("type")) ? tagged(home, p) : null;
            case "user/subscriptions-album-contents": {
                JsonObject album = find(home.getAsJsonArray("subscribed_albums"), p.get("album_id"));
                JsonObject o = new JsonObject();
                o.add("data", album == null ? new JsonArray() : album.getAsJsonArray("contents"));
                return ok(o);
            }
            case "content/sales-list":
                return ok(home.get("sales_rank"));
            case "content/play-list":
                // with a content_id it is a course's play list, with a broadcast_id a play list's, which other parts answer
                return p.containsKey("content_id") || p.containsKey("broadcast_id") ? null : ok(home.get("play_rank"));
            case "author/authors":
                return ok(authors(home, p));
            case "today/show":
                return ok(days(home.getAsJsonArray("today_cards"), p.get("date"), DAYS_SHOWN));
            case "today/list":
                return ok(page(calendar(home.get("today_first_date").getAsString()), p));
            case "today/feeds":
                return ok(page(feedsOf(home, p.get("date")), p));
            case "today/hello":
                return ok(hello(home.getAsJsonArray("today_hello"), p.get("time")));
            case "map/venue-show":
                return venue(home, p.get("venue_id"));
            case "content/venue-contents":
                return ok(page(sorted(filter(home.getAsJsonArray("venue_contents"), "venue_id", p.get("venue_id")),
                        p.get("sort")), p));
            case "map/contents": {
                JsonObject venue = find(home.getAsJsonArray("venues"), p.get("venue_id"));
                if (venue == null) {
                    return StandInServer.error(3404, "not found");
                }
                JsonObject o = new JsonObject();
                o.add("venue", venue);
                o.add("contents", filter(home.getAsJsonArray("venue_points"), "venue_id", p.get("venue_id")));
                return ok(o);
            }
            case "art/list": {
                // the gallery takes a type's paintings as one page
                Map<String, String> whole = new HashMap<>();
                whole.put("per_page", String.valueOf(Math.max(1, home.getAsJsonArray("arts").size())));
                return ok(page(filter(home.getAsJsonArray("arts"), "type", p.get("type")), whole));
            }
            case "benefits/index":
                return ok(page(home.getAsJsonArray("benefits"), p));
            case "report/cards":
                server.store("card_reports").add(server.record(p, user, "cards", "type", "card_id", "model_id"));
                return ok(new JsonObject());
            case "other/read-pop": {
                JsonObject read = server.record(p, user, "data_id", "action");
                server.store("read_pops").add(read);
                return ok(read);
            }
            case "user/subscriptions/presell-count": {
                JsonObject o = new JsonObject();
                o.addProperty("presell_count", filter(StudyRoutes.subscriptions(server, user), "is_presell", "1").size());
                return ok(o);
            }
            default:
                return null;
        }
    }

    /**
     * A class's contents in the asked sort, each marked bought or not for the user; is_purchase=1 (the filter's
     * 未购买) keeps those the user has not bought.
     */
    private JsonArray classContents(JsonObject home, Map<String, String> p, JsonObject user) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : filter(home.getAsJsonArray("class_contents"), "class_id", p.get("class_id"))) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            boolean bought = StudyRoutes.bought(server, user, row.get("content_id").getAsString());
            row.addProperty("is_purchased", bought ? "1" : "0");
            if (!bought || !"1".equals(p.get("is_purchase"))) {
                rows.add(row);
            }
        }
        return sorted(rows, p.get("sort"));
    }

    /**
     * The app's sort: 1 the newest (the seed's order), 2 the most played first ("hots"), 3 the free ones; the class
     * list page sends its 免费 as 0 (BookListPresenter passes only 1 and 2 on), and no caller sends 0 for another sort.
     */
    private static JsonArray sorted(JsonArray rows, String sort) {
        if ("3".equals(sort) || "0".equals(sort)) {
            return filter(rows, "complete_class_price", "0");
        }
        if (!"2".equals(sort)) {
            return rows;
        }
        List<JsonElement> list = new ArrayList<>();
        rows.forEach(list::add);
        list.sort((a, b) -> Integer.compare(parse(b.getAsJsonObject().get("hots").getAsString(), 0),
                parse(a.getAsJsonObject().get("hots").getAsString(), 0)));
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    /** limit_type 0 (or none) is all; 1 the limited-time ones, 2 the long-term ones. */
    private static JsonArray limited(JsonArray all, String limitType) {
        return limitType == null || "0".equals(limitType) ? all : filter(all, "limit_type", limitType);
    }

    private static JsonObject group(JsonObject home, String groupId) {
        JsonObject group = find(home.getAsJsonArray("groups"), groupId);
        if (group == null) {
            return StandInServer.error(3404, "not found");
        }
        JsonObject title = new JsonObject();
        title.add("name", group.get("name"));
        title.add("content_imgs", group.get("content_imgs"));
        JsonObject data = new JsonObject();
        data.add("data", group.get("contents"));
        JsonObject o = new JsonObject();
        o.add("group", title);
        o.add("group_data", data);
        return ok(o);
    }

    /** A tag's contents (content_id names the tag), with the tag as the first page's header. */
    private static JsonObject tagged(JsonObject home, Map<String, String> p) {
        JsonObject tag = find(home.getAsJsonArray("tags"), p.get("content_id"));
        if (tag == null) {
            return StandInServer.error(3404, "not found");
        }
        JsonObject extend = new JsonObject();
        extend.add("id", tag.get("id"));
        extend.add("name", tag.get("name"));
        extend.add("content_imgs", tag.get("content_imgs"));
        JsonObject o = new JsonObject();
        o.add("contents", page(tag.getAsJsonArray("contents"), p));
        o.add("extend", extend);
        return ok(o);
    }

    /** A page of speakers, most heard first, under the ranking's title. */
    private static JsonObject authors(JsonObject home, Map<String, String> p) {
        JsonObject o = page(sorted(home.getAsJsonArray("authors"), "2"), p);
        for (Map.Entry<String, JsonElement> e : home.getAsJsonObject("authors_rank").entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        return o;
    }

    private static JsonObject venue(JsonObject home, String venueId) {
        JsonArray venues = home.getAsJsonArray("venues");
        JsonObject venue = find(venues, venueId);
        if (venue == null) {
            return StandInServer.error(3404, "not found");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : venues) {
            JsonObject v = new JsonObject();
            for (String key : new String[]{"venue_id", "name_cn", "name_en"}) {
                v.add(key, e.getAsJsonObject().get(key));
            }
            list.add(v);
        }
        JsonObject o = new JsonObject();
        o.add("venue_info", venue);
        o.add("venue_list", list);
        return ok(o);
    }

    /**
     * The cards of the given number of days up to the asked one (yyyyMMdd, or today), oldest first: each
     * day gets the seed card its day number picks, dated that day.
     */
    private static JsonArray days(JsonArray cards, String date, int count) {
        LocalDate last = day(date);
        JsonArray out = new JsonArray();
        for (int i = count - 1; i >= 0; i--) {
            LocalDate d = last.minusDays(i);
            JsonObject card = cards.get(Math.floorMod(d.toEpochDay(), cards.size())).getAsJsonObject().deepCopy();
            card.addProperty("id", card.get("id").getAsString() + "-" + d.format(DAY));
            card.addProperty("date", d.format(DAY));
            card.addProperty("date_txt", d.toString());
            card.addProperty("date_year", String.valueOf(d.getYear()));
            card.addProperty("month", String.format("%02d", d.getMonthValue()));
            card.addProperty("date_day", String.format("%02d", d.getDayOfMonth()));
            card.addProperty("date_week_cn", WEEKDAYS_CN[d.getDayOfWeek().getValue() - 1]);
            card.addProperty("date_week_en", d.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH));
            out.add(card);
        }
        return out;
    }

    /** The calendar: one thumb a day, from today back to the first day that had a card. */
    private static JsonArray calendar(String firstDate) {
        LocalDate first = day(firstDate);
        JsonArray out = new JsonArray();
        for (LocalDate d = LocalDate.now(); !d.isBefore(first); d = d.minusDays(1)) {
            JsonObject thumb = new JsonObject();
            thumb.addProperty("id", d.format(DAY));
            thumb.addProperty("date", d.format(DAY));
            thumb.addProperty("date_month", d.getYear() + "." + String.format("%02d", d.getMonthValue()));
            thumb.addProperty("date_day", String.format("%02d", d.getDayOfMonth()));
            thumb.addProperty("date_week_en", d.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH));
            out.add(thumb);
        }
        return out;
    }

    /** The day's feed entries: the seed's feeds, dated the asked day. */
    private static JsonArray feedsOf(JsonObject home, String date) {
        String day = day(date).format(DAY);
        JsonArray out = new JsonArray();
        for (JsonElement e : home.getAsJsonArray("today_feeds")) {
            JsonObject feed = e.getAsJsonObject().deepCopy();
            feed.addProperty("date", day);
            out.add(feed);
        }
        return out;
    }

    /** The greeting for the hour of the given time (yyyyMMddHHmmss): the last one whose from_hour has passed. */
    private static JsonObject hello(JsonArray greetings, String time) {
        int hour = time != null && time.length() >= 10 ? parse(time.substring(8, 10), 0) : 0;
        JsonObject chosen = greetings.get(0).getAsJsonObject();
        for (JsonElement e : greetings) {
            if (e.getAsJsonObject().get("from_hour").getAsInt() <= hour) {
                chosen = e.getAsJsonObject();
            }
        }
        return chosen;
    }

    private static LocalDate day(String date) {
        String digits = date == null ? "" : date.replace("-", "");
        return digits.length() >= 8 ? LocalDate.parse(digits.substring(0, 8), DAY) : LocalDate.now();
    }
}
