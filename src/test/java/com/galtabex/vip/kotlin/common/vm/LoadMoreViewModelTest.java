/*
 * Checks the paging state LoadMoreViewModel keeps as page results arrive. Each successful page
 * moves the next page number on, the last page marks loading complete, and a reset starts again
 * from page one.
 */
package com.galtabex.vip.kotlin.common.vm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galtabex.vip.common.model.bean.Page;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadMoreViewModelTest {

    @Test
    public void asksPageAfterPageUntilTheLastAndAgainFromTheFirstAfterAReset() {
        LoadMoreViewModel paging = new LoadMoreViewModel();
        assertEquals(1, paging.getNextPageNumber());

        paging.onRequestSuccess(page(1, 2), 1);
        assertEquals(2, paging.getNextPageNumber());
        assertFalse(paging.isLoadComplete());

        // With pageNum 2 of pageCount 2 there is nothing left to ask for, and being past page one
        // it is no longer the first page.
        paging.onRequestSuccess(page(2, 2), 2);
        assertTrue(paging.isLoadComplete());
        assertFalse(paging.isFirstPage());

        paging.resetLoadMoreData();
        assertEquals(1, paging.getNextPageNumber());
        assertFalse(paging.isLoadComplete());
    }

    /**
     * Gson fills Page straight from the JSON field names, so no constructor or setters of Page are
     * needed; totalCount is fixed at 20 and is not checked.
     */
    private static Page page(int pageNum, int pageCount) {
        return new Gson().fromJson("{\"pageNum\":" + pageNum + ",\"pageCount\":" + pageCount + ",\"totalCount\":20}", Page.class);
    }
}
