/*
 * Tests of the task life cycle on DownloadTask, whose items copy a URL to a local path. Each task
 * gets a finished listener that records, for every call, the interrupted flag and isCompleted().
 * The tests then poll the task until it leaves EXECUTING and check those records, the state and
 * the target files. The cases cover a start gate that refuses, a run that completes, and a cancel
 * during a slow HTTP transfer followed by a second run of the same task object.
 */
package com.solrilia.util.task;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.solrilia.android.lsshared.DownloadFile;
import com.solrilia.android.lsshared.DownloadTask;
import com.sun.net.httpserver.HttpServer;

/**
 * The life cycle every task goes through (gate, thread, finished listener, cancel), run on
 * the app's DownloadTask.
 */
public class BackgroundTaskTest {

    /**
     * Holds the sources and targets; JUnit removes it after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** interrupted flags the finished listener was called with, and isCompleted() at that time */
    private final List<Boolean> finished = Collections.synchronizedList(new ArrayList<Boolean>());
    /**
     * Filled in the same listener call as finished, so index i of both lists describes the same
     * call; synchronized since the listener may run on a thread other than the test's.
     */
    private final List<Boolean> completed = Collections.synchronizedList(new ArrayList<Boolean>());

    private DownloadTask newTask() {
        DownloadTask task = new DownloadTask();
        task.setFinishedListener(new OnTaskFinishedListener() {
            public void onTaskFinished(BackgroundTask t, boolean interrupted) {
                completed.add(t.isCompleted());
                finished.add(interrupted);
            }
        });
        return task;
    }

    private DownloadFile item(String url, String path) {
        DownloadFile item = new DownloadFile();
        item.url = url;
        item.path = path;
        return item;
    }

    /**
     * Writes content to a fresh temp file and returns an item that reads it through its file: URI
     * and writes beside it as name.out, so no network is needed.
     */
    private DownloadFile localItem(byte[] content) throws Exception {
        File source = tmp.newFile();
        Files.write(source.toPath(), content);
        return item(source.toURI().toString(), new File(tmp.getRoot(), source.getName() + ".out").getPath());
    }

    /**
     * Polls up to 200 times at 50 ms, about ten seconds, then asserts the state has left
     * EXECUTING, so a stuck task fails instead of hanging.
     */
    static void await(BackgroundTask task) throws InterruptedException {
        for (int i = 0; i < 200 && task.getState() == TaskState.EXECUTING; i++) {
            Thread.sleep(50);
        }
        assertNotEquals(TaskState.EXECUTING, task.getState());
    }

    @Test
    public void refusingGateStartsNoThread() throws Exception {
        DownloadTask task = newTask();
        DownloadFile item = localItem(new byte[] {1, 2, 3});
        task.addItem(item);
        final List<TaskState> seen = new ArrayList<TaskState>();
        task.setStartGate(new TaskStartGate() {
            public boolean canStart(BackgroundTask t) {
                seen.add(t.getState());
                return false;
            }
        });

        // The gate saw EXECUTING, so execute sets that state before asking the gate; a refusal
        // returns false, ends in FINISHED and leaves thread null.
        assertFalse(task.execute());
        assertEquals(Arrays.asList(TaskState.EXECUTING), seen);
        assertEquals(TaskState.FINISHED, task.getState());
        assertNull(task.thread);
        // The pause gives any stray thread time to call the listener or write the target, which
        // the next two checks would catch.
        Thread.sleep(200);
        assertTrue(finished.isEmpty());
        assertFalse(new File(item.path).exists());
    }

    @Test
    public void successCallsFinishedListener() throws Exception {
        DownloadTask task = newTask();
        byte[] content = "first line\nsecond line\n".getBytes("UTF-8");
        DownloadFile item = localItem(content);
        task.addItem(item);
        task.setStartGate(new TaskStartGate() {
            public boolean canStart(BackgroundTask t) {
                return true;
            }
        });

        // A gate that agrees lets execute return true and start the copy.
        assertTrue(task.execute());
        await(task);

        // Exactly one listener call, not interrupted, and isCompleted() was already true when it
        // ran.
        assertEquals(Arrays.asList(false), finished);
        assertEquals(Arrays.asList(true), completed);
        assertEquals(TaskState.FINISHED, task.getState());
        assertTrue(item.completed);
        assertArrayEquals(content, Files.readAllBytes(new File(item.path).toPath()));
    }

    /** Cancelled mid-transfer: interrupted, target removed; the same task then runs again cleanly. */
    @Test
    public void cancelInterruptsAndTaskRunsAgain() throws Exception {
        // The handler writes 512 of the 1024 announced bytes, then blocks on this latch for up to
        // ten seconds, holding the transfer mid-way while the test cancels.
        final CountDownLatch release = new CountDownLatch(1);
        // Port 0 lets the system pick a free port, which is read back through getAddress().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 1024);
            OutputStream out = exchange.getResponseBody();
            try {
                out.write(new byte[512]);
                out.flush();
                release.await(10, TimeUnit.SECONDS);
                out.write(new byte[512]);
                out.close();
            } catch (Exception e) {
                // the client may have gone
            }
        });
        server.start();
        try {
            DownloadTask task = newTask();
            DownloadFile item = item("http://localhost:" + server.getAddress().getPort() + "/slow.bin",
                    new File(tmp.getRoot(), "slow.bin").getPath());
            task.addItem(item);
            // No start gate is set here, and execute still starts the task.
            assertTrue(task.execute());
            // Waiting for progress above 0 makes sure the first half has arrived, so the cancel
            // lands during the transfer.
            for (int i = 0; i < 200 && task.getProgress() == 0; i++) {
                Thread.sleep(50);
            }
            assertTrue(task.getProgress() > 0);

            task.cancel();
            // Released after the cancel so the server's handler stops waiting and finishes its
            // response.
            release.countDown();
            await(task);

            // A cancelled run calls the listener with true, ends INTERRUPTED and deletes the
            // partly written target.
            assertEquals(Arrays.asList(true), finished);
            assertEquals(TaskState.INTERRUPTED, task.getState());
            assertFalse(item.completed);
            assertFalse(new File(item.path).exists());

            // Reuses the same task after clearing the old item, checking that a cancel leaves it
            // able to run again.
            task.clearItems();
            DownloadFile next = localItem(new byte[] {4, 5});
            task.addItem(next);
            assertTrue(task.execute());
            await(task);

            // The records accumulate across runs, so the second run appends false after the first
            // run's true.
            assertEquals(Arrays.asList(true, false), finished);
            assertEquals(TaskState.FINISHED, task.getState());
            assertTrue(task.isCompleted());
            assertTrue(next.completed);
        } finally {
            // Counting down again in finally frees the handler if an assertion failed before the
            // release above; a countDown on a latch already at zero does nothing.
            release.countDown();
            server.stop(0);
        }
    }
}
