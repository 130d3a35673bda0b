/*
 * Checks the project's JSON layers on ADModel. JsonUtil must write a one-line string and read
 * every set field back, and GsonFactory's Gson must keep the lowercase property name positioncode.
 * JsonUtil must also treat an explicit null list like an absent key.
 */
package com.game.officialad.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.game.officialad.model.ADModel;
import com.game.officialad.network.GsonFactory;
import com.google.gson.Gson;

import java.util.List;

import org.junit.Test;

public class JsonTest {

    @Test
    public void jsonUtilRoundTripsAnAdModel() {
        ADModel model = new ADModel();
        model.setAdplatform(2);
        model.setPositiontype(12);
        // Holds a quote, a backslash, a newline and a tab, so the writer's escaping is exercised.
        model.setPositioncode("pos \"7\" \\x\n\t");
        model.setIsload(1);
        model.setIsshowclose(1);
        model.setProportion(3);

        String json = JsonUtil.toJson(model);
        // The raw newline and tab must come out escaped. The JSON text is passed as the failure
        // message so a bad output is shown.
        assertFalse(json, json.contains("\n") || json.contains("\t"));
        ADModel back = JsonUtil.fromJson(json, ADModel.class);

        assertEquals(2, back.getAdplatform());
        assertEquals(12, back.getPositiontype());
        assertEquals("pos \"7\" \\x\n\t", back.getPositioncode());
        assertEquals(1, back.getIsload());
        assertEquals(1, back.getIsshowclose());
        assertEquals(3, back.getProportion());
    }

    /** GsonFactory's String adapter writes strings as they are and reads back their values. */
    @Test
    public void gsonFactoryStrings() {
        Gson gson = GsonFactory.create();
        ADModel model = new ADModel();
        model.setPositioncode("abc");

        assertTrue(gson.toJson(model).contains("\"positioncode\":\"abc\""));
        assertEquals("abc", gson.fromJson("{\"positioncode\":\"abc\"}", ADModel.class).getPositioncode());
    }

    /** An explicit null for a list property leaves it unset, as a missing key does. */
    @Test
    public void jsonUtilSkipsAnExplicitNullList() {
        // The name after the null slots must still be read, so the null may not stop parsing.
        Group group = JsonUtil.fromJson("{\"slots\":null,\"name\":\"g\"}", Group.class);

        assertEquals("g", group.name);
        assertNull(group.slots);
    }

    /**
     * Public and static, so a reader can build it without an outer instance; the test reads its
     * fields directly.
     */
    public static class Group {
        String name;
        List<ADModel> slots;

        public void setName(String name) {
            this.name = name;
        }

        public void setSlots(List<ADModel> slots) {
            this.slots = slots;
        }
    }
}
