/*
 * Checks that each of MainActivity's six tab buttons shows exactly its own fragment and hides the
 * other five. It also checks that the blue-stone shortcut on the Mine tab jumps to tab 3.
 */
package com.wellatro.youjingxi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.wellatro.youjingxi.AppTest;
import com.wellatro.youjingxi.R;

import org.junit.Test;

/** The main screen's six tabs. */
public class MainTabsTest extends AppTest {

    /**
     * Passes only if currentIndex matches and every fragment except that one is hidden.
     */
    private void assertShown(MainActivity main, int index) {
        assertEquals(index, main.currentIndex);
        for (int i = 0; i < main.mFragments.length; i++) {
            assertEquals("fragment " + i, i != index, main.mFragments[i].isHidden());
        }
    }

    @Test
    public void eachTabButtonShowsItsFragment() {
        signIn("10001");
        MainActivity main = launch(MainActivity.class);
        int[] tabs = {R.id.tab_home, R.id.tab_mine, R.id.tab_magic, R.id.tab_exchange, R.id.tab_boxs, R.id.tab_free};
        // The tabs are visited out of order, so a fragment left shown by default or by the
        // previous tap cannot pass.
        for (int i : new int[]{2, 4, 3, 5, 1, 0}) {
            click(main, tabs[i]);
            assertShown(main, i);
        }
        click(main, R.id.tab_mine);
        click(main.mFragments[1].requireView().findViewById(R.id.llt_stone_blue));
        assertShown(main, 3);
        assertFalse(main.isFinishing());
        assertTrue(main.mFragments[3].isVisible());
    }
}
