// Stand-in for the app's backend: a small working replacement of huabanapp's API server (JDK HttpServer + Gson),
// in memory, seeded from the class-path file /server-data.json. It serves only the endpoints the app calls
// (ApiService), answers in the app's BaseResponse envelope and plays the SMS gateway by printing the codes.
package com.pelleza.huabanapp.server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.math.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.security.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.time.temporal.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;
import java.util.stream.Collectors;

/**
 * Runs an in-memory HTTP backend on the loopback address. The constructor does the setup: it loads
 * a JSON resource, replaces its "{base}" placeholders with the bound address, copies the seed
 * arrays into mutable lists and registers handlers keyed by method plus path. Nothing is served
 * until start is called. Each request goes through exchange: /files/ and /apiWeb/ paths are served
 * as stored or generated bytes, and any other path is looked up as a route. For a route, the
 * JSESSIONID session is resolved to a user and the handler runs while holding the server's lock,
 * so handlers touch the shared maps and lists one request at a time. A handler's result is wrapped
 * in a success envelope, unless it is a Raw body (sent as it is) or Page HTML, and a thrown Fail
 * becomes an envelope carrying its code. Views copy stored records and keep only fixed field
 * lists, so fields such as passwords and roles stay out of the answers.
 */
public class ApiServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    private static final String SEEDED = "2024-05-01 09:00:00", AFTER_CLASS = "课后报告";
    private static final String ABILITIES = "userObservation,userLearningAbility,userLogicalThinking,userModelingAbility,"
            + "userApplicationAbility,userExecutiveAbility,userCommunicationSkills,userCompositionAbility,userConcentration,"
            + "userColorPerception,userCreativity,userCreativeThinking,userActivity,userExpressive,userProfessionalPotential";
 // the abilities as the teacher's screens name them, in the order of ABILITIES
    private static final String ABILITY_NAMES = "观察力,学习能力,逻辑思维,造型能力,应用能力,执行能力,沟通能力,构图能力,专注力,色彩感知能力,创新力,"
            + "创意思维能力,课堂活跃度,表达力,专业潜质能力";
 // Gson field names of the app's beans (model/entity): each answer carries these fields only.
    private static final String USER_F = "userNickName,userImage,username,userCellphone,birthday,userPaintingBasis,flag,"
            + "jsessionid,id,accompanyingDays,userBabyPower,works,isDelete,completedCourses,userStatus,userAddress,userDesc,"
            + "userBabyGender,userBabyIntegral,userBabyAge,teacherStatus";
    private static final String REPORT_F = "id,userId,userName,userPhone,userPhotoUrl,userWorkUrl,videoId,videoTitle,videoTime,"
            + "videoReward,videoInteractions,reportType,reportStatus,reportReviews,reportLevel,createTime," + ABILITIES;
    private static final String PRESENTATION_F = REPORT_F + ",userWorkId,isDelete,updateTime";
    private static final String EVALUATE_F = REPORT_F + ",audioUrl,studyPlan,userNickName,userAudio";
    private static final String COURSE_F = "id,className,classPhase,classBrief,classType,classImgUrl,classContent,classTeacherId,"
            + "classPrice,classDiscountPrice,classSales,classStartDate,classVedioIds,classGift,createTime,avgScore,commentSum,classTimeType";
    private static final String LESSON_F = "createTime,id,isDelete,vedioInfo,vedioPath,vedioGameId,vedioImgUrl,vedioTitle,vedioWeek,"
            + "vedioMonth,vedioPriority,vedioGameTime,classId,learnDate,reportLevel,reportScore,userWorkId,vedioPhase,itemType,"
            + "teacherName,teacherImg";
    private static final String CREATE_ORDER_F = "address,classId,classImg,classPrice,classStartDate,classTitle,createTime,id,"
            + "isDelete,orderActuallyPrice,orderAmountPrice,orderPayTime,orderRemark,orderSerialNumber,orderStatus,payWay,"
            + "updateTime,userAddressId,userCellphone,userId,userName";
    private static final String ADDRESS_F = "id,userName,userPhone,userArea,userAddress,addressStatus";
    private static final String WORK_F = "id,userId,userNickName,userAge,userPhoto,worksDesc,worksImage,worksAudio,className";
    private static final String MESSAGE_F = "id,userId,receiveId,sendContext,sendTime,sendType,receiveName,messageStatus,username,sendStatus";
    private static final String GAME_F = "id,gameParms,gameAnswer,gameChoose,leftImg,rightImg,gameStatus,gameAudio,backgroundImg,"
            + "gameType,isDelete,createTime,updateTime";
    private static final String UPDATE_F = "modifyContent,versionName,versionCode,uploadTime,updateStatus,downloadUrl,platform,id,apkSize";

    private interface Route {
        Object handle(Req r);
    }

    /** A refused request: answered as the envelope with retcode = code != 0 and a Chinese msg. */
    private static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** An answer sent as it is, outside the envelope. */
    private static final class Raw {
        final JsonObject body;

        Raw(JsonObject body) { this.body = body; }
    }

    /** An H5 page the app opens in a web view, sent as HTML; null = no such item (404). */
    private static final class Page {
        final String html;

        Page(String html) { this.html = html; }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final String base;
    private final JsonObject seed, service;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, JsonObject> users = new LinkedHashMap<>(); // id -> student or teacher
    private final Map<String, String> sessions = new HashMap<>(); // JSESSIONID -> user id
    private final Map<String, String[]> codes = new HashMap<>(); // phone -> {code, sent millis}
    private final Map<String, byte[]> uploads = new HashMap<>(); // served path -> bytes
    private final Map<String, JsonObject> progress = new HashMap<>(); // userId/videoId -> study time, answers, done
    private final List<JsonObject> courses, lessons, orders, addresses, comments, works, reports, messages, logistics;
    private final JsonObject version;
    private final String gameTime; // when the lesson videos' first game starts
    private final Map<String, Integer> busy = new HashMap<>(); // path -> requests still answered 500
    private int seq = 10000;

    public ApiServer(int port) {
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        try (InputStream in = ApiServer.class.getResourceAsStream("/server-data.json")) {
            if (in == null) throw new IllegalStateException("/server-data.json is not on the class path");
            seed = GSON.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", base), JsonObject.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        service = seed.getAsJsonObject("service");
        version = seed.getAsJsonObject("version").deepCopy();
        gameTime = text(first(list("nodes"), x -> x.has("game")), "timeValue");
        courses = list("courses");
        lessons = list("lessons");
        orders = list("orders");
        addresses = list("addresses");
        comments = list("comments");
        works = list("works");
        reports = list("reports");
        messages = list("messages");
        logistics = list("logistics");
        for (JsonObject teacher : list("teachers")) {
            put(teacher, "role", "teacher", "userNickName", text(teacher, "username"), "userCellphone", text(teacher, "loginName"), "teacherStatus", 1, "flag", 1);
            users.put(text(teacher, "id"), teacher);
        }
        for (JsonObject student : list("students")) {
            put(student, "role", "student", "username", text(student, "userCellphone"), "flag", 1);
            users.put(text(student, "id"), student);
        }
        for (JsonObject order : orders) {
            JsonObject course = course(text(order, "classId")), user = users.get(text(order, "userId"));
            put(order, "classTitle", text(course, "className"), "classImg", text(course, "classImgUrl"), "classPrice", course.get("classPrice"), "classPhase",
                    text(course, "classPhase"), "userName", text(user, "userNickName"), "userCellphone", text(user, "userCellphone"), "updateTime", text(order, "createTime"));
        }
        routes();
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
    }

    public void start() { http.start(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** http://127.0.0.1:PORT/ */
    public String baseUrl() { return base; }

    /** The last verify code sent to this phone and not used yet, or null. */
    public synchronized String lastCode(String phone) {
        String[] sent = codes.get(phone);
        return sent == null ? null : sent[0];
    }

    /** Changes the version checkVersion announces (updateStatus 0 none, 1 optional, 2 forced). */
    public synchronized void setLatestVersion(int versionCode, int updateStatus) {
        put(version, "versionCode", String.valueOf(versionCode), "updateStatus", updateStatus);
    }

    /** The next {@code count} requests to this path are answered 500 (server busy), as a failing backend would. */
    public synchronized void failNext(String path, int count) {
        busy.put(path, count);
    }

    public static void main(String[] args) {
        ApiServer server = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.start();
        System.out.println("huabanapp API stand-in listening on " + server.baseUrl());
    }

 // ---------------------------------------------------------------- endpoints (ApiService)

    private void routes() {
        get("/api/user/sendVerifyCode", r -> {
            String phone = phone(r.param("phoneNum")), code = String.valueOf(1000 + random.nextInt(9000));
            codes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis())});
            System.out.println("[sms] " + phone + " -> " + code);
            return "验证码已发送";
        });
        get("/api/login/phone_code", r -> {
            String phone = phone(r.param("loginName"));
            String[] sent = codes.get(phone);
            if (sent == null || !sent[0].equals(r.param("loginValue"))) throw new Fail(1, "验证码错误");
            codes.remove(phone);
            if (System.currentTimeMillis() - Long.parseLong(sent[1]) > 600_000) throw new Fail(1, "验证码已过期，请重新获取");
            JsonObject user = first(users.values(), x -> isStudent(x) && phone.equals(text(x, "userCellphone")));
            if (user == null) {
                user = obj("id", nextId(), "role", "student", "username", phone, "userCellphone", phone, "userNickName", "",
                        "userImage", "/files/img/avatar.png", "flag", 0, "userStatus", 0, "isDelete", 0, "teacherStatus", 0,
                        "userPaintingBasis", 0, "userBabyPower", 0, "userBabyIntegral", 0, "likes", "",
                        "teacherId", text(teacherOf(null), "id"), "created", LocalDate.now().toString());
                users.put(text(user, "id"), user);
                message(text(user, "id"), "欢迎加入画伴儿！有问题请加客服微信:" + text(service, "wechat"));
            }
            return login(r, user);
        });
        post("/api/login/name_password", r -> {
            String name = r.param("loginName"), password = r.param("loginValue");
            if (name.isEmpty() || password.isEmpty()) throw new Fail(1, "请输入账号和密码");
            JsonObject teacher = first(users.values(), x -> !isStudent(x) && name.equals(text(x, "loginName")));
            if (teacher == null || !password.equals(text(teacher, "password"))) throw new Fail(1, "账号或密码错误");
            return login(r, teacher);
        });
        get("/api/logout", r -> {
            if (r.session != null) sessions.remove(r.session);
            r.setCookie = "";
            return "退出成功";
        });
        get("/api/user/getUserInfo", r -> userView(user(r), r.session));
        post("/api/user/updateUserInfo", r -> {
            JsonObject user = student(r);
            String name = r.param("userNickName"), birthday = r.param("birthday");
            if (name.isEmpty()) throw new Fail(1, "请输入宝贝的昵称");
            LocalDate birthDate = date(birthday);
            if (!birthday.isEmpty() && (birthDate == null || birthDate.isAfter(LocalDate.now()))) throw new Fail(1, "生日格式不正确");
            if (birthDate != null) put(user, "birthday", birthDate.toString());
            put(user, "userNickName", name, "userBabyGender", r.intParam("userBabyGender", integer(user, "userBabyGender")),
                    "userPaintingBasis", Math.max(0, r.intParam("userPaintingBasis", integer(user, "userPaintingBasis"))), "flag", 1);
            if (r.params.containsKey("likes")) {
                Set<String> known = new HashSet<>();
                seed.getAsJsonArray("favorites").forEach(e -> known.add(text(e.getAsJsonObject(), "id")));
                put(user, "likes", Arrays.stream(r.param("likes").split(",")).map(String::trim).filter(known::contains).distinct()
                        .collect(Collectors.joining(",")));
            }
            Req.Part photo = r.files.get("photoUrl");
            if (photo != null && photo.bytes.length > 0) put(user, "userImage", store(photo));
            return text(user, "userImage");
        });
        get("/api/user/findHomeFavorite", r -> {
            List<String> likes = Arrays.asList(text(r.user, "likes").split(","));
            JsonArray answer = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("favorites")) {
                JsonObject favorite = e.getAsJsonObject();
                if (integer(favorite, "type") == r.intParam("type", 0)) {
                    answer.add(obj("id", text(favorite, "id"), "favoriteName", text(favorite, "favoriteName"), "favoriteStatus", likes.contains(text(favorite, "id")) ? "1" : "0"));
                }
            }
            return answer;
        });
        get("/api/user/getUserFavorites", r -> {
            List<String> likes = Arrays.asList(text(student(r), "likes").split(","));
            JsonArray answer = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("favorites")) {
                JsonObject favorite = e.getAsJsonObject();
                if (integer(favorite, "type") == r.intParam("type", 0) && likes.contains(text(favorite, "id"))) {
                    answer.add(obj("id", text(favorite, "id"), "favoriteName", text(favorite, "favoriteName"), "favoriteStatus", "1"));
                }
            }
            return answer;
        });
        get("/api/version/checkVersion", r -> {
            JsonObject latest = put(version.deepCopy(), "downloadUrl", base + "files/app/huaban-" + text(version, "versionName") + ".apk");
            if (r.intParam("versionCode", 0) >= integer(latest, "versionCode")) put(latest, "updateStatus", 0);
            return pick(latest, UPDATE_F);
        });

 // home, courses, lessons, games
        get("/api/homePage/index", r -> {
            JsonArray test = new JsonArray(), system = new JsonArray();
            for (JsonObject course : courses) (integer(course, "classType") == 2 ? test : system).add(courseView(course));
            return obj("TestClassStartTime", start(2) + " 19:00:00", "systemClassStartTime", start(1) + " 19:00:00",
                    "banners", seed.get("banners"), "systemClass", system, "testClass", test);
        });
        post("/api/video/classPlanB", r -> {
            JsonObject student = student(r);
            if (student.has("planCode")) throw new Fail(integer(student, "planCode"), text(student, "planMsg"));
            JsonArray list = new JsonArray();
            lessons.forEach(l -> list.add(lessonView(l, student)));
            return obj("vedioList", list, "vedioMessage", seed.get("lessonTips"));
        });
        post("/api/video/tableDetails", r -> {
            JsonObject course = need(course(r.param("classId")), "课程不存在"), teacher = users.get(text(course, "classTeacherId"));
            JsonArray info = new JsonArray();
            for (JsonObject lesson : lessons) {
                if (text(lesson, "classId").equals(text(course, "id")) && Arrays.stream("vedioPhase,vedioMonth,vedioWeek".split(","))
                        .allMatch(f -> r.param(f).isEmpty() || r.param(f).equals(text(lesson, f)))) info.add(lessonView(lesson, r.user));
            }
            return obj("classTitle", text(course, "className"), "suitable", text(course, "suitable"), "classTeacher", teacher == null ? null : userView(teacher, null), "classInfo", info);
        });
        post("/api/video/testClassDetail", r -> {
            String id = text(need(course(r.param("classId")), "课程不存在"), "id");
            JsonArray answer = new JsonArray();
            for (JsonObject lesson : lessons) if (text(lesson, "classId").equals(id)) answer.add(lessonView(lesson, r.user));
            return answer;
        });
        get("/api/videoTime/getVideoTimes", r -> {
            JsonObject lesson = lesson(r);
            List<JsonObject> games = games(text(lesson, "id"));
            JsonArray answer = new JsonArray();
            int i = 0;
            for (JsonElement e : seed.getAsJsonArray("nodes")) {
                JsonObject node = e.getAsJsonObject(), timeNode = obj("id", text(lesson, "id") + "-" + (++i), "videoId", text(lesson, "id"), "classId", text(lesson, "classId"),
                        "timeValue", text(node, "timeValue"), "timeType", integer(node, "timeType"), "timeDesc", text(node, "timeDesc"));
                if (node.has("game") && integer(node, "game") >= games.size()) continue;
                if (node.has("game")) timeNode.add("gameInfoDO", gameView(games.get(integer(node, "game"))));
                answer.add(timeNode);
            }
            return answer;
        });
        get("/api/gameInfo/getGameInfo", r -> {
            JsonArray answer = new JsonArray();
            games(text(lesson(r), "id")).forEach(g -> answer.add(gameView(g)));
            return answer;
        });
        post("/api/gameInfo/saveGameData", r -> {
            JsonObject lessonProgress = progress(student(r), lesson(r));
            put(lessonProgress, "answers", Math.max(0, r.intParam("answer", 0)), "hits", Math.max(0, r.intParam("hits", 0)));
            syncReport(lessonProgress, false);
            return null;
        });
        post("/api/videoTime/saveStudyTime", r -> {
            JsonObject lessonProgress = progress(student(r), lesson(r));
            String time = r.param("studyTime");
            if (!time.matches("\\d{1,2}(:\\d{2}){1,2}")) throw new Fail(1, "学习时长格式不正确");
            if (seconds(time) > seconds(text(lessonProgress, "studyTime"))) put(lessonProgress, "studyTime", time);
            syncReport(lessonProgress, false);
            return null;
        });
        post("/api/video/videoCallBack", r -> {
            syncReport(put(progress(student(r), lesson(r)), "done", now()), true);
            return null;
        });
        get("/api/homePage/getTeacherWeChat", r -> obj("teacherWeChat", text(teacherOf(user(r)), "wechat")));
        post("/api/classes/teacherInfo", r -> {
            JsonObject user = user(r), course = need(course(r.param("classId")), "课程不存在"), teacher = users.getOrDefault(text(course, "classTeacherId"), teacherOf(user));
            return obj("user_cellphone", text(user, "userCellphone"), "username", text(user, "userNickName"), "classStartDate", start(integer(course, "classType")).toString(),
                    "class_teacher_wechat", text(teacher, "wechat"), "class_teacher_name", text(teacher, "username"), "class_name", text(course, "className"),
                    "teacher_wechat_img", text(teacher, "qrImg"));
        });
        get("/api/config/getConsultList", r -> obj("total", seed.getAsJsonArray("consult").size(), "rows", seed.get("consult"),
                "weChat", text(service, "wechat"), "buyPhone", text(service, "hotline")));
        post("/api/comment/saveComment", r -> {
            JsonObject user = user(r);
            if (r.param("userCommentContext").isEmpty()) throw new Fail(1, "请输入评论内容");
            comments.add(obj("commentTargetId", r.intParam("commentTargetId", 0), "messageType", r.intParam("messageType", 0), "userId", text(user, "id"),
                    "userName", or(r.param("userName"), text(user, "userNickName")), "userImage", text(user, "userImage"), "userCommentContext",
                    r.param("userCommentContext"), "commentLevel", Math.max(0, Math.min(5, r.intParam("commentLevel", 5))), "commentTime", now()));
            return null;
        });
        post("/api/comment/commentList", r -> {
            int page = Math.max(1, r.intParam("page", 1));
            List<JsonObject> list = newest(comments, c -> integer(c, "commentTargetId") == r.intParam("merchandiseId", -1)
                    && integer(c, "messageType") == r.intParam("messageType", -1), "commentTime");
            return rows(list, (page - 1) * 10, 10, c -> pick(c, "userImage,userName,userCommentContext,commentLevel,commentTime"));
        });

 // addresses, orders, payment, logistics, messages, share
        post("/api/userAddress/addUserAddress", r -> {
            String uid = text(user(r), "id");
            if (r.param("userName").isEmpty()) throw new Fail(1, "请输入收件人名字");
            phone(r.param("userPhone"));
            if (r.param("userArea").isEmpty() || r.param("userAddress").isEmpty()) throw new Fail(1, "请输入收件地区和详细地址");
            List<JsonObject> mine = filter(addresses, a -> uid.equals(text(a, "userId")));
            int status = mine.isEmpty() || r.intParam("addressStatus", 1) == 0 ? 0 : 1;
            if (status == 0) mine.forEach(a -> put(a, "addressStatus", 1));
            JsonObject edited = find(mine, r.param("id")); // the id of one of the user's addresses: that address is changed
            if (edited != null) {
                put(edited, "userName", r.param("userName"), "userPhone", r.param("userPhone"), "userArea", r.param("userArea"),
                        "userAddress", r.param("userAddress"), "addressStatus", status);
                return null;
            }
            addresses.add(obj("id", nextId(), "userId", uid, "userName", r.param("userName"), "userPhone", r.param("userPhone"),
                    "userArea", r.param("userArea"), "userAddress", r.param("userAddress"), "addressStatus", status));
            return null;
        });
        get("/api/userAddress/listUserAddress", r -> {
            String uid = text(user(r), "id");
            List<JsonObject> mine = filter(addresses, a -> uid.equals(text(a, "userId")));
            mine.sort(Comparator.comparingInt(a -> integer(a, "addressStatus")));
            return rows(mine, 0, mine.size(), a -> pick(a, ADDRESS_F));
        });
        post("/api/order/createOrder", r -> {
            JsonObject student = student(r), course = need(course(r.param("classId")), "课程不存在");
            JsonObject address = need(first(addresses, a -> text(a, "id").equals(r.param("userAddressId")) && text(a, "userId").equals(text(student, "id"))), "请先添加收货地址");
            if (r.intParam("payWay", -1) < 0) throw new Fail(1, "请选择支付方式");
            String id = nextId(), time = now();
            JsonObject order = obj("id", id, "orderSerialNumber", "HB" + LocalDateTime.now().format(STAMP) + id, "userId", text(student, "id"),
                    "classId", text(course, "id"), "classTitle", or(r.param("classTitle"), text(course, "className")), "classImg", text(course, "classImgUrl"),
                    "classPhase", text(course, "classPhase"), "classPrice", money(r.param("classPrice"), course.get("classPrice")),
                    "classStartDate", start(integer(course, "classType")).toString(), "orderAmountPrice", money(r.param("orderAmountPrice"), course.get("classPrice")),
                    "orderActuallyPrice", money(r.param("orderActuallyPrice"), course.get("classDiscountPrice")), "orderRemark", r.param("orderRemark"),
                    "orderStatus", 0, "payWay", r.intParam("payWay", 0), "isDelete", 0, "userAddressId", text(address, "id"),
                    "userName", or(r.param("userName"), text(student, "userNickName")), "userCellphone", or(r.param("userCellphone"), text(student, "userCellphone")),
                    "classTimeType", r.intParam("classTimeType", 0), "createTime", time, "updateTime", time);
            orders.add(order);
            message(text(student, "id"), "订单已创建，请尽快完成支付，订单号:" + text(order, "orderSerialNumber"));
            return pick(orderView(order), CREATE_ORDER_F);
        });
        post("/api/order/orderList", r -> {
            String uid = text(user(r), "id");
            return rows(newest(orders, o -> uid.equals(text(o, "userId")), "createTime"), (Math.max(1, r.intParam("page", 1)) - 1) * 10, 10, this::orderView);
        });
        post("/api/order/orderDetail", r -> orderView(order(r, "id", r.param("orderId"))));
        post("/pay/wxPay/appPay", r -> {
            unpaid(r);
            String nonce = UUID.randomUUID().toString().replace("-", "");
            TreeMap<String, String> params = new TreeMap<>(Map.of("appid", text(service, "wxAppId"), "partnerid", text(service, "wxMchId"), "package",
                    "Sign=WXPay", "prepayid", "wx" + LocalDateTime.now().format(STAMP) + nonce.substring(0, 16), "noncestr", nonce,
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000)));
            params.put("sign", sign(join(params, false)));
            return pick(GSON.toJsonTree(params).getAsJsonObject(), "appid,partnerid,prepayid,noncestr,timestamp,sign");
        });
        post("/aliPay/appPay", r -> {
            JsonObject order = unpaid(r), biz = obj("out_trade_no", text(order, "orderSerialNumber"), "subject", text(order, "classTitle"), "product_code",
                    "QUICK_MSECURITY_PAY", "total_amount", order.get("orderActuallyPrice").getAsBigDecimal().setScale(2, RoundingMode.HALF_UP).toPlainString());
            TreeMap<String, String> params = new TreeMap<>(Map.of("app_id", text(service, "aliAppId"), "biz_content", GSON.toJson(biz), "charset", "utf-8",
                    "method", "alipay.trade.app.pay", "notify_url", base + "aliPay/notify", "sign_type", "RSA2", "timestamp", now(), "version", "1.0"));
            // The sign here is an upper-case MD5 hex digest of the sorted parameters with a key
            // appended, even though sign_type says RSA2. Alipay's RSA2 signature is SHA256withRSA
            // made with a private key and Base64-encoded, so a client that verifies it against
            // Alipay's rules would reject this value.
            params.put("sign", sign(join(params, false)));
            return join(params, true);
        });
        get("/api/logisticsInfo/getLogisticsInfoList", r -> {
            String uid = text(user(r), "id");
            int limit = Math.max(1, r.intParam("limit", 10));
            return rows(filter(logistics, x -> uid.equals(text(x, "userId"))), Math.max(0, r.intParam("offset", 0)) * limit, limit,
                    x -> pick(x, "userName,userPhone,userAddress,courierNumber"));
        });
        get("/api/userMessage/getMessages", r -> {
            JsonObject user = user(r);
            return pageList(newest(messages, m -> "all".equals(text(m, "receiveId")) || text(user, "id").equals(text(m, "receiveId")), "sendTime"), r,
                    m -> pick(put(m.deepCopy(), "userId", "0", "username", "画伴儿", "receiveName", text(user, "userNickName"),
                            "messageStatus", 0, "sendStatus", 1), MESSAGE_F));
        });
        get("/api/getH5Share", r -> obj("img", "/files/img/share_poster.png", "url", base + "apiWeb/draw-html/invite.html?userId="
                + text(user(r), "id"), "userInfo", userView(r.user, null)));

 // works and reports
        post("/api/userWorks/saveUserWorK", r -> {
            JsonObject student = student(r), lesson = lesson(r);
            Req.Part image = r.files.get("workFile"), audio = r.files.get("audioFile");
            if (image == null || image.bytes.length == 0) throw new Fail(400, "请选择作品");
            if (first(works, w -> text(w, "userId").equals(text(student, "id")) && text(w, "videoId").equals(text(lesson, "id"))) != null) {
                throw new Fail(1, "仅能上传一次作品");
            }
            JsonObject work = obj("id", nextId(), "userId", text(student, "id"), "videoId", text(lesson, "id"), "worksImage", store(image),
                    "worksAudio", audio == null || audio.bytes.length == 0 ? null : store(audio),
                    "worksDesc", text(student, "userNickName") + "的《" + text(lesson, "vedioTitle") + "》", "created", now());
            works.add(work);
            put(syncReport(progress(student, lesson), true), "userWorkId", text(work, "id"), "userWorkUrl", text(work, "worksImage"), "audioUrl", work.get("worksAudio"));
            return null;
        });
        post("/api/user/joinArtExhibition", r -> {
            String uid = text(user(r), "id");
            JsonObject work = need(first(works, x -> text(x, "id").equals(r.param("workId")) && uid.equals(text(x, "userId"))), "作品不存在");
            if (work.has("joined")) throw new Fail(1, "该作品已参加画展");
            put(work, "joined", true);
            return null;
        });
        get("/api/userWorks/getWorksList", r -> pageList(newest(works, w -> true, "created"), r, this::workView));
        get("/api/userWorks/getWorksByUserId", r -> {
            String uid = text(user(r), "id");
            return pageList(newest(works, w -> uid.equals(text(w, "userId")), "created"), r, this::workView);
        });
        for (String[] list : new String[][]{{"listUserAllReport", AFTER_CLASS}, {"listUserTestReport", "测评报告"}, {"listUserMouthReport", "月评报告"}}) {
            get("/api/userReport/" + list[0], r -> {
                String uid = text(student(r), "id");
                return pageList(newest(reports, x -> uid.equals(text(x, "userId")) && list[1].equals(text(x, "reportType")), "createTime"), r,
                        x -> reportView(x, PRESENTATION_F));
            });
        }
        get("/api/user/getStudyPlan", r -> {
            user(r);
            return obj("total", seed.getAsJsonArray("studyPlans").size(), "rows", seed.get("studyPlans"));
        });
        get("/api/userReport/listUserReports", r -> {
            JsonObject teacher = teacher(r);
            int status = r.intParam("reportStatus", -1);
            return pageList(newest(reports, x -> taught(teacher, x) && (status < 0 || integer(x, "reportStatus") == status), "createTime"), r,
                    x -> reportView(x, EVALUATE_F));
        });
        post("/api/userReport/updateUserClassReport", r -> {
            JsonObject teacher = teacher(r), report = need(first(reports, x -> text(x, "id").equals(r.param("id")) && taught(teacher, x)), "报告不存在");
            String level = r.param("reportLevel").toUpperCase();
            if (r.param("reportReviews").isEmpty() && r.param("userAudio").isEmpty()) throw new Fail(1, "请填写评语或录制语音");
            if (!level.matches("[ABCD]?")) throw new Fail(1, "评级只能是A、B、C、D");
            for (String field : "reportReviews,userAudio,studyPlan".split(",")) if (!r.param(field).isEmpty()) put(report, field, r.param(field));
            for (String field : ABILITIES.split(",")) if (r.intParam(field, -1) >= 0) put(report, field, r.intParam(field, 0));
            if (!level.isEmpty()) put(report, "reportLevel", level);
            put(report, "reportStatus", 0, "updateTime", now());
            message(text(report, "userId"), text(teacher, "username") + "老师点评了你的" + text(report, "reportType") + "《" + title(report) + "》，快去看看吧");
            return reportView(report, EVALUATE_F);
        });
        post("/audioUpload", r -> {
            user(r);
            Req.Part file = r.files.get("file");
            if (file == null || file.bytes.length == 0) throw new Fail(1, "请选择要上传的文件");
            return obj("url", store(file));
        });
 // the live service's test push address (TeacherLiveActivity reads these fields at the top level, no envelope)
        get("/weapp/utils/get_test_pushurl", r -> {
            String stream = "live/huaban_" + nextId(), time = Long.toHexString(System.currentTimeMillis() / 1000 + 86400);
            String rtmp = "rtmp://" + URI.create(base).getHost() + "/" + stream, auth = "?txSecret=" + sign(stream + time).toLowerCase() + "&txTime=" + time;
            return new Raw(obj("url_push", rtmp + auth, "url_play_rtmp", rtmp, "url_play_flv", base + stream + ".flv",
                    "url_play_hls", base + stream + ".m3u8", "url_play_acc", rtmp + auth));
        });

 // H5 pages the app opens by id in its web views (course, reports, work), built from the data
        page("/api/classes/details", r -> {
            JsonObject course = course(r.param("classId"));
            if (course == null) return null;
            List<String> lines = new ArrayList<>(List.of(text(course, "classImgUrl"), text(course, "classPhase") + " · 适合" + text(course, "suitable"), text(course, "classBrief"),
                    text(course, "classContent"), "价格：¥" + text(course, "classDiscountPrice") + "（原价¥" + text(course, "classPrice") + "）", text(course, "classGift"),
                    "开课时间：" + start(integer(course, "classType"))));
            for (JsonObject lesson : lessons) if (text(lesson, "classId").equals(text(course, "id"))) lines.add("第" + text(lesson, "vedioWeek") + "周 " + text(lesson, "vedioTitle") + "：" + text(lesson, "vedioInfo"));
            return html(text(course, "className"), lines);
        });
        page("/api/video/getReportDetail", r -> {
            JsonObject report = r.user == null ? null : afterClass(text(r.user, "id"), r.param("videoId"));
            return report == null ? null : reportPage(report);
        });
        for (String[] kind : new String[][]{{"getUserClassReport", AFTER_CLASS}, {"getUserReport", "测评报告"}, {"getUserMouthReport", "月评报告"}}) {
            page("/api/userReport/" + kind[0], r -> {
                JsonObject report = first(reports, x -> text(x, "id").equals(r.param("userReportId")) && kind[1].equals(text(x, "reportType")));
                return report == null ? null : reportPage(report);
            });
        }
        page("/api/userWorks/getWorksDetail", r -> {
            JsonObject work = find(works, r.param("workId"));
            if (work == null) return null;
            JsonObject view = workView(work);
            return html(text(view, "userNickName") + "的作品", List.of(text(view, "worksImage"), text(view, "worksDesc"), text(view, "worksAudio"), line("课程：", text(view, "className")),
                    line("年龄：", text(view, "userAge"))));
        });
    }

    private String reportPage(JsonObject report) {
        JsonObject view = reportView(report, EVALUATE_F);
        List<String> lines = new ArrayList<>(List.of(text(view, "userWorkUrl"), "学员：" + text(view, "userName")));
        if (integer(view, "reportStatus") == 0) {
            lines.addAll(List.of(line("评级：", text(view, "reportLevel")), line("老师点评：", text(view, "reportReviews")), text(view, "userAudio"), line("学习规划：", text(view, "studyPlan"))));
            String[] names = ABILITY_NAMES.split(","), fields = ABILITIES.split(",");
            for (int i = 0; i < fields.length; i++) if (integer(view, fields[i]) > 0) lines.add(names[i] + "：" + integer(view, fields[i]));
        } else {
            lines.add("老师正在点评，请耐心等待");
        }
        lines.addAll(List.of(line("学习时长：", text(view, "videoTime")), line("互动答题：", text(view, "videoInteractions")), line("获得奖励：", text(view, "videoReward"))));
        return html(text(view, "reportType") + "《" + text(view, "videoTitle") + "》", lines);
    }

 // ---------------------------------------------------------------- views and state

    private JsonObject login(Req r, JsonObject user) {
        String sid = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        sessions.put(sid, text(user, "id"));
        r.setCookie = sid;
        return userView(user, sid);
    }

    private JsonObject userView(JsonObject user, String sid) {
        String id = text(user, "id");
        LocalDate created = date(text(user, "created")), birthday = date(text(user, "birthday"));
        return pick(put(user.deepCopy(), "jsessionid", sid, "works", String.valueOf(filter(works, w -> id.equals(text(w, "userId"))).size()),
                "completedCourses", String.valueOf(progress.values().stream().filter(p -> id.equals(text(p, "userId")) && p.has("done")).count()),
                "accompanyingDays", created == null ? null : ChronoUnit.DAYS.between(created, LocalDate.now()) + 1,
                "userBabyAge", birthday == null ? null : Period.between(birthday, LocalDate.now()).getYears()), USER_F);
    }

    private JsonObject courseView(JsonObject course) {
        List<JsonObject> said = filter(comments, x -> text(x, "commentTargetId").equals(text(course, "id")));
        double avg = said.stream().mapToInt(x -> integer(x, "commentLevel")).average().orElse(0);
        return pick(put(course.deepCopy(), "commentSum", said.size(), "classStartDate", start(integer(course, "classType")).toString(),
                "avgScore", said.isEmpty() ? null : BigDecimal.valueOf(avg).setScale(1, RoundingMode.HALF_UP)), COURSE_F);
    }

    /** A lesson as the lesson list shows it for this user (null = nobody): dates, media, teacher, the user's report. */
    private JsonObject lessonView(JsonObject lesson, JsonObject user) {
        String id = text(lesson, "id");
        JsonObject teacher = users.get(text(course(text(lesson, "classId")), "classTeacherId")), report = user == null ? null : afterClass(text(user, "id"), id);
        JsonObject view = put(lesson.deepCopy(), "vedioPath", "/files/video/" + id + ".wav", "vedioImgUrl", "/files/img/lesson" + id + ".png",
                "learnDate", LocalDate.now().plusDays(integer(lesson, "day")).toString(), "isDelete", 0, "itemType", 2, "createTime", SEEDED,
                "vedioGameId", id, "vedioGameTime", gameTime,
                "teacherName", text(teacher, "username"), "teacherImg", text(teacher, "userImage"));
        if (report != null) {
            String level = text(report, "reportLevel");
            put(view, "userWorkId", report.get("userWorkId"), "reportLevel", report.get("reportLevel"),
                    "reportScore", integer(report, "reportStatus") == 0 && level.matches("[ABCD]") ? 5 - "ABCD".indexOf(level) : 0);
        }
        return pick(view, LESSON_F);
    }

    private JsonObject gameView(JsonObject game) {
        String id = text(game, "id"), type = text(game, "gameType");
        String left = "3".equals(type) ? "/files/img/d1.png,/files/img/d2.png,/files/img/d3.png,/files/img/d4.png,/files/img/d5.png,"
                + "/files/img/d6.png,/files/img/d7.png,/files/img/d8.png,/files/img/d9.png" : "/files/img/g" + id + ".png";
        JsonObject view = obj("leftImg", left, "rightImg", "1".equals(type) ? "/files/img/g" + id + "b.png" : null,
                "gameAudio", "/files/audio/g" + id + ".wav", "backgroundImg", "/files/img/gamebg.png", "isDelete", 0,
                "createTime", SEEDED, "updateTime", SEEDED);
        game.entrySet().forEach(e -> view.add(e.getKey(), e.getValue()));
        return pick(view, GAME_F);
    }

    private JsonObject orderView(JsonObject order) {
        JsonObject address = first(addresses, x -> text(x, "id").equals(text(order, "userAddressId")));
        return pick(put(order.deepCopy(), "address", address == null ? null : pick(address, ADDRESS_F), "isDelete", 0), CREATE_ORDER_F + ",classPhase");
    }

    private JsonObject workView(JsonObject work) {
        JsonObject user = users.get(text(work, "userId"));
        LocalDate birthday = date(text(user, "birthday"));
        return pick(put(work.deepCopy(), "userNickName", text(user, "userNickName"), "userPhoto", text(user, "userImage"), "className",
                text(find(lessons, text(work, "videoId")), "vedioTitle"), "userAge",
                birthday == null ? null : String.valueOf(Period.between(birthday, LocalDate.now()).getYears())), WORK_F);
    }

    private JsonObject reportView(JsonObject report, String fields) {
        JsonObject user = users.get(text(report, "userId"));
        return pick(put(report.deepCopy(), "userName", text(user, "userNickName"), "userNickName", text(user, "userNickName"),
                "userPhone", text(user, "userCellphone"), "userPhotoUrl", text(user, "userImage"), "videoTitle", title(report), "isDelete", 0,
                "updateTime", or(text(report, "updateTime"), text(report, "createTime"))), fields);
    }

    private String title(JsonObject report) { return text(find(lessons, text(report, "videoId")), "vedioTitle"); }

    private JsonObject progress(JsonObject user, JsonObject lesson) {
        return progress.computeIfAbsent(text(user, "id") + "/" + text(lesson, "id"), k -> obj("userId", text(user, "id"), "videoId", text(lesson, "id")));
    }

    /** Copies study time and game answers into the user's after-class report of that video (made, pending, if asked). */
    private JsonObject syncReport(JsonObject lessonProgress, boolean create) {
        String uid = text(lessonProgress, "userId"), vid = text(lessonProgress, "videoId");
        JsonObject report = afterClass(uid, vid);
        if (report == null && !create) return null;
        if (report == null) {
            reports.add(report = obj("id", nextId(), "userId", uid, "videoId", vid, "reportType", AFTER_CLASS, "reportStatus", 1, "createTime", now()));
        }
        if (lessonProgress.has("studyTime")) put(report, "videoTime", text(lessonProgress, "studyTime"));
        return put(report, "videoInteractions", integer(lessonProgress, "answers"), "videoReward", String.valueOf(integer(lessonProgress, "hits")), "updateTime", now());
    }

    private JsonObject afterClass(String uid, String vid) {
        return first(reports, x -> uid.equals(text(x, "userId")) && vid.equals(text(x, "videoId")) && AFTER_CLASS.equals(text(x, "reportType")));
    }

    private boolean taught(JsonObject teacher, JsonObject report) {
        return text(teacher, "id").equals(text(users.get(text(report, "userId")), "teacherId"));
    }

    /** The user's teacher (a teacher is their own), else the first teacher of the data file. */
    private JsonObject teacherOf(JsonObject user) {
        if (user != null && !isStudent(user)) return user;
        JsonObject teacher = users.get(text(user, "teacherId"));
        return teacher != null ? teacher : first(users.values(), x -> !isStudent(x));
    }

    private JsonObject order(Req r, String key, String value) {
        String uid = text(user(r), "id");
        return need(first(orders, o -> value.equals(text(o, key)) && uid.equals(text(o, "userId"))), "订单不存在");
    }

    private JsonObject unpaid(Req r) {
        JsonObject order = order(r, "orderSerialNumber", r.param("orderNumber"));
        if (integer(order, "orderStatus") != 0) throw new Fail(1, "订单已支付，请勿重复支付");
        return order;
    }

    private void message(String userId, String text) {
        messages.add(obj("id", nextId(), "receiveId", userId, "sendType", 1, "sendContext", text, "sendTime", now()));
    }

    private String store(Req.Part part) {
        String name = part.filename.replaceAll("[^A-Za-z0-9._-]", "");
        String path = "/files/upload/" + nextId() + "-" + (name.isEmpty() || name.startsWith(".") ? "file" + name : name);
        uploads.put(path, part.bytes);
        return path;
    }

    private JsonObject course(String id) { return find(courses, id); }

    private JsonObject lesson(Req r) { return need(find(lessons, r.param("videoId")), "课程视频不存在"); }

    private List<JsonObject> games(String videoId) {
        List<JsonObject> found = new ArrayList<>();
        JsonArray seeded = seed.getAsJsonObject("games").getAsJsonArray(videoId);
        if (seeded != null) seeded.forEach(e -> found.add(e.getAsJsonObject()));
        return found;
    }

    private String nextId() { return String.valueOf(++seq); }

 // ---------------------------------------------------------------- plumbing

    private void get(String path, Route route) { routes.put("GET " + path, route); }

    private void post(String path, Route route) { routes.put("POST " + path, route); }

    private void page(String path, Function<Req, String> page) { get(path, r -> new Page(page.apply(r))); }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            Route route = routes.get(ex.getRequestMethod() + " " + path);
            if (path.startsWith("/files/") || path.startsWith("/apiWeb/")) {
                file(ex, path);
            } else if (route == null) {
                reply(ex, 404, envelope(404, "接口不存在", null), null);
            } else {
                Req r = new Req(ex, path);
                Object out;
                synchronized (this) {
                    if (busy.getOrDefault(path, 0) > 0) {
                        busy.merge(path, -1, Integer::sum);
                        reply(ex, 500, envelope(500, "服务器繁忙，请稍后再试", null), null);
                        return;
                    }
                    r.user = r.session == null ? null : users.get(sessions.get(r.session));
                    try {
                        out = route.handle(r);
                    } catch (Fail f) {
                        out = new Raw(envelope(f.code, f.getMessage(), null));
                    }
                }
                if (out instanceof Page) {
                    String html = ((Page) out).html;
                    send(ex, html == null ? 404 : 200, "text/html;charset=UTF-8",
                            (html == null ? html("画伴儿", List.of("页面不存在")) : html).getBytes(StandardCharsets.UTF_8));
                } else {
                    reply(ex, 200, out instanceof Raw ? ((Raw) out).body : envelope(0, "请求成功", GSON.toJsonTree(out)), r.setCookie);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, envelope(500, "服务器繁忙，请稍后再试", null), null);
        } finally {
            ex.close();
        }
    }

    /** Uploaded files, and generated media for the seed data's /files/ paths; /apiWeb/ H5 pages as a stub page. */
    private void file(HttpExchange ex, String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        byte[] bytes;
        synchronized (this) {
            bytes = uploads.get(path);
        }
        if (bytes != null) {
            sendFile(ex, Media.type(name), bytes);
        } else if (path.startsWith("/apiWeb/") && name.endsWith(".html")) {
            send(ex, 200, Media.type(name), html("画伴儿", List.of(name)).getBytes(StandardCharsets.UTF_8));
        } else if (path.matches("/files/(img/.+\\.png|(video|audio)/.+\\.wav|app/.+\\.apk)")) {
            sendFile(ex, Media.type(name), name.endsWith(".png") ? Media.png(name) : name.endsWith(".apk") ? Media.apk()
                    : Media.wav(path.startsWith("/files/video/") ? seed.get("videoSeconds").getAsInt() : 2));
        } else {
            send(ex, 404, "text/plain;charset=UTF-8", "文件不存在".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A file as file servers send it: the part a "Range: bytes=from-[to]" header asks for (206), else the whole (200). */
    private static void sendFile(HttpExchange ex, String type, byte[] bytes) throws IOException {
        java.util.regex.Matcher range = java.util.regex.Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Range")));
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (!range.matches() || Long.parseLong(range.group(1)) >= bytes.length) {
            send(ex, 200, type, bytes);
            return;
        }
        int from = Integer.parseInt(range.group(1));
        int to = range.group(2).isEmpty() ? bytes.length - 1 : (int) Math.min(bytes.length - 1, Long.parseLong(range.group(2)));
        ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
        send(ex, 206, type, Arrays.copyOfRange(bytes, from, to + 1));
    }

    /** A plain H5 page: the title as heading, then each line as a paragraph, the data's media paths (/files/...) as picture or sound. */
    private static String html(String title, List<String> lines) {
        StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>").append(esc(title))
                .append("</title></head><body><h3>").append(esc(title)).append("</h3>");
        for (String line : lines) {
            if (line.startsWith("/files/")) page.append(line.endsWith(".png") ? "<img src=\"" + esc(line) + "\">" : "<audio controls src=\"" + esc(line) + "\"></audio>");
            else if (!line.isEmpty()) page.append("<p>").append(esc(line)).append("</p>");
        }
        return page.append("</body></html>").toString();
    }

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String line(String label, String value) { return value.isEmpty() ? "" : label + value; }

    private static JsonObject envelope(int code, String msg, JsonElement data) {
        return obj("retcode", code, "code", code, "msg", msg, "success", code == 0, "data", data == null || data.isJsonNull() ? null : data);
    }

    private static void reply(HttpExchange ex, int status, JsonObject body, String cookie) throws IOException {
        if (cookie != null) {
            ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + cookie + "; Path=/; HttpOnly" + (cookie.isEmpty() ? "; Max-Age=0" : ""));
        }
        send(ex, status, "application/json;charset=UTF-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head || bytes.length == 0 ? -1 : bytes.length);
        if (!head) ex.getResponseBody().write(bytes);
    }

    private static JsonObject user(Req r) {
        if (r.user == null) throw new Fail(401, "请先登录");
        return r.user;
    }

    private static JsonObject student(Req r) { return role(r, true, "该功能仅限学员使用"); }

    private static JsonObject teacher(Req r) { return role(r, false, "该功能仅限老师使用"); }

    private static JsonObject role(Req r, boolean student, String refused) {
        if (isStudent(user(r)) != student) throw new Fail(403, refused);
        return r.user;
    }

    private static boolean isStudent(JsonObject user) { return "student".equals(text(user, "role")); }

    private static String phone(String number) {
        if (!number.matches("1\\d{10}")) throw new Fail(1, "请输入正确的手机号");
        return number;
    }

    private static JsonObject need(JsonObject found, String missing) {
        if (found == null) throw new Fail(1, missing);
        return found;
    }

    /** Study times "mm:ss" or "hh:mm:ss" in seconds. */
    private static int seconds(String time) {
        int total = 0;
        for (String part : time.split(":")) total = total * 60 + (part.matches("\\d+") ? Integer.parseInt(part) : 0);
        return total;
    }

    /** Next Monday for trial classes (classType 2), the first of next month for system classes. */
    private static LocalDate start(int classType) {
        return LocalDate.now().with(classType == 2 ? TemporalAdjusters.next(DayOfWeek.MONDAY) : TemporalAdjusters.firstDayOfNextMonth());
    }

    private static BigDecimal money(String given, JsonElement fallback) {
        try {
            if (new BigDecimal(given).signum() > 0) return new BigDecimal(given);
        } catch (NumberFormatException ignored) {
 // the course's own price
        }
        return fallback.getAsBigDecimal();
    }

    /** Paging by limit and offset, where the app's offset is a page number counted from 0. */
    private static JsonObject pageList(List<JsonObject> all, Req r, Function<JsonObject, JsonObject> view) {
        int limit = Math.max(1, r.intParam("limit", 10));
        return obj("total", all.size(), "rows", rows(all, (int) Math.min(Integer.MAX_VALUE, (long) Math.max(0, r.intParam("offset", 0)) * limit), limit, view));
    }

    private static JsonArray rows(List<JsonObject> all, int from, int count, Function<JsonObject, JsonObject> view) {
        JsonArray slice = new JsonArray();
        for (int i = from; i < all.size() && i < (long) from + count; i++) slice.add(view.apply(all.get(i)));
        return slice;
    }

    private static List<JsonObject> newest(List<JsonObject> list, Predicate<JsonObject> keep, String timeField) {
        List<JsonObject> out = filter(list, keep);
        Collections.reverse(out);
        out.sort((a, b) -> text(b, timeField).compareTo(text(a, timeField)));
        return out;
    }

    private static <T> List<T> filter(Collection<T> list, Predicate<T> keep) { return list.stream().filter(keep).collect(Collectors.toList()); }

    private static <T> T first(Collection<T> list, Predicate<T> keep) { return list.stream().filter(keep).findFirst().orElse(null); }

    private static JsonObject find(List<JsonObject> list, String id) { return first(list, o -> id.equals(text(o, "id"))); }

    private List<JsonObject> list(String key) {
        List<JsonObject> items = new ArrayList<>();
        seed.getAsJsonArray(key).forEach(e -> items.add(e.getAsJsonObject().deepCopy()));
        return items;
    }

    private static JsonObject pick(JsonObject src, String fields) {
        JsonObject picked = new JsonObject();
        for (String field : fields.split(",")) if (src.has(field) && !src.get(field).isJsonNull()) picked.add(field, src.get(field).deepCopy());
        return picked;
    }

    /** Sets fields (null values are left out of the answers). */
    private static JsonObject put(JsonObject target, Object... keysAndValues) {
        for (int i = 0; i < keysAndValues.length; i += 2) target.add((String) keysAndValues[i], GSON.toJsonTree(keysAndValues[i + 1]));
        return target;
    }

    private static JsonObject obj(Object... keysAndValues) { return put(new JsonObject(), keysAndValues); }

    private static String text(JsonObject object, String field) {
        JsonElement value = object == null ? null : object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static int integer(JsonObject object, String field) {
        try {
            return object.get(field).getAsInt();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String or(String given, String fallback) { return given.isEmpty() ? fallback : given; }

    private static LocalDate date(String value) {
        try {
            return LocalDate.parse(value.length() > 10 ? value.substring(0, 10) : value);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String now() { return LocalDateTime.now().format(TIME); }

    private static String join(Map<String, String> params, boolean encode) {
        return params.entrySet().stream().map(e -> e.getKey() + "=" + (encode ? URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8) : e.getValue()))
                .collect(Collectors.joining("&"));
    }

    /** The stand-in's payment signature: MD5 of the sorted parameters and the data file's key, in upper-case hex. */
    private String sign(String params) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest((params + "&key=" + text(service, "payKey")).getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, md5));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
