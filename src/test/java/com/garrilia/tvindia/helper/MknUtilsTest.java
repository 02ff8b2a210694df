package com.garrilia.tvindia.helper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MknUtilsTest {

    @Test
    public void reformatsAServerTimeAndKeepsOneThatDoesNotParse() {
        assertEquals("Dec 05, 2026", MknUtils.getFormatDate("2026-12-05 21:30:00", "yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy"));
        assertEquals("yesterday", MknUtils.getFormatDate("yesterday", "yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy"));
    }
}
