/*
 * Names thirty-three int constants for layouts: file chooser, about, preference-group titles,
 * message, input, info, error, confirm and learning-result dialogs, theme and sentence lists,
 * theme installation and repositories, the main and learning screens, and language items.
 */
package com.solrilia.android.lsshared;

public final class LayoutIds {
	/**
	 * Like the other constant holders these are compile-time constants inlined into each reader,
	 * and all thirty-three values are distinct, so they can serve together as case labels in one
	 * switch.
	 */
	public static final int tabs_bg                 = 2130903065;
    /**
     * Values run from 2130903040 to 2130903073 with only 2130903048 unused; declarations are
     * ordered by feature, not by number, so check a new value against the whole list to avoid a
     * repeat.
     */
    public static final int file_choose            = 2130903046;
    public static final int file_choose_item       = 2130903047;
    public static final int about                  = 2130903040;
    public static final int pref_group_title_general= 2130903061;
    public static final int pref_group_title_specific=2130903062;
    public static final int msg_dlg                = 2130903060;
    public static final int enter_words_dlg        = 2130903042;
    public static final int info_dlg               = 2130903049;
    public static final int error_dlg              = 2130903043;
    public static final int error_lang_not_supp_dlg= 2130903044;
    public static final int error_retry_dlg        = 2130903045;
    public static final int confirm_dlg            = 2130903041;
    public static final int learn_recognition_results_dlg = 2130903054;
    public static final int learn_results_dlg      = 2130903055;
    public static final int learn_themes_list_dlg  = 2130903056;
    public static final int learn_themes_list_item = 2130903057;
    public static final int sentences_list_dlg     = 2130903063;
    public static final int sentences_list_item    = 2130903064;
    public static final int learning               = 2130903058;
    public static final int themes                 = 2130903066;
    public static final int themes_item            = 2130903069;
    public static final int install_themes                       = 2130903050;
    public static final int install_themes_item                  = 2130903052;
    public static final int install_themes_downloading           = 2130903051;
    public static final int themes_repositories                  = 2130903070;
    public static final int themes_repositories_dlg              = 2130903071;
    public static final int themes_repositories_item             = 2130903072;
    public static final int themes_repository_edit_dlg           = 2130903073;
    public static final int main                   = 2130903059;
    public static final int languages_item         = 2130903053;
    public static final int themes_importing_dlg   = 2130903068;
    public static final int themes_deleting_dlg    = 2130903067;
}
