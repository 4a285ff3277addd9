/*
 * Turns the cached JSON text into a Payload in one pass: holdings first, then cards, then stats
 * and the update time. parse builds each list fresh on every call, and status maps each holding's
 * status text onto the Status enum.
 */
package com.callera.desktop.widget;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the cached payload JSON. A missing key gives an empty list, 0, "" or a null balance; a
 * missing or unknown status gives PENDING. Text that is not a JSON object throws.
 */
public final class PayloadParser {
    private PayloadParser() {
    }

    public static Payload parse(String json) throws JSONException {
        JSONObject root = new JSONObject(json);
        List<Holding> holdings = new ArrayList<>();
        JSONArray items = root.optJSONArray("holdings");
        // The null test in the loop condition makes an absent or non-array holdings key run no
        // iterations; an element that is not an object, such as the 1 in [1], makes getJSONObject
        // throw.
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            // isNull is true both for a missing key and for JSON null, so both give a null
            // balance; a value such as "abc" makes getDouble throw.
            holdings.add(new Holding(item.optString("id"), item.optString("name"), item.optString("currency"),
                    item.isNull("balance") ? null : item.getDouble("balance"), status(item.optString("status"))));
        }
        List<Card> cards = new ArrayList<>();
        items = root.optJSONArray("cards");
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            cards.add(new Card(item.optString("label"), item.optString("value")));
        }
        // An absent stats object is replaced with an empty one, so that each opt call below gives
        // 0 with no null check of its own.
        JSONObject stats = root.optJSONObject("stats");
        if (stats == null) {
            stats = new JSONObject();
        }
        // requests is read as a long, so a count such as 5000000000, above the int range, is kept
        // whole.
        return new Payload(holdings, cards, new Stats(stats.optInt("sites"), stats.optLong("requests"),
                stats.optInt("errors"), stats.optInt("lowBalance")), root.optString("updated"));
    }

    /**
     * The match is exact and case-sensitive, so "ok", "" and "GONE" all fall through to PENDING.
     */
    private static Status status(String name) {
        for (Status status : Status.values()) {
            if (status.name().equals(name)) {
                return status;
            }
        }
        return Status.PENDING;
    }
}
