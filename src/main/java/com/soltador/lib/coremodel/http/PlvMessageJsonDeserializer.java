/*
 * Converts one JSON chat message into a PlvMessage for Gson: it reads id, EVENT, time and a nested
 * user object, then sorts the message by the shape of its "content" field. If content is an
 * object, the message becomes an image message with EVENT set to CHAT_IMG. If content is a
 * primitive, it becomes a text message with EVENT set to SPEAK. Any other shape keeps the EVENT
 * from the JSON. Nested objects are turned back into JSON text and then mapped with JsonUtils or
 * stored as they are.
 */
package com.soltador.lib.coremodel.http;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.soltador.lib.coremodel.data.PlvMessage;
import com.soltador.lib.coremodel.data.PlvMessageUserInfo;
import com.soltador.lib.coremodel.data.bean.ImageMessageInfo;

import java.lang.reflect.Type;

import app.support.JsonUtils;

import kotlin.jvm.internal.Intrinsics;

public final class PlvMessageJsonDeserializer implements JsonDeserializer<PlvMessage> {
    public final String TAG = "PlvMessageJsonDeserializer";

    @Override
    public PlvMessage deserialize(JsonElement json,
                                  Type typeOfT, JsonDeserializationContext context) {
        // The message is created before the type check, so null or non-object input returns a
        // PlvMessage with default fields instead of null.
        PlvMessage plvMessage = new PlvMessage();
        if (json != null && json.isJsonObject()) {
            JsonObject jsonObject = json.getAsJsonObject();
            // A missing key gives null, or 0 for time. A key that is present but holds the wrong
            // JSON type makes Gson's getAs call throw; for example, a "time" of "abc" raises
            // NumberFormatException.
            plvMessage.setId(jsonObject == null ?
                    null : jsonObject.get("id") == null ?
                    null : jsonObject.get("id").getAsString());
            plvMessage.setEVENT(jsonObject == null ?
                    null : jsonObject.get("EVENT") == null ?
                    null : jsonObject.get("EVENT").getAsString());
            plvMessage.setTime(jsonObject == null ?
                    0 : jsonObject.get("time") == null ?
                    0 : jsonObject.get("time").getAsLong());
            // The user object is written back to JSON text so JsonUtils can map it onto
            // PlvMessageUserInfo. With no user key, null is passed on, and a user that is not an
            // object makes getAsJsonObject throw.
            String user = jsonObject == null ?
                    null : jsonObject.get("user") == null ?
                    null : jsonObject.get("user").getAsJsonObject() == null ?
                    null : jsonObject.get("user").getAsJsonObject().toString();
            plvMessage.setUser(JsonUtils.INSTANCE.
                    fromJson(user, PlvMessageUserInfo.class));
            // An object "content" is an image message, a primitive one is a text message
            if (jsonObject != null && jsonObject.get("content") != null &&
                    jsonObject.get("content").isJsonObject()) {
                // This replaces any EVENT read above, so the event check further down sees
                // CHAT_IMG.
                plvMessage.setEVENT("CHAT_IMG");
                String imgBean = jsonObject == null ?
                        null : jsonObject.get("content") == null ?
                        null : jsonObject.get("content").getAsJsonObject() == null ?
                        null : jsonObject.get("content").getAsJsonObject().toString();
                plvMessage.setImageMessageInfo(JsonUtils.INSTANCE.
                        fromJson(imgBean, ImageMessageInfo.class));
            } else if (jsonObject != null && jsonObject.get("content") != null &&
                    jsonObject.get("content").isJsonPrimitive()) {
                // Text messages take their body from content, and msgSource is read only in this
                // branch.
                plvMessage.setEVENT("SPEAK");
                plvMessage.setText(jsonObject == null ?
                        null : jsonObject.get("content") == null ?
                        null : jsonObject.get("content").getAsString());
                plvMessage.setMsgSource(jsonObject == null ?
                        null : jsonObject.get("msgSource") == null ?
                        null : jsonObject.get("msgSource").getAsString());
            }
            // The event tested here is the final one, after the content-based override. For
            // CHAT_IMG and SPEAK the last branch runs, and in every branch content becomes the
            // "data" object as JSON text.
            String event = plvMessage.getEVENT();
            if (Intrinsics.areEqual(event, "ASK")) {
                // When "data" is present it must be a JSON object, which is stored as its text:
                // {"q":1} becomes the string {"q":1}. When it is absent, content is null.
                plvMessage.setContent(jsonObject == null ?
                        null : jsonObject.get("data") == null ?
                        null : jsonObject.get("data").getAsJsonObject() == null ?
                        null : jsonObject.get("data").getAsJsonObject().toString());
            } else if (Intrinsics.areEqual(event, "ANSWER")) {
                plvMessage.setContent(jsonObject == null ?
                        null : jsonObject.get("data") == null ?
                        null : jsonObject.get("data").getAsJsonObject() == null ?
                        null : jsonObject.get("data").getAsJsonObject().toString());
            } else {
                plvMessage.setContent(jsonObject == null ?
                        null : jsonObject.get("data") == null ?
                        null : jsonObject.get("data").getAsJsonObject() == null ?
                        null : jsonObject.get("data").getAsJsonObject().toString());
            }
        }
        return plvMessage;
    }
}
