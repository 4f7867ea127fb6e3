/*
 * Checks LyricLookup.buildLookSearchEntry against one paragraph of three sentences, parsed by Gson
 * from a JSON string, one sentence per second from 1000 to 4000. A progress inside the paragraph
 * picks the sentence that covers it, with the sentences before and after it. A progress after the
 * paragraph's end picks only the last sentence, with no neighbours.
 */
package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.elrelor.android.entity.ListenLookSearchEntity;
import com.elrelor.android.newFramework.model.bean.LyricContentBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class LyricLookupTest {

    /**
     * Sentences meet end to start, e.g. "two" spans 2000 to 3000, so 2500 lands in "two" alone.
     */
    private static final String LYRICS = "[{\"item_type_str\":\"text\",\"para_start_point\":1000,\"para_end_point\":4000,"
            + "\"sentences\":[{\"type\":\"text\",\"sentence\":\"one\",\"start_point\":1000,\"end_point\":2000},"
            + "{\"type\":\"text\",\"sentence\":\"two\",\"start_point\":2000,\"end_point\":3000},"
            + "{\"type\":\"text\",\"sentence\":\"three\",\"start_point\":3000,\"end_point\":4000}]}]";

    private final List<LyricContentBean> lyrics = new Gson().fromJson(LYRICS,
            new TypeToken<List<LyricContentBean>>() {
            }.getType());

    @Test
    public void progressInsideASentenceGivesItWithItsNeighbours() {
        ListenLookSearchEntity entry = LyricLookup.buildLookSearchEntry(lyrics, 2500, "a1");

        assertEquals("a1", entry.getArticleId());
        assertEquals("two", entry.getText());
        assertEquals("one", entry.getPreText());
        assertEquals("three", entry.getNextText());
    }

    @Test
    public void progressPastTheParagraphGivesOnlyItsLastSentence() {
        // 9000 lies past the paragraph's end at 4000.
        ListenLookSearchEntity entry = LyricLookup.buildLookSearchEntry(lyrics, 9000, "a1");

        assertEquals("three", entry.getText());
        assertNull(entry.getPreText());
        assertNull(entry.getNextText());
    }
}
