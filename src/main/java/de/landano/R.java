package de.landano;

/**
 * Wrapper class for static R symbols
 */
public final class R {
  private R() {
  }

  public static final class color {
    public static int ic_launcher_background = 2130968580;

    private color() {
    }
  }

  public static final class drawable {
    public static int ic_launcher_background = 2131099654;

    private drawable() {
    }
  }

  public static final class mipmap {
    public static int ic_launcher = 2131361792;

    public static int ic_launcher_foreground = 2131361793;

    public static int ic_launcher_round = 2131361794;

    private mipmap() {
    }
  }

  public static final class string {
    public static int action_back = 2131427328;

    public static int action_cancel = 2131427329;

    public static int action_close = 2131427330;

    public static int action_create = 2131427331;

    public static int action_delete = 2131427332;

    public static int action_edit = 2131427333;

    public static int action_ok = 2131427334;

    public static int action_pause = 2131427335;

    public static int action_resume = 2131427336;

    public static int action_save = 2131427337;

    public static int action_search = 2131427338;

    public static int action_start = 2131427339;

    public static int action_stop = 2131427340;

    public static int active_epochs = 2131427341;

    public static int active_epochs_desc = 2131427342;

    public static int add_entry = 2131427343;

    public static int add_piece = 2131427344;

    public static int add_section = 2131427345;

    public static int add_session = 2131427346;

    public static int add_song = 2131427347;

    public static int add_tempo_title = 2131427348;

    public static int add_to_playlist = 2131427349;

    public static int app_name = 2131427351;

    public static int auto_split = 2131427352;

    public static int auto_split_title = 2131427353;

    public static int avg_difficulty = 2131427354;

    public static int bars_example = 2131427355;

    public static int bars_per_section = 2131427356;

    public static int bpm = 2131427357;

    public static int chord_sheets_setting = 2131427365;

    public static int chords_title = 2131427366;

    public static int create_list = 2131427369;

    public static int date = 2131427370;

    public static int date_and_duration = 2131427371;

    public static int delete_list_text = 2131427374;

    public static int delete_list_title = 2131427375;

    public static int delete_piece_message = 2131427376;

    public static int delete_piece_title = 2131427377;

    public static int delete_session_confirm = 2131427378;

    public static int description = 2131427379;

    public static int difficulty = 2131427380;

    public static int edit_piece = 2131427382;

    public static int end_session = 2131427383;

    public static int epoch_baroque = 2131427384;

    public static int epoch_classical = 2131427385;

    public static int epoch_modern = 2131427386;

    public static int epoch_pop_jazz = 2131427387;

    public static int epoch_renaissance = 2131427388;

    public static int epoch_romantic = 2131427389;

    public static int epochs = 2131427390;

    public static int field_composer = 2131427391;

    public static int field_difficulty = 2131427392;

    public static int field_epoch = 2131427393;

    public static int field_key = 2131427394;

    public static int field_key_placeholder = 2131427395;

    public static int field_notes = 2131427396;

    public static int field_notes_placeholder = 2131427397;

    public static int field_start_state = 2131427398;

    public static int field_status = 2131427399;

    public static int field_tag_placeholder = 2131427400;

    public static int field_tags = 2131427401;

    public static int field_target_bpm = 2131427402;

    public static int field_target_bpm_placeholder = 2131427403;

    public static int field_title = 2131427404;

    public static int field_total_bars = 2131427405;

    public static int field_total_bars_placeholder = 2131427406;

    public static int filter_all = 2131427407;

    public static int filter_favorites = 2131427408;

    public static int filter_imported = 2131427409;

    public static int filter_manual = 2131427410;

    public static int filter_olga = 2131427350;

    public static int filter_ug = 2131427411;

    public static int import_dialog_subtitle = 2131427412;

    public static int import_dialog_title = 2131427413;

    public static int import_error_title = 2131427414;

    public static int import_option_folder_btn = 2131427415;

    public static int import_option_folder_desc = 2131427416;

    public static int import_option_folder_title = 2131427417;

    public static int import_option_manual_btn = 2131427418;

    public static int import_option_manual_desc = 2131427419;

    public static int import_option_manual_title = 2131427420;

    public static int import_option_ug_btn = 2131427421;

    public static int import_option_ug_desc = 2131427422;

    public static int import_option_ug_title = 2131427423;

    public static int indexing_button = 2131427426;

    public static int indexing_folder = 2131427427;

    public static int language_setting = 2131427428;

    public static int last_practiced = 2131427429;

    public static int lists_count = 2131427430;

    public static int lists_title = 2131427431;

    public static int manage_sections = 2131427489;

    public static int metronome = 2131427490;

    public static int minutes = 2131427491;

    public static int nav_chords = 2131427492;

    public static int nav_lists = 2131427493;

    public static int nav_repertoire = 2131427494;

    public static int nav_sessions = 2131427495;

    public static int nav_stats = 2131427496;

    public static int new_list = 2131427498;

    public static int new_piece = 2131427499;

    public static int new_playlist = 2131427500;

    public static int new_session = 2131427501;

    public static int no_epoch = 2131427502;

    public static int no_lists_subtitle = 2131427503;

    public static int no_lists_title = 2131427504;

    public static int no_pieces_subtitle = 2131427505;

    public static int no_pieces_title = 2131427506;

    public static int no_playlists = 2131427507;

    public static int no_sections_defined = 2131427508;

    public static int no_sessions_subtitle = 2131427509;

    public static int no_sessions_title = 2131427510;

    public static int no_stats_hint = 2131427511;

    public static int no_tempo_entries = 2131427512;

    public static int note_optional = 2131427514;

    public static int openopus_placeholder = 2131427515;

    public static int openopus_search = 2131427516;

    public static int piece_count_singular = 2131427517;

    public static int piece_detail_title = 2131427518;

    public static int pieces_count = 2131427519;

    public static int pieces_stat = 2131427520;

    public static int playlist_name = 2131427521;

    public static int practice_now = 2131427522;

    public static int practice_running = 2131427523;

    public static int practice_session_running = 2131427524;

    public static int practice_time_stat = 2131427525;

    public static int practiced_in_this_session = 2131427526;

    public static int practiced_pieces = 2131427527;

    public static int progress_header = 2131427528;

    public static int ready_to_practice = 2131427531;

    public static int recent_sessions = 2131427532;

    public static int refresh_time_subtitle = 2131427533;

    public static int refresh_time_title = 2131427534;

    public static int reindex_button = 2131427535;

    public static int reindex_desc = 2131427536;

    public static int remove_from_list = 2131427537;

    public static int repertoire_title = 2131427538;

    public static int search_placeholder = 2131427539;

    public static int section_in_progress = 2131427540;

    public static int section_new = 2131427541;

    public static int section_repertoire = 2131427542;

    public static int sections_header = 2131427543;

    public static int select_epoch = 2131427544;

    public static int select_folder_tooltip = 2131427545;

    public static int select_piece = 2131427546;

    public static int sessions_count = 2131427548;

    public static int sessions_label = 2131427549;

    public static int sessions_title = 2131427550;

    public static int settings = 2131427551;

    public static int settings_title = 2131427552;

    public static int shuffle = 2131427553;

    public static int split_button = 2131427554;

    public static int start_tutorial_btn = 2131427555;

    public static int state_not_learned = 2131427557;

    public static int state_safe = 2131427560;

    public static int stats_title = 2131427561;

    public static int status_distribution = 2131427563;

    public static int status_learning = 2131427564;

    public static int status_new = 2131427565;

    public static int status_polishing = 2131427566;

    public static int status_repertoire = 2131427567;

    public static int streak_label = 2131427568;

    public static int switch_to_focus = 2131427570;

    public static int system_language = 2131427571;

    public static int tempo_log_header = 2131427574;

    public static int to_active_session = 2131427575;

    public static int top_composers = 2131427578;

    public static int total_label = 2131427579;

    public static int tutorial_chords_desc = 2131427580;

    public static int tutorial_chords_title = 2131427581;

    public static int tutorial_desc = 2131427582;

    public static int tutorial_finish = 2131427583;

    public static int tutorial_lists_stats_desc = 2131427584;

    public static int tutorial_lists_stats_title = 2131427585;

    public static int tutorial_next = 2131427586;

    public static int tutorial_prev = 2131427587;

    public static int tutorial_repertoire_desc = 2131427588;

    public static int tutorial_repertoire_title = 2131427589;

    public static int tutorial_sessions_desc = 2131427590;

    public static int tutorial_sessions_title = 2131427591;

    public static int tutorial_setting = 2131427592;

    public static int tutorial_welcome_desc = 2131427593;

    public static int tutorial_welcome_title = 2131427594;

    public static int what_are_you_practicing = 2131427595;

    private string() {
    }
  }

  public static final class style {
    public static int Theme_Landano = 2131492874;

    private style() {
    }
  }
}
