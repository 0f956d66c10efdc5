/*
 * Background job that copies a list of DownloadFile items, one after another, from http/https, ftp
 * or file URLs to their local paths. doWork walks the list and sets currentIndex, which resets
 * per-item progress, then dispatches on the URL protocol; only the HTTP path reports percent
 * progress. Listeners are notified from inside synchronized setters, so they run on the thread
 * executing doWork while holding the task's lock. The first failing item stops the run, and after
 * a failure or interruption the target file of every item is deleted, including items already
 * completed.
 */
package com.solrilia.android.lsshared;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import com.solrilia.util.common.Logger;
import com.solrilia.util.task.BackgroundTask;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;

public class DownloadTask extends BackgroundTask {

	/**
	 * Items to fetch, in order. doWork indexes this list on each pass, so fill it before the task
	 * runs.
	 */
	private ArrayList items = new ArrayList();
	/**
	 * Index of the item being processed. After the run it stays at the last index reached.
	 */
	private int currentIndex;
	private DownloadProgressListener listener;
	/**
	 * Percent (0 to 100) of the current item. Only downloadHttp moves it; ftp and file items leave
	 * it at the 0 set by setCurrentIndex.
	 */
	private int itemProgress;
	
	public DownloadTask() {
	}
	
	public synchronized void clearItems() {
		items.clear();
	}
	
	/**
	 * Switching items resets progress to 0 and always notifies the listener, even when the index
	 * is unchanged.
	 */
	public synchronized void setCurrentIndex(int index) {
		currentIndex = index;
		itemProgress = 0;
		if (listener != null) listener.onProgressChanged(this);
	}
	
	public synchronized void setListener(DownloadProgressListener listener) {
		this.listener = listener;
	}
	
	public synchronized void addItem(DownloadFile item) {
		items.add(item);
	}
	
	public synchronized void addItems(ArrayList newItems) {
		items.addAll(newItems);
	}

	/**
	 * Processes items in list order and returns false on the first failure. The loop also stops
	 * when the thread is interrupted; an interruption with no failure still returns true, yet the
	 * cleanup below deletes the files.
	 */
	@Override
	protected boolean doWork(Thread thread) {
		boolean success = true;
		for (int i = 0; success && !thread.isInterrupted() && i < items.size(); i++) {
			setCurrentIndex(i);
			if (downloadCurrent(thread)) {
				// downloadHttp returns true even when it stopped early on interruption, so this
				// check keeps a cut-off item from being marked completed.
				if (!thread.isInterrupted()) {
					getCurrentItem().completed = true; 
				}
			}
			else
				success = false;
		}
		if (!success || thread.isInterrupted()) {
			// remove all target files after a failure or interruption
			for (int i = 0; i < items.size(); i++) {
				// Completed items are removed as well. File.delete returns false without throwing
				// for a path that was never created.
				File file = new File(((DownloadFile)items.get(i)).path);
				file.delete();
			} 
		}
		return success;
	}
	
	/**
	 * Throws IndexOutOfBoundsException when the list is empty or has been cleared below
	 * currentIndex.
	 */
	public synchronized DownloadFile getCurrentItem() {
		return (DownloadFile)items.get(getCurrentIndex());
	}
	
	/**
	 * Clears the name, then dispatches by URL protocol, ignoring case. Any exception, including a
	 * malformed URL, is caught: its message goes to setName and is logged, and the item fails. An
	 * unsupported protocol also returns false but leaves the name empty.
	 */
	private boolean downloadCurrent(Thread thread) {
		setName("");
		try {
			DownloadFile item = getCurrentItem();
			URL url = new URL(item.url);
			String protocol = url.getProtocol();
			if (protocol.equalsIgnoreCase("http") || protocol.equalsIgnoreCase("https"))
				return downloadHttp(thread, item);
			else
			if (protocol.equalsIgnoreCase("ftp"))
				return downloadFtp(thread, item);
			else
			if (protocol.equalsIgnoreCase("file"))
				return copyLocalFile(thread, item);
		}
		catch (Exception e) {
			setName(e.getMessage());
			Logger.error("DownloadFilesService", getName());
		}
		return false;
	}
	
	/**
	 * Logs in anonymously with an empty password and fetches the URL path in binary mode. The
	 * result is retrieveFile's boolean, so a refused transfer fails the item without an exception.
	 */
	private boolean downloadFtp(Thread thread, DownloadFile downloadFile) throws Exception {
		URL url = new URL(downloadFile.url);
		
		// Only the path part of the URL is used as the remote file. connect gets just the host, so
		// any port in the URL is not applied.
		File sourcePath = new File(url.getPath());
		
		FTPClient ftpClient = new FTPClient();
		ftpClient.enterLocalPassiveMode();
		ftpClient.connect(url.getHost());
		try {
        	String userName = "anonymous";
        	String password = "";
        	// A false login is turned into an exception so that downloadCurrent records and logs
        	// the message.
        	if (!ftpClient.login(userName, password))
        		throw new Exception("Login/password incorrect");

        	// set the file transfer type
        	ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
        	
        	String localPath = downloadFile.path;

        	// The local stream is closed before ftpClient.disconnect() runs in the outer finally.
        	OutputStream stream = new FileOutputStream(localPath);
        	try {
        		// A false return leaves a partial or empty local file, which doWork's cleanup then
        		// removes.
        		return ftpClient.retrieveFile(sourcePath.getAbsolutePath(), stream);
        	}
        	finally {
        		stream.close();
        	}
		}
		finally {
			ftpClient.disconnect();
		}

	}

	/**
	 * Copies the file at the URL's path to the target in 2048-byte chunks and returns true. Open
	 * and read errors propagate as IOException to downloadCurrent; interruption is not checked and
	 * no progress is reported.
	 */
	private boolean copyLocalFile(Thread thread, DownloadFile downloadFile) throws IOException {
		URL url = new URL(downloadFile.url);
		File sourceFile = new File(url.getPath());
		
		InputStream fis = new FileInputStream(sourceFile);
		if (fis != null) {
			try {
				OutputStream fos = new FileOutputStream(downloadFile.path);
				try {
					if (fos != null) {
						byte[] buf = new byte[2048];
						int n;
						while (true) {
								n = fis.read(buf);
								if (n < 0) break;
								// Only -1 ends the loop; a 0-byte read writes nothing and the loop
								// reads again.
								if (n > 0) fos.write(buf, 0, n);
						}
						fos.flush();
					}
				}
				finally {
					fos.close();
				}
			}
			finally {
				fis.close();
			}
			
		}
		return true;
	}

	/**
	 * Streams the response body to the target in 512-byte chunks and reports percent progress. It
	 * checks for interruption before each read; if interrupted, it stops, still returns true, and
	 * leaves doWork to notice the interruption.
	 */
	private boolean downloadHttp(Thread thread, DownloadFile downloadFile) throws IOException {
		// transfer bytes from the URL to the file
        DefaultHttpClient client = new DefaultHttpClient();
        HttpGet getItem = new HttpGet(downloadFile.url);
        
        HttpResponse httpResponse = client.execute(getItem);
        // An error status fails the item, so its error page is not saved as the file.
        if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
        	// abort drops the connection instead of reading the error body, then the status line
        	// becomes the failure message.
        	getItem.abort();
        	throw new IOException(httpResponse.getStatusLine().toString());
        }
        HttpEntity entity = httpResponse.getEntity();
        InputStream is = entity.getContent();
    
        long length = entity.getContentLength();
        long progress = 0;
    
        try {
        	OutputStream fos = new FileOutputStream(downloadFile.path);
        	try {
        		byte[] buf = new byte[512];
        		int num;
        		// Resets progress to 0 before reading. Right after setCurrentIndex this is silent,
        		// because setItemProgress notifies only on a change.
        		setItemProgress(0);
        		while (true) {
        			if (thread.isInterrupted()) break;
        			num = is.read(buf);
        			if (num == -1) break;
        			progress += num;
        			fos.write(buf, 0, num);
        			// Percent done from bytes read; e.g. 1536 of 6144 bytes gives 25. progress is
        			// long, so progress * 100 cannot overflow an int. An unknown length (-1) leaves
        			// it at 0 until the end.
        			if (length > 0) setItemProgress((int)(progress * 100 / length));
        		}
        		fos.flush();
        		// This final update is also reached after an interrupted break, so a stopped item
        		// still reports 100.
        		setItemProgress(100);
        	}
        	finally {
        		fos.close();
        	}
        }
        finally {		
        	is.close();
        }
    
        // Ends the request's connection once the body has been fully read and closed.
        getItem.abort();
        return true;
	}
	
	/**
	 * Notifies only when the value changes. For example, with 512-byte chunks of a 100000-byte
	 * file, the first chunk gives 0 (no callback) and the second gives 1024*100/100000 = 1.
	 */
	public synchronized void setItemProgress(int value) {
		if (itemProgress != value) {
			itemProgress = value;
			if (listener != null) listener.onProgressChanged(this);
		}
	}

	public synchronized int getItemCount() {
		return items.size();
	}
	
	public synchronized int getCurrentIndex() {
		return currentIndex;
	}

	public synchronized int getProgress() {
		return itemProgress;
	}

	/**
	 * Returns the live list itself, without taking the lock.
	 */
	public ArrayList getItems() {
		return items;
	}
	
}
