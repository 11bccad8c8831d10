/*
 * Wraps one Gson, built once when the class loads, plus org.json. Every method catches its errors,
 * prints them and returns an empty string or null instead of throwing.
 */
package app.support;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;

public final class JsonUtils {

    public static final JsonUtils INSTANCE = new JsonUtils();
    /**
     * instance and Companion refer to the same object as INSTANCE.
     */
    public static final JsonUtils instance = INSTANCE;
    public static final JsonUtils Companion = INSTANCE;

    public static final Gson gson = GsonProvider.INSTANCE.createGson();

    /**
     * A null object and a serialization failure both give an empty string, so the result cannot
     * tell them apart.
     */
    public static String toJson(Object obj) {
        String jsonStr = "";
        if (obj != null) {
            try {
                jsonStr = gson.toJson(obj);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return jsonStr;
    }

    /**
     * Gives null for null or empty text, a null class, or JSON that does not fit clazz.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) return null;
        if (clazz == null) {
            return null;
        }
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads a JSON array such as ["a","b"] into a two-element list. Empty input or text that is
     * not a valid array gives null, not an empty list.
     */
    public static ArrayList<String> parseStringList(String json) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            ArrayList<String> list = new ArrayList<>();
            JSONArray jsonArray = new JSONArray(json);
            int length = jsonArray.length();

            for (int i = 0; i < length; ++i) {
                int idx = i;
                list.add(jsonArray.getString(idx));
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // The names callers use
    public static <T> T parse(String json, Class<T> clazz) { return fromJson(json, clazz); }
    public static ArrayList<String> parseImageList(String json) { return parseStringList(json); }
}
