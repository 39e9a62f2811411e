/*
 * Stands in for the company's HTTP API (the vpapi host, and the version host that url_name
 * my_department re-hosts to), a server that can't be had here. Built on OkHttp's mockwebserver
 * Dispatcher: it holds its own state (accounts with md5 passwords, companies and roles, codes it
 * issued, tokens it handed out, push flags, client ids, the newest version per brand, files) and
 * answers the paths of http/Api in the app's shape {"issuccess", "message", "status", "data"}.
 *
 *   ApiStandIn server = new ApiStandIn();
 *   server.start();
 *   System.setProperty("quavera.api.url", server.url());
 */
package com.quavera.application.stub;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class ApiStandIn {

    //账号权限编号: the app knows them as Constants.accountAuthCode2 / accountAuthCode7
    static final String CODE_NO_PERMISSION = "b_account_auth_0002";
    static final String CODE_REFUSED = "b_account_auth_0007";

    //the six push flags of api/app/msg/config.json and save.json
    static final String[] FLAGS = {"resumeSelectionFlag", "interviewArrangementFlag", "currentInterviewFlag",
            "interviewSignFlag", "interviewCancelFlag", "interviewChangeFlag"};

    static class Company {
        int companyId;
        String companyName;
        int roleType;
    }

    static class Account {
        int userId;
        String mobile;
        String passwordMd5;
        String userName;
        String email;
        boolean enabled = true;
        List<Company> companies = new ArrayList<>();
        //推送设置: its id and the flags
        int configId;
        long configCreated;
        long configModified;
        Map<String, Integer> flags = new LinkedHashMap<>();
        String cid;
        String appType;
    }

    static class Session {
        Account account;
        Company company;
    }

    final MockWebServer server = new MockWebServer();
    final Gson gson = new Gson();
    final SecureRandom random = new SecureRandom();
    int nextId = 1001;
    final Map<String, Account> accounts = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, Session> tokens = new HashMap<>();
    final Map<String, Map<String, Object>> versions = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();

    public void start() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return handle(request);
            }
        });
        server.start();
    }

    //base URL ending in "/", for the setting quavera.api.url
    public String url() {
        return server.url("/").toString();
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    //registers an account (all push flags on); password may be null for a code-only account
    public synchronized int addAccount(String mobile, String password, String userName, String email) {
        Account account = new Account();
        account.userId = nextId++;
        account.configId = nextId++;
        account.configCreated = account.configModified = System.currentTimeMillis();
        account.mobile = mobile;
        account.passwordMd5 = password == null ? null : md5(password);
        account.userName = userName;
        account.email = email;
        for (String flag : FLAGS) {
            account.flags.put(flag, 1);
        }
        accounts.put(mobile, account);
        return account.userId;
    }

    //roleType: 1 管理员, 2 HR, 3 用人经理 (interviewer), 4 内推人
    public synchronized void addCompany(String mobile, int companyId, String companyName, int roleType) {
        Company company = new Company();
        company.companyId = companyId;
        company.companyName = companyName;
        company.roleType = roleType;
        accounts.get(mobile).companies.add(company);
    }

    public synchronized void setEnabled(String mobile, boolean enabled) {
        accounts.get(mobile).enabled = enabled;
    }

    //the last code sent to this mobile, as the SMS would deliver it; null if none
    public synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    public synchronized void setLatestVersion(int brand, String versionCode, int isForce, String content, String downloadUrl) {
        Map<String, Object> version = new LinkedHashMap<>();
        version.put("versionCode", versionCode);
        version.put("isForce", isForce);
        version.put("content", content);
        version.put("downloadUrl", downloadUrl);
        versions.put(String.valueOf(brand), version);
    }

    //serves bytes (as application/pdf) at path ("docs/a.pdf"); returns the full URL
    public synchronized String serveFile(String path, byte[] bytes) {
        files.put("/" + path, bytes);
        return server.url("/" + path).toString();
    }

    //the stored push flags of an account (flag name -> 0/1)
    public synchronized Map<String, Integer> pushFlags(String mobile) {
        return new LinkedHashMap<>(accounts.get(mobile).flags);
    }

    //the client id recorded by api/account/app/save.json; null when none or after offline.json
    public synchronized String clientId(String mobile) {
        return accounts.get(mobile).cid;
    }

    synchronized MockResponse handle(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        if (files.containsKey(path)) {
            return new MockResponse().setHeader("Content-Type", "application/pdf")
                    .setBody(new Buffer().write(files.get(path)));
        }
        Map<String, String> parts = formParts(request);
        Session session = tokens.get(request.getHeader("token"));
        switch (path) {
            case "/api/auth/verify/code/send.json":
                return sendCode(parts);
            case "/api/auth/quick/login.json":
            case "/api/auth/login.json":
                return login(parts);
            case "/api/auth/switch.json":
            case "/api/auth/subject/switch.json":
                return switchCompany(parts, session);
            case "/vpsite/web/version/lastversionByBrand":
                Map<String, Object> version = versions.get(request.getRequestUrl().queryParameter("brand"));
                return version == null ? refuse("400", "暂无版本信息") : answer(version);
        }
        if (!path.startsWith("/api/")) {
            return new MockResponse().setResponseCode(404);
        }
        if (session == null || !session.account.enabled) {
            return refuse("401", "登录已失效,请重新登录");
        }
        Account account = session.account;
        switch (path) {
            case "/api/auth/subject/list.json":
                List<Map<String, Object>> list = new ArrayList<>();
                for (Company company : account.companies) {
                    list.add(companyBean(company));
                }
                return answer(list);
            case "/api/company/account/info.json":
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("id", account.userId);
                info.put("name", account.userName);
                info.put("email", account.email);
                info.put("mobile", account.mobile);
                info.put("loginMobile", account.mobile);
                info.put("companyId", session.company.companyId);
                info.put("companyName", session.company.companyName);
                info.put("roleType", session.company.roleType);
                return answer(info);
            case "/api/app/msg/config.json":
                return answer(pushConfig(account));
            case "/api/app/msg/save.json":
                if (!String.valueOf(account.configId).equals(parts.get("id"))
                        || !String.valueOf(account.userId).equals(parts.get("accountId"))) {
                    return refuse("400", "推送设置不存在");
                }
                Map<String, Integer> flags = new LinkedHashMap<>();
                for (String flag : FLAGS) {
                    String value = parts.get(flag);
                    if (!"0".equals(value) && !"1".equals(value)) {
                        return refuse("400", "参数错误: " + flag);
                    }
                    flags.put(flag, Integer.valueOf(value));
                }
                account.flags = flags;
                account.configModified = System.currentTimeMillis();
                return answer(true);
            case "/api/account/app/save.json":
                account.cid = parts.get("cid");
                account.appType = parts.get("appType");
                return answer(true);
            case "/api/account/app/offline.json":
                account.cid = null;
                account.appType = null;
                return answer(true);
        }
        return new MockResponse().setResponseCode(404);
    }

    //发送短信验证码: data true, or an error object
    MockResponse sendCode(Map<String, String> parts) {
        Account account = accounts.get(parts.get("mobile"));
        if (account == null) {
            return error(CODE_NO_PERMISSION, "此手机号未开通权限");
        }
        if (!account.enabled) {
            return error(CODE_REFUSED, "账号已被禁用");
        }
        codes.put(account.mobile, String.format("%06d", random.nextInt(1000000)));
        return answer(true);
    }

    //快捷登陆 / 登录: the account's companies, or an error object (a refusal for a wrong code)
    MockResponse login(Map<String, String> parts) {
        Account account = accounts.get(parts.get("mobile"));
        if (account == null) {
            return error(CODE_NO_PERMISSION, "此手机号未开通权限");
        }
        if (!account.enabled) {
            return error(CODE_REFUSED, "账号已被禁用");
        }
        String refusal = checkCredentials(account, parts);
        if (refusal != null) {
            //a wrong code is refused outright, with no error object
            return parts.containsKey("verifyCode") ? refuse("400", refusal) : error(CODE_REFUSED, refusal);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Company company : account.companies) {
            list.add(companyBean(company));
        }
        return answer(list);
    }

    //切换登陆 / 切换主体: credentials (mobile + verifyCode or password) or the token, plus companyId
    MockResponse switchCompany(Map<String, String> parts, Session session) {
        Account account;
        if (parts.containsKey("mobile")) {
            account = accounts.get(parts.get("mobile"));
            if (account == null) {
                return refuse("400", "此手机号未开通权限");
            }
            String refusal = checkCredentials(account, parts);
            if (refusal != null) {
                return refuse("400", refusal);
            }
        } else if (session != null) {
            account = session.account;
        } else {
            return refuse("401", "登录已失效,请重新登录");
        }
        if (!account.enabled) {
            return refuse("400", "账号已被禁用");
        }
        for (Company company : account.companies) {
            if (String.valueOf(company.companyId).equals(parts.get("companyId"))) {
                Session created = new Session();
                created.account = account;
                created.company = company;
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, created);
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("token", token);
                bean.put("userId", account.userId);
                bean.put("userName", account.userName);
                bean.put("roleType", company.roleType);
                bean.put("employeeCompany", company.companyId);
                bean.put("loginMobile", account.mobile);
                bean.put("loginEmail", account.email);
                return answer(bean);
            }
        }
        return refuse("400", "您不属于该公司");
    }

    //null when the verifyCode or the md5 password fits, else why not
    String checkCredentials(Account account, Map<String, String> parts) {
        if (parts.containsKey("verifyCode")) {
            String code = codes.get(account.mobile);
            return code != null && code.equals(parts.get("verifyCode")) ? null : "验证码错误";
        }
        return account.passwordMd5 != null && account.passwordMd5.equals(parts.get("password")) ? null : "帐号或者密码错误";
    }

    Map<String, Object> companyBean(Company company) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("companyId", company.companyId);
        bean.put("companyName", company.companyName);
        bean.put("roleType", company.roleType);
        return bean;
    }

    Map<String, Object> pushConfig(Account account) {
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("id", account.configId);
        config.put("accountId", account.userId);
        config.putAll(account.flags);
        config.put("createTime", account.configCreated);
        config.put("modifyTime", account.configModified);
        return config;
    }

    MockResponse answer(Object data) {
        return json(true, "操作成功", "200", data);
    }

    //a refusal the app reads from data: issuccess true, data {errCode, errMessage}
    MockResponse error(String errCode, String errMessage) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("errCode", errCode);
        data.put("errMessage", errMessage);
        return json(true, errMessage, "200", data);
    }

    MockResponse refuse(String status, String message) {
        return json(false, message, status, null);
    }

    MockResponse json(boolean success, String message, String status, Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("issuccess", success);
        body.put("message", message);
        body.put("status", status);
        body.put("data", data);
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(body));
    }

    //the text parts of a multipart/form-data body by name (MockWebServer has no multipart reader)
    static Map<String, String> formParts(RecordedRequest request) {
        Map<String, String> parts = new HashMap<>();
        String type = request.getHeader("Content-Type");
        if (type == null || !type.startsWith("multipart/") || !type.contains("boundary=")) {
            return parts;
        }
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String body = request.getBody().clone().readString(StandardCharsets.UTF_8);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (split < 0 || name < 0 || name > split) {
                continue;
            }
            String value = part.substring(split + 4);
            parts.put(part.substring(name + 6, part.indexOf('"', name + 6)),
                    value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
        }
        return parts;
    }

    //lowercase hex md5, as the app sends a typed password
    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
