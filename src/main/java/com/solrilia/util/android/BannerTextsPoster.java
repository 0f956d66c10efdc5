package com.solrilia.util.android;

import java.util.List;

/**Posts banner texts on UI handler.
 */
class BannerTextsPoster implements Runnable {
	/**Parent loader.
	 * 
	 */
	final HomeAdsLoader loader;
	
	/**Banner texts list
	 * 
	 */
	private final List texts;



	/**Constructs a new text poster.
	 * @param loader Parent banner view loader.
	 * @param texts The texts list.
	 */
	BannerTextsPoster(HomeAdsLoader loader, List texts){
		this.loader = loader;
		this.texts = texts;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		loader.bannerView.setBannerTexts(new BannerTextAdapter(loader, texts));
	}
}
