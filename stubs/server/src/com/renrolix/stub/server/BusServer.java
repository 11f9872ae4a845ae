// Stand-in for the bus company's API server (bus-rest): a small working server on the JDK's HttpServer,
// data in memory seeded from stubs/server/data.json, serving every endpoint the app calls.
package com.renrolix.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.function.ToDoubleFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

public class BusServer {
    public static final String PREFIX = "/bus-rest/";
    /** Result codes in the body (HTTP status is always 200): success (HttpResult.SUCCESS), no/unknown token, not allowed, failure. */
    public static final int OK = 0, NO_LOGIN = 401, DENIED = 403, FAIL = 500;
    static final int PAGE_SIZE = 10;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");
    static final String[] OPS_STATUS = {"", "待处理", "处理中", "已关闭"};

    /** The data in memory, seeded from data.json ("@N HH:mm" turned into dates relative to today). */
    public final JsonObject db;
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>(); // token -> user id
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new Random();
    private int seq = 10000;
    private HttpServer server;

    public static void main(String[] args) throws IOException {
        BusServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("BusServer listening at " + s.baseUrl());
    }

    /** Starts a server on 127.0.0.1 at the port (0 = a free port). */
    public static BusServer start(int port) throws IOException {
        BusServer s = new BusServer();
        s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.server.createContext(PREFIX, s::handle);
        s.server.start();
        return s;
    }

    private BusServer() throws IOException {
        try (InputStreamReader r = new InputStreamReader(new FileInputStream("stubs/server/data.json"), StandardCharsets.UTF_8)) {
            db = resolveDates(JsonParser.parseReader(r)).getAsJsonObject();
        }
        for (JsonObject l : all("lines")) { // stopRunDays [N..] -> stopDays: the line's Nth run days from today
            JsonArray stopped = new JsonArray();
            int k = 0;
            for (LocalDate d = LocalDate.now(); d.isBefore(LocalDate.now().plusDays(400)); d = d.plusDays(1))
                if (runs(l, d) && l.getAsJsonArray("stopRunDays").contains(new JsonPrimitive(++k))) stopped.add(d.toString());
            l.add("stopDays", stopped);
        }
        for (JsonObject o : all("lineOrders")) { // seeded tickets name only line, stops, seat: fill the rest
            JsonObject l = first("lines", "id", s(o, "lineId"));
            fillOrder(o, l, stop(l, "stops", s(o, "stopId")), stop(l, "stopsBack", s(o, "stopBackId")));
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PREFIX;
    }

    public void stop() {
        server.stop(0);
    }

    /** The last SMS login code issued to the phone (there is no SMS gateway), or null. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    // ---- request handling ----

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static class Req {
        final String method, path, token;
        String msg = "success";
        final Map<String, String> form = new HashMap<>();
        final List<byte[]> files = new ArrayList<>();
        JsonElement json;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath().substring(PREFIX.length());
            token = ex.getRequestHeaders().getFirst("token");
            parseForm(ex.getRequestURI().getRawQuery());
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = ex.getRequestBody().read(buf)) > 0; ) bo.write(buf, 0, n);
            String body = new String(bo.toByteArray(), StandardCharsets.ISO_8859_1); // byte for byte
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) parseMultipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            else if (type.contains("json")) json = JsonParser.parseString(utf8(body));
            else parseForm(utf8(body));
        }

        private static String utf8(String latin1) {
            return new String(latin1.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
        }

        private void parseForm(String s) throws IOException {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) form.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }

        private void parseMultipart(String body, String boundary) {
            for (String part : body.split(Pattern.quote("--" + boundary))) {
                int h = part.indexOf("\r\n\r\n");
                if (h < 0) continue;
                String head = part.substring(0, h), content = part.substring(h + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (head.contains("filename=")) files.add(content.getBytes(StandardCharsets.ISO_8859_1));
                else if (name.find()) form.put(name.group(1), utf8(content));
            }
        }

        /** A parameter from the JSON body, the form or the query. */
        String p(String k) {
            if (json != null && json.isJsonObject() && json.getAsJsonObject().has(k) && !json.getAsJsonObject().get(k).isJsonNull())
                return json.getAsJsonObject().get(k).getAsString();
            return form.get(k);
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(p(k));
            } catch (RuntimeException e) {
                return def;
            }
        }

        double d(String k) {
            try {
                return Double.parseDouble(p(k));
            } catch (RuntimeException e) {
                return 0;
            }
        }
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        JsonObject res = new JsonObject();
        try {
            Req r = new Req(ex);
            if (r.path.startsWith("file/view/") || r.path.startsWith("file/img/") || r.path.startsWith("h5/")) {
                raw(ex, r);
                return;
            }
            JsonElement data = GSON.toJsonTree(route(r));
            res.addProperty("code", OK);
            res.addProperty("msg", r.msg);
            res.add("data", data);
        } catch (Fail f) {
            res.addProperty("code", f.code);
            res.addProperty("msg", f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            res.addProperty("code", FAIL);
            res.addProperty("msg", "系统错误: " + e);
        }
        send(ex, 200, "application/json;charset=utf-8", GSON.toJson(res).replace("{base}", baseUrl()).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }

    private Object route(Req r) {
        String p = r.path;
        switch (r.method + " " + p) {
            case "POST msg/smsLog/sendSms": return sendSms(r);
            case "POST smsLogin": return smsLogin(r);
            case "GET uc/user/info": return user(r);
            case "POST member/edit": return editUser(r);
            case "GET sys/params/getByCode": return params(r.p("code"));
            case "GET cfgSelect/findByType": return cfg(r.p("type"));
            case "GET newscategory/list": return shown("newsCategories", r);
            case "GET cms/article/page/public": return news(r);
            case "GET b/line/pageApp": return lines(r);
            case "POST b/lineOrder/saveByDays": return book(r);
            case "GET b/lineOrder/page/my": return tickets(r);
            case "PUT b/lineOrder/cancel": return cancel(r);
            case "GET b/vehicleLocation/lastLocation": return location(r.p("vehicleNo"));
            case "GET b/order/page/my": return orders(r);
            case "GET b/node/endNodePage": return page(nodes(r), r.i("page", 1), PAGE_SIZE);
            case "GET b/node/endNodeList": return nodes(r);
            case "GET b/node/view": return need("nodes", r.p("id"), "网点不存在");
            case "GET feedbackCategory/list": return shown("feedbackCategories", r);
            case "POST feedback/addOrUpd": return feedback(r);
            case "GET deviceOps/page": return opsPage(r);
            case "GET deviceOps/view": return opsView(ops(r, r.p("id")));
            case "POST deviceOps/addOrUpd": return closeOps(r);
            case "POST file/uploadImages": return upload(r);
        }
        if (r.method.equals("GET") && p.startsWith("b/line/")) return line(p.substring(7), true);
        if (r.method.equals("GET") && p.startsWith("b/lineDay/runDays/")) return runDays(r, p.substring(18));
        if (r.method.equals("GET") && p.startsWith("b/lineOrder/")) return ticketView(myTicket(user(r), p.substring(12)));
        throw new Fail(404, "接口不存在: " + r.method + " " + p);
    }

    // ---- helpers ----

    private static JsonElement resolveDates(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) en.setValue(resolveDates(en.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, resolveDates(a.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().matches("@[-+]?\\d+( \\d\\d:\\d\\d)?")) {
            String[] p = e.getAsString().substring(1).split(" ");
            return new JsonPrimitive(iso(LocalDate.now().plusDays(Integer.parseInt(p[0])).atTime(p.length > 1 ? LocalTime.parse(p[1]) : LocalTime.MIDNIGHT)));
        }
        return e;
    }

    static String iso(LocalDateTime t) {
        return t.atZone(ZoneId.systemDefault()).format(ISO);
    }

    static String now() {
        return iso(LocalDateTime.now());
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int n(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static String any(String filter) {
        return "不限".equals(filter) ? null : filter;
    }

    /** The date part (yyyy-MM-dd) of an ISO date string. */
    static String day(JsonObject o, String k) {
        String v = s(o, k);
        return v == null ? "" : v.substring(0, 10);
    }

    private String id() {
        return String.valueOf(++seq);
    }

    private List<JsonObject> all(String coll) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(coll)) l.add(e.getAsJsonObject());
        return l;
    }

    private List<JsonObject> where(String coll, Predicate<JsonObject> p) {
        return all(coll).stream().filter(p).collect(Collectors.toList());
    }

    private JsonObject first(String coll, String key, String value) {
        for (JsonObject o : all(coll)) if (value != null && value.equals(s(o, key))) return o;
        return null;
    }

    private JsonObject need(String coll, String id, String msg) {
        JsonObject o = first(coll, "id", id);
        if (o == null) throw new Fail(FAIL, msg);
        return o;
    }

    /** {list, total, isLast} of the 1-based page (AppPageResult reads list/total, PageResult list/isLast). */
    static JsonObject page(List<JsonObject> list, int page, int size) {
        JsonArray a = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < Math.min(list.size(), page * size); i++) a.add(list.get(i));
        JsonObject o = new JsonObject();
        o.add("list", a);
        o.addProperty("total", list.size());
        o.addProperty("isLast", page * size >= list.size());
        return o;
    }

    static Comparator<JsonObject> by(String k) {
        return Comparator.comparing(o -> String.valueOf(s(o, k)));
    }

    // ---- users ----

    private Object sendSms(Req r) {
        String phone = r.p("mobile");
        if (phone == null || !phone.matches("1\\d{10}")) throw new Fail(FAIL, "手机号码格式不正确");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[BusServer] SMS code for " + phone + ": " + code);
        r.msg = "验证码已发送";
        return null;
    }

    private Object smsLogin(Req r) {
        String phone = r.p("mobile"), code = r.p("code");
        if (code == null || !code.equals(smsCodes.get(phone))) throw new Fail(FAIL, "验证码错误或已失效");
        smsCodes.remove(phone);
        JsonObject u = first("users", "phone", phone);
        if (u == null) { // the first login registers the phone
            u = new JsonObject();
            u.addProperty("id", id());
            u.addProperty("phone", phone);
            u.addProperty("nickName", "用户" + phone.substring(7));
            u.addProperty("ops", false);
            db.getAsJsonArray("users").add(u);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, s(u, "id"));
        JsonObject res = new JsonObject();
        res.addProperty("token", token);
        res.add("user", u);
        r.msg = "登录成功";
        return res;
    }

    /** The token's user, or null. */
    private JsonObject optUser(Req r) {
        return r.token == null ? null : first("users", "id", tokens.get(r.token));
    }

    private JsonObject user(Req r) {
        JsonObject u = optUser(r);
        if (u == null) throw new Fail(NO_LOGIN, "登录已失效，请重新登录");
        return u;
    }

    private Object editUser(Req r) {
        JsonObject u = user(r);
        if (empty(r.p("name"))) throw new Fail(FAIL, "昵称不能为空");
        u.addProperty("nickName", r.p("name").trim());
        if (!empty(r.p("avatar"))) u.addProperty("headUrl", r.p("avatar"));
        r.msg = "保存成功";
        return u;
    }

    // ---- settings, news ----

    private Object params(String code) {
        JsonObject p = code == null ? null : db.getAsJsonObject("params").getAsJsonObject(code);
        if (p == null) throw new Fail(FAIL, "参数不存在: " + code);
        return p;
    }

    /** One entry of the type as an object; a type with several entries as a list. */
    private Object cfg(String type) {
        List<JsonObject> l = where("cfg", o -> s(o, "type").equals(type));
        if (l.isEmpty()) throw new Fail(FAIL, "配置不存在: " + type);
        l.sort(Comparator.comparingInt(o -> n(o, "sort")));
        return l.size() == 1 ? l.get(0) : l;
    }

    private List<JsonObject> shown(String coll, Req r) {
        String show = r.p("showInApp");
        List<JsonObject> l = where(coll, o -> show == null || show.equals(s(o, "showInApp")));
        l.sort(Comparator.comparingInt(o -> n(o, "sort")));
        return l;
    }

    private Object news(Req r) {
        String cat = r.p("articleCategoryId"), top = r.p("top");
        List<JsonObject> l = where("news", o -> (empty(cat) || cat.equals(s(o, "articleCategoryId"))) && (top == null || top.equals(s(o, "top"))));
        l.sort(by("pubDate").reversed());
        return page(l, r.i("page", 1), PAGE_SIZE);
    }

    // ---- lines, run days, tickets ----

    private static List<JsonObject> stops(JsonObject line, String key) {
        List<JsonObject> l = new ArrayList<>();
        if (line != null && line.has(key)) for (JsonElement e : line.getAsJsonArray(key)) l.add(e.getAsJsonObject());
        return l;
    }

    private static JsonObject stop(JsonObject line, String key, String id) {
        for (JsonObject s : stops(line, key)) if (s.get("id").getAsString().equals(id)) return s;
        return null;
    }

    private JsonObject line(String id, boolean withStops) {
        JsonObject l = need("lines", id, "线路不存在").deepCopy();
        l.addProperty("stopNum", stops(l, "stops").size());
        if (!withStops || n(l, "type") != 2) l.remove("stopsBack");
        if (!withStops) l.remove("stops");
        return l;
    }

    private Object lines(Req r) {
        List<JsonObject> l = where("lines", o -> n(o, "status") == 1).stream().map(o -> line(s(o, "id"), false)).collect(Collectors.toList());
        return page(l, r.i("page", 1), PAGE_SIZE);
    }

    private static boolean runs(JsonObject line, LocalDate d) {
        return Arrays.asList(s(line, "runDay").split(",")).contains(String.valueOf(d.getDayOfWeek().getValue()));
    }

    /** 1 = the line runs that day, 0 = stopped that day, -1 = not a run day of the line. */
    private static int dayState(JsonObject line, LocalDate d) {
        if (!runs(line, d)) return -1;
        for (JsonElement e : line.getAsJsonArray("stopDays")) if (e.getAsString().startsWith(d.toString())) return 0;
        return 1;
    }

    private List<JsonObject> liveTickets(String lineId, String day) {
        return where("lineOrders", o -> lineId.equals(s(o, "lineId")) && day.equals(day(o, "bookDate")) && n(o, "status") != 20);
    }

    private Object runDays(Req r, String lineId) {
        JsonObject l = need("lines", lineId, "线路不存在"), u = optUser(r);
        LocalDate today = LocalDate.now(), max = today.plusDays(n(l, "bookDays"));
        JsonObject res = new JsonObject();
        res.addProperty("minBookDay", today.toString());
        res.addProperty("maxBookDay", max.toString());
        JsonArray stopped = new JsonArray(), notRun = new JsonArray(), run = new JsonArray(), booked = new JsonArray();
        for (LocalDate d = today; !d.isAfter(max); d = d.plusDays(1)) {
            int state = dayState(l, d);
            (state == 1 ? run : state == 0 ? stopped : notRun).add(d.toString());
            String day = d.toString();
            if (u != null && liveTickets(lineId, day).stream().anyMatch(o -> s(u, "id").equals(s(o, "userId")))) booked.add(day);
        }
        res.add("status0Days", stopped);
        res.add("nuRunDays", notRun);
        res.add("status1Days", run);
        res.add("bookedDays", booked);
        return res;
    }

    private void fillOrder(JsonObject o, JsonObject l, JsonObject stop, JsonObject back) {
        for (String k : new String[]{"startNm", "endNm", "startTime", "endTime", "price", "vehicleId", "vehicleNo", "driverName"})
            if (l.has(k)) o.add(k, l.get(k));
        o.addProperty("lineName", s(l, "name"));
        o.addProperty("lineTypeNm", s(l, "typeNm"));
        o.addProperty("stopNm", s(stop, "name"));
        if (back != null) o.addProperty("stopBackNm", s(back, "name"));
    }

    private Object book(Req r) {
        JsonObject u = user(r);
        JsonObject l = first("lines", "id", r.p("lineId"));
        if (l == null || n(l, "status") != 1) throw new Fail(FAIL, "线路不存在或已停运");
        JsonObject stop = stop(l, "stops", r.p("stopId")), back = stop(l, "stopsBack", r.p("stopBackId"));
        if (stop == null) throw new Fail(FAIL, "请选择去程站点");
        if (n(l, "type") == 2 && back == null) throw new Fail(FAIL, "请选择返程站点");
        if (empty(r.p("bookDates"))) throw new Fail(FAIL, "请选择日期");
        boolean rnd = "true".equals(r.p("seatNoRandom"));
        String seat = r.p("seatNo");
        int seats = n(l, "seats");
        if (!rnd && (empty(seat) || !seat.matches("\\d+") || Integer.parseInt(seat) < 1 || Integer.parseInt(seat) > seats))
            throw new Fail(FAIL, "请选择座位或者随机");
        LocalDate today = LocalDate.now(), max = today.plusDays(n(l, "bookDays"));
        List<JsonObject> made = new ArrayList<>();
        for (String day : new LinkedHashSet<>(Arrays.asList(r.p("bookDates").split(",")))) {
            LocalDate d;
            try {
                d = LocalDate.parse(day.trim());
            } catch (RuntimeException e) {
                throw new Fail(FAIL, "日期格式不正确: " + day);
            }
            if (d.isBefore(today) || d.isAfter(max)) throw new Fail(FAIL, d + " 不在可预订日期内");
            if (dayState(l, d) != 1) throw new Fail(FAIL, d + " 该线路不运行");
            List<JsonObject> live = liveTickets(s(l, "id"), d.toString());
            if (live.stream().anyMatch(o -> s(u, "id").equals(s(o, "userId")))) throw new Fail(FAIL, d + " 您已预订过该线路车票");
            Set<String> taken = live.stream().map(o -> s(o, "seatNo")).collect(Collectors.toSet());
            List<String> free = new ArrayList<>();
            for (int i = 1; i <= seats; i++) if (!taken.contains(String.valueOf(i))) free.add(String.valueOf(i));
            if (free.isEmpty()) throw new Fail(FAIL, d + " 座位已满");
            if (!rnd && taken.contains(seat)) throw new Fail(FAIL, d + " 座位" + seat + "已被预订");
            JsonObject o = new JsonObject();
            o.addProperty("id", id());
            o.addProperty("code", String.format("%08d", random.nextInt(100000000)));
            o.addProperty("userId", s(u, "id"));
            o.addProperty("lineId", s(l, "id"));
            o.addProperty("stopId", s(stop, "id"));
            if (back != null) o.addProperty("stopBackId", s(back, "id"));
            o.addProperty("seatNo", rnd ? free.get(random.nextInt(free.size())) : seat);
            o.addProperty("status", 0);
            o.addProperty("bookDate", iso(d.atStartOfDay()));
            fillOrder(o, l, stop, back);
            made.add(o);
        }
        made.forEach(db.getAsJsonArray("lineOrders")::add); // all days or none
        r.msg = "预订成功，共" + made.size() + "张车票";
        return made.stream().map(this::ticketView).collect(Collectors.toList());
    }

    private static boolean cancellable(JsonObject o) {
        String day = day(o, "bookDate"), today = LocalDate.now().toString();
        return n(o, "status") == 0 && (day.compareTo(today) > 0
                || day.equals(today) && LocalTime.now().isBefore(LocalTime.parse(String.valueOf(s(o, "startTime")))));
    }

    /** The ticket as the app reads it: qrStatus (-100 cancelled, 1 used, 0 valid), cancellable, and a QR text that changes every 20 s. */
    private JsonObject ticketView(JsonObject o) {
        JsonObject v = o.deepCopy();
        int status = n(o, "status");
        v.addProperty("qrStatus", status == 20 ? -100 : status == 10 ? 1 : 0);
        v.addProperty("cancellable", cancellable(o));
        v.addProperty("qr", "BUS|" + s(o, "id") + "|" + s(o, "code") + "|" + System.currentTimeMillis() / 20000);
        return v;
    }

    private JsonObject myTicket(JsonObject u, String id) {
        JsonObject o = first("lineOrders", "id", id);
        if (o == null || !s(u, "id").equals(s(o, "userId"))) throw new Fail(FAIL, "车票不存在");
        return o;
    }

    private Object tickets(Req r) {
        JsonObject u = user(r);
        String today = LocalDate.now().toString(), month = r.p("bookMonth"), status = r.p("status");
        boolean todayOnly = "true".equals(r.p("todayOnly"));
        List<JsonObject> l = where("lineOrders", o -> s(u, "id").equals(s(o, "userId")) && (!todayOnly || day(o, "bookDate").equals(today))
                && (empty(month) || day(o, "bookDate").startsWith(month)) && (status == null || status.equals(s(o, "status"))));
        l.sort(by("bookDate").reversed().thenComparing(by("startTime")));
        return page(l.stream().map(this::ticketView).collect(Collectors.toList()), r.i("page", 1), PAGE_SIZE);
    }

    private Object cancel(Req r) {
        JsonObject u = user(r);
        if (r.json == null || !r.json.isJsonArray() || r.json.getAsJsonArray().size() == 0) throw new Fail(FAIL, "请选择要取消的车票");
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : r.json.getAsJsonArray()) {
            JsonObject o = myTicket(u, e.getAsString());
            if (!cancellable(o)) throw new Fail(FAIL, "车票" + s(o, "code") + "不可取消");
            l.add(o);
        }
        for (JsonObject o : l) o.addProperty("status", 20);
        r.msg = "车票已取消";
        return null;
    }

    /** The bus moves along its line's stops, two minutes from one stop to the next, round and round. */
    private Object location(String vehicleNo) {
        JsonObject v = first("vehicles", "vehicleNo", vehicleNo);
        List<JsonObject> st = stops(v == null ? null : first("lines", "id", s(v, "lineId")), "stops");
        if (st.size() < 2) throw new Fail(FAIL, "暂无车辆位置");
        long sec = System.currentTimeMillis() / 1000, leg = 120;
        int i = (int) (sec / leg % (st.size() - 1));
        double f = (sec % leg) / (double) leg;
        JsonObject a = st.get(i), b = st.get(i + 1);
        double lat = a.get("lat").getAsDouble() + (b.get("lat").getAsDouble() - a.get("lat").getAsDouble()) * f;
        double lng = a.get("lng").getAsDouble() + (b.get("lng").getAsDouble() - a.get("lng").getAsDouble()) * f;
        JsonObject o = new JsonObject();
        o.addProperty("latitude", lat);
        o.addProperty("longitude", lng);
        return o;
    }

    // ---- charter orders ----

    private Object orders(Req r) {
        JsonObject u = user(r);
        String status = r.p("status");
        List<JsonObject> l = where("orders", o -> s(u, "id").equals(s(o, "userId")) && (status == null || status.equals(s(o, "status"))));
        l.sort(by("createDate").reversed());
        Map<Integer, String> names = new HashMap<>();
        names.put(0, "待确认");
        names.put(10, "已派车");
        names.put(20, "已完成");
        names.put(30, "已取消");
        for (JsonObject o : l) o.addProperty("statusNm", names.get(n(o, "status")));
        return page(l, r.i("page", 1), PAGE_SIZE);
    }

    // ---- nodes ----

    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Nodes filtered by regionNm, bank, supportBusiness (不限, each list's first item, is no filter), search and (when > 0) distance in metres, nearest first. */
    private List<JsonObject> nodes(Req r) {
        String region = any(r.p("regionNm")), bank = any(r.p("bank")), business = any(r.p("supportBusiness")), q = r.p("search");
        double lat = r.d("lat"), lng = r.d("lng"), max = r.d("distance");
        boolean located = lat != 0 || lng != 0;
        ToDoubleFunction<JsonObject> m = o -> located ? meters(lat, lng, o.get("lat").getAsDouble(), o.get("lng").getAsDouble()) : 0;
        List<JsonObject> l = where("nodes", o -> (empty(region) || region.equals(s(o, "regionName")))
                && (empty(bank) || Arrays.asList(String.valueOf(s(o, "nodeNames")).split(",")).contains(bank))
                && (empty(business) || Arrays.asList(String.valueOf(s(o, "supportBusiness")).split(",")).contains(business))
                && (empty(q) || (s(o, "name") + s(o, "address") + s(o, "nodeNames")).contains(q))
                && (max <= 0 || m.applyAsDouble(o) <= max));
        l.sort(Comparator.comparingDouble(m));
        return l;
    }

    // ---- feedback, uploads ----

    private Object feedback(Req r) {
        if (empty(r.p("content1"))) throw new Fail(FAIL, "反馈内容不能为空");
        JsonObject u = optUser(r), o = new JsonObject();
        o.addProperty("userId", u != null ? s(u, "id") : r.p("userId"));
        o.addProperty("content", r.p("content1"));
        for (String k : new String[]{"imgs", "categoryIds", "categoryNames"}) o.addProperty(k, r.p(k));
        db.getAsJsonArray("feedbacks").add(o);
        r.msg = "提交成功，感谢您的反馈";
        return null;
    }

    /** Stores each file part; the data is their URLs under this server, joined by commas. */
    private Object upload(Req r) {
        if (r.files.isEmpty()) throw new Fail(FAIL, "请选择要上传的文件");
        List<String> urls = new ArrayList<>();
        for (byte[] f : r.files) {
            String stored = "u" + id() + ".jpg"; // the app uploads JPEGs
            files.put(stored, f);
            urls.add("{base}file/view/" + stored);
        }
        r.msg = "上传成功";
        return String.join(",", urls);
    }

    /** Stored uploads, drawn placeholder images for the seeds, and plain pages for the seeds' h5 links. */
    private void raw(HttpExchange ex, Req r) throws IOException {
        String name = r.path.substring(r.path.lastIndexOf('/') + 1);
        if (r.path.startsWith("file/view/")) {
            byte[] b = files.get(name);
            if (b == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, "image/jpeg", b);
        } else if (r.path.startsWith("file/img/")) {
            BufferedImage im = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
            Graphics g = im.getGraphics();
            g.setColor(new Color(name.hashCode() & 0xFFFFFF));
            g.fillRect(0, 0, 120, 120);
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            ImageIO.write(im, "png", bo);
            send(ex, 200, "image/png", bo.toByteArray());
        } else {
            JsonObject news = first("news", "id", r.p("id"));
            String html = "<html><head><meta charset='utf-8'><title>" + (news != null ? s(news, "name") : name) + "</title></head><body><h3>"
                    + (news != null ? s(news, "name") + "</h3><p>" + s(news, "content") : r.path + (r.p("id") != null ? " " + r.p("id") : "") + "</h3>")
                    + "</body></html>";
            send(ex, 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---- ops tickets ----

    private JsonObject opsUser(Req r) {
        JsonObject u = user(r);
        if (!u.has("ops") || !u.get("ops").getAsBoolean()) throw new Fail(DENIED, "无运维权限");
        return u;
    }

    private JsonObject ops(Req r, String id) {
        JsonObject u = opsUser(r), o = first("opsTickets", "id", id);
        if (o == null || !s(u, "id").equals(s(o, "opsmemberid"))) throw new Fail(FAIL, "工单不存在");
        return o;
    }

    private static JsonObject opsView(JsonObject o) {
        JsonObject v = o.deepCopy();
        v.addProperty("ticketstatusmsg", OPS_STATUS[n(o, "ticketstatus")]);
        return v;
    }

    private Object opsPage(Req r) {
        JsonObject u = opsUser(r);
        int status = r.i("ticketStatus", -1);
        String q = r.p("search");
        List<JsonObject> l = where("opsTickets", o -> s(u, "id").equals(s(o, "opsmemberid")) && (status <= 0 || n(o, "ticketstatus") == status)
                && (empty(q) || (s(o, "devicename") + s(o, "devicecode") + s(o, "errordesc")).contains(q)));
        l.sort(by("publishdate").reversed());
        return page(l.stream().map(BusServer::opsView).collect(Collectors.toList()), r.i("pageNumber", 1), r.i("pageSize", PAGE_SIZE));
    }

    /** Saves the ops log of a ticket and closes it (status 3). */
    private Object closeOps(Req r) {
        JsonObject o = ops(r, r.p("id")), u = opsUser(r);
        if (n(o, "ticketstatus") >= 3) throw new Fail(FAIL, "工单已关闭");
        if (empty(r.p("opsLogDesc"))) throw new Fail(FAIL, "备注不能为空");
        o.addProperty("opslogdesc", r.p("opsLogDesc").trim());
        o.addProperty("opsimgs", r.p("opsImgs"));
        o.addProperty("ticketstatus", 3);
        o.addProperty("opsmembername", s(u, "nickName"));
        o.addProperty("updatedate", now());
        r.msg = "提交成功，工单已关闭";
        return opsView(o);
    }
}
