/*
 * Loads localized banner texts on a background thread and hands the list for the current language
 * to the banner view. doWork first parses the cached XML in the storage directory, then, when the
 * network is available, downloads a fresh copy to a temporary file. If that copy parses with at
 * least one locale, it replaces both the in-memory data and the cache file. The XML is walked as a
 * root element named items, then locale elements with a name attribute, then item elements whose
 * text is collected in order. showBanners picks the device language, falls back to English, and
 * posts the chosen list through the handler.
 */
package com.solrilia.util.android;

import android.os.Handler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.solrilia.util.common.Logger;
import com.solrilia.util.common.XmlUtils;
import com.solrilia.util.task.BackgroundTask;

public class HomeAdsLoader extends BackgroundTask {
    /**
     * Remote source fetched on each run when the network is available.
     */
    private String adsUrl = "http://updates.example/files/updates/homeads.xml";
    
	private String adsFileName = "/homeads.xml";
    /**
     * Downloads go to this separate file, so an interrupted or rejected download never overwrites
     * the cached copy under adsFileName.
     */
    private String downloadFileName = "/homeads.xml.download";

	/**
	 * Package-private because BannerTextsPoster reads it to set the texts, and doWork uses its
	 * context for the network check.
	 */
	final BannerView bannerView;

	private final String storageDir;

	private final Locale locale;
	private final Handler handler;
	
	/**Constructs a new banner loader.
	 * @param bannerView The banner view.
	 * @param locale
	 * @param storageDir
	 */
	protected HomeAdsLoader(BannerView bannerView, Locale locale, String storageDir) {
		this.bannerView = bannerView;
		this.storageDir = storageDir;
		this.locale = locale;
		// A Handler made with no Looper argument binds to the constructing thread's Looper and
		// throws if that thread has none. Create the loader on the thread that owns the banner
		// view.
		handler = new Handler();
	}
    
	/**Creates
	 * @param bannerView
	 * @param locale
	 * @param storageDir
	 * @return
	 */
	public static HomeAdsLoader create(BannerView bannerView, Locale locale, String storageDir){
		return new HomeAdsLoader(bannerView, locale, storageDir);
	}
	
	/**Parses locales with text lists.
	 * @param fileName
	 * @return
	 */
	private HomeAdsData parseHomeAdsFile(String fileName) {
		// The caller always gets a non-null result: it is empty when the file is missing or cannot
		// be parsed.
		HomeAdsData homeAdsData = new HomeAdsData();
		
		try {
			File file = new File(fileName);

			if (file.exists()) {
				FileInputStream inputStream = new FileInputStream(file);

				try {
					DocumentBuilder documentBuilder = DocumentBuilderFactory
							.newInstance().newDocumentBuilder();

					Document document = documentBuilder.parse(inputStream);

					parseItemsSection(document, homeAdsData);
				} finally {
					inputStream.close();
				}
			}
		} catch (Exception e) {
			Logger.error("BannerViewLoader",
					"parseHomeAdsData(): " + e.getMessage() + " Cause: "
							+ e.getCause());
		}

		return homeAdsData;
	}

	/**Displays the banner texts for the specified locale.
	 * @param homeAdsData
	 */
	private void showBanners(HomeAdsData homeAdsData) {
		String lang = locale.getLanguage();
		// A blank language, such as the root locale's empty string, is treated as English.
		String language = lang.trim().length()==0?Locale.ENGLISH.getLanguage():lang;
		
		List<String> texts = (List<String>) homeAdsData.itemsByLocale.get(language);
		
		// For example, a "de" device with only "en" and "fr" sections gets the English list. If
		// English is absent too, nothing is posted and the view keeps its current texts.
		if(texts==null){
			texts = (List<String>) homeAdsData.itemsByLocale.get(Locale.ENGLISH.getLanguage());
		}
		
		// setBannerTexts runs on the handler's thread, not on the worker thread that parsed the
		// file.
		if(texts!=null)	handler.post(new BannerTextsPoster(this, texts));
	}
	
	/**Reads the locales.
	 * @param node
	 * @param homeAdsData
	 */
	private void parseItemsSection(Node node, HomeAdsData homeAdsData) {
		NodeList childNodes = node.getChildNodes();

		if (childNodes == null)
			return;

		int length = childNodes.getLength();
		
		for (int i = 0; i < length; i++) {
			Node child = childNodes.item(i);

			// Whitespace text and comment nodes are skipped, so only element children are matched.
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				String nodeName = child.getNodeName();

				if (nodeName.equalsIgnoreCase("items")) {
					parseLocales(child, homeAdsData);
					
				}
			}
		}
	}	
	
	/**Reads texts.
	 * @param node
	 * @param list
	 */
	private void parseItems(Node node, List<String> list){
		NodeList childNodes = node.getChildNodes();
		
		if(childNodes==null)return;
		
		int length = childNodes.getLength();
		
		for(int i=0;i<length;i++){
			Node child = childNodes.item(i);
			if (child.getNodeType()==Node.ELEMENT_NODE){
				String name = child.getNodeName();
				// File order is kept, and BannerTextAdapter wraps indexes modulo this list's size
				// when rotating.
				if (name.equalsIgnoreCase("item")){
					String text = XmlUtils.getNodeText(child, "");
					list.add(text);
				}
			}
		}
	}
	
    /**Download the file.
     * @param thread
     * @param url
     * @param fileName
     * @return
     */
    private boolean downloadFile(Thread thread, String url, String fileName) throws IOException{
        // A new client is made per call, and its connection manager is shut down in the finally
        // block.
        DefaultHttpClient client = new DefaultHttpClient();
    	HttpGet request = new HttpGet(url);
        
        HttpResponse response = client.execute(request);

        HttpEntity entity = response.getEntity();
        
        InputStream inputStream = entity.getContent();
        
        long length = entity.getContentLength();
        
        try{
            // A non-200 status throws with the status line as the message. doWork catches it and
            // shows the cached texts.
            if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) throw new IOException(response.getStatusLine().toString());
            OutputStream outputStream = new FileOutputStream(fileName);
            
            try{
                byte[] buffer = new byte[512];
                long totalBytes = 0;
                setProgress(0);
                // Interruption is checked once per 512-byte chunk. Stopping early leaves a partial
                // file, but the return value then tells doWork not to use it.
                while (!thread.isInterrupted()){
                    int bytes = inputStream.read(buffer);
                    if (bytes == -1) break;
                    totalBytes += bytes;
                    outputStream.write(buffer, 0, bytes);
                    // Percent done, e.g. 1024 of 4096 bytes gives 25. This is skipped when the
                    // length is unknown or zero, which also avoids division by zero.
                    if (length > 0) setProgress((int)((100*totalBytes)/length));
                }
                outputStream.flush();
                setProgress(100);
            }
            finally{
                outputStream.close();
            }
        }
        finally{
            inputStream.close();
            client.getConnectionManager().shutdown();
        }
        request.abort();
        return !thread.isInterrupted();
    }
	
	/**Create new locales
	 * @param node
	 * @param homeAdsData
	 */
	private void parseLocales(Node node, HomeAdsData homeAdsData){
		NodeList childNodes = node.getChildNodes();
		
		if(childNodes==null)return;
		
		int length = childNodes.getLength();
		
		for(int i=0;i<length;i++){
			Node child = childNodes.item(i);
			if (child.getNodeType()==Node.ELEMENT_NODE){
				String name = child.getNodeName();
				if (name.equalsIgnoreCase("locale")){
					// "en" is passed as the fallback for a locale element without a name
					// attribute.
					String locale = XmlUtils.getAttribute(child, "name", "en");
					ArrayList<String> texts = new ArrayList<String>();
					// The list is stored before it is filled. A later locale with the same name
					// replaces the earlier list.
					homeAdsData.itemsByLocale.put(locale, texts);
					parseItems(child, texts);
				}
			}
		}
	}
	

	@Override
	protected boolean doWork(Thread thread) {
		thread.setName("BannerViewLoader");
		
		boolean result = true;
		
		HomeAdsData homeAdsData = parseHomeAdsFile(storageDir+adsFileName);
		try{
			// Short-circuit: no download is tried without a network, and a false return
			// (interrupted) skips the parse below.
			if(AndroidUtils.isNetworkAvailable(bannerView.getContext()) && downloadFile(thread, adsUrl, storageDir+downloadFileName)){
				HomeAdsData downloaded = parseHomeAdsFile(storageDir+downloadFileName);
				// An empty parse result, from a malformed file or one with no locale elements, is
				// rejected. homeAdsData is then still the cached data.
				if(downloaded.itemsByLocale.isEmpty()) throw new IOException("No texts in "+adsUrl);
				homeAdsData = downloaded;
				File sourceFile = new File(storageDir+downloadFileName);
				File targetFile = new File(storageDir+adsFileName);
				// The copy happens before the delete, so the cache is replaced only after a parse
				// succeeded.
				AndroidUtils.copyFile(sourceFile, targetFile);
				sourceFile.delete();
			}
		} catch (Exception e) {
			result = false;
			Logger.error("BannerViewLoader", "doExecute(): "+e.getMessage()+" Cause: "+e.getCause());
		}
		// A failed download keeps the cached texts.
		showBanners(homeAdsData);

		// False on any download or parse failure, even though banners were still shown. True when
		// no network was available.
		return result;
	}


}
