/*
 * Integer constants holding string resource ids, passed where Android expects one, as TtsService
 * does with context.getString. Each value must equal the id assigned to the matching string
 * resource; a wrong value shows a different string or makes the lookup throw
 * Resources.NotFoundException. Declaration order does not follow value order, so a new entry's
 * value cannot be taken from its neighbour.
 */
package com.solrilia.android.lsshared;

public final class StringIds {
	
	/**
	 * Values run consecutively from 2131230747 to 2131230753 in declaration order; the next value,
	 * 2131230754, belongs to empty further down.
	 */
	public static final int app_name = 2131230747;
	public static final int copyright = 2131230748;
	public static final int about_site = 2131230749;
	public static final int lab_version = 2131230750;
	public static final int lab_support = 2131230751;
	public static final int rate_app = 2131230752;
	public static final int get_pro_ver = 2131230753;
	
	public static final int llearning = 2131230768;
	
	public static final int tthemes = 2131230769;
	
	
	/**
	 * Values 2131230760 to 2131230762 are consecutive, while cconfirm's 2131230756 falls among the
	 * button words declared near the end of the class.
	 */
	public static final int yyes = 2131230760;
	public static final int nno = 2131230761;
	public static final int eerror = 2131230762;
	public static final int cconfirm = 2131230756;
	
	//Common words
	public static final int ddelete = 2131230775;
	public static final int eedit = 2131230774;
	public static final int cclose = 2131230772;
	public static final int uup = 2131230766;
	public static final int ddown = 2131230778;
	public static final int mmove = 2131230779;
	public static final int nnew = 2131230773;
	public static final int hhint = 2131230776;
	public static final int sselection = 2131230770;
	public static final int rrequest = 2131230780;
	public static final int ssearch = 2131230781;
	public static final int file_name = 2131230782;
	public static final int empty	= 2131230754;
	public static final int audio_analyze = 2131230786;
	public static final int translating_ellps= 2131230783;
	public static final int listen_to_sentence = 2131230784;
	public static final int say_sentence = 2131230785;
	public static final int speech_recognition = 2131230787;
	public static final int import_themes_from = 2131230788;

	//tab names
	public static final int tab_name_about = 2131230792;
	public static final int tab_name_learning = 2131230789;
	public static final int tab_name_settings= 2131230791;
	public static final int tab_name_themes= 2131230790;
	
	
	//Theme labels
	public static final int lab_theme_language = 2131230793;
	public static final int lab_theme_version = 2131230794;
	public static final int lab_theme_sentences = 2131230795;
	public static final int lab_theme_delete = 2131230816;
	public static final int lab_theme_view = 2131230815;
	public static final int lab_theme_activate = 2131230817;
	public static final int lab_theme_deactivate = 2131230818;
	
	public static final int lab_recognized = 2131230796;
	public static final int lab_score = 2131230797;
	public static final int lab_select_all = 2131230798;
	public static final int lab_unselect_all = 2131230799;
	public static final int lab_languages = 2131230801;
	public static final int lab_sentence = 2131230802;
	
	//Themes
	public static final int lab_themes_delete= 2131230805;
	public static final int lab_themes_install= 2131230803;
	public static final int lab_themes_import = 2131230804;
	public static final int lab_themes_activate = 2131230806;
	public static final int lab_themes_deactivate = 2131230807;
	public static final int lab_themes_add_filter = 2131230808;
	public static final int lab_themes_filter_language = 2131230809;
	public static final int lab_themes_filter_activity = 2131230810;
	public static final int lab_themes_filter_words = 2131230811;
	public static final int lab_filter = 2131230800;
	public static final int lab_remove_filter = 2131230812;
	public static final int lab_pick_an_item = 2131230813;
	public static final int lab_enter_words = 2131230814;
	public static final int lab_choose_theme = 2131230820;
	public static final int lab_choose_sentence = 2131230819;
	public static final int lab_choose_themes_repository = 2131230821;
	public static final int lab_choose_language	= 2131230822;
	public static final int lab_install_theme_status_new = 2131230823;
	public static final int lab_install_theme_status_updated = 2131230824;
	public static final int lab_dont_display_again = 2131230825;
	
	//Themes repositories
	public static final int lab_themes_repositories = 2131230826;
	public static final int lab_no_themes_repositories = 2131230834;
	public static final int lab_no_themes_repositories_comment = 2131230835;
	public static final int lab_themes_repository_delete = 2131230828;
	public static final int lab_themes_repository_edit= 2131230827;
	public static final int lab_themes_repositories_add= 2131230829;
	public static final int lab_themes_repositories_delete_all= 2131230830;
	public static final int lab_themes_repositories_restore_defaults= 2131230831;
	public static final int title_themes_repository_new= 2131230838;
	public static final int title_themes_repository_edit= 2131230839;
	
	public static final int lab_themes_repository_name= 2131230832;
	public static final int lab_themes_repository_descriptor= 2131230833;
	
	//Empty themes list
	public static final int lab_no_themes = 2131230836;
	public static final int lab_no_themes_comment = 2131230837;
	
	//Microphone sensitivity
	public static final int lab_mic_sens_min = 2131230840;
	public static final int lab_mic_sens_low	= 2131230841;
	public static final int lab_mic_sens_norm = 2131230842;
	public static final int lab_mic_sens_high = 2131230843;
	public static final int lab_mic_sens_max = 2131230844;
	public static final int mic_sens_min = 2131230845;
	public static final int mic_sens_low = 2131230846;
	public static final int mic_sens_norm = 2131230847;
	public static final int mic_sens_high = 2131230848;
	public static final int mic_sens_max = 2131230849;
	
	//Hint messages
	public final static int hint_learning = 2131230890;
	public final static int hint_use_themes_install = 2131230892;
	public final static int hint_dont_hear = 2131230891;
	public final static int hint_use_auto_next_sentence = 2131230893;
	
	/**
	 * These button words fill gaps among the earlier groups' values, from 2131230755 for ook to
	 * 2131230777 for nnext.
	 */
	public static final int rretry = 2131230771;
	public static final int hhome = 2131230767;
	public static final int rrepeat = 2131230764;
	public static final int ffinish = 2131230763;
	public static final int ook = 2131230755;
	public static final int ccancel = 2131230757;
	public static final int nnext = 2131230777;
	public static final int oon = 2131230758;
	public static final int ooff = 2131230759;
	
	
	public static final int rrating = 2131230765;
	
	//Messages
	public static final int err_tts_init = 2131230855;
	public static final int err_tts_lang_not_supported = 2131230856;
	/**
	 * TtsService joins err_tts_speak and err_tts_check_system_settings with ". " when speak fails,
	 * so the two texts must read as one message.
	 */
	public static final int err_tts_speak = 2131230857;
	public static final int err_tts_check_system_settings = 2131230858;
	public static final int err_tts_search_lang_support = 2131230859;
	
	public static final int err_cannot_load_media = 2131230854;
	public final static int err_unexpected = 2131230850;
	public final static int err_save_data = 2131230851;
	public static final int err_network = 2131230853;
	public final static int err_no_internet = 2131230852;
	
	/**
	 * Voice recognition errors run from 2131230865 to 2131230874, with the two lowest values
	 * declared last.
	 */
	public final static int err_voice_recogn_audio = 2131230867;
	public final static int err_voice_recogn_client = 2131230868;
	public final static int err_voice_recogn_permiss = 2131230869;
	public final static int err_voice_recogn_network = 2131230870;
	public final static int err_voice_recogn_network_timeout = 2131230871;
	public final static int err_voice_recogn_no_match = 2131230872;
	public final static int err_voice_recogn_server = 2131230873;
	public final static int err_voice_recogn_no_speech = 2131230874;
	public final static int err_voice_recogn_not_available = 2131230865;
	public final static int err_voice_recogn_unavail = 2131230866;
	
	public final static int err_query_not_supported = 2131230863;
	public final static int err_no_google_play_app = 2131230864;
	
	public final static int err_themes_repository_name_not_specified = 2131230860;
	public final static int err_themes_repository_descriptor_not_specified = 2131230861;
	public final static int err_themes_repository_descriptor_not_valid = 2131230862;
	
	/**
	 * Message ids span 2131230875 to 2131230889, and mdg_confirm_install_tts, at 2131230886, is
	 * declared apart from the rest of the block.
	 */
	public static final int msg_active = 2131230879;
	public static final int msg_not_active = 2131230880;
	public static final int msg_theme_delete_confirm = 2131230881;
	public static final int msg_downloading_xlist = 2131230882;
	public static final int msg_downloading = 2131230884;
	public static final int msg_deleting_themes = 2131230883;
	public static final int msg_confirm_display_hints = 2131230885;
	public static final int msg_confirm_themes_repository_delete = 2131230887;
	public static final int msg_confirm_themes_repositories_delete_all = 2131230888;
	public static final int msg_confirm_themes_repositories_restore_defaults = 2131230889;
	
	
	public static final int msg_learning_end = 2131230876;
	public static final int msg_to_exit = 2131230875;
	public static final int msg_nothing_recognized = 2131230877;
	public static final int msg_import_finished = 2131230878;
	
	public static final int mdg_confirm_install_tts = 2131230886;
	//Preferences
	public static final int pref_title_general = 2131230894;
	public static final int pref_title_specific = 2131230895;
	
	public static final int pref_title_native_language = 2131230896;
	public static final int pref_summ_native_language = 2131230897;
	
	public static final int pref_title_enable_translation = 2131230898;
	public static final int pref_summ_enable_translation = 2131230899;
	
	public static final int pref_title_keep_translations = 2131230900;
	public static final int pref_summ_keep_translations = 2131230901;
	
	public static final int pref_title_enable_recognition = 2131230902;
	public static final int pref_summ_enable_recognition = 2131230903;
	
	public static final int pref_title_earpiece_output = 2131230904;
	public static final int pref_summ_earpiece_output = 2131230905;
	
	public static final int pref_title_auto_next_sentence_timeout = 2131230906;
	public static final int pref_summ_auto_next_sentence_timeout = 2131230907;
	
	public static final int pref_title_import_home_dir = 2131230908;
	public static final int pref_summ_import_home_dir = 2131230909;
	
	public static final int pref_title_keep_screen_on = 2131230910;
	public static final int pref_summ_keep_screen_on = 2131230911;
	
	public static final int pref_title_mic_sensivity = 2131230912;
	public static final int pref_summ_mic_sensitivity = 2131230913;
	
	public static final int pref_title_display_hints = 2131230914;
	public static final int pref_summ_display_hints = 2131230915;

	public static final int pref_title_themes_repositories = 2131230916;
	public static final int pref_summ_themes_repositories = 2131230917;
	
}
