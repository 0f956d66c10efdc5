/*
 * Translates the text from getFallback, from the language code given by getPrimary to the one
 * given by getLanguage, with one HTTP GET to a remote translation service, and passes the
 * translated text to setRegion. doWork calls translate and turns any exception into a false
 * result; cancel and stopThread, which can be called while translate is blocked, abort the request
 * in flight. The request field is the state those callers share.
 */
package com.solrilia.android.lsshared;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URLEncoder;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONException;
import org.json.JSONObject;

import com.solrilia.util.common.Logger;
import com.solrilia.util.task.LocalizedTask;

public class TranslationTask extends LocalizedTask {
    // The HTTP request object
    private HttpGet request = null;

    private void translate() throws Exception {
        // Only the first two characters after trimming are used, lowercased, so " EN_us" becomes
        // "en"; a trimmed code shorter than two characters makes substring throw, which doWork
        // treats as a failure.
        String subfrom = getPrimary().trim().substring(0, 2).toLowerCase();
        String subto   = getLanguage().trim().substring(0, 2).toLowerCase();
        // Both parameters are URL-encoded as UTF-8, so the pair en and fr is sent as en%7Cfr
        // because the bar must be escaped.
        String query = "?q=" + URLEncoder.encode(getFallback(), "UTF-8") + "&langpair=" + URLEncoder.encode(subfrom + "|" + subto, "UTF-8");
        // Set and cleared under the task's lock, which cancel and stopThread hold when they read it.
        synchronized (this) {
            request = new HttpGet("http://mymemory.translated.net/api/get" + query);
        }
        // Connect and read timeouts of 5000 ms each bound how long a stalled service can block
        // before execute or read throws.
        HttpParams parameters = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(parameters, 5000);
        HttpConnectionParams.setSoTimeout(parameters, 5000);
        DefaultHttpClient httpClient = new DefaultHttpClient(parameters);
        try {
            HttpResponse response = httpClient.execute(request);
            HttpEntity entity = response.getEntity();
            if (entity != null) {
                try {
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    InputStream inputStream = entity.getContent();
                    try {
                        byte[] temp = new byte[512];
                        int bytesRead = 0;
                        while ((bytesRead = inputStream.read(temp)) > 0) {
                            body.write(temp, 0, bytesRead);
                        }
                    } finally {
                        inputStream.close();
                    }
                    // Decoding only after all chunks are collected keeps a UTF-8 character split
                    // across two 512-byte reads intact.
                    String jsonResponseString = body.toString("UTF-8");
                    try {
                        JSONObject responseJSON = new JSONObject(jsonResponseString);
                        // The service reports its own status inside the JSON body; 403 and every
                        // value other than 200 become exceptions carrying that code.
                        int responseStatus = responseJSON.getInt("responseStatus");
                        if (responseStatus == 403) {
                            throw new Exception("Translation not available (" + responseStatus + ")");
                        } else if (responseStatus != 200) {
                            throw new Exception("Failed translation (" + responseStatus + ")");
                        }
                        responseJSON = responseJSON.getJSONObject("responseData");
                        setRegion(responseJSON.getString("translatedText"));
                    } catch (JSONException e) {
                        throw new Exception("Invalid translation response format");
                    }
                } finally {
                    entity.consumeContent();
                }
            } else {
                throw new Exception("Incorrect HTTP response");
            }
        } finally {
            // Clearing the field before shutdown means a later cancel or stopThread finds null and
            // does not abort a request that has already finished.
            synchronized (this) {
                request = null;
            }
            httpClient.getConnectionManager().shutdown();
        }
    }

    @Override
    protected boolean doWork(Thread thread) {
        try {
            translate();
        } catch (Exception e) {
            // Any failure, including a timeout, abort, bad status or bad language code, is logged,
            // a fixed message goes to setName, and false is returned.
            Logger.error("LanguageService", e.getMessage());
            setName("Translation service is temporarily unavailable");
            return false;
        }
        return true;
    }

    @Override
    public synchronized void cancel() {
        super.cancel();
        // Aborting makes a blocked execute or read in translate throw, so doWork ends early with
        // false; with no request in flight only the superclass call runs.
        if (request != null) {
            request.abort();
        }
    }

    @Override
    public synchronized void stopThread() {
        super.stopThread();
        if (request != null) {
            request.abort();
        }
    }
}
