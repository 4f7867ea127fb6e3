package app.share2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.elrelor.android.entity.params.NoteShareParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The texts of the note share card that the B and C share templates show for a quoted sentence. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class NoteShareCardTest {

    private static NoteShareParams params(String articleType) {
        return new NoteShareParams()
                .setArticleType(articleType)
                .setPartTitle("第一章")
                .setBookName("书名")
                .setAuthor("作者");
    }

    @Test
    public void bookCardQuotesThePartAndNamesTheBook() {
        NoteShareViewModel3 card = new NoteShareViewModel3(params("0"));
        assertEquals("引自  第一章", card.getQuoteTitle().get());
        assertEquals("书名", card.getSourceName().get());
        assertTrue(card.bookNameVisible.get());
    }

    @Test
    public void articleCardNamesThePartAndHidesTheBook() {
        NoteShareViewModel3 card = new NoteShareViewModel3(params("1"));
        assertEquals("第一章", card.getSourceName().get());
        assertFalse(card.bookNameVisible.get());
    }
}
