/*
 * Stand-in for the app's back end: the data of the stand-in server and the generic rules that turn a
 * request into an answer. Nothing here knows an endpoint; the data files say it all.
 *
 * Each data file (stubs/server/data/stubserver/*.json) is {"lists": {name: [items]}, "routes": [...]};
 * a list named in several files holds the items of all of them.
 * A route: {"host": "a.example", "method": "GET", "path": "/a/b" ("*" matches within a segment, "**"
 * across), "when": {ref: expected}} (all but path optional), then "cases": [case...] or the fields of
 * one case. A case: {"when", "exists": {"list", "where", "strict", "not"}, "write": [op...],
 * "response": template, "status", "text": raw body, "file": a file under the data folder's parent (e.g.
 * "apk${path}", the packages the build makes into server-data/apk), "contentType"}; the first case that holds answers.
 * Lookup: routes of the original host, then routes without host, then those of other hosts; the path
 * exactly first, then a route path that ends the request path (a base URL with a path).
 *
 * Refs: $req.a.b (query, else body), $query.a, $body.a.b, $header.a, $new.a (the item the last write
 * made), $item.a (the item being mapped), $id (a new number, the same within a request), $caller (the
 * authToken of the last request that carried one, this one's if it does: the phone talks to this server
 * alone, and some requests carry no account), $now (millis), $date, $today, $prop.a.b (the system property a.b as given on the start command, its
 * comma-separated values as an array: $prop.a.b.0 the first). A number picks an array element; a name over an array collects it from
 * each element; a name past a text that holds JSON reads into that JSON (e.g. $body.otherProperties.user_qr_code); a field
 * whose name holds dots (a form's "actionParams.actionNo") is found by its whole name. A string that is one ref becomes its JSON value; "${ref}" inside text is replaced.
 * Templates (name: a list of the store, or a ref to an array such as "$item.skus"):
 * {"$list": name, "where", "page" (with "pageBase", default 1) or "offset", "size", "map",
 * "fallback": template when nothing matches}, {"$item": name, "where", "orWhere": tried when where
 * finds nothing, "map", "default"}, {"$count": name, "where"}, {"$merge": [objects]},
 * {"$if": {"when"/"exists"}, "then", "else"}, {"$add": [numbers]} (their sum, a number; "-${ref}" subtracts; a part
 * that is an array, e.g. a "$list" mapped to a field, adds each element), {"$replace": [text, from, to]} (the text with
 * each "from" replaced by "to"; "$${...}" writes a literal "${...}"),
 * {"$minus": [a, b]} (a - b as text with two decimals, for money), {"$times": [numbers]} (their product, likewise),
 * {"$random": [min, max]} (an amount drawn from min to max in whole cents, likewise).
 * Where: {field: template} equal as text; {"contains": t} substring, any case; {"in": t} one of the
 * comma-separated values of t (or of the array t); {"lt": t} / {"gt": t} below / above t as numbers; with "by": field,
 * t is comma-separated NAME|NUMBER pairs and the number compared is the one of the pair named by the item's field
 * (no such pair: no match); {"prefixOf": t} the field is the start of t (a number's prefix). A value missing
 * or empty in the request is no condition unless "strict" (writes are strict). "$or", "$or2"...: [where...], one must
 * hold. A field that is an array matches when one element does.
 * Writes: {"append": list, "item": t, "at": "start"}, {"upsert": list, "key": field, "item": t},
 * {"update": list, "where", "set": t}, {"remove": list, "where"}; kept for the run of this server.
 */
package com.daltavio.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Keeps the loaded lists and routes in memory for the whole run. The entry points that touch them
 * after loading (answer, snapshot and add) are synchronized on this instance, so the UDP responder
 * thread and request handling take turns on the shared lists, the id counter and caller.
 */
final class DataStore {

    /** What the server sends back. */
    static final class Answer {
        /**
         * answer() sets exactly one of json, text or file; status stays 200 unless the chosen case
         * gives "status".
         */
        int status = 200;
        String contentType = "application/json; charset=utf-8";
        JsonElement json;
        String text;
        File file;
    }

    /** Where the data files sit on the test class path (the build puts stubs/server/data under server-data). */
    private static final String[] RESOURCE_DIRS = {"server-data/stubserver", "stubserver"};
    /**
     * Group 1 is the ref between "${" and the first "}", so "${req.id}" yields "req.id".
     */
    private static final Pattern INTERPOLATION = Pattern.compile("\\$\\{([^}]+)}");

    /**
     * Insertion-ordered by first use. The writes "append at start", "upsert" (new item) and
     * "remove" put a new JsonArray under the name, so an array fetched earlier may no longer be
     * the one stored.
     */
    private final Map<String, JsonArray> lists = new LinkedHashMap<>();
    private final List<JsonObject> routes = new ArrayList<>();
    /**
     * incrementAndGet makes the first $id 100001.
     */
    private final AtomicLong ids = new AtomicLong(100000);
    /**
     * Kept across requests; only replaced when a request carries a non-empty authToken.
     */
    private String caller;
    /**
     * The parent of the data folder; "file" answers are resolved against it.
     */
    private File root;

    private DataStore() {
    }

    static DataStore load(String dataDir) throws IOException {
        // A null dataDir means the folder is looked up on the class path instead.
        File dir = dataDir != null ? new File(dataDir) : resourceDir();
        // listFiles gives null when dir is not a readable folder, which is reported as an
        // IOException.
        File[] files = dir.listFiles((d, name) -> name.endsWith(".json"));
        if (files == null) {
            throw new IOException("no data folder " + dir);
        }
        // Files are read in name order, so lists spread over files are concatenated in that order,
        // and routes from earlier files are tried first by findRoute.
        Arrays.sort(files);
        DataStore store = new DataStore();
        store.root = dir.getAbsoluteFile().getParentFile();
        for (File f : files) {
            JsonObject data;
            try {
                // Each file must hold a JSON object; a parse error or a top-level array
                // (getAsJsonObject throws) becomes an IOException naming the file.
                data = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8))
                        .getAsJsonObject();
            } catch (RuntimeException e) {
                throw new IOException("bad data file " + f + ": " + e.getMessage(), e);
            }
            if (data.has("lists")) {
                for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("lists").entrySet()) {
                    // list() returns the existing array for a name already seen, so items of a
                    // list from several files accumulate.
                    store.list(e.getKey()).addAll(e.getValue().getAsJsonArray());
                }
            }
            if (data.has("routes")) {
                for (JsonElement r : data.getAsJsonArray("routes")) {
                    store.routes.add(r.getAsJsonObject());
                }
            }
        }
        return store;
    }

    private static File resourceDir() throws IOException {
        URL url = null;
        for (String dir : RESOURCE_DIRS) {
            // The first folder found is kept; later names are looked up only while url is still
            // null.
            url = url != null ? url : DataStore.class.getClassLoader().getResource(dir);
        }
        // Only a plain folder works: a resource inside a jar has a non-"file" URL and is rejected.
        if (url == null || !"file".equals(url.getProtocol())) {
            throw new IOException("the data folder " + RESOURCE_DIRS[0] + " is not on the class path as a folder");
        }
        try {
            return new File(url.toURI());
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
    }

    // ---------------------------------------------------------------- lookup

    synchronized Answer answer(JsonObject req) {
        // The token is read through its own Ctx before route lookup, so caller is updated even
        // when no route matches, and $caller in this same request already sees the new token.
        String token = text(new Ctx(req).ref("req.authToken"));
        caller = token == null || token.isEmpty() ? caller : token;
        JsonObject route = findRoute(req);
        if (route == null) {
            return null;
        }
        Ctx ctx = new Ctx(req);
        JsonObject chosen = null;
        // With "cases", the first case whose "when" and "exists" hold is used; when none holds the
        // result is null, as for an unknown route.
        if (route.has("cases")) {
            for (JsonElement c : route.getAsJsonArray("cases")) {
                if (caseHolds(c.getAsJsonObject(), ctx)) {
                    chosen = c.getAsJsonObject();
                    break;
                }
            }
            if (chosen == null) {
                return null;
            }
        } else {
            // A route without cases is its own case; its "when" was already checked in findRoute.
            chosen = route;
        }
        // Writes run in order before the answer body is built, so the response can read $new, the
        // item of the last write; "write" may be one object or an array.
        if (chosen.has("write")) {
            JsonElement w = chosen.get("write");
            for (JsonElement op : w.isJsonArray() ? w.getAsJsonArray() : single(w)) {
                write(op.getAsJsonObject(), ctx);
            }
        }
        Answer answer = new Answer();
        if (chosen.has("status")) {
            answer.status = chosen.get("status").getAsInt();
        }
        if (chosen.has("contentType")) {
            answer.contentType = chosen.get("contentType").getAsString();
        }
        // "file" beats "text", which beats "response"; each picks its own content type unless
        // "contentType" is given.
        if (chosen.has("file")) {
            // For example, "apk${path}" with path "/app.apk" names root/apk/app.apk.
            answer.file = new File(root, interpolate(chosen.get("file").getAsString(), ctx));
            if (!chosen.has("contentType")) {
                answer.contentType = "application/octet-stream";
            }
        } else if (chosen.has("text")) {
            answer.text = interpolate(chosen.get("text").getAsString(), ctx);
            if (!chosen.has("contentType")) {
                answer.contentType = "text/plain; charset=utf-8";
            }
        } else {
            // With no "response" the body is an empty JSON object.
            answer.json = eval(chosen.has("response") ? chosen.get("response") : new JsonObject(), ctx);
        }
        return answer;
    }

    private static JsonArray single(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    private JsonObject findRoute(JsonObject req) {
        String host = req.get("host").getAsString();
        String path = req.get("path").getAsString();
        String method = req.get("method").getAsString();
        // An exact path on any host beats a suffix match: both suffix values run all three host
        // passes, so exact matching on another host wins over suffix matching on the request's own
        // host.
        for (int suffix = 0; suffix < 2; suffix++) {
            for (int pass = 0; pass < 3; pass++) {
                for (JsonObject r : routes) {
                    // Only the route's host is lowercased here; the request host is compared as it
                    // arrives.
                    String rh = r.has("host") ? r.get("host").getAsString().toLowerCase() : null;
                    boolean hostOk = pass == 0 ? rh != null && rh.equals(host)
                            : pass == 1 ? rh == null : rh != null && !rh.equals(host);
                    if (!hostOk) {
                        continue;
                    }
                    if (r.has("method") && !r.get("method").getAsString().equalsIgnoreCase(method)) {
                        continue;
                    }
                    if (!pathMatches(r.get("path").getAsString(), path, suffix == 1)) {
                        continue;
                    }
                    if (r.has("when") && !when(r.getAsJsonObject("when"), new Ctx(req))) {
                        continue;
                    }
                    return r;
                }
            }
        }
        return null;
    }

    /**
     * Turns the route path into a regex that must match the whole request path.
     */
    private static boolean pathMatches(String pattern, String path, boolean asSuffix) {
        String p = pattern.trim().replaceAll("/{2,}", "/");
        if (!p.startsWith("/")) {
            p = "/" + p;
        }
        StringBuilder re = new StringBuilder(asSuffix ? ".*" : "");
        for (int i = 0; i < p.length(); i++) {
            char c = p.charAt(i);
            if (c == '*') {
                if (i + 1 < p.length() && p.charAt(i + 1) == '*') {
                    re.append(".*");
                    i++;
                } else {
                    re.append("[^/]*");
                }
            } else {
                // Every other character is quoted, so dots or brackets in a route path match
                // literally.
                re.append(Pattern.quote(String.valueOf(c)));
            }
        }
        re.append("/?");
        return path.matches(re.toString());
    }

    // ---------------------------------------------------------------- conditions

    private boolean caseHolds(JsonObject c, Ctx ctx) {
        if (c.has("when") && !when(c.getAsJsonObject("when"), ctx)) {
            return false;
        }
        // A case with neither "when" nor "exists" always holds.
        return !c.has("exists") || exists(c.getAsJsonObject("exists"), ctx);
    }

    /**
     * {ref: expected}: expected null = present and not empty; a list = one of; {"contains": x};
     * {"lt": n} / {"gt": n} as numbers; {"absent": true} = missing or empty.
     */
    private boolean when(JsonObject conds, Ctx ctx) {
        // Every entry must hold; a key starting with "$or" ("$or", "$or2", ...) is a group of
        // alternatives of which one must hold, since JSON keys must differ.
        for (Map.Entry<String, JsonElement> e : conds.entrySet()) {
            if (e.getKey().startsWith("$or")) {
                boolean any = false;
                for (JsonElement alt : e.getValue().getAsJsonArray()) {
                    any |= when(alt.getAsJsonObject(), ctx);
                }
                if (!any) {
                    return false;
                }
                continue;
            }
            // The key is a ref with an optional leading "$"; an unknown ref head throws. text()
            // turns 5.0 into "5", so numbers compare as integers.
            String actual = text(ctx.ref(e.getKey().startsWith("$") ? e.getKey().substring(1) : e.getKey()));
            JsonElement expected = e.getValue();
            if (expected.isJsonNull()) {
                if (actual == null || actual.isEmpty()) {
                    return false;
                }
            } else if (expected.isJsonArray()) {
                boolean any = false;
                for (JsonElement x : expected.getAsJsonArray()) {
                    // Each candidate is evaluated, so candidates may themselves be refs.
                    any |= text(eval(x, ctx)) != null && text(eval(x, ctx)).equals(actual);
                }
                if (!any) {
                    return false;
                }
            } else if (expected.isJsonObject() && expected.getAsJsonObject().has("contains")) {
                String part = text(eval(expected.getAsJsonObject().get("contains"), ctx));
                if (actual == null || part == null || !actual.toLowerCase().contains(part.toLowerCase())) {
                    return false;
                }
            } else if (expected.isJsonObject() && (expected.getAsJsonObject().has("lt") || expected.getAsJsonObject().has("gt"))) {
                JsonObject cmp = expected.getAsJsonObject();
                // Both sides are truncated to int: actual "3.9" gives 3, so {"lt": 4} holds.
                Integer have = number(actual == null ? null : new JsonPrimitive(actual));
                if (have == null || cmp.has("lt") && have >= number(eval(cmp.get("lt"), ctx))
                        || cmp.has("gt") && have <= number(eval(cmp.get("gt"), ctx))) {
                    return false;
                }
            } else if (expected.isJsonObject() && expected.getAsJsonObject().has("absent")) {
                if (actual != null && !actual.isEmpty()) {
                    return false;
                }
            } else if (!java.util.Objects.equals(text(eval(expected, ctx)), actual)) {
                return false;
            }
        }
        return true;
    }

    private boolean exists(JsonObject spec, Ctx ctx) {
        // Unlike $list, $item and $count, "exists" is strict unless it says "strict": false.
        boolean strict = !spec.has("strict") || spec.get("strict").getAsBoolean();
        // Without "where" every item counts, so the test is whether the list is non-empty.
        boolean found = !select(spec.get("list").getAsString(), spec.getAsJsonObject("where"), strict, ctx).isEmpty();
        return spec.has("not") && spec.get("not").getAsBoolean() ? !found : found;
    }

    /**
     * Returns the stored elements themselves, not copies; update and remove depend on that
     * identity.
     */
    private List<JsonElement> select(String listName, JsonObject where, boolean strict, Ctx ctx) {
        List<JsonElement> out = new ArrayList<>();
        JsonArray source;
        // A name starting with "$" is evaluated as a ref, and a result that is not an array
        // selects nothing.
        if (listName.startsWith("$")) {
            JsonElement v = eval(new JsonPrimitive(listName), ctx);
            source = v.isJsonArray() ? v.getAsJsonArray() : new JsonArray();
        } else {
            // Looking up an unknown list name creates it empty.
            source = list(listName);
        }
        for (JsonElement item : source) {
            if (where == null || where.size() == 0
                    || item.isJsonObject() && matches(item.getAsJsonObject(), where, strict, ctx)) {
                out.add(item);
            }
        }
        return out;
    }

    private boolean matches(JsonObject item, JsonObject where, boolean strict, Ctx ctx) {
        for (Map.Entry<String, JsonElement> e : where.entrySet()) {
            if (e.getKey().startsWith("$or")) {
                boolean any = false;
                for (JsonElement alt : e.getValue().getAsJsonArray()) {
                    any |= matches(item, alt.getAsJsonObject(), strict, ctx);
                }
                if (!any) {
                    return false;
                }
                continue;
            }
            JsonElement spec = e.getValue();
            boolean contains = spec.isJsonObject() && spec.getAsJsonObject().has("contains");
            boolean in = spec.isJsonObject() && spec.getAsJsonObject().has("in");
            boolean prefixOf = spec.isJsonObject() && spec.getAsJsonObject().has("prefixOf");
            // The operator is the first present of contains, in, prefixOf, lt, gt; none means
            // plain equality.
            String cmp = spec.isJsonObject() ? spec.getAsJsonObject().has("lt") ? "lt" : spec.getAsJsonObject().has("gt") ? "gt" : null : null;
            // Only the operand is evaluated; for equality the whole spec is the template, e.g.
            // {"userId": "$req.userId"}.
            JsonElement w = eval(contains ? spec.getAsJsonObject().get("contains")
                    : in ? spec.getAsJsonObject().get("in") : prefixOf ? spec.getAsJsonObject().get("prefixOf")
                    : cmp != null ? spec.getAsJsonObject().get(cmp) : spec, ctx);
            String wanted = text(w);
            // An array operand of "in" is joined with commas: ["a","b"] becomes "a,b".
            if (in && w.isJsonArray()) {
                List<String> each = new ArrayList<>();
                w.getAsJsonArray().forEach(x -> each.add(text(x)));
                wanted = String.join(",", each);
            }
            // An operand that comes out empty (a request field not sent) fails the match when
            // strict and is skipped otherwise, so an absent filter does not narrow a non-strict
            // list.
            if (wanted == null || wanted.isEmpty()) {
                if (strict) {
                    return false;
                }
                continue;
            }
            // With "by": wanted "GOLD|10,SILVER|5" and the item's "by" field "SILVER" give the
            // limit "5". lastIndexOf lets the name hold "|", bar > 0 needs a name, and a later
            // pair with the same name wins.
            if (cmp != null && spec.getAsJsonObject().has("by")) {
                String key = text(path(item, spec.getAsJsonObject().get("by").getAsString()));
                String paired = null;
                for (String pair : wanted.split(",")) {
                    int bar = pair.lastIndexOf('|');
                    paired = bar > 0 && pair.substring(0, bar).equals(key) ? pair.substring(bar + 1) : paired;
                }
                if (paired == null) {
                    return false;
                }
                wanted = paired;
            }
            JsonElement field = path(item, e.getKey());
            // The limit is truncated to int like the field value.
            Integer limit = cmp == null ? null : number(new JsonPrimitive(wanted));
            boolean ok = false;
            // An array field matches when any element does; a missing field becomes a single JSON
            // null whose text is null, so it never matches.
            for (JsonElement v : field != null && field.isJsonArray() ? field.getAsJsonArray() : single(field)) {
                String have = text(v);
                if (have != null && (contains ? have.toLowerCase().contains(wanted.toLowerCase())
                        : in ? Arrays.asList(wanted.split(",")).contains(have)
                        : prefixOf ? !have.isEmpty() && wanted.startsWith(have)
                        : cmp != null ? number(v) != null && limit != null && ("lt".equals(cmp) ? number(v) < limit : number(v) > limit)
                        : have.equals(wanted))) {
                    ok = true;
                }
            }
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    // ---------------------------------------------------------------- writes

    private void write(JsonObject op, Ctx ctx) {
        // append: the item is evaluated once and becomes $new.
        if (op.has("append")) {
            JsonElement item = eval(op.get("item"), ctx);
            JsonArray list = list(op.get("append").getAsString());
            // "at": "start" builds a new array with the item first and replaces the stored one.
            if (op.has("at") && "start".equals(op.get("at").getAsString())) {
                JsonArray copy = new JsonArray();
                copy.add(item);
                copy.addAll(list);
                lists.put(op.get("append").getAsString(), copy);
            } else {
                list.add(item);
            }
            ctx.made = item;
        } else if (op.has("upsert")) {
            JsonElement item = eval(op.get("item"), ctx);
            String key = op.get("key").getAsString();
            // The key is read from the evaluated item; a missing or empty key value means no
            // search, so the item is always inserted.
            String keyValue = item.isJsonObject() ? text(path(item.getAsJsonObject(), key)) : null;
            JsonObject found = null;
            if (keyValue != null && !keyValue.isEmpty()) {
                for (JsonElement e : list(op.get("upsert").getAsString())) {
                    if (e.isJsonObject() && keyValue.equals(text(path(e.getAsJsonObject(), key)))) {
                        found = e.getAsJsonObject();
                        break;
                    }
                }
            }
            if (found != null) {
                // A found item keeps its identity and gets the new fields over its old ones; $new
                // then refers to the stored object.
                merge(found, item.getAsJsonObject());
                ctx.made = found;
            } else {
                // New upserted items go to the front of the list.
                JsonArray copy = new JsonArray();
                copy.add(item);
                copy.addAll(list(op.get("upsert").getAsString()));
                lists.put(op.get("upsert").getAsString(), copy);
                ctx.made = item;
            }
        } else if (op.has("update")) {
            // update is strict unless it says otherwise; with no "where", select returns every
            // item, so every item is updated.
            boolean strict = !op.has("strict") || op.get("strict").getAsBoolean();
            JsonObject where = op.has("where") ? op.getAsJsonObject("where") : null;
            List<JsonElement> hits = select(op.get("update").getAsString(), where, strict, ctx);
            for (JsonElement hit : hits) {
                // $item in "set" refers to the hit being updated, e.g. {"count": {"$add":
                // ["$item.count", 1]}}.
                ctx.item = hit;
                JsonElement set = eval(op.get("set"), ctx);
                if (set.isJsonObject() && hit.isJsonObject()) {
                    merge(hit.getAsJsonObject(), set.getAsJsonObject());
                }
            }
            // Cleared rather than restored, so $item is unset after an update.
            ctx.item = null;
            // $new becomes the first updated item; with no hit it keeps the previous write's item.
            if (!hits.isEmpty()) {
                ctx.made = hits.get(0);
            }
        } else if (op.has("remove")) {
            // With no "where", select returns every item and the list is emptied; under the
            // default strict, a where whose operand is empty matches nothing and nothing is
            // removed.
            boolean strict = !op.has("strict") || op.get("strict").getAsBoolean();
            String name = op.get("remove").getAsString();
            List<JsonElement> hits = select(name, op.getAsJsonObject("where"), strict, ctx);
            JsonArray kept = new JsonArray();
            for (JsonElement e : list(name)) {
                boolean hit = false;
                for (JsonElement h : hits) {
                    // Identity comparison: only the selected stored elements go, not other items
                    // that are equal to them.
                    hit |= h == e;
                }
                if (!hit) {
                    kept.add(e);
                }
            }
            lists.put(name, kept);
        } else {
            // This exception propagates out of answer().
            throw new IllegalArgumentException("unknown write " + op);
        }
    }

    /**
     * Shallow merge: each top-level key of from replaces the one in into, nested objects included.
     * Values are deep copies, so the result does not share structure with from.
     */
    private static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            into.add(e.getKey(), e.getValue().deepCopy());
        }
    }

    private JsonArray list(String name) {
        // Reading a name that was never loaded adds an empty list under it.
        return lists.computeIfAbsent(name, n -> new JsonArray());
    }

    // ---------------------------------------------------------------- templates

    private final class Ctx {
        final JsonObject req;
        JsonElement made;
        JsonElement item;
        Long id;

        Ctx(JsonObject req) {
            this.req = req;
        }

        JsonElement ref(String ref) {
            // Splits at the first dot: "body.a.b" gives head "body" and rest "a.b".
            int dot = ref.indexOf('.');
            String head = dot < 0 ? ref : ref.substring(0, dot);
            String rest = dot < 0 ? "" : ref.substring(dot + 1);
            switch (head) {
                case "req": {
                    JsonElement q = path(req.getAsJsonObject("query"), rest);
                    // A query value wins; a missing or null one falls back to the body, which must
                    // be a JSON object.
                    if (q != null && !q.isJsonNull()) {
                        return q;
                    }
                    JsonElement body = req.get("body");
                    return body.isJsonObject() ? path(body.getAsJsonObject(), rest) : null;
                }
                case "query":
                    return path(req.getAsJsonObject("query"), rest);
                case "body":
                    // $body alone is the whole body, which may be text or an array.
                    return rest.isEmpty() ? req.get("body")
                            : req.get("body").isJsonObject() ? path(req.getAsJsonObject("body"), rest) : null;
                case "header":
                    // The name is lowercased, so the header object must have lowercase keys.
                    return path(req.getAsJsonObject("header"), rest.toLowerCase());
                case "host":
                case "path":
                case "method":
                    // These read the top-level request field; any rest is ignored.
                    return req.get(head);
                case "new":
                    return made == null ? null : rest.isEmpty() ? made
                            : made.isJsonObject() ? path(made.getAsJsonObject(), rest) : null;
                case "item":
                    return item == null ? null : rest.isEmpty() ? item
                            : item.isJsonObject() ? path(item.getAsJsonObject(), rest) : null;
                case "prop":
                    // The longest dotted name that is a set system property wins, and the segments
                    // after it index into the comma-split values. With -Da.b=x,y, "$prop.a.b.0"
                    // tries "a.b.0", then "a.b" with sub "0", giving "x"; "$prop.a.b" gives
                    // ["x","y"].
                    for (String name = rest, sub = ""; ; ) {
                        String v = System.getProperty(name);
                        if (v != null) {
                            JsonObject o = new JsonObject();
                            o.add("v", new JsonArray());
                            for (String part : v.split(",")) {
                                o.getAsJsonArray("v").add(part.trim());
                            }
                            return path(o, sub.isEmpty() ? "v" : "v." + sub);
                        }
                        int last = name.lastIndexOf('.');
                        if (last < 0) {
                            // With no dot left and no such property the ref is null.
                            return null;
                        }
                        sub = name.substring(last + 1) + (sub.isEmpty() ? "" : "." + sub);
                        name = name.substring(0, last);
                    }
                case "caller":
                    return caller == null ? null : new JsonPrimitive(caller);
                case "id":
                    if (id == null) {
                        // Drawn on first use only, so every $id within one Ctx is the same number,
                        // and a request that never uses $id consumes none.
                        id = ids.incrementAndGet();
                    }
                    return new JsonPrimitive(id);
                case "now":
                    return new JsonPrimitive(System.currentTimeMillis());
                case "date":
                    // Formatted in the JVM's default time zone.
                    return new JsonPrimitive(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                case "today":
                    return new JsonPrimitive(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                default:
                    throw new IllegalArgumentException("unknown ref $" + ref);
            }
        }
    }

    /**
     * Returns JsonNull for a missing or null template; objects and arrays are rebuilt, never
     * returned as the template itself.
     */
    private JsonElement eval(JsonElement t, Ctx ctx) {
        if (t == null || t.isJsonNull()) {
            return JsonNull.INSTANCE;
        }
        if (t.isJsonPrimitive()) {
            JsonPrimitive p = t.getAsJsonPrimitive();
            if (!p.isString()) {
                return p;
            }
            String s = p.getAsString();
            // "$$" escapes: "$$foo" gives the literal "$foo", and "$${x}" gives "${x}" without
            // interpolation.
            if (s.startsWith("$$")) {
                return new JsonPrimitive(s.substring(1));
            }
            // Only a string that is a single ref (letters, digits, _ and dots) becomes a JSON
            // value; it is deep-copied so a stored write cannot alias the request or a list item.
            // A ref that yields nothing becomes JsonNull.
            if (s.startsWith("$") && s.length() > 1 && s.matches("\\$[A-Za-z][\\w.]*")) {
                JsonElement v = ctx.ref(s.substring(1));
                return v == null ? JsonNull.INSTANCE : v.deepCopy();
            }
            // Mixed text always yields a string: "user-${id}" gives "user-100001".
            if (s.contains("${")) {
                return new JsonPrimitive(interpolate(s, ctx));
            }
            return p;
        }
        if (t.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement e : t.getAsJsonArray()) {
                out.add(eval(e, ctx));
            }
            return out;
        }
        JsonObject o = t.getAsJsonObject();
        // The first operator key found in this order decides; other keys in the same object are
        // ignored.
        if (o.has("$list")) {
            return evalList(o, ctx);
        }
        if (o.has("$item")) {
            List<JsonElement> hits = select(o.get("$item").getAsString(), o.getAsJsonObject("where"),
                    o.has("strict") && o.get("strict").getAsBoolean(), ctx);
            if (hits.isEmpty() && o.has("orWhere")) {
                hits = select(o.get("$item").getAsString(), o.getAsJsonObject("orWhere"), false, ctx);
            }
            if (hits.isEmpty()) {
                return o.has("default") ? eval(o.get("default"), ctx) : JsonNull.INSTANCE;
            }
            return mapItem(hits.get(0), o, ctx);
        }
        if (o.has("$count")) {
            return new JsonPrimitive(select(o.get("$count").getAsString(), o.getAsJsonObject("where"),
                    o.has("strict") && o.get("strict").getAsBoolean(), ctx).size());
        }
        if (o.has("$merge")) {
            JsonObject out = new JsonObject();
            // Later parts overwrite keys of earlier ones; parts that are not objects are skipped.
            for (JsonElement part : o.getAsJsonArray("$merge")) {
                JsonElement v = eval(part, ctx);
                if (v.isJsonObject()) {
                    merge(out, v.getAsJsonObject());
                }
            }
            return out;
        }
        if (o.has("$add")) {
            double sum = 0;
            for (JsonElement part : o.getAsJsonArray("$add")) {
                JsonElement each = eval(part, ctx);
                for (JsonElement e : each.isJsonArray() ? each.getAsJsonArray() : single(each)) {
                    String v = text(e);
                    // Empty or null parts count as 0, while non-numeric text throws. "-${ref}"
                    // turns into, say, "-2.5" and subtracts.
                    sum += v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
                }
            }
            // A whole sum stays an integer: [3, 4] gives 7, [10, "-2.5"] gives 7.5.
            return sum == Math.rint(sum) ? new JsonPrimitive((long) sum) : new JsonPrimitive(sum);
        }
        if (o.has("$minus")) {
            // Always two-decimal text, with ROOT locale for a dot separator: ["12.5", "2"] gives
            // "10.50".
            JsonArray ab = eval(o.get("$minus"), ctx).getAsJsonArray();
            return new JsonPrimitive(String.format(java.util.Locale.ROOT, "%.2f",
                    Double.parseDouble(text(ab.get(0))) - Double.parseDouble(text(ab.get(1)))));
        }
        if (o.has("$times")) {
            double product = 1;
            for (JsonElement part : o.getAsJsonArray("$times")) {
                String v = text(eval(part, ctx));
                // An empty factor makes the product 0.
                product *= v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
            }
            return new JsonPrimitive(String.format(java.util.Locale.ROOT, "%.2f", product));
        }
        if (o.has("$random")) {
            JsonArray ab = eval(o.get("$random"), ctx).getAsJsonArray();
            // Bounds are in cents: ["1.5", "2"] gives 150 and 200, nextLong(51) adds 0 to 50, so
            // "1.50" to "2.00" inclusive; min above max makes nextLong throw.
            long min = Math.round(Double.parseDouble(text(ab.get(0))) * 100);
            long max = Math.round(Double.parseDouble(text(ab.get(1))) * 100);
            return new JsonPrimitive(String.format(java.util.Locale.ROOT, "%.2f",
                    (min + java.util.concurrent.ThreadLocalRandom.current().nextLong(max - min + 1)) / 100.0));
        }
        if (o.has("$replace")) {
            JsonArray args = eval(o.get("$replace"), ctx).getAsJsonArray();
            String in = text(args.get(0));
            String to = text(args.get(2));
            // A missing input text gives null; a missing replacement removes the found text.
            return in == null ? JsonNull.INSTANCE : new JsonPrimitive(in.replace(text(args.get(1)), to == null ? "" : to));
        }
        if (o.has("$if")) {
            // The "$if" object takes "when" and/or "exists" like a case; without "else" the result
            // is JsonNull.
            return caseHolds(o.getAsJsonObject("$if"), ctx) ? eval(o.get("then"), ctx) : eval(o.get("else"), ctx);
        }
        // Any other object is a literal whose values are evaluated in turn.
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            out.add(e.getKey(), eval(e.getValue(), ctx));
        }
        return out;
    }

    /**
     * Non-strict by default. A positive "size" wins, otherwise "defaultSize", otherwise every hit;
     * "offset" beats "page". Page 2, size 10 and base 1 start at hit 10; use "pageBase": 0 for
     * zero-based pages.
     */
    private JsonElement evalList(JsonObject o, Ctx ctx) {
        List<JsonElement> hits = select(o.get("$list").getAsString(), o.getAsJsonObject("where"),
                o.has("strict") && o.get("strict").getAsBoolean(), ctx);
        int from = 0;
        int size = hits.size();
        Integer wantedSize = o.has("size") ? number(eval(o.get("size"), ctx)) : null;
        if (wantedSize != null && wantedSize > 0) {
            size = wantedSize;
        } else if (o.has("defaultSize")) {
            size = o.get("defaultSize").getAsInt();
        }
        if (o.has("offset")) {
            Integer off = number(eval(o.get("offset"), ctx));
            from = off == null ? 0 : Math.max(0, off);
        } else if (o.has("page")) {
            Integer page = number(eval(o.get("page"), ctx));
            int base = o.has("pageBase") ? o.get("pageBase").getAsInt() : 1;
            // Without a size, a page past the first starts at hits.size() and returns an empty
            // array.
            from = page == null ? 0 : Math.max(0, page - base) * size;
        }
        // The fallback is used only when nothing matched at all, not when a page runs past the
        // end.
        if (hits.isEmpty() && o.has("fallback")) {
            return eval(o.get("fallback"), ctx);
        }
        JsonArray out = new JsonArray();
        for (int i = from; i < hits.size() && i < from + size; i++) {
            out.add(mapItem(hits.get(i), o, ctx));
        }
        return out;
    }

    private JsonElement mapItem(JsonElement hit, JsonObject selector, Ctx ctx) {
        if (!selector.has("map")) {
            // A copy, so the answer cannot change the stored item.
            return hit.deepCopy();
        }
        // Saved and restored so a nested $list inside a map sees its own $item and the outer one
        // resumes afterwards.
        JsonElement saved = ctx.item;
        ctx.item = hit;
        JsonElement v = eval(selector.get("map"), ctx);
        ctx.item = saved;
        return v;
    }

    private String interpolate(String s, Ctx ctx) {
        Matcher m = INTERPOLATION.matcher(s);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            String v = text(ctx.ref(m.group(1)));
            // A missing ref becomes ""; quoteReplacement keeps "$" and "\" in values literal. An
            // unknown ref head throws.
            m.appendReplacement(out, Matcher.quoteReplacement(v == null ? "" : v));
        }
        m.appendTail(out);
        return out.toString();
    }

    // ---------------------------------------------------------------- JSON helpers

    static JsonElement path(JsonObject o, String path) {
        if (path == null || path.isEmpty()) {
            return o;
        }
        // The whole name first, so a form field named "actionParams.actionNo" is found before it
        // is split.
        if (o.has(path)) {
            return o.get(path);
        }
        JsonElement cur = o;
        for (String part : path.split("\\.")) {
            if (cur != null && cur.isJsonArray()) {
                // A numeric segment indexes the array; out of range gives null.
                if (part.matches("\\d+")) {
                    int i = Integer.parseInt(part);
                    cur = i < cur.getAsJsonArray().size() ? cur.getAsJsonArray().get(i) : null;
                    continue;
                }
                // A name over an array collects that field from each object element, flattening
                // arrays one level and skipping missing ones: "skus.id" over [{"id":1},{"id":2}]
                // gives [1,2].
                JsonArray each = new JsonArray();
                for (JsonElement e : cur.getAsJsonArray()) {
                    JsonElement v = e.isJsonObject() ? e.getAsJsonObject().get(part) : null;
                    if (v != null && v.isJsonArray()) {
                        each.addAll(v.getAsJsonArray());
                    } else if (v != null) {
                        each.add(v);
                    }
                }
                cur = each;
                continue;
            }
            // Text starting with "{" is read as JSON before the next segment; text that does not
            // parse gives null.
            if (cur != null && cur.isJsonPrimitive() && cur.getAsString().trim().startsWith("{")) {
                try {
                    cur = JsonParser.parseString(cur.getAsString());
                } catch (RuntimeException notJson) {
                    return null;
                }
            }
            if (cur == null || !cur.isJsonObject()) {
                return null;
            }
            cur = cur.getAsJsonObject().get(part);
        }
        return cur;
    }

    static String text(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isNumber()) {
                double d = p.getAsDouble();
                // Whole numbers below 1e15, which a double holds exactly, lose the fraction: 5.0
                // gives "5".
                if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 1e15) {
                    return String.valueOf((long) d);
                }
            }
            return p.getAsString();
        }
        // Objects and arrays give their JSON text.
        return e.toString();
    }

    private static Integer number(JsonElement e) {
        String s = text(e);
        if (s == null || s.isEmpty()) {
            return null;
        }
        try {
            // Truncates toward zero ("7.9" gives 7, "-7.9" gives -7), and the int cast clamps
            // larger values such as millisecond times to Integer.MAX_VALUE.
            return (int) Double.parseDouble(s);
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    /** The named list as it stands now (for the box responder). */
    synchronized JsonArray snapshot(String name) {
        // A deep copy under the lock, so the responder thread can read it while requests write.
        return list(name).deepCopy();
    }

    synchronized void add(String name, JsonElement item) {
        // Stored as given, not copied, under the same lock as answer().
        list(name).add(item);
    }
}
