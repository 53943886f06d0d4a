/*
 * Backend stand-in for the app's tests and start (stubs/server), not part of the app: the data and
 * rules behind every app/... endpoint of the app's tools/http/HttpService, held in memory and
 * seeded from /ylxtserver/seed.json. BackendServer does the HTTP side.
 */
package com.example.ylxtserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Backend {
    static final int OK = 200, BAD_INPUT = 400, NO_LOGIN = 401, DENIED = 403, NOT_FOUND = 404,
            NOT_POST = 405, FAILED = 500, UNSUPPORTED = 501;

    /** One answer, sent as the Results envelope {code, message, data}. */
    static final class Reply {
        final int code;
        final String message;
        final Object data;

        Reply(int code, String message, Object data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }
    }

    /** Wrong input or state: becomes a non-200 Reply with this code and message. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** An uploaded file part. */
    static final class Upload {
        final String fileName;
        final byte[] bytes;

        Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    /** The profile shared by a store (BusinessStoreInfoEdit) and a member (CustomInfoEdit). */
    static class Profile {
        Integer id;
        String name, mobile, province, city, district, address;

        /** Sets the given fields; null or blank ones stay as they are. */
        void update(Map<String, String> form) {
            if (given(form, "mobile") && !form.get("mobile").trim().matches("[0-9+\\- ]{5,20}")) {
                throw new Fail(BAD_INPUT, "电话号码格式错误");
            }
            if (given(form, "name")) name = form.get("name").trim();
            if (given(form, "mobile")) mobile = form.get("mobile").trim();
            if (given(form, "province")) province = form.get("province").trim();
            if (given(form, "city")) city = form.get("city").trim();
            if (given(form, "district")) district = form.get("district").trim();
            if (given(form, "address")) address = form.get("address").trim();
        }

        Map<String, Object> view(String token) {
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("id", id);
            v.put("token", token);
            v.put("name", name);
            v.put("mobile", mobile);
            v.put("province", province);
            v.put("city", city);
            v.put("district", district);
            v.put("address", address);
            return v;
        }
    }

    static final class Store extends Profile {
        String account, password;
    }

    static final class Member extends Profile {
        Integer lastStoreId;
        final List<Integer> joined = new ArrayList<>();
    }

    // Field names of Material and Banner are the JSON names of the app's model classes.
    static final class Material {
        Integer id, businessId;
        String url, productCode, dPrice;
    }

    static final class Banner {
        Integer id, businessId;
        String bannerUrl, bannerName;
    }

    private static final String[] PROFILE = {"name", "mobile", "province", "city", "district", "address"};

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, Store> stores = new LinkedHashMap<>();
    private final List<Material> materials = new ArrayList<>();
    private final List<Banner> banners = new ArrayList<>();
    private final List<Member> members = new ArrayList<>();
    /** token -> store id (business login) or -member id (member login). */
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, String> pendingCodes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int nextMaterialId = 1, nextBannerId = 1, nextMemberId = 1;

    Backend() {
        InputStream in = Backend.class.getResourceAsStream("/ylxtserver/seed.json");
        if (in == null) throw new IllegalStateException("/ylxtserver/seed.json not on the class path");
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject seed = gson.fromJson(reader, JsonObject.class);
            for (JsonElement e : seed.getAsJsonArray("stores")) {
                JsonObject o = e.getAsJsonObject();
                Store s = gson.fromJson(o, Store.class);
                stores.put(s.id, s);
                for (JsonElement m : array(o, "materials")) {
                    Material x = gson.fromJson(m, Material.class);
                    x.businessId = s.id;
                    materials.add(x);
                    nextMaterialId = Math.max(nextMaterialId, x.id + 1);
                }
                for (JsonElement b : array(o, "banners")) {
                    Banner x = gson.fromJson(b, Banner.class);
                    x.businessId = s.id;
                    banners.add(x);
                    nextBannerId = Math.max(nextBannerId, x.id + 1);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed.json", e);
        }
    }

    private static JsonArray array(JsonObject o, String name) {
        return o.has(name) ? o.getAsJsonArray(name) : new JsonArray();
    }

    synchronized String codeFor(String phone) {
        return lastCodes.get(phone);
    }

    /** A stored upload by file name, or null. */
    synchronized byte[] file(String name) {
        return uploads.get(name);
    }

    /** Runs endpoint app/{name} with the decoded form fields and the "file" part (or null). */
    synchronized Reply call(String name, Map<String, String> form, Upload upload) {
        try {
            return run(name, form, upload);
        } catch (Fail e) {
            return new Reply(e.code, e.getMessage(), null);
        }
    }

    private Reply run(String name, Map<String, String> form, Upload upload) {
        switch (name) {
            case "getCustomer":
                throw new Fail(UNSUPPORTED, "不支持该接口");
            case "getBusinessCustomer": {
                String account = required(form, "businessCustomerAccount");
                String password = required(form, "password");
                Store s = null;
                for (Store x : stores.values()) if (x.account.equals(account)) s = x;
                if (s == null || !s.password.equals(password)) throw new Fail(DENIED, "账号或密码错误");
                String token = newToken(s.id);
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("customerId", s.id);
                info.put("token", token);
                info.put("name", s.name);
                info.put("mobile", s.mobile);
                info.put("password", s.password);
                return ok("登录成功", info);
            }
            case "businessCustomerLogOut":
                storeOf(form);
                sessions.remove(form.get("token"));
                return ok("退出成功", null);
            case "updateBusinessCustomer": {
                Integer who = session(form);
                if (who < 0) {
                    // A member's token (the member login asks this after joining a store): the
                    // store it joined last, read-only.
                    for (String k : PROFILE) {
                        if (given(form, k)) throw new Fail(DENIED, "会员不能修改门店信息");
                    }
                    Integer last = member(who).lastStoreId;
                    if (last == null) throw new Fail(NOT_FOUND, "尚未关注门店");
                    return ok("成功", stores.get(last).view(null));
                }
                Store s = stores.get(who);
                s.update(form);
                return ok("成功", s.view(form.get("token")));
            }
            case "getBusinessCustomerByName":
                return ok("成功", store(requiredInt(form, "id")).view(null));
            case "businessMaterialList":
                return ok("成功", page(materialsOf(storeOf(form).id), form));
            case "businessMaterialListByCustomerId":
                return ok("成功", page(materialsOf(store(requiredInt(form, "businessId")).id), form));
            case "businessMaterialRemove": {
                Store s = storeOf(form);
                int id = requiredInt(form, "id");
                for (Iterator<Material> it = materials.iterator(); it.hasNext(); ) {
                    Material m = it.next();
                    if (m.id == id && m.businessId.equals(s.id)) {
                        it.remove();
                        return ok("删除成功", null);
                    }
                }
                throw new Fail(NOT_FOUND, "素材不存在");
            }
            case "businessBannerList":
                return ok("成功", page(bannersOf(storeOf(form).id), form));
            case "businessBannerListByCustomerId":
                return ok("成功", page(bannersOf(store(requiredInt(form, "businessId")).id), form));
            case "businessBannerDelete": {
                Store s = storeOf(form);
                int id = requiredInt(form, "id");
                for (Iterator<Banner> it = banners.iterator(); it.hasNext(); ) {
                    Banner b = it.next();
                    if (b.id == id && b.businessId.equals(s.id)) {
                        it.remove();
                        return ok("删除成功", null);
                    }
                }
                throw new Fail(NOT_FOUND, "海报不存在");
            }
            case "businessBannerSaveOrUpdate": {
                Store s = storeOf(form);
                Banner b = new Banner();
                b.bannerUrl = required(form, "url");
                b.bannerName = required(form, "name");
                b.id = nextBannerId++;
                b.businessId = s.id;
                banners.add(b);
                return ok("保存成功", b);
            }
            case "appFileUpload": {
                if (upload == null) throw new Fail(BAD_INPUT, "缺少上传文件 file");
                if (upload.bytes.length == 0) throw new Fail(BAD_INPUT, "上传文件为空");
                String ext = ".jpg";
                String fn = upload.fileName == null ? "" : upload.fileName.toLowerCase();
                for (String e : new String[]{".png", ".jpeg", ".gif", ".webp", ".mp4"}) {
                    if (fn.endsWith(e)) ext = e;
                }
                String stored = "upload-" + (uploads.size() + 1) + ext;
                uploads.put(stored, upload.bytes);
                return ok("上传成功", "/files/" + stored);
            }
            case "sendMessageByPhone": {
                String phone = phone(form);
                String code = String.format("%06d", random.nextInt(1000000));
                pendingCodes.put(phone, code);
                lastCodes.put(phone, code);
                System.out.println("[ylxt-server] SMS code for " + phone + ": " + code);
                return ok("发送成功", null);
            }
            case "getBusinessMember": {
                String phone = phone(form);
                String code = required(form, "msgCode");
                if (!code.equals(pendingCodes.get(phone))) throw new Fail(DENIED, "验证码错误或已失效");
                pendingCodes.remove(phone);
                Member m = null;
                for (Member x : members) if (x.mobile.equals(phone)) m = x;
                if (m == null) {
                    m = new Member();
                    m.id = nextMemberId++;
                    m.mobile = phone;
                    m.name = "会员" + phone.substring(7);
                    members.add(m);
                }
                String token = newToken(-m.id);
                return ok("登录成功", m.view(token));
            }
            case "businessMemberLogOut":
                memberOf(form);
                sessions.remove(form.get("token"));
                return ok("退出成功", null);
            case "businessXMemberSave": {
                Member m = memberOf(form);
                Store s = store(requiredInt(form, "businessId"));
                if (!m.joined.contains(s.id)) m.joined.add(s.id);
                m.lastStoreId = s.id;
                return ok("关注成功", s.view(null));
            }
            case "getBusinessList": {
                List<Object> list = new ArrayList<>();
                for (Integer id : memberOf(form).joined) {
                    if (stores.containsKey(id)) list.add(stores.get(id).view(null));
                }
                return ok("成功", list);
            }
            case "updateBusinessMember": {
                Member m = memberOf(form);
                m.update(form);
                return ok("成功", m.view(form.get("token")));
            }
            default:
                throw new Fail(NOT_FOUND, "接口不存在");
        }
    }

    private static Reply ok(String message, Object data) {
        return new Reply(OK, message, data);
    }

    private String newToken(int who) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        sessions.put(sb.toString(), who);
        return sb.toString();
    }

    /** The login of the form's token: a store id (> 0) or minus a member id. */
    private Integer session(Map<String, String> form) {
        String token = form.get("token");
        Integer who = token == null ? null : sessions.get(token);
        if (who == null) throw new Fail(NO_LOGIN, "登录已失效，请重新登录");
        return who;
    }

    private Store storeOf(Map<String, String> form) {
        Integer who = session(form);
        if (who < 0) throw new Fail(DENIED, "请使用商家账号登录");
        return stores.get(who);
    }

    private Member memberOf(Map<String, String> form) {
        Integer who = session(form);
        if (who > 0) throw new Fail(DENIED, "请使用会员账号登录");
        return member(who);
    }

    private Member member(int who) {
        for (Member m : members) if (m.id == -who) return m;
        throw new Fail(NO_LOGIN, "登录已失效，请重新登录");
    }

    private Store store(int id) {
        Store s = stores.get(id);
        if (s == null) throw new Fail(NOT_FOUND, "门店不存在");
        return s;
    }

    private List<Object> materialsOf(int storeId) {
        List<Object> list = new ArrayList<>();
        for (Material m : materials) if (m.businessId == storeId) list.add(m);
        return list;
    }

    private List<Object> bannersOf(int storeId) {
        List<Object> list = new ArrayList<>();
        for (Banner b : banners) if (b.businessId == storeId) list.add(b);
        return list;
    }

    /** ListInfo {total, rows}: rows from offset, at most limit of them (missing: all). */
    private static Map<String, Object> page(List<Object> all, Map<String, String> form) {
        int offset = optionalInt(form, "offset", 0);
        int limit = optionalInt(form, "limit", Integer.MAX_VALUE);
        int from = Math.min(offset, all.size());
        int to = (int) Math.min((long) from + limit, all.size());
        Map<String, Object> listInfo = new LinkedHashMap<>();
        listInfo.put("total", all.size());
        listInfo.put("rows", new ArrayList<>(all.subList(from, to)));
        return listInfo;
    }

    private static boolean given(Map<String, String> form, String name) {
        return form.get(name) != null && !form.get(name).trim().isEmpty();
    }

    private static String required(Map<String, String> form, String name) {
        if (!given(form, name)) throw new Fail(BAD_INPUT, "缺少参数 " + name);
        return form.get(name).trim();
    }

    private static int requiredInt(Map<String, String> form, String name) {
        String v = required(form, name);
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new Fail(BAD_INPUT, "参数 " + name + " 格式错误");
        }
    }

    private static int optionalInt(Map<String, String> form, String name, int missing) {
        if (!given(form, name)) return missing;
        int v = requiredInt(form, name);
        if (v < 0) throw new Fail(BAD_INPUT, "参数 " + name + " 不能为负数");
        return v;
    }

    private static String phone(Map<String, String> form) {
        String phone = required(form, "phone");
        if (!phone.matches("1\\d{10}")) throw new Fail(BAD_INPUT, "手机号格式错误");
        return phone;
    }
}
