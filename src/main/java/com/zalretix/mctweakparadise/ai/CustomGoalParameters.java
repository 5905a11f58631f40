/*
 * Stores named block, double and integer values for one goal in three separate maps and converts
 * them to and from JSON. Each map is written as an array of one-key objects; reading accepts any
 * number of keys per object and merges them into what is already stored. Setters return this so
 * calls can be chained, and getters fall back to null or 0 for unknown names.
 */
package com.zalretix.mctweakparadise.ai;

import com.zalretix.mctweakparadise.core.IJsonSavable;
import com.zalretix.mctweakparadise.helper.BlockHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.world.level.block.Block;

public class CustomGoalParameters implements IJsonSavable
{
    // Class to store parameters for a custom goal
    private final Map<String, Block> blocks;
    private final Map<String, Double> doubles;
    private final Map<String, Integer> integers;

    public CustomGoalParameters()
    {
        this.blocks = new HashMap<>();
        this.doubles = new HashMap<>();
        this.integers = new HashMap<>();
    }

    public CustomGoalParameters setBlock(String name, Block block)
    {
        this.blocks.put(name, block);
        return this;
    }

    @Nullable
    public Block getBlock(String name)
    {
        // Null for an unset name, so callers need to check before using the block.
        return this.blocks.getOrDefault(name, null);
    }

    public CustomGoalParameters setDouble(String name, Double d)
    {
        this.doubles.put(name, d);
        return this;
    }

    public double getDouble(String name)
    {
        // An unset name gives 0, so a missing value cannot be told apart from a stored 0.
        if (this.doubles.containsKey(name))
            return this.doubles.get(name);
        else
            return 0;
    }

    public CustomGoalParameters setInt(String name, Integer i)
    {
        this.integers.put(name, i);
        return this;
    }

    public int getInt(String name)
    {
        return this.integers.getOrDefault(name, 0);
    }

    @Override
    public boolean equals(Object obj)
    {
        // Only the block maps are compared; two instances with the same blocks but different
        // numbers are equal. The maps are assigned in the constructor and are final, so the null
        // checks always pass.
        if(obj instanceof CustomGoalParameters parameters && (parameters.blocks != null && this.blocks != null))
            return parameters.blocks.equals(this.blocks);

        return false;
    }

    @Override
    public JsonObject serializeToJson()
    {
        JsonObject jsonObject = new JsonObject();
        // Empty maps are left out, so an instance without numbers has no doubles or integers key
        // in its JSON.
        if(!this.blocks.isEmpty())
        {
            JsonArray blocks = new JsonArray();
            for (Map.Entry<String, Block> block : this.blocks.entrySet())
            {
                JsonObject entryObject = new JsonObject();
                // Each block is written under its parameter name as the string from its m_7705_,
                // one object per entry.
                entryObject.addProperty(block.getKey(), block.getValue().m_7705_());
                blocks.add(entryObject);
            }

            jsonObject.add("blocks", blocks);
        }

        if(!this.doubles.isEmpty())
        {
            JsonArray doubles = new JsonArray();
            for (Map.Entry<String, Double> entry : this.doubles.entrySet())
            {
                JsonObject entryObject = new JsonObject();
                entryObject.addProperty(entry.getKey(), entry.getValue());
                doubles.add(entryObject);
            }
            jsonObject.add("doubles", doubles);
        }

        if(!this.integers.isEmpty())
        {
            JsonArray integers = new JsonArray();
            for (Map.Entry<String, Integer> entry : this.integers.entrySet())
            {
                JsonObject entryObject = new JsonObject();
                entryObject.addProperty(entry.getKey(), entry.getValue());
                integers.add(entryObject);
            }
            jsonObject.add("integers", integers);
        }

        return jsonObject;
    }

    @Override
    public void deserializeFromJson(JsonObject jsonObject)
    {
        if(jsonObject.has("blocks"))
        {
            JsonArray blocks = jsonObject.get("blocks").getAsJsonArray();
            for (JsonElement jsonElement : blocks)
            {
                for (String key : jsonElement.getAsJsonObject().keySet())
                {
                    // A name that BlockHelper cannot resolve is dropped without logging, so that
                    // parameter stays unset and getBlock returns null.
                    Block block = BlockHelper.getBlockByName(jsonElement.getAsJsonObject().get(key).getAsString());
                    if(block != null)
                        this.blocks.put(key, block);
                }
            }
        }

        if(jsonObject.has("doubles"))
        {
            JsonArray doubles = jsonObject.get("doubles").getAsJsonArray();
            for (JsonElement jsonElement : doubles)
            {
                for (String key : jsonElement.getAsJsonObject().keySet())
                    this.doubles.put(key, jsonElement.getAsJsonObject().get(key).getAsDouble());
            }
        }

        if(jsonObject.has("integers"))
        {
            JsonArray integers = jsonObject.get("integers").getAsJsonArray();
            for (JsonElement jsonElement : integers)
            {
                for (String key : jsonElement.getAsJsonObject().keySet())
                    this.integers.put(key, jsonElement.getAsJsonObject().get(key).getAsInt());
            }
        }
    }
}
