package com.fun.mango.video;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void starts() {
        Robolectric.buildActivity(MainActivity.class).setup();
        assertSame(App.j(), App.j().getApplicationContext());
        System.out.println("name=" + App.j().getString(R.string.app_name));
    }
}
