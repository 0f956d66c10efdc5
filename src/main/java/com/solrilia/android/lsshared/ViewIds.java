/*
 * Names 108 int constants for views and menu items, grouped by their names into the about screen,
 * a file chooser, a language panel, dialog texts and buttons, learning results, theme and sentence
 * navigation with translation and speech controls, tabs and a filter bar, theme installation
 * progress, list-item fields, repository edit fields and the mi_ menu items. Like the other
 * constant holders it has no behavior.
 */
package com.solrilia.android.lsshared;

public final class ViewIds {
	/**
	 * Every value is a compile-time constant, so it is inlined into each class that reads it and
	 * can be a switch case label; all 108 values are distinct, which one switch over them
	 * requires.
	 */
	public static final int version         = 2131165191;
	public static final int copyright       = 2131165192;
	/**
	 * Values span 2131165189 to 2131165299 and only 2131165213, 2131165214 and 2131165263 in that
	 * span are unused, so a new constant must avoid every listed number; declaration order gives
	 * no hint of which are taken.
	 */
	public static final int appname         = 2131165189;
	public static final int labVersion      = 2131165190;
	public static final int labSupport      = 2131165195;
	public static final int homeBtn         = 2131165206;
	public static final int upBtn           = 2131165207;
	public static final int dirTextView     = 2131165208;
	public static final int filesListView   = 2131165209;
	public static final int isDirImageView  = 2131165210;
	public static final int isSelCheckBox   = 2131165211;
	public static final int nameTextView    = 2131165212;
	public static final int languagePanel   = 2131165216;
	public static final int languageTextView= 2131165218;
	public static final int chooseLanguageBtn= 2131165217;
	public static final int displayAgainCheckBox= 2131165215;
	public static final int layout_root     = 2131165197;
	public static final int get_pro_ver_button=2131165194;
	public static final int rate_app_button = 2131165193;
	public static final int about_site_button=2131165196;
	/**
	 * okBtn through retryBtn take the consecutive values 2131165202 to 2131165205, while
	 * confirmBtn and cancelBtn sit numerically between msgTextView and wordsText.
	 */
	public static final int okBtn           = 2131165202;
	public static final int closeBtn        = 2131165203;
	public static final int searchBtn       = 2131165204;
	public static final int retryBtn        = 2131165205;
	public static final int msgTextView     = 2131165198;
	public static final int wordsText       = 2131165201;
	public static final int confirmBtn      = 2131165199;
	public static final int cancelBtn       = 2131165200;
	public static final int errorTextView   = 2131165230;
	public static final int selCheckBox     = 2131165231;
	public static final int statusTextView  = 2131165232;
	public static final int contentsTextView= 2131165233;
	public static final int langNameView    = 2131165234;
	public static final int recognizedPanel = 2131165235;
	public static final int recognizedTextView=2131165236;
	public static final int ratingTextView  = 2131165237;
	public static final int nextBtn         = 2131165238;
	public static final int repeatBtn       = 2131165239;
	public static final int learnThemesListView=2131165240;
	public static final int textView        = 2131165241;
	public static final int themePrevBtn    = 2131165243;
	public static final int themeTitleTextView=2131165244;
	public static final int themeDescriptTextView=2131165245;
	public static final int themeNextBtn    = 2131165246;
	/**
	 * sentenceLayout holds the top of the consecutive run 2131165247 to 2131165262, which also
	 * covers the sentence navigation buttons, the translation panel, the listen and speak buttons
	 * and the status panel, even though it is declared first.
	 */
	public static final int sentenceLayout  = 2131165262;
	public static final int sentenceTextView= 2131165254;
	public static final int translationEditBtn= 2131165256;
	public static final int sentenceEditBtn  = 2131165247;
	public static final int sentenceFirstBtn = 2131165248;
	public static final int sentenceLastBtn  = 2131165249;
	public static final int sentencePrevBtn  = 2131165250;
	public static final int sentenceListBtn  = 2131165251;
	public static final int sentenceNextBtn  = 2131165252;
	public static final int sentenceProgressTextView=2131165253;
	public static final int translationPanel  = 2131165255;
	public static final int translatingTextView=2131165257;
	public static final int listenBtn         = 2131165258;
	public static final int speakBtn          = 2131165259;
	public static final int statusPanel       = 2131165260;
	public static final int statusCancelBtn   = 2131165261;
	public static final int sentencesListView = 2131165264;
	public static final int tabsLayout        = 2131165265;
	public static final int tabsText          = 2131165266;
	public static final int filterPanel       = 2131165267;
	/**
	 * filterTextView and clearFilterBtn are declared in reverse numeric order.
	 */
	public static final int filterTextView    = 2131165269;
	public static final int clearFilterBtn    = 2131165268;
	public static final int themesEmptyView   = 2131165270;
	public static final int progressBar       = 2131165271;
	/**
	 * downloadingProgressBar, declared away from its neighbors, belongs numerically to the run
	 * 2131165219 to 2131165229 shared with the install panels, buttons, list and progress texts.
	 */
	public static final int downloadingProgressBar = 2131165227;
	public static final int filenameTextView  = 2131165272;
	public static final int themesListView    = 2131165222;
	public static final int bottomPanel       = 2131165223;
	public static final int unselectAllBtn    = 2131165221;
	public static final int selectAllBtn      = 2131165220;
	public static final int topPanel          = 2131165219;
	/**
	 * contentPanel is declared among the install constants, but its value, 2131165242, sits just
	 * below themePrevBtn.
	 */
	public static final int contentPanel      = 2131165242;
	public static final int installBtn        = 2131165224;
	public static final int downloadingTextView=2131165226;
	public static final int progressPanel     = 2131165225;
	public static final int percentsTextView  = 2131165228;
	public static final int errorPanel        = 2131165229;
	public static final int itemsListView     = 2131165278;
	public static final int titleTextView     = 2131165273;
	public static final int descriptionTextView=2131165274;
	public static final int langTextView      = 2131165275;
	public static final int sentencesCountTextView=2131165277;
	public static final int activeTextView    = 2131165276;
	public static final int emptyListView     = 2131165279;
	public static final int descriptorTextView= 2131165280;
	public static final int nameEdit          = 2131165281;
	public static final int descriptorEdit    = 2131165282;
	/**
	 * The mi_ constants fill the consecutive run 2131165283 to 2131165299; mi_delete is declared
	 * before mi_view although its value is one higher.
	 */
	public static final int mi_delete         = 2131165284;
	public static final int mi_view           = 2131165283;
	public static final int mi_activate       = 2131165285;
	public static final int mi_deactivate     = 2131165286;
	public static final int mi_themes_install = 2131165287;
	public static final int mi_themes_import  = 2131165288;
	public static final int mi_themes_delete  = 2131165289;
	public static final int mi_themes_activate      = 2131165290;
	public static final int mi_themes_deactivate    = 2131165291;
	public static final int mi_themes_add_filter    = 2131165292;
	public static final int mi_themes_add_filter_language = 2131165293;
	public static final int mi_themes_add_filter_activity = 2131165294;
	public static final int mi_themes_add_filter_words = 2131165295;
	public static final int mi_edit           = 2131165296;
	public static final int mi_add            = 2131165297;
	public static final int mi_delete_all     = 2131165298;
	public static final int mi_restore        = 2131165299;
}
