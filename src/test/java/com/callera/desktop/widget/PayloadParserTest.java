/*
 * Checks PayloadParser's fallbacks for absent keys and unknown statuses. It also checks that text
 * which is not a JSON object, or that holds a holding which is not an object, throws JSONException
 * and gives no partial Payload.
 */
package com.callera.desktop.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayloadParserTest {
    @Test
    public void missingKeysGiveDefaults() throws JSONException {
        Payload empty = PayloadParser.parse("{}");
        assertTrue(empty.holdings.isEmpty());
        assertTrue(empty.cards.isEmpty());
        assertEquals(0, empty.stats.sites);
        assertEquals(0L, empty.stats.requests);
        assertEquals("", empty.updated);

        // The three holdings cover an empty object, an explicit null balance with an unknown
        // status, and a known status with no balance.
        Payload payload = PayloadParser.parse("{\"holdings\":[{},{\"balance\":null,\"status\":\"GONE\"},{\"status\":\"LOW\"}],"
                + "\"stats\":{\"requests\":5000000000}}");
        Holding bare = payload.holdings.get(0);
        assertEquals("", bare.name);
        assertNull(bare.balance);
        assertEquals(Status.PENDING, bare.status);
        assertNull(payload.holdings.get(1).balance);
        assertEquals(Status.PENDING, payload.holdings.get(1).status);
        assertEquals(Status.LOW, payload.holdings.get(2).status);
        // 5000000000 is above the int range, so this shows requests is read as a long; lowBalance,
        // absent from stats, falls back to 0.
        assertEquals(5000000000L, payload.stats.requests);
        assertEquals(0, payload.stats.lowBalance);
    }

    @Test
    public void textThatIsNotAnObjectThrows() {
        // "" and "not json" fail to parse, "[]" is an array and not an object, and the 1 in [1]
        // fails as a holding element.
        for (String json : new String[]{"", "[]", "not json", "{\"holdings\":[1]}"}) {
            assertThrows(JSONException.class, () -> PayloadParser.parse(json));
        }
    }
}
