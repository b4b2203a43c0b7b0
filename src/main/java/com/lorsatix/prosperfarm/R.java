package com.lorsatix.prosperfarm;

/** Application-level resource IDs. */
public final class R {
  private R() {}

  /** drawable resources */
  public static final class drawable {
    public static final int button_shape = 0x7F010000;
    public static final int dialog_privacy_shape = 0x7F010001;
    public static final int ic_launcher = 0x7F010002;
    public static final int qk_game_load01 = 0x7F010003;
    public static final int qk_game_load02 = 0x7F010004;
    public static final int qk_game_load03 = 0x7F010005;
    public static final int qk_game_load04 = 0x7F010006;
    public static final int qk_game_load05 = 0x7F010007;
    public static final int qk_game_load06 = 0x7F010008;
    public static final int qk_game_load07 = 0x7F010009;
    public static final int qk_game_load08 = 0x7F01000A;
    public static final int qk_game_loadbg = 0x7F01000B;
    public static final int qk_game_loading = 0x7F01000C;
    private drawable() {}
  }

  /** id resources */
  public static final class id {
    public static final int btn_agree = 0x7F020000;
    public static final int btn_disagree = 0x7F020001;
    public static final int ll_btn_bottom = 0x7F020002;
    public static final int qk_img_loading = 0x7F020003;
    public static final int thinking_analytics_tag_view_fragment_name = 0x7F020004;
    public static final int thinking_analytics_tag_view_id = 0x7F020005;
    public static final int thinking_analytics_tag_view_ignored = 0x7F020006;
    public static final int thinking_analytics_tag_view_onclick_timestamp = 0x7F020007;
    public static final int thinking_analytics_tag_view_properties = 0x7F020008;
    public static final int thinking_analytics_tag_view_value = 0x7F020009;
    public static final int tv_content = 0x7F02000A;
    public static final int tv_title = 0x7F02000B;
    public static final int unitySurfaceView = 0x7F02000C;
    private id() {}
  }

  /** layout resources */
  public static final class layout {
    public static final int dialog_privacy_show = 0x7F030000;
    public static final int qk_game_view_loading = 0x7F030001;
    private layout() {}
  }

  /** mipmap resources */
  public static final class mipmap {
    public static final int app_icon = 0x7F040000;
    public static final int app_icon_round = 0x7F040001;
    public static final int ic_launcher_background = 0x7F040002;
    public static final int ic_launcher_foreground = 0x7F040003;
    private mipmap() {}
  }

  /** string resources */
  public static final class string {
    public static final int app_name = 0x7F050000;
    public static final int game_view_content_description = 0x7F050001;
    private string() {}
  }

  /** style resources */
  public static final class style {
    public static final int BaseUnityTheme = 0x7F060000;
    public static final int UnityThemeSelector = 0x7F060001;
    public static final int UnityThemeSelector_Translucent = 0x7F060002;
    public static final int qk_game_style_loading = 0x7F060003;
    private style() {}
  }

  /** xml resources */
  public static final class xml {
    public static final int bd_file_paths = 0x7F070000;
    public static final int filepaths = 0x7F070001;
    public static final int gdt_file_path = 0x7F070002;
    public static final int mb_provider_paths = 0x7F070003;
    public static final int mtg_provider_paths = 0x7F070004;
    public static final int network_config = 0x7F070005;
    public static final int pangle_file_paths = 0x7F070006;
    public static final int sigmob_provider_paths = 0x7F070007;
    private xml() {}
  }

}
