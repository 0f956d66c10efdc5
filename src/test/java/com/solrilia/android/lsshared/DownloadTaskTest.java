package com.solrilia.android.lsshared;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.solrilia.util.task.BackgroundTask;
import com.solrilia.util.task.OnTaskFinishedListener;
import com.solrilia.util.task.TaskState;
import com.sun.net.httpserver.HttpServer;

/**
 * DownloadTask fetches a list of files over file://, http and ftp, and removes every target when
 * one of them fails.
 */
public class DownloadTaskTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File served;
    private byte[] big;
    /**
     * A TreeSet keeps the indexes unique and sorted, so repeated progress calls for one item
     * collapse and the set prints as [0, 1].
     */
    private final Set<Integer> indexes = new TreeSet<Integer>();
    /**
     * A one-element array lets the anonymous listener write it. It starts true, so if the listener
     * never fires, the assertFalse checks fail.
     */
    private final boolean[] interrupted = {true};

    @Before
    public void files() throws Exception {
        served = tmp.newFolder("served");
        big = new byte[5000];
        // Each byte is (byte)(i * 7), so a truncated or reordered copy fails the array comparison;
        // for example, i = 40 gives 280, stored as 24.
        for (int i = 0; i < big.length; i++) {
            big[i] = (byte) (i * 7);
        }
        Files.write(new File(served, "a.bin").toPath(), big);
        Files.write(new File(served, "b.txt").toPath(), "second file".getBytes("UTF-8"));
    }

    private DownloadTask newTask(String prefix, String... names) {
        final DownloadTask task = new DownloadTask();
        for (String name : names) {
            DownloadFile item = new DownloadFile();
            item.url = prefix + name;
            // Each target is in the temporary root under its source's name, outside the served
            // folder.
            item.path = new File(tmp.getRoot(), name).getPath();
            task.addItem(item);
        }
        task.setListener(new DownloadProgressListener() {
            public void onProgressChanged(DownloadTask t) {
                indexes.add(t.getCurrentIndex());
            }
        });
        task.setFinishedListener(new OnTaskFinishedListener() {
            public void onTaskFinished(BackgroundTask t, boolean wasInterrupted) {
                interrupted[0] = wasInterrupted;
            }
        });
        return task;
    }

    /**
     * Polls every 50 ms for at most 300 rounds, about 15 s, then fails if the task is still
     * executing.
     */
    private static void run(DownloadTask task) throws InterruptedException {
        assertTrue(task.execute());
        for (int i = 0; i < 300 && task.getState() == TaskState.EXECUTING; i++) {
            Thread.sleep(50);
        }
        assertNotEquals(TaskState.EXECUTING, task.getState());
    }

    private DownloadTask fetchBoth(String prefix) throws Exception {
        DownloadTask task = newTask(prefix, "a.bin", "b.txt");
        run(task);

        assertTrue(task.getName(), task.isCompleted());
        assertFalse(interrupted[0]);
        // Both items reported progress: index 0 for a.bin and index 1 for b.txt.
        assertEquals("[0, 1]", indexes.toString());
        assertArrayEquals(big, Files.readAllBytes(new File(tmp.getRoot(), "a.bin").toPath()));
        assertEquals("second file", new String(Files.readAllBytes(new File(tmp.getRoot(), "b.txt").toPath()), "UTF-8"));
        for (Object item : task.getItems()) {
            assertTrue(((DownloadFile) item).completed);
        }
        return task;
    }

    @Test
    public void fetchesTwoFilesOverFile() throws Exception {
        // The URI of an existing folder ends with a slash, so appending a name gives each file's
        // URL.
        fetchBoth(served.toURI().toString());
    }

    @Test
    public void fetchesTwoFilesOverHttp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back from the server's address.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The request path, such as /a.bin, is resolved under the served folder, and unknown
            // paths get a 404 with a short body.
            File file = new File(served, exchange.getRequestURI().getPath());
            byte[] body = file.exists() ? Files.readAllBytes(file.toPath()) : "no such page".getBytes("UTF-8");
            exchange.sendResponseHeaders(file.exists() ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String prefix = "http://localhost:" + server.getAddress().getPort() + "/";
            assertEquals(100, fetchBoth(prefix).getProgress());

            // an error page is no download
            DownloadTask missing = newTask(prefix, "missing.txt");
            run(missing);
            assertFalse(missing.isCompleted());
            // The failed task's name is expected to carry the 404 status, and no target file is
            // left behind.
            assertTrue(missing.getName(), missing.getName().contains("404"));
            assertFalse(new File(tmp.getRoot(), "missing.txt").exists());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void fetchesTwoFilesOverFtp() throws Exception {
        // DownloadTask connects to the URL's host on the FTP port 21, logged in as anonymous.
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setPort(21);
        factory.addListener("default", listener.createListener());
        BaseUser user = new BaseUser();
        user.setName("anonymous");
        user.setHomeDirectory(served.getPath());
        factory.getUserManager().save(user);
        FtpServer server = factory.createServer();
        server.start();
        try {
            fetchBoth("ftp://localhost/");
        } finally {
            server.stop();
        }
    }

    @Test
    public void failureDeletesEveryTargetAndNamesError() throws Exception {
        // The missing file is in the middle, so one good file comes before the failure and one
        // after it.
        DownloadTask task = newTask(served.toURI().toString(), "a.bin", "missing.txt", "b.txt");
        run(task);

        assertFalse(task.isCompleted());
        // A failure is not an interruption: the listener reports false and the state is FINISHED.
        assertFalse(interrupted[0]);
        assertEquals(TaskState.FINISHED, task.getState());
        assertTrue(task.getName(), task.getName().contains("missing.txt"));
        // Only indexes 0 and 1 were reported, so the task stopped at the failing item and never
        // reached b.txt.
        assertEquals("[0, 1]", indexes.toString());
        // a.bin was already written before the failure, and it is expected to be deleted along
        // with the other two.
        for (String name : Arrays.asList("a.bin", "missing.txt", "b.txt")) {
            assertFalse(name, new File(tmp.getRoot(), name).exists());
        }
    }
}
