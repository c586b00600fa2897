/*
 * Checks Tool.getFormatSize and Tool.createRandomNum with plain JUnit.
 */
package com.dradelin.zc.sybpjhcleaner.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ToolTest {

    @Test
    public void formatSizeEndsInExactlyOneUnit() {
        // Sizes keep two decimals and one unit, so 1023 stays in bytes and 1024 becomes 1.00KB,
        // while 2 times 1024 to the fifth stays in TB as 2048.00TB.
        assertEquals("0.00B", Tool.getFormatSize(0));
        assertEquals("1023.00B", Tool.getFormatSize(1023));
        assertEquals("1.00KB", Tool.getFormatSize(1024));
        assertEquals("1.50MB", Tool.getFormatSize(1.5 * 1024 * 1024));
        assertEquals("2.00GB", Tool.getFormatSize(2.0 * 1024 * 1024 * 1024));
        assertEquals("2048.00TB", Tool.getFormatSize(2.0 * 1024 * 1024 * 1024 * 1024 * 1024));
    }

    @Test
    public void randomNumberIncludesBothEnds() {
        boolean sawMin = false;
        boolean sawMax = false;
        for (int i = 0; i < 500; i++) {
            int n = Tool.createRandomNum(5, 8);
            assertTrue(n >= 5 && n <= 8);
            sawMin |= n == 5;
            sawMax |= n == 8;
        }
        // Over 500 draws from 5..8 both ends must turn up, so both bounds are included, and equal
        // bounds give that value.
        assertTrue(sawMin && sawMax);
        assertEquals(2, Tool.createRandomNum(2, 2));
    }
}
