/*
 * Contract for objects that write their state to a Gson JsonObject and read it back.
 */
package com.zalretix.mctweakparadise.core;

import com.google.gson.JsonObject;

public interface IJsonSavable {
    JsonObject serializeToJson();

    void deserializeFromJson(JsonObject jsonObject);
}
