package com.fenlatec.effecteditor.photoedit.libfreestyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fenlatec.effecteditor.photoedit.libfreestyle.core.a.FreestyleConfig;
import com.fenlatec.effecteditor.photoedit.libfreestyle.core.a.FreestyleItem;
import com.fenlatec.effecteditor.photoedit.libfreestyle.core.a.FreestyleXmlParser;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FreestyleXmlParserTest {

    private static FreestyleConfig parse(String xml) throws Exception {
        FreestyleConfig config = new FreestyleConfig();
        config.setFolder("freestyle/img2/n1/");
        FreestyleXmlParser.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), config);
        return config;
    }

    @Test
    public void readsHeaderAndEveryItem() throws Exception {
        FreestyleConfig config = parse("<config><freestyle><freestyleIcon>icon.png</freestyleIcon>"
                + "<freestyleTotal>2</freestyleTotal></freestyle><freestyleItems>"
                + "<freestyleItem><freestyleScale>0.5</freestyleScale><freestyleRotate>-0.1</freestyleRotate>"
                + "<freestyleCenterPoint>{0.3,0.25}</freestyleCenterPoint></freestyleItem>"
                + "<freestyleItem><freestyleScale>0.4</freestyleScale><freestyleRotate>0.2</freestyleRotate>"
                + "<freestyleCenterPoint>0.7,0.75</freestyleCenterPoint></freestyleItem>"
                + "</freestyleItems></config>");

        assertEquals("file:///android_asset/freestyle/img2/n1/icon.png", config.getIcon());
        assertEquals(2, config.getItems().size());
        FreestyleItem second = config.getItems().get(1);
        assertEquals(0.4f, second.getScale(), 0f);
        assertEquals(0.2f, second.getRotate(), 0f);
        assertEquals(0.7f, second.getCenter().x, 0f);
        assertEquals(0.75f, second.getCenter().y, 0f);
    }

    @Test
    public void brokenItemLeavesNoItems() throws Exception {
        FreestyleConfig config = parse("<config><freestyleItems><freestyleItem>"
                + "<freestyleScale>big</freestyleScale></freestyleItem></freestyleItems></config>");
        assertNull(config.getItems());
    }
}
