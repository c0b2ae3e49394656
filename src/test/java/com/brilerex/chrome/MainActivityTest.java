/*
 * Robolectric tests that tap the activity's button and check the screen once the task has
 * finished: one first writes a zip of five entries to external storage, the other taps with no zip
 * present.
 */
package com.brilerex.chrome;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    File ext = Environment.getExternalStorageDirectory();

    /**
     * Running tasks inline through the executor override and then draining the main looper means
     * the task's background and UI steps are done before any assertion runs.
     */
    private MainActivity tap() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity.btn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.btn.isEnabled());
        return activity;
    }

    private String read(String name) throws Exception {
        return new String(Files.readAllBytes(new File(ext, "Brilerex/" + name).toPath()));
    }

    @Test
    public void addsGroup() throws Exception {
        ZipOutputStream zout = new ZipOutputStream(new FileOutputStream(new File(ext, "123.zip")));
        // Each entry's content is its own name, so read() shows which entry landed where;
        // "../x.txt" points above the target folder and must not show up at the storage root.
        String[] entries = {"grp/", "grp/a.txt", "sub/b.txt", "top.txt", "../x.txt"};
        for (String name : entries) {
            zout.putNextEntry(new ZipEntry(name));
            zout.write(name.getBytes());
        }
        zout.close();
        MainActivity activity = tap();
        assertEquals("grp/a.txt", read("grp/a.txt"));
        assertEquals("sub/b.txt", read("sub/b.txt"));
        assertEquals("top.txt", read("top.txt"));
        assertFalse(new File(ext, "x.txt").exists());
        assertFalse(new File(ext, "123.zip").exists());
        // The progress of 5 matches all five entries, counting the directory and the skipped
        // "../x.txt".
        assertEquals(5, activity.progressBar.getProgress());
        assertEquals("Your Group has been added to Brilerex Application Successfully", activity.Txt.getText().toString());
    }

    @Test
    public void tapWithoutZip() {
        MainActivity activity = tap();
        // With no zip present, progress stays at zero and the failure message is shown.
        assertEquals(0, activity.progressBar.getProgress());
        assertEquals("Your Group could not be added", activity.Txt.getText().toString());
    }
}
