package com.game.officialad.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.game.officialad.model.ADModel;
import com.game.officialad.network.GsonFactory;
import com.google.gson.Gson;

import org.junit.Test;

public class JsonTest {

    @Test
    public void jsonUtilRoundTripsAnAdModel() {
        ADModel model = new ADModel();
        model.setAdplatform(2);
        model.setPositiontype(12);
        model.setPositioncode("pos \"7\" \\x");
        model.setIsload(1);
        model.setIsshowclose(1);
        model.setProportion(3);

        ADModel back = JsonUtil.fromJson(JsonUtil.toJson(model), ADModel.class);

        assertEquals(2, back.getAdplatform());
        assertEquals(12, back.getPositiontype());
        assertEquals("pos \"7\" \\x", back.getPositioncode());
        assertEquals(1, back.getIsload());
        assertEquals(1, back.getIsshowclose());
        assertEquals(3, back.getProportion());
    }

    /** GsonFactory's String adapter writes strings as they are and reads back the element's JSON text. */
    @Test
    public void gsonFactoryStrings() {
        Gson gson = GsonFactory.create();
        ADModel model = new ADModel();
        model.setPositioncode("abc");

        assertTrue(gson.toJson(model).contains("\"positioncode\":\"abc\""));
        assertEquals("\"abc\"", gson.fromJson("{\"positioncode\":\"abc\"}", ADModel.class).getPositioncode());
    }
}
