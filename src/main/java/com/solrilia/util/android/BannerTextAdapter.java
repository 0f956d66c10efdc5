package com.solrilia.util.android;

import java.util.List;

/**Simple text provider (adapter) for BannerView.
 */
final class BannerTextAdapter implements TextProvider{
	/**Parent banner  view loader.
	 * 
	 */
	final HomeAdsLoader loader;
	
	/**texts
	 * 
	 */
	private final List texts;

	/**Constructs a new simple text adapter.
	 * @param loader Parent banner view loader.
	 * @param texts The texts list.
	 */
	public BannerTextAdapter(HomeAdsLoader loader, List texts){
		this.loader = loader;
		this.texts = texts;
	}
	
	/**.
	 * @see TextProvider#size()
	 */
	@Override
	public int size() {
		return texts.size();
	}

	/**.
	 * @see TextProvider#getText(int)
	 */
	@Override
	public String getText(int index) {
		
		return (String) texts.get(index%texts.size());
	}

}
