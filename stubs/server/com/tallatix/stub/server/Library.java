/*
 * BookServer hands each request's path and merged parameters to answer. It resolves session_id to
 * a user through the in-memory sessions map, which login and guestLogin fill, then dispatches on a
 * path prefix or an exact path. Handlers read and change the Data loaded once at construction, so
 * likes, comments, tucaos, tasks, purchases and balances last as long as this Library. A single
 * counter, nextId, starts at 1000 and numbers the seeded tucaos first, then new tucaos, comments,
 * replies and guests. Most replies are a Result coded with the constants below; login and HTTP DNS
 * replies are plain maps, a few are plain strings, and files are a Page.
 */
package com.tallatix.stub.server;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The stub book server's state (books, chapters, comments, users, tasks) and the answer to each
 * endpoint, computed from that state and the request's parameters. Part of the stand-in server.
 */
class Library {

    static final int OK = 100;
    static final int FAILED = 101;
    static final int SESSION_INVALID = 110;
    static final int LOGIN_NEEDED = 111;
    static final int COMMENT_REJECTED = 142;
    static final int BOOK_OFF_SHELF = 177;
    static final int BOOK_NOT_FOUND = 178;
    private static final int PAGE_SIZE = 10;
    private static final String GUEST = "guest";

    static class Data {
        List<String> rejectedWords;
        int newUserFreeDays;
        List<User> users;
        List<Task> tasks;
        List<Book> books;
    }

    static class User {
        int userId;
        String username;
        String password;
        String nickname;
        String userImage;
        int tadou;
        int taquan;
        int score;
        int freeDays;
        String lastMessageTime;
        /**
         * A guest account, made by a guest login: it has no password and counts as logged out.
         */
        boolean guest;
        /**
         * The highest level whose reward is claimed; a user starts with the rewards of the level
         * reached.
         */
        int rewardedLevel;
        Set<String> doneTasks = new LinkedHashSet<>();
        Set<String> bought = new LinkedHashSet<>();
    }

    static class Task {
        String taskId;
        String name;
        int type;
        int reward;
        int score;
    }

    static class Book {
        String bookId;
        String title;
        String authors;
        String categoryName;
        boolean onShelf;
        boolean serial;
        String totalView;
        String copyrightOwner;
        String newPartUpdateDate;
        String intro;
        List<Chapter> chapters;
        List<Comment> comments;
        List<Tucao> tucaos;
    }

    static class Chapter {
        String chapterId;
        String chapterName;
        int price;
        String content;
    }

    static class Comment {
        String commentId;
        String username;
        String comment;
        String submitDate;
        Set<String> zan = new LinkedHashSet<>();
        List<Reply> replies = new ArrayList<>();
    }

    static class Reply {
        String id;
        String username;
        String content;
        String submitDate;
        Set<String> zan = new LinkedHashSet<>();
    }

    static class Tucao {
        int id;
        String chapterId;
        int duanNum;
        String username;
        String content;
        Set<String> zan = new LinkedHashSet<>();
    }

    /**
     * A reply that is not JSON: a file.
     */
    static class Page {
        final int status;
        final String type;
        final byte[] body;

        Page(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private final Data data;
    /**
     * The server's own address, which head image URLs start with.
     */
    private final String url;
    private final Map<String, String> sessions = new HashMap<>();
    private int nextId = 1000;

    private Library(Data data, String url) {
        this.data = data;
        this.url = url;
        for (User user : data.users) {
            user.rewardedLevel = level(user);
        }
        for (Book book : data.books) {
            for (Tucao tucao : book.tucaos) {
                tucao.id = nextId++;
            }
        }
    }

    static Library load(String url) throws IOException {
        return new Library(BookServer.readData(), url);
    }

    /**
     * The answer to a request: a JSON object, a String, a Page, or null for an unknown path. Outside the
     * logins and the web pages (which greet it as a guest), a session id the server does not know
     * (it lost its sessions, say) is refused with SESSION_INVALID.
     */
    Object answer(String path, Map<String, String> p) {
        String sessionId = p.get("session_id");
        User user = sessionId == null ? null : findUser(sessions.get(sessionId));
        if (path.startsWith("/android/")) {
            return webPage(path.substring("/android/".length()).replaceAll("/+$", ""), user);
        }
        if (sessionId != null && !sessions.containsKey(sessionId) && !path.endsWith("Login") && !path.endsWith("/login")) {
            return error(SESSION_INVALID, "登录已失效，请重新登录");
        }
        if (path.startsWith("/cover/")) {
            return cover(path.substring("/cover/".length()).replace(".png", ""));
        }
        if (path.startsWith("/head/")) {
            return head(path);
        }
        switch (path) {
            case "/ci/user/login":
                return login(p.get("username"), p.get("password"));
            case "/ci/user/guestLogin":
                return guestLogin();
            case "/ci/user/info":
                return userInfo(user);
            case "/ci/user/level/reward":
                return levelReward(intParam(p, "level"), user);
            case "/ci/qingmeng/book/info/":
                return bookInfo(p.get("book_id"), user);
            case "/ci/book/info/share/":
                return share(p.get("book_id"));
            case "/ci/qingmeng/book/directory/list":
                return directory(p.get("book_id"), p.get("sort"));
            case "/ci/book/comment/friend":
                return comments(p.get("bookId"), intParam(p, "type"), intParam(p, "page"), user);
            case "/ci/book/comment/addOrReplyComment":
                return addComment(p.get("bookId"), p.get("content"), intParam(p, "type"), p.get("commentId"), user);
            case "/ci/comment/like/zan":
                return likeComment(p.get("id"), intParam(p, "type"), intParam(p, "operate"), user);
            case "/ci/book/comment/detail":
                return commentDetail(p.get("bookId"), p.get("commentId"), intParam(p, "page"), user);
            case "/ci/qingmeng/comment/mycomments/":
                return myComments(intParam(p, "pageNO"), user);
            case "/ci/qingmeng/tucao/danmu":
                return danmu(p.get("bookid"), p.get("chapterid"));
            case "/ci/qingmeng/tucao/tucao":
                return postTucao(p.get("bookid"), p.get("chapterid"), intParam(p, "duannum"), p.get("content"), user);
            case "/ci/qingmeng/tucao/tucaos":
                return tucaos(p.get("bookid"), p.get("chapterid"), intParam(p, "duannum"), intParam(p, "page"));
            case "/ci/qingmeng/tucao/zan":
                return likeTucao(p.get("bookid"), intParam(p, "tucaoid"), user);
            case "/d":
                return dns(p.get("dn"), p.get("ttl"));
            case "/195159/d":
                return httpDns(p.get("host"), p.get("IP"));
            case "/ci/baoyue/newUser":
                return newUser(user);
            case "/ci/ping":
                return "pong";
            case "/ci/user/task/getTaskList":
                return taskList(p.get("taskid"), intParam(p, "tasktype"), user);
            case "/ci/user/task/add":
                return addTask(p.get("taskid"), user);
            case "/ci/book/batch/list":
                return batchList(p.get("book_id"), user);
            case "/ci/book/batch/checkPay":
                return checkPay(p.get("book_id"), p.get("chapterIds"), intParam(p, "payment"), user);
            case "/download/pack":
                return downloadPack(p.get("book_id"), p.get("chapterIds"), user);
            case "/ci/user/account/get":
                return user == null ? error(LOGIN_NEEDED, "请先登录") : ok(map("tadou", user.tadou, "taquan", user.taquan));
            default:
                return null;
        }
    }

    // ---- books ----

    private Object bookInfo(String bookId, User user) {
        Book book = findBook(bookId);
        if (book == null || !book.onShelf) {
            return bookError(book);
        }
        int chars = 0;
        for (Chapter chapter : book.chapters) {
            chars += chapter.content.length();
        }
        Map<String, Object> info = map("bookId", book.bookId, "title", book.title, "authors", book.authors,
                "categoryName", book.categoryName, "coverImage", "/cover/" + book.bookId + ".png",
                "numOfChars", String.valueOf(chars), "intro", book.intro, "totalView", book.totalView,
                "commentCount", String.valueOf(book.comments.size()), "bookPartsCount", String.valueOf(book.chapters.size()),
                "newPartUpdateDate", book.newPartUpdateDate, "isSerial", book.serial, "copyrightOwner", book.copyrightOwner);
        List<Object> first = new ArrayList<>();
        for (Comment comment : sorted(book, 0)) {
            if (first.size() < 3) {
                first.add(commentJson(comment, user));
            }
        }
        return ok(map("bookInfo", info, "commentsObject", map("commentList", first, "commentCount", book.comments.size())));
    }

    /**
     * A book's cover: the app's placeholder cover picture, for every book the server has.
     */
    private Page cover(String bookId) {
        return findBook(bookId) == null ? new Page(404, "text/plain", new byte[0]) : picture("default_book_cover.png");
    }

    /**
     * A user's head image: the app's logged-in head picture, for every user that has one.
     */
    private Page head(String path) {
        for (User user : data.users) {
            if (path.equals(user.userImage)) {
                return picture("mine_login_icon.png");
            }
        }
        return new Page(404, "text/plain", new byte[0]);
    }

    private static Page picture(String name) {
        try {
            return new Page(200, "image/png", Files.readAllBytes(Paths.get("src/main/res/drawable/" + name)));
        } catch (IOException e) {
            return new Page(404, "text/plain", new byte[0]);
        }
    }

    private static final String[] PAGE_TITLES = {"page/home", "推荐", "page/category", "分类", "page/favorites", "收藏",
            "account", "我的账户", "recharge_type", "充值", "message/unread", "我的消息", "monthPrivilege", "包月特权",
            "checkin", "签到", "rank", "我的等级", "userspace", "我的空间", "setting", "设置", "search", "搜索"};

    /**
     * A web page of the app: its title, who is reading (or a login link), and the books, each a
     * link that opens the book through the app's JavaScript bridge ("tadu").
     */
    private Page webPage(String name, User user) {
        String title = name;
        for (int i = 0; i < PAGE_TITLES.length; i += 2) {
            if (PAGE_TITLES[i].equals(name)) {
                title = PAGE_TITLES[i + 1];
            }
        }
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(title)
                .append("</title></head><body><h2>").append(title).append("</h2><p>");
        if (user == null) {
            html.append("游客，<a href=\"javascript:tadu.openActivity('com.tallatix.android.view.account.LoginActivity')\">登录</a>");
        } else {
            html.append(user.nickname).append("：").append(user.tadou).append("塔豆，").append(user.taquan).append("塔券，Lv.").append(level(user));
        }
        html.append("</p><ul>");
        for (Book book : data.books) {
            if (book.onShelf) {
                html.append("<li><a href=\"javascript:tadu.openBookInfoPage('").append(book.bookId).append("')\">").append(book.title)
                        .append("</a> ").append(book.authors).append(" · ").append(book.categoryName).append("</li>");
            }
        }
        return new Page(200, "text/html; charset=utf-8", html.append("</ul></body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    private Object share(String bookId) {
        Book book = findBook(bookId);
        if (book == null || !book.onShelf) {
            return bookError(book);
        }
        return ok(map("title", book.title, "intro", book.intro, "coverImage", "/cover/" + book.bookId + ".png",
                "shareUrl", "/book/" + book.bookId));
    }

    private Object directory(String bookId, String sort) {
        Book book = findBook(bookId);
        if (book == null || !book.onShelf) {
            return bookError(book);
        }
        List<Object> chapters = chapterList(book, null);
        if ("desc".equals(sort)) {
            Collections.reverse(chapters);
        }
        return ok(map("bookId", book.bookId, "chapterList", chapters));
    }

    /**
     * The chapters with their numbers and prices; a chapter the user has bought costs nothing.
     */
    private List<Object> chapterList(Book book, User user) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < book.chapters.size(); i++) {
            Chapter chapter = book.chapters.get(i);
            int price = user != null && user.bought.contains(book.bookId + "/" + chapter.chapterId) ? 0 : chapter.price;
            list.add(map("chapterId", chapter.chapterId, "chapterNum", i + 1, "chapterName", chapter.chapterName, "price", price));
        }
        return list;
    }

    // ---- comments ----

    /**
     * Type 0 lists the newest comments first, type 1 the most liked first.
     */
    private Object comments(String bookId, int type, int page, User user) {
        Book book = findBook(bookId);
        if (book == null || !book.onShelf) {
            return bookError(book);
        }
        List<Comment> all = sorted(book, type);
        List<Object> list = new ArrayList<>();
        for (Comment comment : page(all, page)) {
            list.add(commentJson(comment, user));
        }
        Map<String, Object> header = map("bookId", book.bookId, "title", book.title, "authors", book.authors,
                "coverImage", "/cover/" + book.bookId + ".png", "commentCount", book.comments.size());
        return ok(map("bookInfo", header, "commentList", list, "isEnd", isEnd(all, page)));
    }

    private List<Comment> sorted(Book book, int type) {
        List<Comment> list = new ArrayList<>(book.comments);
        list.sort(new CommentOrder(type == 1));
        return list;
    }

    /**
     * Type 0 adds a comment to the book, type 1 a reply to commentId. Rejected words give 142 with
     * the text, its rejected words masked, in discordContent.
     */
    private Object addComment(String bookId, String content, int type, String commentId, User user) {
        Book book = findBook(bookId);
        if (book == null || !book.onShelf) {
            return bookError(book);
        }
        if (content == null || content.trim().isEmpty()) {
            return error(FAILED, "评论内容不能为空");
        }
        String masked = content;
        for (String word : data.rejectedWords) {
            masked = masked.replace(word, "*".repeat(word.length()));
        }
        if (!masked.equals(content)) {
            return new Result(COMMENT_REJECTED, "评论含有不当内容，请修改后再发", map("discordContent", masked));
        }
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        if (type == 1) {
            Comment comment = findComment(book, commentId);
            if (comment == null) {
                return error(FAILED, "评论不存在");
            }
            Reply reply = new Reply();
            reply.id = "r" + nextId++;
            reply.username = key(user);
            reply.content = content;
            reply.submitDate = now;
            comment.replies.add(reply);
        } else {
            Comment comment = new Comment();
            comment.commentId = "m" + nextId++;
            comment.username = key(user);
            comment.comment = content;
            comment.submitDate = now;
            book.comments.add(comment);
        }
        return ok(map("discordContent", ""));
    }

    /**
     * Operate 1 likes, 0 takes the like back; type 0 is a comment, 1 a reply. Each user counts once.
     */
    private Object likeComment(String id, int type, int operate, User user) {
        for (Book book : data.books) {
            for (Comment comment : book.comments) {
                Set<String> zan = null;
                if (type == 0 && comment.commentId.equals(id)) {
                    zan = comment.zan;
                }
                for (Reply reply : comment.replies) {
                    if (type == 1 && reply.id.equals(id)) {
                        zan = reply.zan;
                    }
                }
                if (zan != null) {
                    if (operate == 1) {
                        zan.add(key(user));
                    } else {
                        zan.remove(key(user));
                    }
                    return ok(map("zanCount", zan.size(), "zanStatus", zan.contains(key(user))));
                }
            }
        }
        return error(FAILED, "评论不存在");
    }

    private Object commentDetail(String bookId, String commentId, int page, User user) {
        Book book = findBook(bookId);
        if (book == null || !book.onShelf) {
            return bookError(book);
        }
        Comment comment = findComment(book, commentId);
        if (comment == null) {
            return error(FAILED, "评论不存在");
        }
        // Newest first: replies are kept in posting order, so reversed the later posted comes first.
        List<Reply> newest = new ArrayList<>(comment.replies);
        Collections.reverse(newest);
        List<Object> replies = new ArrayList<>();
        for (Reply reply : page(newest, page)) {
            User author = findUser(reply.username);
            replies.add(map("id", reply.id, "nickname", nickname(author), "content", reply.content,
                    "userHeadImage", author == null ? null : author.userImage, "submitDate", reply.submitDate,
                    "zanCount", reply.zan.size(), "zanStatus", reply.zan.contains(key(user))));
        }
        return ok(map("commentInfo", commentJson(comment, user), "replyList", replies, "isEnd", isEnd(comment.replies, page)));
    }

    private Object myComments(int page, User user) {
        if (user == null) {
            return error(LOGIN_NEEDED, "请先登录");
        }
        List<Comment> mine = new ArrayList<>();
        for (Book book : data.books) {
            for (Comment comment : sorted(book, 0)) {
                if (comment.username.equals(user.username)) {
                    mine.add(comment);
                }
            }
        }
        mine.sort(new CommentOrder(false));
        List<Object> list = new ArrayList<>();
        for (Comment comment : page(mine, page)) {
            list.add(commentJson(comment, user));
        }
        return ok(map("commentList", list, "isEnd", isEnd(mine, page)));
    }

    private Map<String, Object> commentJson(Comment comment, User user) {
        User author = findUser(comment.username);
        return map("commentId", comment.commentId, "nickname", nickname(author), "comment", comment.comment,
                "userHeadImage", author == null ? null : author.userImage, "submitDate", comment.submitDate,
                "zanCount", comment.zan.size(), "zanStatus", comment.zan.contains(key(user)),
                "replyCount", comment.replies.size());
    }

    // ---- tucao ----

    private Object danmu(String bookId, String chapterId) {
        Book book = findBook(bookId);
        if (book == null || !book.onShelf) {
            return bookError(book);
        }
        List<String> list = new ArrayList<>();
        for (Tucao tucao : book.tucaos) {
            if (tucao.chapterId.equals(chapterId)) {
                list.add(tucao.content);
            }
        }
        return ok(map("bookId", bookId, "chapterId", chapterId, "danmuList", list));
    }

    private Object postTucao(String bookId, String chapterId, int duanNum, String content, User user) {
        Book book = findBook(bookId);
        if (book == null || !book.onShelf) {
            return bookError(book);
        }
        if (findChapter(book, chapterId) == null) {
            return error(FAILED, "章节不存在");
        }
        if (content == null || content.trim().isEmpty()) {
            return error(FAILED, "吐槽内容不能为空");
        }
        Tucao tucao = new Tucao();
        tucao.id = nextId++;
        tucao.chapterId = chapterId;
        tucao.duanNum = duanNum;
        tucao.username = key(user);
        tucao.content = content;
        book.tucaos.add(tucao);
        return ok(map("tucaoId", tucao.id, "count", tucaosOf(book, chapterId, duanNum).size()));
    }

    private Object tucaos(String bookId, String chapterId, int duanNum, int page) {
        Book book = findBook(bookId);
        if (book == null || !book.onShelf) {
            return bookError(book);
        }
        List<Tucao> all = tucaosOf(book, chapterId, duanNum);
        List<Object> list = new ArrayList<>();
        for (Tucao tucao : page(all, page)) {
            list.add(map("id", tucao.id, "nickname", nickname(findUser(tucao.username)), "content", tucao.content,
                    "zanCount", tucao.zan.size()));
        }
        return ok(map("tucaoList", list, "isEnd", isEnd(all, page)));
    }

    private Object likeTucao(String bookId, int tucaoId, User user) {
        Book book = findBook(bookId);
        if (book == null || !book.onShelf) {
            return bookError(book);
        }
        for (Tucao tucao : book.tucaos) {
            if (tucao.id == tucaoId) {
                if (!tucao.zan.add(key(user))) {
                    return error(FAILED, "已经赞过了");
                }
                return ok(map("zanCount", tucao.zan.size()));
            }
        }
        return error(FAILED, "吐槽不存在");
    }

    private List<Tucao> tucaosOf(Book book, String chapterId, int duanNum) {
        List<Tucao> list = new ArrayList<>();
        for (Tucao tucao : book.tucaos) {
            if (tucao.chapterId.equals(chapterId) && tucao.duanNum == duanNum) {
                list.add(tucao);
            }
        }
        return list;
    }

    // ---- dns ----

    /**
     * The host's IPv4 addresses joined by ';', then ',ttl' when a ttl is asked for; "" when the
     * host does not resolve.
     */
    private String dns(String host, String ttl) {
        String ips = String.join(";", resolve(host));
        return ttl == null || ips.isEmpty() ? ips : ips + "," + ttl;
    }

    private Object httpDns(String host, String localIp) {
        List<String> ips = resolve(host);
        if (localIp != null && !localIp.isEmpty() && !ips.contains(localIp)) {
            ips.add(localIp);
        }
        return map("host", host, "ips", ips, "ttl", 300);
    }

    private static List<String> resolve(String host) {
        List<String> ips = new ArrayList<>();
        try {
            for (InetAddress address : InetAddress.getAllByName(host)) {
                if (address.getAddress().length == 4 && !ips.contains(address.getHostAddress())) {
                    ips.add(address.getHostAddress());
                }
            }
        } catch (UnknownHostException e) {
            // an unknown host has no addresses
        }
        return ips;
    }

    // ---- users and tasks ----

    /**
     * The reply has the app's login shape: responseInfo (status, message) and userInfo.
     */
    private Object login(String username, String password) {
        User user = findUser(username);
        if (user == null || user.guest || !user.password.equals(password)) {
            return map("responseInfo", map("status", FAILED, "message", "用户名或密码错误"));
        }
        return loggedIn(user);
    }

    /**
     * Makes a guest account and logs it in.
     */
    private Object guestLogin() {
        User user = new User();
        user.userId = nextId++;
        user.username = "guest" + user.userId;
        user.nickname = "游客" + user.userId;
        user.guest = true;
        user.rewardedLevel = 1;
        data.users.add(user);
        return loggedIn(user);
    }

    private Object loggedIn(User user) {
        String sessionId = UUID.randomUUID().toString();
        sessions.put(sessionId, user.username);
        return map("responseInfo", map("status", OK, "message", "登录成功"),
                "userInfo", map("username", user.username, "sessionId", sessionId));
    }

    private static int level(User user) {
        return 1 + user.score / 100;
    }

    /**
     * The profile in the shape of the app's UserInfoResult. Nobody logged in gets the logged-out
     * profile; showGrowDialog is 1 while the reward of the level reached is not claimed.
     */
    private Object userInfo(User user) {
        if (user == null) {
            return ok(map("userMap", map("userStatus", 0, "nickName", "")));
        }
        Map<String, Object> userMap = map("userId", user.userId, "nickName", user.nickname, "userStatus", user.guest ? 0 : 1,
                "userImage", user.userImage == null ? null : url + user.userImage, "tadou", user.tadou, "taquan", user.taquan, "score", user.score,
                "growUpLev", level(user), "showGrowDialog", level(user) > user.rewardedLevel ? 1 : 0);
        String due = LocalDateTime.now().plusDays(user.freeDays).format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        return ok(map("userMap", userMap, "lastUnreadMessageTime", user.lastMessageTime == null ? "" : user.lastMessageTime,
                "baoYueMap", map("monthPriStatus", user.freeDays > 0 ? 1 : 0, "monthPriDueTime", due)));
    }

    /**
     * The reward of a level reached is given once: tadou and score by the level, and the first
     * books of the library.
     */
    private Object levelReward(int level, User user) {
        if (user == null || user.guest) {
            return error(LOGIN_NEEDED, "请先登录");
        }
        if (level > level(user)) {
            return error(FAILED, "还没有达到这个等级");
        }
        if (level <= user.rewardedLevel) {
            return error(FAILED, "奖励已经领取过了");
        }
        user.rewardedLevel = level;
        user.tadou += 10 * level;
        user.score += 5 * level;
        List<Object> books = new ArrayList<>();
        for (Book book : data.books) {
            if (book.onShelf && books.size() < 2) {
                books.add(map("bookId", book.bookId, "bookName", book.title, "bookCoverPicUrl", "/cover/" + book.bookId + ".png",
                        "classify", book.categoryName, "commentCount", book.comments.size()));
            }
        }
        return ok(map("books", books, "name", "Lv." + level + "升级礼包", "tadou", 10 * level, "score", 5 * level));
    }

    /**
     * Status 0: a guest, offered the free days; 1: a user in the free days; 2: no offer.
     */
    private Object newUser(User user) {
        if (user == null || user.guest) {
            return ok(map("status", 0, "num", data.newUserFreeDays));
        }
        return ok(map("status", user.freeDays > 0 ? 1 : 2, "num", user.freeDays));
    }

    private Object taskList(String taskId, int type, User user) {
        List<Object> list = new ArrayList<>();
        for (Task task : data.tasks) {
            if (task.type == type && (taskId == null || taskId.isEmpty() || task.taskId.equals(taskId))) {
                list.add(map("taskId", task.taskId, "name", task.name, "reward", task.reward,
                        "done", user != null && user.doneTasks.contains(task.taskId)));
            }
        }
        return ok(map("taskList", list));
    }

    private Object addTask(String taskId, User user) {
        if (user == null) {
            return error(LOGIN_NEEDED, "请先登录");
        }
        for (Task task : data.tasks) {
            if (task.taskId.equals(taskId)) {
                if (!user.doneTasks.add(taskId)) {
                    return error(FAILED, "任务已完成");
                }
                user.tadou += task.reward;
                user.score += task.score;
                return ok(map("taskId", taskId, "reward", task.reward, "tadou", user.tadou));
            }
        }
        return error(FAILED, "任务不存在");
    }

    // ---- batch download ----

    private Object batchList(String bookId, User user) {
        Book book = findBook(bookId);
        if (book == null || !book.onShelf) {
            return bookError(book);
        }
        return ok(map("bookId", book.bookId, "bookName", book.title, "chapterList", chapterList(book, user)));
    }

    /**
     * Payment 0 only prices the chapters; payment 1 pays them from the balance and gives the pack
     * to download. Chapters the user has bought cost nothing.
     */
    private Object checkPay(String bookId, String chapterIds, int payment, User user) {
        Book book = findBook(bookId);
        if (book == null || !book.onShelf) {
            return bookError(book);
        }
        if (chapterIds == null || chapterIds.isEmpty()) {
            return error(FAILED, "请选择章节");
        }
        int total = 0;
        for (String id : chapterIds.split(",")) {
            Chapter chapter = findChapter(book, id);
            if (chapter == null) {
                return error(FAILED, "章节不存在");
            }
            if (user == null || !user.bought.contains(bookId + "/" + id)) {
                total += chapter.price;
            }
        }
        int balance = user == null ? 0 : user.tadou;
        if (payment != 1) {
            return ok(map("totalPrice", total, "balance", balance, "paid", false));
        }
        if (total > 0 && user == null) {
            return error(LOGIN_NEEDED, "请先登录");
        }
        if (balance < total) {
            return error(FAILED, "塔豆余额不足");
        }
        if (user != null) {
            user.tadou -= total;
            for (String id : chapterIds.split(",")) {
                user.bought.add(bookId + "/" + id);
            }
        }
        String url = "/download/pack?book_id=" + bookId + "&chapterIds=" + chapterIds;
        return ok(map("totalPrice", total, "balance", balance - total, "paid", true, "fileUrl", url,
                "fileMd5", md5(pack(book, chapterIds))));
    }

    /**
     * The text of the chapters asked for, one after the other.
     */
    private byte[] pack(Book book, String chapterIds) {
        StringBuilder text = new StringBuilder();
        for (String id : chapterIds.split(",")) {
            Chapter chapter = findChapter(book, id);
            text.append(chapter.chapterName).append('\n').append(chapter.content).append("\n\n");
        }
        return text.toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * The pack of chapters the user may read: free or bought ones.
     */
    private Page downloadPack(String bookId, String chapterIds, User user) {
        Book book = findBook(bookId);
        if (book == null || chapterIds == null) {
            return new Page(404, "text/plain", new byte[0]);
        }
        for (String id : chapterIds.split(",")) {
            Chapter chapter = findChapter(book, id);
            if (chapter == null) {
                return new Page(404, "text/plain", new byte[0]);
            }
            if (chapter.price > 0 && (user == null || !user.bought.contains(bookId + "/" + id))) {
                return new Page(403, "text/plain", new byte[0]);
            }
        }
        return new Page(200, "text/plain; charset=utf-8", pack(book, chapterIds));
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- helpers ----

    private Book findBook(String bookId) {
        for (Book book : data.books) {
            if (book.bookId.equals(bookId)) {
                return book;
            }
        }
        return null;
    }

    private static Chapter findChapter(Book book, String chapterId) {
        for (Chapter chapter : book.chapters) {
            if (chapter.chapterId.equals(chapterId)) {
                return chapter;
            }
        }
        return null;
    }

    private static Comment findComment(Book book, String commentId) {
        for (Comment comment : book.comments) {
            if (comment.commentId.equals(commentId)) {
                return comment;
            }
        }
        return null;
    }

    private User findUser(String username) {
        for (User user : data.users) {
            if (user.username.equals(username)) {
                return user;
            }
        }
        return null;
    }

    private static String key(User user) {
        return user == null ? GUEST : user.username;
    }

    private static String nickname(User user) {
        return user == null ? "游客" : user.nickname;
    }

    private static Object bookError(Book book) {
        return book == null ? error(BOOK_NOT_FOUND, "书籍不存在") : error(BOOK_OFF_SHELF, "书籍已下架");
    }

    private static <T> List<T> page(List<T> all, int page) {
        int from = Math.min(all.size(), Math.max(0, page - 1) * PAGE_SIZE);
        return all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    private static boolean isEnd(List<?> all, int page) {
        return Math.max(1, page) * PAGE_SIZE >= all.size();
    }

    private static int intParam(Map<String, String> p, String name) {
        String value = p.get(name);
        return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /**
     * Newest first; with byLikes, the most liked first and the newest among equals. Dates are kept
     * to the second: among equal ones the later posted, with the higher id, comes first.
     */
    static class CommentOrder implements Comparator<Comment> {
        final boolean byLikes;

        CommentOrder(boolean byLikes) {
            this.byLikes = byLikes;
        }

        @Override
        public int compare(Comment a, Comment b) {
            if (byLikes && a.zan.size() != b.zan.size()) {
                return b.zan.size() - a.zan.size();
            }
            int byDate = b.submitDate.compareTo(a.submitDate);
            return byDate != 0 ? byDate : Integer.compare(posted(b), posted(a));
        }

        private static int posted(Comment comment) {
            return Integer.parseInt(comment.commentId.substring(1));
        }
    }

    static class Result {
        final int code;
        final String message;
        final Object data;

        Result(int code, String message, Object data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }
    }

    static Result ok(Object data) {
        return new Result(OK, "成功", data);
    }

    static Result error(int code, String message) {
        return new Result(code, message, null);
    }
}
