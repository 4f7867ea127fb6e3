package paging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elrelor.android.dto.PageDTO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

/** A paged response read the way Retrofit's Gson converter reads it. */
public class PageInfoTest {

    private static PageDTO<String> parse(String json) {
        return new Gson().fromJson(json, new TypeToken<PageDTO<String>>() { }.getType());
    }

    @Test
    public void pagingFieldsComeFromTheResponse() {
        PageDTO<String> page = parse("{\"current_page\":2,\"last_page\":3,\"total\":25,"
                + "\"data\":[\"a\",\"b\"],\"invoice_desc\":\"x\"}");
        assertEquals(2, page.getCurrentPage());
        assertEquals(25, page.getTotal());
        assertEquals("b", page.getData().get(1));
        assertEquals("x", page.getInvoiceDesc());
        assertFalse(page.isFirstPage());
        assertFalse(page.isLastPage());
    }

    @Test
    public void aSinglePageIsBothFirstAndLast() {
        PageDTO<String> page = parse("{\"current_page\":1,\"last_page\":1,\"data\":[]}");
        assertTrue(page.isFirstPage());
        assertTrue(page.isLastPage());
    }
}
